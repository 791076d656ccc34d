package com.evrorex.tp005;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evrorex.tp005.network.HttpRequest;

/**
 * Every screen builds itself in four steps and gets its server replies through onFinish.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener, HttpRequest.Listener {

	protected HttpRequest request;
	/** While true, a progress dialog shows until the reply arrives; pull-to-refresh turns it off. */
	protected boolean is_alert_request_dialog = true;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		initView();
		setOnClickListener();
		processLogic();
	}

	protected abstract void setContentView();

	protected abstract void initView();

	protected abstract void setOnClickListener();

	protected abstract void processLogic();

	/** Called by HttpFactory when a request of this screen starts. */
	public void alertRequestDialog() {
		if (is_alert_request_dialog && !isFinishing()) {
			if (dialog == null) {
				dialog = new ProgressDialog(this);
				dialog.setMessage("加载中...");
			}
			dialog.show();
		}
	}

	@Override
	public void onFinish(boolean success, String respond, String threadName) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void alertToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
	}
}
