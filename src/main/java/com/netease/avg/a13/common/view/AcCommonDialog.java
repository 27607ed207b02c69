/*
 * A small reward dialog whose message and picture depend on a type code. Type 0 announces that num
 * activity points were gained, and types 1 and 2 say the reward was already claimed, each with a
 * different image. Any other value keeps the layout's defaults. The OK button dismisses it.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class AcCommonDialog extends Dialog {
	private Context mContext;
	private int mType;

	/**
	 * The context must be an Activity, since onCreate casts it to read the display; any other
	 * context throws ClassCastException there.
	 */
	public AcCommonDialog(Context context, int type, int num) {
		super(context);
		mContext = context;
		mType = type;
		mNum = num;
	}

	private TextView mTitle, mOk;
	private int mNum;
	private ImageView mImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_common_dialog);
		Display display = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Width is 64% of the display width using integer division, e.g. 1080 px gives 69120 / 100
		// = 691 px.
		p.width = display.getWidth() * 64 / 100;
		getWindow().setAttributes(p);
		getWindow().setDimAmount(0.6f);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		mTitle = (TextView) findViewById(R.id.info);
		mOk = (TextView) findViewById(R.id.ok);
		mImage = (ImageView) findViewById(R.id.image);
		// num is used only by type 0.
		switch (mType) {
		case 0:
			mTitle.setText("恭喜您获得" + mNum + "活跃度");
			mImage.setImageResource(R.drawable.huoyue1);
			break;
		case 1:
			mTitle.setText("你已领取该奖励~");
			mImage.setImageResource(R.drawable.huoyue2);
			break;
		case 2:
			mTitle.setText("你已领取该奖励~");
			mImage.setImageResource(R.drawable.ac_gitf2);
			break;
		default:
			break;
		}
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
