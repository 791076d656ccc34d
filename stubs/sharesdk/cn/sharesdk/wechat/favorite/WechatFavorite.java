/* Stand-in for a ShareSDK platform, which is not served: only its name, for hiding it. */
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
	public static final String NAME = "WechatFavorite";
}
