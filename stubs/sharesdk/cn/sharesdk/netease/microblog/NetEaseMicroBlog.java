/* Stand-in for a ShareSDK platform, which is not served: only its name, for hiding it. */
package cn.sharesdk.netease.microblog;

public class NetEaseMicroBlog {
	public static final String NAME = "NetEaseMicroBlog";
}
