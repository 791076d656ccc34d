/* Stand-in for ShareSDK's content customize callback, which is not served: nothing calls a member of it. */
package cn.sharesdk.onekeyshare;

public interface ShareContentCustomizeCallback {
}
