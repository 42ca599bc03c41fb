/*
 * Shows the rating summary and the newest review for an item. `setData` takes a `Comment` and an
 * isBuy flag. With "0" it fills six counters. With any other value it hides the service counter
 * but keeps its space, moves the service total into the logistics slot, and shows the payment and
 * credit totals in two other slots. It then shows either the first reply or a no-reviews message,
 * and wires the "all" button to `SellCollectionCommentFragment.lookAll`. Both arguments are
 * dereferenced directly, so both must be non-null.
 */
package com.norlevio.android.sellcollection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.adapter.view.CommentItemView;
import com.norlevio.android.base.BaseLoadingView;
import com.norlevio.android.entitiy.Comment;

/**
 *
 *拍品评价
 */
public class SellHeadView2 extends BaseLoadingView {

	private Context mContext;
	private View view;
	private TextView tv_fuwu;
	private TextView tv_wuliu;
	private TextView tv_number;
	private CommentItemView comment_item;
	private Button bt_all;
	private TextView tv_zhengti;
	private TextView tv_pinxiang;
	private TextView tv_baozhuang;
	private TextView tv_no_pingjia;

	public SellHeadView2(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_selldetail_head2, null);
		setContentLayout(view);
		bt_all = (Button) view.findViewById(R.id.bt_all);
		tv_fuwu = (TextView) view.findViewById(R.id.tv_fuwu);
		tv_wuliu = (TextView) view.findViewById(R.id.tv_wuliu);
		tv_number = (TextView) view.findViewById(R.id.tv_number);
		tv_zhengti = (TextView) view.findViewById(R.id.tv_zhengti);
		tv_pinxiang = (TextView) view.findViewById(R.id.tv_pinxiang);
		tv_baozhuang = (TextView) view.findViewById(R.id.tv_baozhuang);
		tv_no_pingjia = (TextView) view.findViewById(R.id.tv_no_pinglun);
		comment_item = (CommentItemView) view.findViewById(R.id.comment_item);
	}

	public void setData(Comment data,String isBuy) {
		if(isBuy.equals("0")){
			tv_fuwu.setVisibility(View.VISIBLE);
			tv_wuliu.setVisibility(View.VISIBLE);
			tv_number.setVisibility(View.VISIBLE);
			tv_zhengti.setVisibility(View.VISIBLE);
			tv_pinxiang.setVisibility(View.VISIBLE);
			tv_baozhuang.setVisibility(View.VISIBLE);
			
			tv_fuwu.setText("服务很好(" + data.getFw_total() + ")");
			tv_wuliu.setText("物流很快(" + data.getWl_total() + ")");
			tv_number.setText("买家评价(" + data.getReply_total() + ")");
			tv_zhengti.setText("整体很好(" + data.getZt_total() + ")");
			tv_pinxiang.setText("品相很好(" + data.getPx_total() + ")");
			tv_baozhuang.setText("包装很好(" + data.getBz_total() + ")");
		}else{
			tv_wuliu.setVisibility(View.VISIBLE);
			tv_number.setVisibility(View.VISIBLE);
			// `INVISIBLE` rather than `GONE` keeps this slot's space, so the remaining counters
			// stay in their places in the layout.
			tv_fuwu.setVisibility(View.INVISIBLE);
			tv_zhengti.setVisibility(View.VISIBLE);
			tv_pinxiang.setVisibility(View.VISIBLE);
			tv_baozhuang.setVisibility(View.VISIBLE);
			// In this branch the logistics `TextView` is reused for the service total.
			// `tv_pinxiang` and `tv_baozhuang` show the fk and xy totals instead of their usual
			// counts.
			tv_wuliu.setText("服务很好(" + data.getFw_total() + ")");
			tv_number.setText("卖家评价(" + data.getReply_total() + ")");
			tv_zhengti.setText("整体很好(" + data.getZt_total() + ")");
			tv_pinxiang.setText("付款及时(" + data.getFk_total() + ")");
			tv_baozhuang.setText("信誉良好(" + data.getXy_total() + ")");
		}
		// A null or empty reply list hides the review item, the button and the divider together,
		// and shows the no-review text in their place.
		if (data.getReply() == null || data.getReply().size() == 0) {
			tv_no_pingjia.setVisibility(View.VISIBLE);
			comment_item.setVisibility(View.GONE);
			bt_all.setVisibility(View.GONE);
			// view_line is not cached in `init`, so it is looked up again on every call.
			findViewById(R.id.view_line).setVisibility(View.GONE);
		} else {
			findViewById(R.id.view_line).setVisibility(View.VISIBLE);
			comment_item.setVisibility(View.VISIBLE);
			tv_no_pingjia.setVisibility(View.GONE);
			bt_all.setVisibility(View.VISIBLE);
			// Only element 0 of the reply list is passed to the item view.
			if (null != data.getReply() && data.getReply().size() > 0)
				comment_item.setData(data.getReply().get(0));
		}
		// The listener is replaced on every call. It calls a static method, so it does not depend
		// on data.
		bt_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SellCollectionCommentFragment.lookAll();
			}
		});
	}
}
