/*
 * Wraps a pull-to-refresh GridView and an error panel inflated from one layout, and loads data one
 * page at a time. A pull-down or refresh() resets to page 1, and a pull-up keeps the current page.
 * Either way the registered callback is asked for page pageIndex of pageSize rows and given
 * uiHandler. uiHandler then replaces or extends mData, advances pageIndex and chooses whether the
 * grid or the error panel is shown. The adapter and click handling hand mData back to the same
 * callback, so nothing loads until setCallback is called. The Context must be a BaseActivity,
 * because network checks and toasts are cast through it.
 */
package com.norlevio.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: NorlevioGridViewPullToRefresh
 * @Description: 网格型下拉刷新显示的主控件
 */
public class NorlevioGridViewPullToRefresh extends LinearLayout {

	/**
	 * Library widget that draws the pull header and footer around the GridView; its visibility is
	 * swapped with mErrorView.
	 */
	private PullToRefreshGridView mRefresh = null;

	/**
	 * Panel shown instead of the grid for the no-network and no-data states; its refresh button
	 * calls refresh().
	 */
	private PulltoRefreshErrorView mErrorView = null;

	// 每页显示条数
	public int pageSize = 10;

	// 当前的VIew
	private View mLayout = null;

	/**
	 * When false, an empty first page still clears the rows but leaves the grid showing.
	 */
	private boolean isShowNoData = true;
	/**
	 * When true, the offline check uses the no-toast variant and the error panel is shown; when
	 * false, isNetworkAvailable is used and the views are left as they are.
	 */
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

	/**
	 * Text handed to showNoData; it stays null until setNodataText is called.
	 */
	private String error_msg;

	private Context mContext = null;

	// 当前适配器中增加了几个Header
	private int mHeaderCount = 0;

	public NorlevioGridViewPullToRefresh(Context context) {
		super(context);
		init(context);
	}

	public NorlevioGridViewPullToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NorlevioGridViewPullToRefresh(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The layout is inflated with this as root, so the found views are children of this control.
	 */
	private void init(Context context) {
		this.mContext = context;
		mLayout = LayoutInflater.from(context).inflate(
				R.layout.view_pull_to_refresh_grid_view, this);

		mErrorView = (PulltoRefreshErrorView) mLayout.findViewById(R.id.pl_error);
		mRefresh = (PullToRefreshGridView) mLayout.findViewById(R.id.pv_pull_to_refresh);
		mErrorView.setRefreshClick(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				refresh();
			}
		});

		// The adapter reads mData directly, so any change to that list needs notifyDataSetChanged
		// before it shows.
		mAdapter = new PullViewAdapter();
		mRefresh.setAdapter(mAdapter);
		mRefresh.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {

			}
		});
		mRefresh.getRefreshableView().setOnItemClickListener(clickListener);
		mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				// A pull-down marks the result for replacement and resets to page 1 before
				// loading, so the request asks for the first page.
				isRefresh = true;
				addHeadAndFootView(refreshView);
				pageIndex = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				// A pull-up keeps pageIndex, which already points past the last non-empty page,
				// and appends the result.
				isRefresh = false;
				addHeadAndFootView(refreshView);
				loadData();
				Log.e("alex", "onPullUpToRefresh");
			}
		});

		// BOTH turns on pull-down refreshing and pull-up paging.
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

		// When offline, onComplete ends the spinner, because no callback will run and so uiHandler
		// never calls onRefreshComplete.
		if (isShowNoInternet ? !isNetworkAvailableNoToast() : !isNetworkAvailable()) {
			onComplete();
			if (isShowNoInternet) {
				mRefresh.setVisibility(View.GONE);
				mErrorView.setVisibility(View.VISIBLE);
				mErrorView.showNoInterNet();
			}
			return;
		}

		if (mCallback != null) {
			mRefresh.setVisibility(View.VISIBLE);
			mErrorView.setVisibility(View.GONE);
			// Sizes are sent as decimal strings, e.g. "10" and "1". The callback must report to
			// uiHandler, otherwise the refresh indicator is never completed.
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
	 * Like the other helpers, this cast throws ClassCastException if the Context is not a
	 * BaseActivity.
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
		// Ends any running refresh, forces the start mode, then starts refreshing. That goes
		// through the pull-down listener, so page 1 is loaded and replaces the rows.
		pageIndex = 1;
		isRefresh = true;
		mRefresh.onRefreshComplete();
		mRefresh.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mRefresh.setRefreshing(true);
	}

	/**
	 * 
	 * @Description: 更新最近刷新时间标签
	 * @param refreshView
	 */
	private void addHeadAndFootView(PullToRefreshBase<GridView> refreshView) {
		// The label shows month-day and 24-hour time of the moment the pull began.
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = "最近更新:" + formatter.format(curDate);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);

	}

	/**
	 * 
	 * @Description: 获取GridView对象
	 * @return
	 */
	public GridView getGridView() {
		return mRefresh.getRefreshableView();
	}

	/**
	 * 
	 * @Description: 获取依赖的List列表
	 * @return
	 */
	public List getData() {
		// Returns the live list; callers that change it must call notifydatachanged.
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

		// Ends the spinner and shows the server message. mData and pageIndex are left unchanged,
		// so the next pull-up asks for the same page again.
		@Override
		public void onError(Result<List> rs) {
			onComplete();
			showToast(rs.getMsg());
		}

		@Override
		public void onSuccess(Result<List> rs) {
			// A null result returns before onRefreshComplete, so the indicator is not ended here.
			if (rs == null)
				return;
			// An empty page on a pull-up means there are no more pages.
			if (!isRefresh) {
				if (rs.getData() == null || rs.getData().size() == 0)
					showToast("没有更多数据了...");

			}
			// The page advances only when rows arrived. For example, a pull-down returning 10 rows
			// moves pageIndex from 1 to 2, so the next pull-up requests "2".
			if (rs.getData() != null)
				if (rs.getData() != null && rs.getData().size() > 0) {
					pageIndex++;
				}

			if (rs != null && rs.getData() != null) {

				if (rs.getData() != null && rs.getData().size() > 0) {
					// The rows are cleared only once replacement data has arrived, so the old rows
					// stay visible during the request.
					if (isRefresh)
						mData.clear();
					mErrorView.setVisibility(View.GONE);
					mRefresh.setVisibility(View.VISIBLE);
					mData.addAll(rs.getData());
				} else if (pageIndex == 1) {
					mData.clear();
					if (isShowNoData) {
						mRefresh.setVisibility(View.GONE);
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
	 * The count is the row total plus mHeaderCount. The callback builds every view and maps
	 * positions to rows or header slots itself; getItem and getItemId carry no data.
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
	 * Forwards the adapter position unchanged, together with the whole mData list.
	 */
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			mCallback.onItemClick(parent, view, position, id, mData);

		}

	};

	/**
	 * Created on the constructing thread's Looper, so onRefreshComplete runs there after the
	 * current call has returned.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			mRefresh.onRefreshComplete();
		}
	};

	private void onComplete() {
		// Removing first leaves at most one pending completion when onComplete is called
		// repeatedly.
		mHandler.removeMessages(1);
		mHandler.sendEmptyMessage(1);
	}

	/**
	 * 
	 * @Description: 设置HeaderView的数量
	 * @param count
	 */
	public void setHeaderCounter(int count) {
		// Read on the next getCount, so notifydatachanged is needed for an already shown grid.
		mHeaderCount = count;
	}

	public void setNodataText(String msg) {
		this.error_msg = msg;
	}

	/**
	 * 
	 * @Description: 设置刷新的模式
	 * @param mode
	 */
	public void setMode(PullToRefreshBase.Mode mode) {
		// For example, PULL_FROM_START turns off pull-up paging.
		mRefresh.setMode(mode);
	}

	/**
	 * Both flags take effect on the next load or result.
	 */
	public void IsShowErrorView(boolean isShowNoData, boolean isShowNoInternet) {
		this.isShowNoData = isShowNoData;
		this.isShowNoInternet = isShowNoInternet;

	}
}
