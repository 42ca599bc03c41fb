/*
 * Shows one goods type's buy listings (isBuySell "0") or sale listings (any other value) as a
 * paged, pull-to-refresh list that can switch to a two-column grid. load() posts the type id, the
 * user token, pagenum and an optional keyword to the buy or sell URL. Pull-down, search and
 * refreshTypeId reset pagenum to 1 so the active adapter's rows are replaced, while pull-up raises
 * it so rows are appended. The list and grid adapters each sit inside their own
 * DRecyclerViewAdapter, and isList picks which one receives loads and deletes. deleteData removes
 * a row once the server confirms it and reports it through the recyclerListening callback.
 */
package com.norlevio.android.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.norlevio.android.R;
import com.norlevio.android.activity.PlueActivity;
import com.norlevio.android.adapter.BuySaleAdapter;
import com.norlevio.android.adapter.BuySaleGridAdapter;
import com.norlevio.android.adapter.DRecyclerViewAdapter;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.MineDao;
import com.norlevio.android.entitiy.JcRequesData;
import com.norlevio.android.entitiy.SalesVariety;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.norlevio.android.util.BuySaleItemDecoration;
import com.norlevio.android.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：收购、出售列表
 */
public class BuySaleRecyclerView extends RelativeLayout implements View.OnClickListener{

	private View view;
	private Context context;
	private RelativeLayout rl_null_data;
	private TextView tv_release,tv_prompt;
	private PullToRefreshRecyclerView recyclerView;
	
	private BuySaleAdapter adapter;
	private BuySaleGridAdapter gridAdapter;
	private DRecyclerViewAdapter  dRecyclerViewAdapter;
	private DRecyclerViewAdapter  gridViewAdapter;
	private LinearLayoutManager lmanager;
	private GridLayoutManager gmanager;
	private BuySaleItemDecoration itemDecoration;
	
	/**
	 * 1-based page sent as pagenum. Pull-up raises it before loading and a failed load steps it
	 * back, e.g. 2 → 3 on pull-up, then back to 2 on error.
	 */
	private int pagenum=1;
	/**
	 * False only after search(), which lets load() show the blocking loading dialog. Pull gestures
	 * set it true because the pull header already shows progress.
	 */
	private boolean isFresh;
	private boolean isDataNull;
	private String keyword;
	/**
	 * "0" selects the buy URL, the buy delete call and the buy prompts; any other value selects
	 * the sale ones. It must be non-null because it is compared with equals.
	 */
	private String isBuySell;
	private List<SalesVariety> data;
	/**
	 * Sent as jc_type_id on every load.
	 */
	private String tpId;
	
	
	/**
	 * Chooses which adapter and layout manager are installed and which adapter load and delete
	 * write into.
	 */
	private boolean isList = true;
	//去除加载更多的假头部
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			recyclerView.onRefreshComplete();
		}
	};
	//通知selection那边刷新数据
	recyclerListening Listening=null;
	/**
	 * Stores id and isBuySell before init() because init() starts the first page load, which reads
	 * both.
	 */
	public BuySaleRecyclerView(Context context,String id,String isBuySell) {
		super(context);
		this.isBuySell =isBuySell;
		this.context = context;
		this.tpId= id;
		init();
	}

	/**
	 * initView already triggers the first load, before initData installs the prompt texts and the
	 * refresh listener.
	 */
	private void init() {
		view = View.inflate(context,R.layout.buy_sale_recycler_view,this);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
		tv_release = (TextView) view.findViewById(R.id.tv_release);
		rl_null_data = (RelativeLayout) view.findViewById(R.id.rl_null_data);
		//初始化布局
		adapter = new BuySaleAdapter(new ArrayList<SalesVariety>(), context);
		dRecyclerViewAdapter = new DRecyclerViewAdapter(adapter);
		recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.pull_refresh_recycler_view);
		lmanager = new LinearLayoutManager(context);
		//初始化布局
		gridAdapter = new BuySaleGridAdapter(new ArrayList<SalesVariety>(), context);
		gridViewAdapter = new DRecyclerViewAdapter(gridAdapter);
		gmanager = new GridLayoutManager(context, 2);
		
		// Starts in list mode with the linear manager, the list adapter and zero spacing, matching
		// isList = true.
		recyclerView.setLayoutManager(lmanager);
		recyclerView.setAdapter(dRecyclerViewAdapter);
		itemDecoration = new BuySaleItemDecoration(CommonUtil.dip2px(context, 0.0F));//默认为列表布局无间隔margin值
		// One decoration instance is kept for the view's lifetime; only its spacing changes when
		// the mode switches.
		recyclerView.getRefreshableView().addItemDecoration(itemDecoration);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
		recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
		
		load();
	}

	private void initData() {
		if (isBuySell.equals("0")) {
			tv_prompt.setText("您还没有发布收购的藏品");
			tv_release.setText("立即收购");
		} else {
			tv_prompt.setText("您还没有发布出售的藏品");
			tv_release.setText("立即出售");
		}

		recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<RecyclerView> refreshView) {
				isFresh = true;
				pagenum = 1;
				load();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<RecyclerView> refreshView) {
				isFresh = true;
				// Example: after pages 1 and 2 are shown, pull-up requests page 3 and its rows are
				// appended.
				pagenum ++;
				load();
			}
			
		});
	}

	private void initListener() {
		tv_release.setOnClickListener(this);
		//删除事件的监听回调
		adapter.setOnBuySaleListening(new BuySaleAdapter.BuySaleListening() {
			@Override
			public void dele(int position,String id, String jctypeID) {
				deleteData(position,id,jctypeID);
			}
		});
		gridAdapter.setOnBuySaleGridListening(new BuySaleGridAdapter.BuySaleGridListening() {

			@Override
			public void dele(int position, String id, String jctypeID) {
				deleteData(position,id,jctypeID);
			}
		});
	}

	/**
	 * Reloads the first page after a goods was deleted on another tab, so that this tab drops it.
	 * @param position the goods' position on the tab it was deleted from, which differs here
	 */
	public void refreshTypeId(int position) {
		// keyword and isFresh keep their current values, so an active search filter still applies
		// to the reload.
		pagenum = 1;
		load();
	}
	/**
	 * 通过删除的id号刷新界面及适配器数据
	 */
	public void deleteData(final int position,final String id,final String jctypeID){
		// Both branches differ only in the delete call. On status "1" the row at position is
		// removed from whichever adapter matches isList, and that mode's adapter and manager are
		// reinstalled. Any other status leaves the screen unchanged.
		if (isBuySell.equals("0")) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods_id", id);
			map.put("key", UserManager.getInstance().getUser().getToken());
			MineDao.deleteBuy(map, new UIHandler<JcRequesData>() {
				@Override
				public void onSuccess(Result<JcRequesData> rs) {
					if(rs.getData().getStatus().equals("1")){
						if (isList) {
							recyclerView.setAdapter(dRecyclerViewAdapter);
							recyclerView.setLayoutManager(lmanager);
							List<SalesVariety> datasList = adapter.getDatas();
							datasList.remove(position);
							adapter.setData(datasList);
							itemDecoration.setSpace(0);
						} else {
							recyclerView.setAdapter(gridViewAdapter);
							recyclerView.setLayoutManager(gmanager);
							List<SalesVariety> datasGrid = gridAdapter.getDatas();
							datasGrid.remove(position);
							gridAdapter.setData(datasGrid);
							itemDecoration.setSpace(CommonUtil.dip2px(context, 10));
						}
						// Listening is called without a null check, so setOnRecyclerListening
						// must run before any delete can succeed.
						Listening.refreshData(jctypeID,position);
						// If removing the row empties the active list, the empty-state layout
						// replaces the list.
						List<SalesVariety> shown = isList ? adapter.getDatas() : gridAdapter.getDatas();
						if (shown == null
								|| shown.size() == 0) {
							recyclerView.setVisibility(View.GONE);
							rl_null_data.setVisibility(View.VISIBLE);
						}
					}
				}
				// The list stays unchanged and the server message is shown; context must be a
				// BaseActivity for the cast to work.
				@Override
				public void onError(Result<JcRequesData> rs) {
					((BaseActivity) context).showToast(rs.getMsg());
				}
			});
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods_id", id);
			map.put("key", UserManager.getInstance().getUser().getToken());
			// Same steps as the buy branch, against the sale delete call.
			MineDao.deleteSale(map, new UIHandler<JcRequesData>() {
				@Override
				public void onSuccess(Result<JcRequesData> rs) {
					if(rs.getData().getStatus().equals("1")){
						if (isList) {
							recyclerView.setAdapter(dRecyclerViewAdapter);
							recyclerView.setLayoutManager(lmanager);
							List<SalesVariety> datasList = adapter.getDatas();
							datasList.remove(position);
							adapter.setData(datasList);
							itemDecoration.setSpace(0);
						} else {
							recyclerView.setAdapter(gridViewAdapter);
							recyclerView.setLayoutManager(gmanager);
							List<SalesVariety> datasGrid = gridAdapter.getDatas();
							datasGrid.remove(position);
							gridAdapter.setData(datasGrid);
							itemDecoration.setSpace(CommonUtil.dip2px(context,
									10));
						}
						Listening.refreshData(jctypeID,position);
						List<SalesVariety> shown = isList ? adapter.getDatas() : gridAdapter.getDatas();
						if (shown == null
								|| shown.size() == 0) {
							recyclerView.setVisibility(View.GONE);
							rl_null_data.setVisibility(View.VISIBLE);
						}
					}
				}
				@Override
				public void onError(Result<JcRequesData> rs) {
					((BaseActivity) context).showToast(rs.getMsg());
				}
			});
		}
	
	}


	@Override
	public void onClick(View v) {
		// Only the release button is handled; it opens PlueActivity so the user can publish a
		// listing.
		switch (v.getId()) {
		case R.id.tv_release:
			context.startActivity(new Intent(context,PlueActivity.class));
			break;
		}
	}
	/**
	 * 搜索功能
	 * @param keyword 关键字
	 */
	public void search(String keyword) {
		// Clearing isFresh makes load() show the loading dialog when keyword is non-empty; an
		// empty keyword drops the filter from the request.
		isFresh =false;
		this.keyword = keyword;
		pagenum = 1;
		load();
	}
	/**
	 *加载初始化数据
	 */
	private void load() {
		String url = "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("jc_type_id", tpId);
		map.put("key", UserManager.getInstance().getUser().getToken());
		map.put("pagenum", pagenum + "");
		if (isBuySell.equals("0")) {
			url = UrlUtils.URL_SALES_VARIETY_BUY;
		} else {
			url = UrlUtils.URL_SALES_VARIETY_SELL;
		}
		if (!TextUtils.isEmpty(keyword)) {
			map.put("keyword", keyword);
		}
		// The dialog only appears for a keyword search started by search(); cancelLoading runs in
		// both callbacks either way.
		if (!TextUtils.isEmpty(keyword) && !isFresh) {
			((BaseActivity) context).showLoading();
		}
		MineDao.getSalesVariety(url, map, new UIHandler<List<SalesVariety>>() {
			@Override
			public void onSuccess(Result<List<SalesVariety>> rs) {
				((BaseActivity) context).cancelLoading();
				isDataNull = true;
				// Runs before the data checks so the pull header closes even when the page is
				// empty.
				onComplete();
				data = rs.getData();
				// Example: no keyword and page 1 empty shows the empty-state layout; keyword set
				// and page 1 empty toasts "no related items"; any later empty page toasts "no more
				// data".
				if (data == null || data.size() == 0) {// 服务器端没有数据
					if (TextUtils.isEmpty(keyword)) {// 搜索条件为空
						if (pagenum == 1) {
							recyclerView.setVisibility(View.GONE);
							rl_null_data.setVisibility(View.VISIBLE);
						} else {
							((BaseActivity) context).showToast("没有更多数据了...");
						}
					} else {// 有搜索条件
						if (pagenum == 1) {
							((BaseActivity) context).showToast("暂无相关藏品");
						} else {
							((BaseActivity) context).showToast("没有更多数据了...");
						}
					}

				} else {
					recyclerView.setVisibility(View.VISIBLE);
					rl_null_data.setVisibility(View.GONE);
					// Page 1 replaces the rows and later pages append. Only the adapter matching
					// isList is updated; the other one catches up in switchView.
					if (pagenum == 1) {
						if (isList) {
							adapter.setData(data);
							dRecyclerViewAdapter.notifyDataSetChanged();
						} else {
							gridAdapter.setData(data);
							gridViewAdapter.notifyDataSetChanged();
						}
					} else {
						if (isList) {
							adapter.addData(data);
							dRecyclerViewAdapter.notifyDataSetChanged();
						} else {
							gridAdapter.addData(data);
							gridViewAdapter.notifyDataSetChanged();
						}
					}
				}
			}

			@Override
			public void onError(Result<List<SalesVariety>> rs) {
				((BaseActivity) context).cancelLoading();
				isDataNull = false;
				// A later page failing keeps the rows already loaded.
				if (pagenum == 1) {
					recyclerView.setVisibility(View.GONE);
					rl_null_data.setVisibility(View.VISIBLE);
				}
				onComplete();
				pagenum--;
			}
		});
	}
	/**
	 * 切换列表的显示方式
	 * @param isSwitch
	 */
	public void switchView(boolean isSwitch) {
		// Copies the rows from the adapter being left into the one being shown, so loaded pages
		// carry over. For example, three pages loaded in list mode appear in the grid after
		// switchView(false). Grid mode adds 10dp spacing.
		isList = isSwitch;
		if (isList) {
			recyclerView.setAdapter(dRecyclerViewAdapter);
			recyclerView.setLayoutManager(lmanager);
			adapter.setData(gridAdapter.getDatas());
			itemDecoration.setSpace(0);
		} else {
			recyclerView.setAdapter(gridViewAdapter);
			recyclerView.setLayoutManager(gmanager);
			gridAdapter.setData(adapter.getDatas());
			itemDecoration.setSpace(CommonUtil.dip2px(context, 10));
		}
	}
	/**
	 * 去除加载更多的假头部
	 */
	private void onComplete() {
		// Dropping any queued message first means several completions in a row close the header
		// once.
		mHandler.removeMessages(1);
		mHandler.sendEmptyMessage(1);
	}
	
	/**
	 * 回调接口刷新selection数据
	 */
	public interface recyclerListening{
		/**
		 * Receives the deleted item's type id and its position in this list.
		 */
		public void refreshData(String typeId,int position);
	}
	/**
	 * 回调接口
	 */
	public void setOnRecyclerListening(recyclerListening listening){
		this.Listening = listening;
	}
}
