/*
 * Stand-in for ShareSDK's one-key share dialog, which is not served: show() hands the title, the
 * text and the link to Android's own share sheet. The notification, image, platform and silent
 * settings have no use there and are dropped.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OnekeyShare {

	private String title, text, titleUrl;

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setSilent(boolean silent) {
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
	}

	public void setPlatform(String platform) {
	}

	public void addHiddenPlatform(String platform) {
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text);
		if (titleUrl != null) {
			send.putExtra(Intent.EXTRA_ORIGINATING_URI, Uri.parse(titleUrl));
		}
		context.startActivity(Intent.createChooser(send, title));
	}
}
