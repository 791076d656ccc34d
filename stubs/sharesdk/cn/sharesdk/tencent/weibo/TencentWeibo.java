/* Stand-in for a ShareSDK platform, which is not served: only its name, for hiding it. */
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {
	public static final String NAME = "TencentWeibo";
}
