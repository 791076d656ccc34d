package widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * A date picker with confirm and cancel. It is built in a field initialiser, before the Activity
 * has a context, so the constructor only keeps the context and getDataPick builds the view.
 */
public class MyTimeSelector {

	public interface MyLinstener {
		/** month is 1 to 12. */
		void set(int year, int month, int day);

		void dissm();
	}

	private Context context;
	private MyLinstener linstener;

	public MyTimeSelector(Context context) {
		this.context = context;
	}

	public void setMyLinstener(MyLinstener linstener) {
		this.linstener = linstener;
	}

	public View getDataPick() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		final DatePicker picker = new DatePicker(context);
		layout.addView(picker);
		LinearLayout buttons = new LinearLayout(context);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linstener.dissm();
			}
		});
		Button ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linstener.set(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
			}
		});
		buttons.addView(cancel);
		buttons.addView(ok);
		layout.addView(buttons);
		return layout;
	}
}
