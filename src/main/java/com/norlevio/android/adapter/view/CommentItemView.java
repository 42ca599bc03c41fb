/*
 * Shows one review reply. Every constructor inflates layout_comment_item into this view and caches
 * its children. setData fills the name, times, text and avatar, then picks a level badge from two
 * numeric strings, an icon flag and an icon count. The badge is either a fixed drawable or a
 * drawable named level_N, looked up by name at runtime.
 */
package com.norlevio.android.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.entitiy.Comment;
import com.norlevio.android.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xfdream.applib.view.CircularImageView;

/**
 * 评论Item
 */
public class CommentItemView extends LinearLayout {
	private Context mContext;

	private TextView tv_name;
	private TextView tv_date;
	private ImageView img_level;
	private TextView tv_content;
	private TextView tv_buy_date;
	private CircularImageView img_touxiang;
	private View view_bottom;
	private View view;

	public CommentItemView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public CommentItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public CommentItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init();
	}



	/**
	 * 初始化布局
	 */
	private void init() {
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_item, this);
		view_bottom = view.findViewById(R.id.view_bottom);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_date = (TextView) view.findViewById(R.id.tv_date);
		img_level = (ImageView) view.findViewById(R.id.img_level);
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_buy_date = (TextView) view.findViewById(R.id.tv_buy_date);
		img_touxiang = (CircularImageView) view.findViewById(R.id.img_touxiang);
	}
	public void setData(Comment.Reply data){
		tv_name.setText(data.getMember_name());
		tv_date.setText(data.getGeval_addtime());
		tv_content.setText(data.getGeval_content());
		tv_buy_date.setText("购买日期:"+data.getAdd_time());
		ImageLoader.getInstance().displayImage(data.getMember_avatar(), img_touxiang,CommonUtil.getDisplayImageOptions(R.drawable.touxiang_weishangchuan));
		// Both values go through Integer.parseInt, so a null or non-numeric string throws
		// NumberFormatException here and no badge is set.
		int iconFlag = Integer.parseInt(data.getIcon_flag());
		int iconNum = Integer.parseInt(data.getImg_icon_num());
		// Pick the level badge drawable from the icon flag and icon count
		if((iconFlag-1)*iconNum==0){
			img_level.setImageResource(R.drawable.xinshou_org);
		}else if(iconFlag==2){
			// Flag 2 uses the count directly, so flag 2 with count 3 looks up level_3.
			int imgdraw = mContext.getResources().getIdentifier(("level_"+(iconFlag-1)*iconNum),"drawable",mContext.getPackageName());
			img_level.setImageResource(imgdraw);
		}else{
			// Each flag step above 2 adds four, so flag 3 with count 2 gives (3-2)*4+2 = level_6.
			// getIdentifier returns 0 when no drawable has that name.
			int imgdraw = mContext.getResources().getIdentifier(("level_"+((iconFlag-2)*4+iconNum)),"drawable",mContext.getPackageName());
			img_level.setImageResource(imgdraw);
		}
	}
	/**
	 * Nothing here hides the bottom view again, so once it is shown it stays visible for the life
	 * of this view.
	 */
	public void setBottomViewVisible(){
		view_bottom.setVisibility(View.VISIBLE);
	}

}
