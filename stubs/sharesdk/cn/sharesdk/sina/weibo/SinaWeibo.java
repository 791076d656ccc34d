/* Stand-in for a ShareSDK platform, which is not served: only its name, for hiding it. */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
