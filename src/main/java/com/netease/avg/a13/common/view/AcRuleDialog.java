/*
 * A rules dialog with a transparent, dimmed window sized to 64% of the display width. It bolds the
 * title and draws the first character of each of the two info texts as a centered bullet image.
 * The OK button dismisses it.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.util.CommonUtil;

public class AcRuleDialog extends Dialog {
	private Context mContext;

	/**
	 * The context must be an Activity, because onCreate casts it to reach the display.
	 */
	public AcRuleDialog(Context context) {
		super(context);
		mContext = context;
	}

	private TextView mTitle, mOk, mInfo1, mInfo2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_rule_dialog);
		Display display = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Integer math: a 720 px wide display gives 46080 / 100 = 460 px.
		p.width = display.getWidth() * 64 / 100;
		getWindow().setAttributes(p);
		getWindow().setDimAmount(0.6f);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		mTitle = (TextView) findViewById(R.id.title);
		CommonUtil.boldText(mTitle);
		mOk = (TextView) findViewById(R.id.ok);
		mInfo1 = (TextView) findViewById(R.id.info);
		mInfo2 = (TextView) findViewById(R.id.info1);
		// The span covers range 0 to 1, so the info text needs at least one character or setSpan
		// throws. That first character is replaced on screen by the rule_point image.
		SpannableString spannableString1 = new SpannableString(mInfo1.getText());
		spannableString1.setSpan(new CenterImageSpan(mContext,
				R.drawable.rule_point), 0, 1,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		mInfo1.setText(spannableString1);
		SpannableString spannableString = new SpannableString(mInfo2.getText());
		spannableString.setSpan(new CenterImageSpan(mContext,
				R.drawable.rule_point), 0, 1,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		mInfo2.setText(spannableString);
		mOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void show() {
		super.show();
	}
}
