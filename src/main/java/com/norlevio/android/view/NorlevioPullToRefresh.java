/*
 * A pull-to-refresh ListView control that loads pages through the NorlevioPullToRefreshCallback
 * interface declared here. A pull-down or refresh() reloads page 1, and a pull-up requests
 * pageIndex, which uiHandler advances after each non-empty page. uiHandler replaces or appends
 * mData and swaps the rl_data container with the error panel for the no-data and no-network
 * states. A back-to-top button appears when scrolling stops far enough down the list. The adapter
 * delegates view building and clicks to the callback, and the Context must be a BaseActivity for
 * network checks and toasts.
 */
package com.norlevio.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: NorlevioPullToRefresh
 * @Description: 列表型下拉刷新显示的主控件
 */
public class NorlevioPullToRefresh extends LinearLayout {

	/**
	 * Back-to-top button; clicking it hides the button and jumps to row 0.
	 */
	private ImageView iv_top = null;

	private PullToRefreshListView mRefresh = null;

	private PulltoRefreshErrorView mErrorView = null;

	/**
	 * Container hidden together as a unit when mErrorView is shown.
	 */
	private RelativeLayout rl_data;
	// 每页显示条数
	public int pageSize = 10;

	// 当前的VIew
	private View mLayout = null;

	private boolean isShowNoData = true;
	private boolean isShowNoInternet = true;

	// 需要显示的数据
	private List mData = new ArrayList();

	// 当前页码
	private int pageIndex = 1;

	// 判断是否下拉刷新
	private boolean isRefresh;

	/**
	 * 数据加载方法
	 */
	private NorlevioPullToRefresh.NorlevioPullToRefreshCallback mCallback = null;

	private PullViewAdapter mAdapter = null;

	private Context mContext = null;

	private String error_msg;

	// 当前适配器中增加了几个Header
	private int mHeaderCount = 0;

	public NorlevioPullToRefresh(Context context) {
		super(context);
		init(context);
	}

	public NorlevioPullToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NorlevioPullToRefresh(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Exposes the library widget for direct mode or refresh control.
	 */
	public PullToRefreshListView getmRefresh() {
		return this.mRefresh;
	}

	private void init(Context context) {
		this.mContext = context;
		mLayout = LayoutInflater.from(context).inflate(
				R.layout.view_pull_to_refresh, this);

		rl_data = (RelativeLayout) mLayout.findViewById(R.id.rl_data);
		iv_top = (ImageView) mLayout.findViewById(R.id.iv_top);
		mErrorView = (PulltoRefreshErrorView) mLayout.findViewById(R.id.pl_error);
		mRefresh = (PullToRefreshListView) mLayout.findViewById(R.id.pv_pull_to_refresh);
		mErrorView.setRefreshClick(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				refresh();
			}
		});

		mAdapter = new PullViewAdapter();
		mRefresh.setAdapter(mAdapter);
		iv_top.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_top.setVisibility(View.GONE);
				mRefresh.getRefreshableView().setSelection(0);
			}
		});
		mRefresh.getRefreshableView().setOnScrollListener(
				new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						switch (scrollState) {
						case SCROLL_STATE_IDLE: // 表示屏幕已停止。屏幕停止滚动时为0。
							// The button is only updated when scrolling stops. For example, a last
							// visible position of 8 shows it, but a first visible position of 0
							// hides it again even when more than five rows fit on screen.
							if (view.getLastVisiblePosition() > 5) {
								iv_top.setVisibility(View.VISIBLE);
							} else {
								iv_top.setVisibility(View.GONE);
							}
							if (view.getFirstVisiblePosition() == 0) {
								iv_top.setVisibility(View.GONE);
							}
							break;
						}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
					}
				});

		mRefresh.getRefreshableView().setOnItemClickListener(clickListener);
		mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Resets to page 1 before loading so the first page replaces the rows.
				isRefresh = true;
				addHeadAndFootView(refreshView);
				pageIndex = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Page 1 always replaces the rows: after a failed pull-down the rows shown are
				// still the pages loaded before it.
				isRefresh = pageIndex == 1;
				addHeadAndFootView(refreshView);
				loadData();
				Log.e("alex", "onPullUpToRefresh");
			}
		});
		// The default divider is a 1dp line in the gainsboro color, which setDivider can override
		// later.
		setDefaultDivider();
		mRefresh.setMode(PullToRefreshBase.Mode.BOTH);

	}

	/**
	 * 刷新数据的回调方法
	 */
	public void setCallback(NorlevioPullToRefresh.NorlevioPullToRefreshCallback callback) {
		this.mCallback = callback;
	}

	/**
	 * 加载数据 通过判断是否有网络回调，或者通知完成，完全由外部接管
	 */
	private void loadData() {
		
		// When offline, onComplete ends the spinner, because uiHandler will not run. The error
		// panel is shown only if isShowNoInternet is set.
		if (isShowNoInternet ? !isNetworkAvailableNoToast() : !isNetworkAvailable()) {
			onComplete();
			if (isShowNoInternet) {
				rl_data.setVisibility(View.GONE);
				mErrorView.setVisibility(View.VISIBLE);
				mErrorView.showNoInterNet();
			}
			return;
		}

		if (mCallback != null) {
			rl_data.setVisibility(View.VISIBLE);
			mErrorView.setVisibility(View.GONE);
			// Page size and index are passed as decimal strings. The callback must answer through
			// uiHandler so that the refresh is completed.
			mCallback.onLoadData(pageSize + "", pageIndex + "", uiHandler);
		}
	}

	private void showLoading(){
		((BaseActivity)mContext).showLoading();
	}
	
	private void cancelLoading(){
		((BaseActivity)mContext).cancelLoading();
	}
	
	/**
	 * The cast throws ClassCastException if the Context is not a BaseActivity.
	 */
	private boolean isNetworkAvailable(){
		return ((BaseActivity)mContext).isNetworkAvailable();
	}
	private boolean isNetworkAvailableNoToast(){
		return ((BaseActivity)mContext).isNetworkAvailableNoToast();
	}

	private void showToast(String str){
		((BaseActivity)mContext).showToast(str);
	}
	/**
	 * 
	 * @Description: 手动执行一次刷新
	 */
	public void refresh() {
		// Cancels any running refresh, forces the start mode and begins refreshing via the
		// pull-down listener, so page 1 is reloaded.
		pageIndex = 1;
		isRefresh = true;
		mRefresh.onRefreshComplete();
		mRefresh.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mRefresh.setRefreshing(true);
	}

	private void setDefaultDivider(){
		mRefresh.getRefreshableView().setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.gainsboro)));
		mRefresh.getRefreshableView().setDividerHeight(CommonUtil.dip2px(mContext, 1));
	}
	/**
	 * height is in dp and color is a color resource id, not an ARGB value.
	 */
	public void setDivider(int height,int color){
		mRefresh.getRefreshableView().setDivider(new ColorDrawable(mContext.getResources().getColor(color)));
		mRefresh.getRefreshableView().setDividerHeight(CommonUtil.dip2px(mContext, height));
	}
	/**
	 * 
	 * @Description: 更新最近刷新时间标签
	 * @param refreshView
	 */
	private void addHeadAndFootView(PullToRefreshBase<ListView> refreshView) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = "最近更新:" + formatter.format(curDate);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);

	}

	/**
	 * 
	 * @Description: 获取ListView对象
	 * @return
	 */
	public ListView getListView() {

		return mRefresh.getRefreshableView();
	}

	/**
	 * 
	 * @Description: 获取依赖的List列表
	 * @return
	 */
	public List getData() {
		return mData;
	}

	/**
	 * 
	 * @Description:通知列表依赖的dataset已经改变
	 */
	public void notifydatachanged() {
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 数据加载结果回调
	 */
	public UIHandler<List> uiHandler = new UIHandler<List>() {

		// Only ends the spinner, with no toast. pageIndex is unchanged, so the next pull-up
		// retries the same page.
		@Override
		public void onError(Result<List> rs) {
			onComplete();
		}

		@Override
		public void onSuccess(Result<List> rs) {
			// A null result returns without calling onRefreshComplete.
			if (rs == null)
				return;
			if (!isRefresh) {
				if (rs.getData() == null || rs.getData().size() == 0)
					showToast("没有更多数据了...");

			}
			// The page advances only when rows arrived. After a pull-down with rows, pageIndex is
			// 2, so the next pull-up asks for "2".
			if (rs.getData() != null)
				if (rs.getData() != null && rs.getData().size() > 0) {
					pageIndex++;
				}

			if (rs != null && rs.getData() != null) {

				if (rs.getData() != null && rs.getData().size() > 0) {
					// The rows are cleared only once the replacement rows are in hand.
					if (isRefresh)
						mData.clear();
					mErrorView.setVisibility(View.GONE);
					rl_data.setVisibility(View.VISIBLE);
					mData.addAll(rs.getData());
				} else if (pageIndex == 1) {
					mData.clear();
					if (isShowNoData) {
						rl_data.setVisibility(View.GONE);
						mErrorView.setVisibility(View.VISIBLE);
						mErrorView.showNoData(error_msg);
					}
				}

			}
			mAdapter.notifyDataSetChanged();
			mRefresh.onRefreshComplete();
		}
	};

	/**
	 * The count includes mHeaderCount extra positions, and the callback maps every position
	 * itself.
	 */
	private class PullViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return mData == null ? mHeaderCount : mData.size() + mHeaderCount;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return mCallback == null ? null : mCallback.getView(position,
					convertView, parent, mData);
		}

	}

	/**
	 * Forwards the ListView position unchanged, together with the full mData list.
	 */
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			mCallback.onItemClick(parent, view, position, id, mData);

		}

	};
	
	/**
	 * Queues onRefreshComplete on the constructing thread, so it runs after the current listener
	 * call has returned.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			mRefresh.onRefreshComplete();
		};
	};

	private void onComplete(){
		// Removing first keeps at most one completion pending.
		mHandler.removeMessages(1);
		mHandler.sendEmptyMessage(1);
	}

	/**
	 * 
	 * @Description: 设置HeaderView的数量
	 * @param count
	 */
	public void setHeaderCounter(int count) {
		mHeaderCount = count;
	}

	/**
	 * Shared by both list and grid controls. onLoadData receives page size and page number as
	 * strings and must report the result to the given handler. getView and onItemClick receive the
	 * whole data list rather than a single row.
	 */
	public interface NorlevioPullToRefreshCallback {

		void onLoadData(String pageSize, String pageIndex,
				UIHandler<List> uiHandler);

		View getView(int position, View convertView, ViewGroup parent,
				List data);

		/**
		 * 
		 * @Description: 点击列表时回调
		 * @param parent
		 * @param view
		 * @param position
		 * @param id
		 * @param data
		 */
		void onItemClick(AdapterView<?> parent, View view, int position,
				long id, List data);
	}
	/**
	 * Message shown by the no-data panel.
	 */
	public void setNodataText(String msg){
		this.error_msg = msg;
	}
	
	/**
	 * 
	 * @Description: 设置刷新的模式
	 * @param mode
	 */
	public void setMode(PullToRefreshBase.Mode mode) {
		mRefresh.setMode(mode);
	}
	/**
	 * Both flags are read at the next load or result.
	 */
	public void IsShowErrorView(boolean isShowNoData,boolean isShowNoInternet) {
		this.isShowNoData = isShowNoData;
		this.isShowNoInternet = isShowNoInternet;
	
	}
}
