/*
 * Shows a list of receipt addresses and lets the user delete one, edit one, or make one the
 * default. getView inflates a fresh row on every call, fills in name, phone and area, and gives
 * each of the three action buttons its own AddressClickListener holding the row position. Delete
 * asks for confirmation, calls MineDao, removes the entry from the shared list on success, and
 * calls the HarvestListener once the list is empty. Setting the default calls MineDao and then
 * updates the is_default flags in memory, while edit opens BuildActivity. The context must be an
 * Activity that extends BaseActivity, because the click handlers cast it to both.
 */
package com.norlevio.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.BuildActivity;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.MineDao;
import com.norlevio.android.entitiy.JcRequesData;
import com.norlevio.android.entitiy.ReceiptAddress;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.VibratorUtil;
import com.norlevio.android.view.SearchDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址适配器
 */
public class HarvestAdapter extends BaseAdapter {
	/**
	 * Besides inflating rows and loading resources, this context is cast to Activity for vibration
	 * and to BaseActivity for toasts and loading indicators.
	 */
	private Context context;
	/**
	 * The constructor keeps the caller's list itself, so removals and flag changes made here are
	 * visible to whoever owns it.
	 */
	private List<ReceiptAddress> data;
	public HarvestAdapter(Context context, List<ReceiptAddress> data) {
		this.context = context;
		this.data = data;
	}
	@Override
	public int getCount() {
		// Each address takes exactly one row, and there are no header or footer rows.
		return this.data.size();
	}
	@Override
	public Object getItem(int position) {
		// The adapter returns no item and a constant id, so the click handlers find their address
		// by the captured position alone.
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView. As a result, a row
		// that is not the default keeps the layout's own drawable, because the branch below only
		// sets the selected icon and never clears it.
		View view = View.inflate(context, R.layout.harvesst_adapter_view, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        TextView tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        TextView tv_default = (TextView) view.findViewById(R.id.tv_default);
        tv_name.setText(data.get(position).getTrue_name());
        tv_phone.setText(data.get(position).getMob_phone());
        tv_text.setText(data.get(position).getArea_info());
        // One listener class serves all three buttons and onClick tells them apart by view id. The
        // position is fixed when the row is bound.
        tv_delete.setOnClickListener(new AddressClickListener(position));
        tv_edit.setOnClickListener(new AddressClickListener(position));
        tv_default.setOnClickListener(new AddressClickListener(position));
        // is_default must not be null, because equals is called on it; "1" marks the default
        // address.
        if(data.get(position).getIs_default().equals("1")){
        	Drawable nav_up=context.getResources().getDrawable(R.drawable.default_selected_harvest);
			// setCompoundDrawables uses the drawable's own bounds, so without this setBounds call
			// the icon would be drawn with zero size.
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			tv_default.setCompoundDrawables(nav_up, null, null, null);
        }
		return view;
	}
	class AddressClickListener implements View.OnClickListener {
		private int position;

		public AddressClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_delete:
				// The vibration lasts 100 ms as tactile feedback before the confirmation dialog
				// opens.
				VibratorUtil.Vibrate((Activity) context, 100);
				SearchDialog dialog = new SearchDialog(context, "是否删除", "删除地址", "取消", new SearchDialog.ClickListenerInterface() {
					@Override
					public void doConfirm() {
						Map<String, String> map = new HashMap<String, String>();
						// The request carries the address id and the current user's token under
						// "key". A logged-in user must be present when the dialog is confirmed.
						map.put("address_id", data.get(position).getAddress_id());
						map.put("key", UserManager.getInstance().getUser().getToken());
						MineDao.deleteReceiptAddress(map, new UIHandler<JcRequesData>() {
							@Override
							public void onSuccess(Result<JcRequesData> rs) {
								// 删除
								data.remove(position);
								// The row is removed from the list first and the view is refreshed
								// after. If that removal empties the list, setListener must
								// already have been called, because listener is used without a
								// null check.
								notifyDataSetChanged();
								if (data.size() == 0) {
									listener.Click();
								}
							}
							@Override
							public void onError(Result<JcRequesData> rs) {
								((BaseActivity) context).showToast(rs.getMsg());
							}
						});

					}
					@Override
					public void doCancel() {

					}
				});
				// Nothing is sent to the server unless the user presses the confirm button.
				dialog.show();
				break;
			case R.id.tv_edit:
				Intent intent = new Intent();
				intent.setClass(context, BuildActivity.class);
				// BuildActivity receives the address id along with the flag, so it can load the
				// existing address.
				intent.putExtra("id", data.get(position).getAddress_id());
				intent.putExtra("flag", "0");// 修改
				context.startActivity(intent);
				break;
			case R.id.tv_default:
				Map<String, String> mp = new HashMap<String, String>();
				mp.put("address_id", data.get(position).getAddress_id());
				mp.put("key", UserManager.getInstance().getUser().getToken());
				((BaseActivity) context).showLoading();
				MineDao.setDefaultReceivingAddress(mp, new UIHandler<JcRequesData>() {
					@Override
					public void onSuccess(Result<JcRequesData> rs) {
						// If this row is already the default, only a toast is shown. Otherwise
						// every "1" is cleared and this row is set, leaving a single default. For
						// example, flags [1,0,0] become [0,0,1] when the third row is tapped.
						if (!data.get(position).getIs_default().equals("1")) {
							for (int i = 0; i < data.size(); i++) {
								if (data.get(i).getIs_default().equals("1")) {
									data.get(i).setIs_default("0");
								}
							}
							data.get(position).setIs_default("1");
							((BaseActivity) context).cancelLoading();
							notifyDataSetChanged();
						} else {
							((BaseActivity) context).cancelLoading();
							((BaseActivity) context).showToast("当前为选中项");
						}
					}
					// On failure the loading indicator is dismissed silently and the local flags
					// stay as they were.
					@Override
					public void onError(Result<JcRequesData> rs) {
						((BaseActivity) context).cancelLoading();
					}
				});
				break;
			}
		}
	}
	/**
	 * This field stays null until setListener is called, and it is used only when a deletion
	 * empties the list.
	 */
	private HarvestListener listener;

	public interface HarvestListener {
		public void Click();
	}

	public void setListener(HarvestListener listener) {
		this.listener = listener;
	}
}
