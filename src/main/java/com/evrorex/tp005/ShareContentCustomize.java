package com.evrorex.tp005;

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * Handed to the share dialog; keeps the shared content as it is.
 */
public class ShareContentCustomize implements ShareContentCustomizeCallback {
}
