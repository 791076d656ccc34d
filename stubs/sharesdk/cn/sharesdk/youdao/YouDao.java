/* Stand-in for a ShareSDK platform, which is not served: only its name, for hiding it. */
package cn.sharesdk.youdao;

public class YouDao {
	public static final String NAME = "YouDao";
}
