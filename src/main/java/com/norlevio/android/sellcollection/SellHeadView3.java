/*
 * Shows a store's card: name, avatar, four counters and a level badge, plus two entry points.
 * `setData` wires the magnifier icon to real-name authentication for a logged-in user, or to the
 * login screen otherwise. It wires the "all" button to the store's collection list, passing the
 * store's id and name. The level badge is chosen by resource name, computed from icon_flag and
 * img_icon_num.
 */
package com.norlevio.android.sellcollection;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.LoginActivity;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseLoadingView;
import com.norlevio.android.entitiy.Store;
import com.norlevio.android.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 店铺信息View
 * 
 */
public class SellHeadView3 extends BaseLoadingView {
	private Context mContext;
	private View view;
	private TextView tv_all;
	private TextView tv_new;
	private TextView tv_name;
	private TextView tv_person;
	private ImageView img_level;
	private TextView tv_haoping;
	private Button bt_all;
	private ImageView img_touxiang;
	private ImageView img_fangdajing;

	public SellHeadView3(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_selldetail_head3, null);
		setContentLayout(view);
		bt_all = (Button) view.findViewById(R.id.bt_all);
		tv_all = (TextView) view.findViewById(R.id.tv_all);
		tv_new = (TextView) view.findViewById(R.id.tv_new);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_person = (TextView) view.findViewById(R.id.tv_person);
		img_level = (ImageView) view.findViewById(R.id.img_level);
		tv_haoping = (TextView) view.findViewById(R.id.tv_haoping);
		img_touxiang = (ImageView) view.findViewById(R.id.img_touxiang);
		img_fangdajing = (ImageView) view.findViewById(R.id.img_fangdajing);
	}

	public void setData(final Store data) {
		img_fangdajing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The login state is read at click time, not when `setData` runs, so logging in
				// between the two changes where the tap goes.
				Intent in = null;
				if (UserManager.getInstance().isLogin()) {
					in = new Intent(mContext,
							RealNameAuthenticationActivity.class);
					in.putExtra("store_id", data.getStore_id());
				} else
					in = new Intent(mContext, LoginActivity.class);

				if (null != in)
					mContext.startActivity(in);
			}
		});
		bt_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext,
						AllCollectionByUserActivity.class);
				in.putExtra("store_id", data.getStore_id());
				in.putExtra("store_name", data.getStore_name());
				mContext.startActivity(in);
			}
		});
		tv_name.setText(data.getStore_name());
		// Each counter is one `TextView` with the number in a larger font above a smaller caption,
		// joined by an HTML line break.
		tv_all.setText(Html
				.fromHtml("<font color='#666666'><big>"+data.getGoods_total()+"</font></big><br/><font color='#999999'><small>全部藏品</small></font>"));
		tv_new.setText(Html
				.fromHtml("<big><font color='#666666'>"+data.getGoods_total_new()+"</font></big><br/><small><font color='#999999'>最新藏品</font></small>"));
		tv_person.setText(Html
				.fromHtml("<big><font color='#666666'>"+data.getStore_collect()+"</font></big><br/><small><font color='#999999'>关注人数</font></small>"));
		tv_haoping.setText(Html
				.fromHtml("<big><font color='#666666'>"+data.getFavorable_rate()+"</font></big><br/><small><font color='#999999'>好评率</font></small>"));
		// The avatar is loaded through the shared `ImageLoader` singleton, with options built from
		// the moren_dianpu drawable.
		ImageLoader.getInstance().displayImage(data.getStore_avatar(),
				img_touxiang,
				CommonUtil.getDisplayImageOptions(R.drawable.moren_dianpu));
		// Both fields are parsed with `Integer.parseInt`, which throws `NumberFormatException` for
		// null or non-numeric strings.
		int iconFlag = Integer.parseInt(data.getIcon_flag());
		int iconNum = Integer.parseInt(data.getImg_icon_num());
		// The product is 0 when icon_flag is 1 or img_icon_num is 0, and either case uses the
		// xinshou image.
		if ((iconFlag - 1) * iconNum == 0) {
			img_level.setImageResource(R.drawable.xinshou);
		} else {
			if (iconFlag == 2) {
				// With icon_flag 2 the name is level_ followed by img_icon_num; for example, 3
				// gives level_3.
				int draw = mContext.getResources().getIdentifier(
						"level_" + (iconFlag - 1) * iconNum, "drawable",
						mContext.getPackageName());
				img_level.setImageResource(draw);
			} else {
				// Each flag step above 2 adds four. icon_flag 3 with img_icon_num 2 gives 1 * 4 +
				// 2 = level_6, and flag 4 with 1 gives level_9. `getIdentifier` resolves the name
				// at runtime, so the drawables must exist under exactly these names.
				int draw = mContext.getResources().getIdentifier(
						"level_" + ((iconFlag - 2) * 4 + iconNum), "drawable",
						mContext.getPackageName());
				img_level.setImageResource(draw);
			}
		}
	}
}
