/*
 * Shows the comments for one goods item in a pull-to-refresh list. Each page request from
 * NorlevioPullToRefresh becomes a getSellCommentByGoodsId call with goods_id, pagenum, is_buy and
 * an optional flag. The list's handler is stored in pageUiHandler, and the reply arrives at
 * mUiHandler, which unwraps the Comment's reply list into a Result<List> and forwards it. A reply
 * is therefore forwarded to whichever handler the most recent request stored.
 */
package com.norlevio.android.sellcollection;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.norlevio.android.R;
import com.norlevio.android.adapter.view.CommentItemView;
import com.norlevio.android.dao.CollectionDao;
import com.norlevio.android.entitiy.Comment;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.view.NorlevioPullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListView extends LinearLayout {
	private Context mContext;
	private View view;
	private String flag;
	private GoodsDetail good;
	private NorlevioPullToRefresh lv;
	private List<Comment.Reply> data = new ArrayList<>();
	private Integer pageNo = 1;

	public CommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}

	/**
	 * Fields are set before init because init calls refresh, which may request data using good and
	 * flag straight away.
	 */
	public CommentListView(Context context, String flag, GoodsDetail good) {
		super(context);
		mContext = context;
		this.flag = flag;
		this.good = good;
		init();
	}

	private void init() {
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_list, this);
		lv = (NorlevioPullToRefresh) view.findViewById(R.id.jl_comment);
		lv.getListView().setDividerHeight(0);
		lv.setNodataText("暂无相关评论~");
		lv.setCallback(new NorlevioPullToRefresh.NorlevioPullToRefreshCallback() {

			@Override
			public void onLoadData(String pageSize, String pageNo, UIHandler<List> uiHandler) {
				Map<String, String> map = new HashMap<>();
				map.put("goods_id", good.getGoods_id());
				map.put("pagenum", pageNo);
				if (!TextUtils.isEmpty(flag))
					map.put("flag", flag);
				map.put("is_buy", good.getIs_buy());
				// The handler must be stored before the request is sent, because mUiHandler
				// forwards each reply to pageUiHandler.
				CommentListView.this.pageUiHandler = uiHandler;
				CollectionDao.getSellCommentByGoodsId(map, mUiHandler);
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id, List obj) {
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent, List data) {
				if (convertView == null) {
					convertView = new CommentItemView(mContext);
				}
				CommentItemView commentItemView = (CommentItemView) convertView;
				commentItemView.setData((Comment.Reply) data.get(position));
				// Only rows before the last one call setBottomViewVisible.
				if (position < data.size() - 1) {
					commentItemView.setBottomViewVisible();
				}
				return convertView;
			}
		});
		lv.refresh();
	}

	/**
	 * Handler supplied by the list for the most recent page request; it is null until the first
	 * onLoadData.
	 */
	private UIHandler<List> pageUiHandler;
	private UIHandler<Comment> mUiHandler = new UIHandler<Comment>() {

		@Override
		public void onSuccess(Result<Comment> rs) {
			Result<List> rs1 = new Result<>();
			rs1.setMsg(rs.getMsg());
			rs1.setCode(rs.getCode());
			rs1.setData(rs.getData().getReply());
			pageUiHandler.onSuccess(rs1);
		}

		@Override
		public void onError(Result<Comment> rs) {
			Result<List> rs1 = new Result<>();
			rs1.setMsg(rs.getMsg());
			rs1.setCode(rs.getCode());
			pageUiHandler.onError(rs1);
		}
	};

}
