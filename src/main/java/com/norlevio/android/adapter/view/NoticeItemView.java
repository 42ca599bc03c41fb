/*
 * Shows a notice or discount card with a date, title and wide image, and opens
 * WebViewTitleActivity on tap. init inflates the layout into this view and sizes the image to the
 * screen width less 20dp, at a 2:1 ratio. The two setData overloads fill the same views from a
 * Notice or a Discount. Each attaches a listener that passes the id, url, title, content, image
 * and a share flag, and tells the two apart by type extra 0 for notices and 1 for discounts.
 */
package com.norlevio.android.adapter.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.WebViewTitleActivity;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.entitiy.Discount;
import com.norlevio.android.entitiy.Notice;
import com.norlevio.android.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 公告Item
 */
public class NoticeItemView extends LinearLayout {
	private Context mContext;

	private TextView tv_date;
	private TextView tv_title;
	private TextView tv_more;
	private ImageView img_icon;

	private View view;

	public NoticeItemView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}



	/**
	 * 初始化布局
	 */
	private void init() {
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_cuxiao_gonggao_item, this);
		tv_date = (TextView) view.findViewById(R.id.tv_date);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_more = (TextView) view.findViewById(R.id.tv_more);
		img_icon = (ImageView) view.findViewById(R.id.img_icon);
		// The cast requires a BaseActivity context, and any other Context throws
		// ClassCastException while the view is built.
		int screenWidth = CommonUtil.getWidth((BaseActivity)mContext);
		// Width is the screen width minus 20dp, and height is half of that. For example, 1080 with
		// 20dp = 60px gives 1020 by 510.
		LayoutParams lp = new LayoutParams(screenWidth - CommonUtil.dip2px(mContext, 20), 
				(screenWidth - CommonUtil.dip2px(mContext, 20))/2);
		// The two 10dp side margins add up to the 20dp taken off the width, so the image spans the
		// rest of the row.
		lp.leftMargin = CommonUtil.dip2px(mContext, 10); 
		lp.rightMargin = CommonUtil.dip2px(mContext, 10);
		img_icon.setLayoutParams(lp);
	}
	public void setData(final Notice data){
		tv_date.setText(CommonUtil.getParseDate(data.getArticle_time()));
		tv_title.setText(data.getArticle_title());
		ImageLoader.getInstance().displayImage(data.getArticle_image(), img_icon, CommonUtil.getDisplayImageOptions(R.drawable.default_2_1));
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The extras are read from data when the card is tapped, through the captured
				// final reference.
				Intent in = new Intent(mContext,WebViewTitleActivity.class);
				in.putExtra("showShare", true);
				in.putExtra("type", "0");
				in.putExtra("id", data.getArticle_id());
				in.putExtra("url", data.getArticle_url());
				in.putExtra("title", data.getArticle_title());
				in.putExtra("content", data.getArticle_content());
				in.putExtra("image", data.getArticle_image());
				mContext.startActivity(in);
			}
		});
	}
	/**
	 * The discount's release time supplies the date. Its title, image, id, url and content fill
	 * the same views and extra keys that the Notice overload uses.
	 */
	public void setData(final Discount data){
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext,WebViewTitleActivity.class);
				in.putExtra("showShare", true);
				in.putExtra("type", "1");
				in.putExtra("id", data.getDiscount_id());
				in.putExtra("url", data.getDiscount_url());
				in.putExtra("title", data.getDiscount_title());
				in.putExtra("content", data.getDiscount_content());
				in.putExtra("image", data.getDiscount_image());
				mContext.startActivity(in);
			}
		});
		tv_date.setText(CommonUtil.getParseDate(data.getRelease_time()));
		tv_title.setText(data.getDiscount_title());
		ImageLoader.getInstance().displayImage(data.getDiscount_image(), img_icon, CommonUtil.getDisplayImageOptions(R.drawable.default_2_1));
	}

}
