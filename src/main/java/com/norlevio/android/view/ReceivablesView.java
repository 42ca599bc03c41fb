/*
 * A card for one bank account in a list of up to five: the constructor's position picks margins
 * and background, setData fills text and logo from a Receivables, a tap opens AddBankActivity with
 * the card's fields, and a long press vibrates and shows a ReceivablesDialog whose Click is passed
 * on to the ReceivablesViewListener. setData must run before a tap and setListener before the
 * dialog's Click, as both handlers use those fields without null checks. The context must be an
 * Activity for the vibration call.
 */
package com.norlevio.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.AddBankActivity;
import com.norlevio.android.entitiy.Receivables;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.util.VibratorUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ReceivablesView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

	private View view;
	private TextView tv_bank_number;
	private TextView tv_cardholder;
	private TextView tv_bank;
	private TextView tv_bank_account;
	private Context context;
	private LinearLayout layout;
	private ImageView image_logo;
	private ReceivablesViewListener listener;
	/**
	 * The card's index in the list, fixed at construction; it only affects margins and background.
	 */
	private int position;
	private Receivables data;

	public ReceivablesView(Context context, int position) {
		super(context);
		this.context = context;
		this.position = position;
		init();
	}

	private void init() {
		view = View.inflate(context, R.layout.receivables_list_item, this);
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
		tv_bank = (TextView) view.findViewById(R.id.tv_bank);
		tv_bank_number = (TextView) view.findViewById(R.id.tv_bank_number);
		tv_cardholder = (TextView) view.findViewById(R.id.tv_cardholder);
		tv_bank_account = (TextView) view.findViewById(R.id.tv_bank_account);
		layout = (LinearLayout) view.findViewById(R.id.ll_item);
		image_logo = (ImageView) view.findViewById(R.id.image_logo);
		// Cards are 110dp tall with 10dp side margins; the first card gets 14dp above, the card at
		// position 4 gets 14dp below, and other edges 7dp, so neighbouring cards sit 14dp apart.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 110));
		if (position == 0) {
			lp.setMargins(CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 14),
					CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 7));
		} else if (position == 4) {
			lp.setMargins(CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 7),
					CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 14));
		} else {
			lp.setMargins(CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 7),
					CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 7));
		}
		layout.setLayoutParams(lp);
		// Backgrounds run green, blue, gules, green, blue for positions 0 to 4; any other position
		// has no case, so no background is set here.
		switch (position) {
		case 0:
			layout.setBackgroundResource(R.drawable.receivables_bg_corners_green);
			break;
		case 1:
			layout.setBackgroundResource(R.drawable.receivables_bg_corners_blue);
			break;
		case 2:
			layout.setBackgroundResource(R.drawable.receivables_bg_corners_gules);
			break;
		case 3:
			layout.setBackgroundResource(R.drawable.receivables_bg_corners_green);
			break;
		case 4:
			layout.setBackgroundResource(R.drawable.receivables_bg_corners_blue);
			break;
		}
	}

	public void setData(Receivables data) {
		this.data = data;
		tv_bank.setText(data.getBank_name());
		tv_bank_number.setText(data.getBank_num());
		// Only the holder and branch get a text prefix; bank name and number are shown as given.
		tv_cardholder.setText("持卡人:" + data.getBank_truename());
		tv_bank_account.setText("开户行:" + data.getBank_branch());
		// Universal Image Loader fetches the logo and sets it on image_logo asynchronously.
		ImageLoader.getInstance().displayImage(data.getBank_icon_white(), image_logo, CommonUtil.getDisplayImageOptions(0));

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, AddBankActivity.class);
		// flag is set to "1" and every field of this card's record is passed as an extra, so the
		// activity receives the whole card.
		intent.putExtra("flag", "1");
		intent.putExtra("bankcard_id", data.getBankcard_id());
		intent.putExtra("bank_truename", data.getBank_truename());
		intent.putExtra("bank_branch", data.getBank_branch());
		intent.putExtra("bank_id", data.getBank_id());
		intent.putExtra("bank_num", data.getBank_num());
		intent.putExtra("bank_name", data.getBank_name());
		context.startActivity(intent);
	}

	/**
	 * 长按震动并弹出对话框
	 */
	@Override
	public boolean onLongClick(View v) {
		ReceivablesDialog dialog = new ReceivablesDialog(context);
		VibratorUtil.Vibrate((Activity) context, 100);
		// The dialog's Click is forwarded to this card's listener, which must be set by then.
		dialog.setListener(new ReceivablesDialog.ReceivablesListener() {
			@Override
			public void Click() {
				listener.Click();
			}
		});
		dialog.show();
		// Returning true consumes the long press, so onClick does not also fire.
		return true;
	}

	public void setListener(ReceivablesViewListener listener) {
		this.listener = listener;
	}

	public interface ReceivablesViewListener {
		void Click();
	}
}
