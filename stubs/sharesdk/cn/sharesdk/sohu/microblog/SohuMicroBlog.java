/* Stand-in for a ShareSDK platform, which is not served: only its name, for hiding it. */
package cn.sharesdk.sohu.microblog;

public class SohuMicroBlog {
	public static final String NAME = "SohuMicroBlog";
}
