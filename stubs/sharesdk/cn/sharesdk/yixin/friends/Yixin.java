/* Stand-in for a ShareSDK platform, which is not served: only its name, for hiding it. */
package cn.sharesdk.yixin.friends;

public class Yixin {
	public static final String NAME = "Yixin";
}
