/*
 * Stand-in for the sign-in service, which is not rebuilt here: it records the entered user as
 * "userid" and marks the app as logged in ("isLogion"), with no password or server check.
 */
package com.evrorex.tp005.activity;

import android.view.View;
import android.widget.EditText;

import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.IApplication;
import com.norlarel.templt.R;

public class LoginActivity extends BaseActivity {

	private EditText user_et;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void initView() {
		user_et = (EditText) findViewById(R.id.user_et);
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void processLogic() {
	}

	public void login(View v) {
		IApplication.getInstance().setStrValue("userid", user_et.getText().toString());
		IApplication.getInstance().setBooleanValue("isLogion", true);
		finish();
	}
}
