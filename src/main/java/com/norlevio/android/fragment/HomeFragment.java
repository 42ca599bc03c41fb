/*
 * Builds a home screen around a pull-to-refresh, two-column staggered grid. The grid's item
 * adapter is wrapped by DRecyclerViewAdapter, which gets header views above the items: a banner
 * gallery, a button row, buy/sell buttons, two BuySelView selections and a last-update row.
 * getContentView inflates the layout and calls init, which wires every part. Each data source is
 * first filled from a HomeDao cache read, then from the network when it is available. Paging state
 * (pageNo, isload, isloadingMore, isRefresh) is shared by the scroll listener, loadWaterfallFlow,
 * refresh and refreshData. Network results finish through onComplete, which posts to mHandler to
 * stop the refresh animation and, for load-more, update and hide the bottom bar.
 */
package com.norlevio.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.norlevio.android.R;
import com.norlevio.android.activity.LoginActivity;
import com.norlevio.android.activity.MessageCenterActivity;
import com.norlevio.android.activity.MiscellaneousActivity;
import com.norlevio.android.activity.SearchActivity;
import com.norlevio.android.activity.WebViewActivity;
import com.norlevio.android.adapter.DBaseRecyclerViewAdapter;
import com.norlevio.android.adapter.DRecyclerViewAdapter;
import com.norlevio.android.adapter.MyAdapter;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.NorlevioBaseFragment;
import com.norlevio.android.dao.HomeDao;
import com.norlevio.android.ease.ui.EaseConversationListFragment;
import com.norlevio.android.entitiy.Banner;
import com.norlevio.android.entitiy.BuyAndSelling;
import com.norlevio.android.entitiy.BuyingSelling;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.entitiy.Waterfall;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.sellcollection.SellDetailActivity;
import com.norlevio.android.util.AnimationUtil;
import com.norlevio.android.util.CacheUtil;
import com.norlevio.android.util.CacheUtils;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.util.SpacesItemDecoration;
import com.norlevio.android.view.BuySelView;
import com.norlevio.android.view.HomeAdGallery;
import com.norlevio.android.view.WrapContentStaggeredGridLayoutManager;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 * */
public class HomeFragment extends NorlevioBaseFragment {
	/**
	 * Root of the inflated layout; waterfallFlow looks up its views here, so it must be set before
	 * init runs.
	 */
	private View rootView;
	private HomeAdGallery vp_home;
	private LinearLayout layout_home;
	/**
	 * Screen width from CommonUtil, set in homeViewpager; homeBuyingSelling also sizes from it, so
	 * homeViewpager has to run first.
	 */
	private int width;
	private View home_viewpager, home_individua, home_buying_selling;
	private BuySelView buyView, selView;
	private PullToRefreshRecyclerView recyclerView;
	private FragmentActivity mActivity;
	private TextView tv_more, tv_title, tv_address, tv_lasttime, tv_jsl;
	private ImageView iv_top, refresh_img, iv_jishiliao;
	private LinearLayout ll_load_more;
	private MyAdapter adapter; // 瀑布流
	private DRecyclerViewAdapter dRecyclerViewAdapter;
	/**
	 * Field page number of the waterfall; incremented before a load-more request and decremented
	 * when a later page fails.
	 */
	private Integer pageNo = 1;
	/**
	 * isloadingMore keeps the scroll listener from starting a second load until mHandler clears
	 * it. isload turns true once page 1 arrives from the network; while it is false, load-more
	 * asks for page 1 again and refreshData does its work.
	 */
	private boolean isloadingMore = false, isload = false;
	/**
	 * True for pull-down refresh; the scroll listener sets it false so mHandler shows the result
	 * in the load-more bar.
	 */
	private boolean isRefresh = true;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 完成主界面更新,拿到数据
			// 停止刷新动画
			recyclerView.onRefreshComplete();
			isloadingMore = false;
			// obj is the Boolean boxed by onComplete, unboxed here.
			final boolean success = (boolean) msg.obj;
			if (success) {
				// 更新完成时间
				setUpdateDate();
			}
			// Only the load-more path shows a result in the bottom bar; a pull-down refresh just
			// stops the pull header.
			if (!isRefresh) {
				// 延迟隐藏加载更多提示
				Handler aHandler = new Handler();
				// After 300 ms the bar gets the success or failure text and is hidden with a
				// slide-down animation, and the spinning icon is stopped.
				aHandler.postDelayed(new Runnable() {
					public void run() {
						if (!success) {
							tv_more.setText("加载失败");
							ll_load_more.setBackgroundResource(R.color.tran_red);
							// getResources throws when the fragment is no longer attached, which
							// can happen after the delay; the exception is swallowed so the bar is
							// still hidden.
							try {
								tv_more.setTextColor(getResources().getColor(
										R.color.white));
							} catch (Exception e) {
							}
						} else {
							tv_more.setText("加载完成");
						}
						ll_load_more
								.setAnimation(AnimationUtil.moveToViewBottom());
						ll_load_more.setVisibility(View.GONE);
						refresh_img.clearAnimation();
					}
				}, 300);
			}
		}
	};
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			return false;
		}
	};
	/**
	 * Header row whose tv_lasttime shows the last-time string returned with each waterfall page.
	 */
	private View lastTime;

	@SuppressLint("InflateParams")
	@Override
	protected View getContentView(LayoutInflater inflater) {
		// Inflated with no parent, so the layout root's own layout params are not applied.
		rootView = inflater.inflate(R.layout.fragment_home, null);
		mActivity = getActivity();
		init();
		return rootView;
	}
	
	/**
	 * Shows the unread badge from EaseConversationListFragment: 5 shows "5", 150 shows "99+", and
	 * 0 or below hides it.
	 */
	public void refreshUnReadNum() {
		int unread = EaseConversationListFragment.getUnread();
		if (unread > 0 && unread < 100) {
			tv_jsl.setVisibility(View.VISIBLE);
			tv_jsl.setText(unread + "");
		} else if (unread > 99) {
			tv_jsl.setVisibility(View.VISIBLE);
			tv_jsl.setText("99+");
		} else {
			tv_jsl.setVisibility(View.GONE);
		}
	}

	/**
	 * 完成刷新
	 * */
	private void onComplete(boolean success) {
		mHandler.removeMessages(1);
		// Completion goes through mHandler with a 1 ms delay, so the UI update runs from its
		// message queue after the current callback returns.
		Message m = new Message();
		m.obj = success;
		mHandler.sendMessageDelayed(m, 1);
	}

	/**
	 * The order matters: waterfallFlow creates dRecyclerViewAdapter and finds the views, and
	 * homeViewpager sets width before homeBuyingSelling reads it. The headers are registered in
	 * the sequence shown at the end.
	 */
	private void init() {		
		//获取友盟的检查更新并且自动提示更新
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.update(getActivity());
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

			@Override
			public void onUpdateReturned(int arg0, UpdateResponse arg1) {

			}
		});
		// 初始化ViewPager
		home_viewpager = View.inflate(mActivity, R.layout.home_viewpager, null);
		// 首页按钮
		home_individua = View.inflate(mActivity, R.layout.home_individual, null);
		// 买盘卖盘
		home_buying_selling = View.inflate(mActivity,
				R.layout.home_buying_selling, null);

		// 买盘与卖盘精选
		buyView = new BuySelView(mActivity);
		selView = new BuySelView(mActivity);

		lastTime = View.inflate(mActivity, R.layout.home_left_item_top, null);
		tv_lasttime = (TextView) lastTime.findViewById(R.id.tv_lasttime);

		// 初始化瀑布流
		waterfallFlow();
		// 添加图片轮播
		homeViewpager();
		// 初始化首页按钮
		homeIndividua();
		// 买盘卖盘
		homeBuyingSelling();
		// 买盘与卖盘精选
		homeBuyingSelection();

		// Header views are added only after every builder has run, because they reference views
		// those builders configured.
		dRecyclerViewAdapter.addHeadView(home_viewpager);
		dRecyclerViewAdapter.addHeadView(home_individua);
		dRecyclerViewAdapter.addHeadView(home_buying_selling);
		dRecyclerViewAdapter.addHeadView(buyView);
		dRecyclerViewAdapter.addHeadView(selView);
		dRecyclerViewAdapter.addHeadView(lastTime);
	}

	/**
	 * 首页轮播图片
	 * */
	private void homeViewpager() {
		// 初始化ViewPager
		vp_home = (HomeAdGallery) home_viewpager.findViewById(R.id.vp_home);
		layout_home = (LinearLayout) home_viewpager
				.findViewById(R.id.layout_home);
		// 设置图片高度为宽度的300/640
		width = CommonUtil.getWidth(mActivity);
		// Banner height is width*300/640; for example, a width of 1080 gives 324000/640 = 506 px
		// after integer division.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, width * 300 / 640);
		vp_home.setLayoutParams(lp);

		// 请求接口
		getBanner();
	}

	/**
	 * Starts the gallery from cached banners, then restarts it with the network list, cycling
	 * every 3000 ms with focus and unfocus dot drawables. Failures are printed and leave the
	 * gallery as it was.
	 */
	private void getBanner() {
		// 先读取广告图片缓存
		HomeDao.getBannerCache(null, new CacheUtil.CacheListener() {
			public void onSuccess(Result rs) {
				List<Banner> bannerData = (List<Banner>) rs.getData();
				if (bannerData != null) {
					try {
						vp_home.start(getActivity(), bannerData, null, 3000,
								layout_home, R.drawable.dot_focus,
								R.drawable.dot_unfocus);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		if (isNetworkAvailable()) {
			HomeDao.getBanner(null, new UIHandler<List<Banner>>() {

				@Override
				public void onSuccess(Result<List<Banner>> rs) {
					try {
						vp_home.start(getActivity(), rs.getData(), null, 3000,
								layout_home, R.drawable.dot_focus,
								R.drawable.dot_unfocus);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Result<List<Banner>> rs) {
				}
			});
		}
	}

	/**
	 * 首页按钮
	 * */
	private void homeIndividua() {
		ImageButton ibtn_stamp = (ImageButton) home_individua
				.findViewById(R.id.ibtn_stamp);
		ImageButton ibtn_coin = (ImageButton) home_individua
				.findViewById(R.id.ibtn_coin);
		ImageButton ibtn_miscellaneous = (ImageButton) home_individua
				.findViewById(R.id.ibtn_miscellaneous);
		ImageButton ibtn_sign = (ImageButton) home_individua
				.findViewById(R.id.ibtn_sign);
		ImageButton ibtn_guarantee = (ImageButton) home_individua
				.findViewById(R.id.ibtn_guarantee);

		// One listener class handles every home button by switching on the view id.
		ibtn_stamp.setOnClickListener(new IndividuaClickListener());
		ibtn_coin.setOnClickListener(new IndividuaClickListener());
		ibtn_miscellaneous.setOnClickListener(new IndividuaClickListener());
		ibtn_sign.setOnClickListener(new IndividuaClickListener());
		ibtn_guarantee.setOnClickListener(new IndividuaClickListener());
	}

	/**
	 * 首页中间按钮 买盘卖盘
	 * */
	private void homeBuyingSelling() {
		// 买盘卖盘
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				width / 2, width * 211 / 722);
		// Both images share one params object: half the width wide and width*211/722 high, so a
		// width of 1080 gives 540 by 315 px.
		ImageView ibt_buying = (ImageView) home_buying_selling
				.findViewById(R.id.ibt_buying);
		ImageView ibt_selling = (ImageView) home_buying_selling
				.findViewById(R.id.ibt_selling);

		ibt_selling.setLayoutParams(lp);
		ibt_buying.setLayoutParams(lp);

		ibt_buying.setOnClickListener(new IndividuaClickListener());
		ibt_selling.setOnClickListener(new IndividuaClickListener());
	}

	/**
	 * 首页买盘与卖盘精选
	 * */
	private void homeBuyingSelection() {
		// Fills both selections from cache, then from the network. "1" marks the buy side and "0"
		// the sell side, the same values intentjump passes as isBuy.
		HomeDao.getBuyingAndSellingCache(null, new CacheUtil.CacheListener() {
			public void onSuccess(Result rs) {
				BuyingSelling buyselData = (BuyingSelling) rs.getData();
				if (buyselData != null) {
					// 精选 买盘
					BuyAndSelling buy = buyselData.getBuy();
					buyView.getTv_title().setText("买盘精选");
					buyView.setData(buy, "1");
					// 精选 卖盘
					BuyAndSelling sell = buyselData.getSell();
					selView.getTv_title().setText("卖盘精选");
					selView.setData(sell, "0");
				}
			}
		});
		if (isNetworkAvailable()) {
			HomeDao.getBuyingAndSelling(null,
					new UIHandler<BuyingSelling>() {

						@Override
						public void onSuccess(Result<BuyingSelling> rs) {
							BuyingSelling data = rs.getData();
							// 精选 买盘
							BuyAndSelling buy = data.getBuy();
							buyView.getTv_title().setText("买盘精选");
							buyView.setData(buy, "1");
							// 精选 卖盘
							BuyAndSelling sell = data.getSell();
							selView.getTv_title().setText("卖盘精选");
							selView.setData(sell, "0");
							// The "more" links of both selections get listeners only after a
							// successful network result.
							buyView.getTv_more().setOnClickListener(
									new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											intentjump(0, "1");
										}
									});
							selView.getTv_more().setOnClickListener(
									new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											intentjump(0, "0");
										}
									});
						}

						@Override
						public void onError(Result<BuyingSelling> rs) {
						}
					});
		}
	}

	private void waterfallFlow() {
		// 初始化瀑布流
		adapter = new MyAdapter(new ArrayList<Waterfall>(), mActivity);
		dRecyclerViewAdapter = new DRecyclerViewAdapter(adapter);
		recyclerView = (PullToRefreshRecyclerView) rootView
				.findViewById(R.id.pull_refresh_recycler_view);
		tv_more = (TextView) rootView.findViewById(R.id.tv_more);
		refresh_img = (ImageView) rootView.findViewById(R.id.refresh_img);
		ll_load_more = (LinearLayout) rootView.findViewById(R.id.ll_load_more);

		// set layout manager
		final WrapContentStaggeredGridLayoutManager layoutManager = new WrapContentStaggeredGridLayoutManager(
				2, StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		// set adapter
		recyclerView.setAdapter(dRecyclerViewAdapter);

		// set offset decoration
		SpacesItemDecoration spacesDecoration = new SpacesItemDecoration(
				CommonUtil.dip2px(mActivity, 10), 5);
		recyclerView.getRefreshableView().addItemDecoration(spacesDecoration);
		// Only pull-down refresh is enabled; the next page is loaded by the scroll listener
		// instead of pull-up.
		recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Initial load of page 1 as a non-load-more request, so the cache is read before the
		// network.
		loadWaterfallFlow(pageNo + "", false);

		// set scroll listener (load more data)
		recyclerView.getRefreshableView().setOnScrollListener(
				new RecyclerView.OnScrollListener() {

					// True when the last scroll moved downward (dy > 0).
					boolean isMore = false;

					@Override
					public void onScrollStateChanged(RecyclerView recyclerView,
							int newState) {
						super.onScrollStateChanged(recyclerView, newState);
						// Compares a grid position from the wrapped adapter with the inner
						// adapter's item count. For example, with 20 items, loading starts once
						// the position reaches 22, the user scrolled down, the list is idle and no
						// load is running.
						if (isMore && lastItem > adapter.getItemCount() + 1
								&& !isloadingMore
								&& newState == RecyclerView.SCROLL_STATE_IDLE) {
							if (isNetworkAvailable()) {
								// If page 1 never loaded from the network, paging restarts at 1
								// instead of advancing.
								if (isload) {
									++pageNo;
								} else {
									pageNo = 1;
								}
								isRefresh = false;
								ll_load_more
										.setBackgroundResource(R.color.tran_white);
								tv_more.setTextColor(getResources().getColor(
										R.color.common_font_black_1));
								tv_more.setText("加载更多中...");
								ll_load_more.setVisibility(View.VISIBLE);
								ll_load_more
										.setAnimation(AnimationUtil
												.moveToViewLocation());
								refresh_img
										.setAnimation(AnimationUtil
												.rotateAnimation());
								// Set before the request so further idle scroll events are ignored
								// until mHandler clears it.
								isloadingMore = true;
								loadWaterfallFlow(pageNo + "", isloadingMore);
							}
						}
					}

					private int lastItem = 0;

					@Override
					public void onScrolled(RecyclerView recyclerView, int dx,
							int dy) {
						super.onScrolled(recyclerView, dx, dy);
						// Takes one first-visible position per span (two spans) and keeps the
						// larger as lastItem.
						int[] lastVisibleItems = layoutManager
								.findFirstVisibleItemPositions(null);
						lastItem = Math.max(lastVisibleItems[0], lastVisibleItems[1]);
						isMore = dy > 0 ? true : false;

						// The back-to-top button appears once that position passes 3.
						if (lastItem > 3) {
							iv_top.setVisibility(View.VISIBLE);
						} else {
							iv_top.setVisibility(View.GONE);
						}
					}
				});
		recyclerView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase refreshView) {
						refresh();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {

					}
				});

		// Tapping an item copies its Waterfall fields into a GoodsDetail and opens
		// SellDetailActivity with it under "good".
		adapter.setOnClickItemListener(new DBaseRecyclerViewAdapter.OnClickItemListener() {
			@Override
			public void onClick(View view, Object data) {
				Waterfall w = (Waterfall) data;
				GoodsDetail good = new GoodsDetail();
				good.setIs_buy(w.getIs_buy());
				good.setGoods_id(w.getAd_id());
				good.setPrice(w.getUnit_price());
				good.setImg(w.getImage_link());
				good.setContent(w.getContent());
				good.setTitle(w.getTitle_desc());
				good.setUrl(w.getObject_url());
				Intent intent = new Intent();
				intent.putExtra("good", good);
				intent.setClass(getActivity(), SellDetailActivity.class);
				startActivity(intent);
			}
		});

		tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		tv_address = (TextView) rootView.findViewById(R.id.tv_address);
		iv_jishiliao = (ImageView) rootView.findViewById(R.id.iv_jishiliao);
		iv_top = (ImageView) rootView.findViewById(R.id.iv_top);
		tv_jsl = (TextView) rootView.findViewById(R.id.tv_jsl);
		iv_top.setOnClickListener(new IndividuaClickListener());
		tv_title.setOnClickListener(new IndividuaClickListener());
		tv_address.setOnClickListener(new IndividuaClickListener());
		iv_jishiliao.setOnClickListener(new IndividuaClickListener());

		// Restores the address that onActivityResult cached under "addres".
		String name = CacheUtils.getCache("addres", mActivity);
		if (!TextUtils.isEmpty(name)) {
			tv_address.setText(name);
		}
	}

	/**
	 * Pull-down refresh. It reloads page 1, replaces the items and resets pageNo to 1, then
	 * reloads both selections. onComplete(true) comes only after both calls succeed. With no
	 * network the refresh header is stopped at once through onComplete(false).
	 */
	private void refresh() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pagenum", 1 + "");
		isRefresh = true;
		if (isNetworkAvailable()) {
			HomeDao.getWaterfall(map, new UIHandler<List<Waterfall>>() {
				@Override
				public void onSuccess(Result<List<Waterfall>> rs) {
					adapter.setData(rs.getData());
					tv_lasttime.setText(rs.getLasttime());
					dRecyclerViewAdapter.notifyDataSetChanged();
					pageNo = 1;
					HomeDao.getBuyingAndSelling(null,
							new UIHandler<BuyingSelling>() {

								@Override
								public void onSuccess(Result<BuyingSelling> rs) {
									BuyingSelling data = rs.getData();
									// 精选 买盘
									BuyAndSelling buy = data.getBuy();
									buyView.setData(buy, "1");
									// 精选 卖盘
									BuyAndSelling sell = data.getSell();
									selView.setData(sell, "0");
									onComplete(true);
								}

								@Override
								public void onError(Result<BuyingSelling> rs) {
									onComplete(false);
								}
							});
				}

				@Override
				public void onError(Result<List<Waterfall>> rs) {
					onComplete(false);
				}
			});
		} else {
			onComplete(false);
		}
	}

	/**
	 * The parameter pageNo shadows the field, so the field is reached as HomeFragment.this.pageNo.
	 * The cache is read only for the first page of a non-load-more call. Page 1 replaces the items
	 * and later pages are appended.
	 */
	private void loadWaterfallFlow(String pageNo, final boolean isLoadmore) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pagenum", pageNo + "");
		if (!isLoadmore && pageNo.equals("1")) {
			// 首次使用缓存
			HomeDao.getWaterfallCache(map, new CacheUtil.CacheListener() {
				public void onSuccess(Result rs) {
					if (rs.getData() != null) {
						adapter.setData((List<Waterfall>) rs.getData());
						dRecyclerViewAdapter.notifyDataSetChanged();
					}
				}
			});
		}
		if (isNetworkAvailable()) {
			HomeDao.getWaterfall(map, new UIHandler<List<Waterfall>>() {
				@Override
				public void onSuccess(Result<List<Waterfall>> rs) {
					if (pageNo.equals("1")) {
						isload = true;
					}
					onComplete(true);
					tv_lasttime.setText(rs.getLasttime());
					if (pageNo.equals("1")) {
						adapter.setData(rs.getData());
						dRecyclerViewAdapter.notifyDataSetChanged();
					} else {
						adapter.addData(rs.getData());
						dRecyclerViewAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onError(Result<List<Waterfall>> rs) {
					if (pageNo.equals("1")) {
						isload = false;
					} else {
						// Rolls the field back so the next scroll retries the same page; if page 3
						// fails, pageNo returns to 2 and the next load-more asks for 3 again.
						-- HomeFragment.this.pageNo;
					}
					showToast(rs.getMsg());
					onComplete(false);
				}
			});
		}
	}

	/**
	 * Public reload that does anything only while page 1 has not come from the network. It reloads
	 * the selections, banner and page 1. Unlike refresh, it does not signal onComplete.
	 */
	public void refreshData() {
		if (!isload) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("pagenum", 1 + "");
			if (pageNo == 1) {
				// 首次使用缓存
				HomeDao.getWaterfallCache(map, new CacheUtil.CacheListener() {
					public void onSuccess(Result rs) {
						adapter.setData((List<Waterfall>) rs.getData());
						dRecyclerViewAdapter.notifyDataSetChanged();
					}
				});
			}
			if (isNetworkAvailable()) {
				homeBuyingSelection();
				getBanner();
				HomeDao.getWaterfall(map, new UIHandler<List<Waterfall>>() {
					@Override
					public void onSuccess(Result<List<Waterfall>> rs) {
						isload = true;
						tv_lasttime.setText(rs.getLasttime());
						adapter.setData(rs.getData());
						dRecyclerViewAdapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Result<List<Waterfall>> rs) {
						isload = false;
						-- HomeFragment.this.pageNo;
					}
				});
			}
		}
	}

	/**
	 * 首页按钮 点击监听
	 */
	class IndividuaClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			// 搜索
			case R.id.tv_title:
				Intent in = new Intent(getActivity(), SearchActivity.class);
				in.putExtra("search_location", "0");
				startActivity(in);
				break;
			// 消息中心
			case R.id.iv_jishiliao:
				// Opens the message center for a logged-in user and the login screen otherwise.
				if(UserManager.getInstance().isLogin()){
					startActivity(new Intent(mActivity, MessageCenterActivity.class));
				} else{
					startActivity(new Intent(mActivity, LoginActivity.class));
				}
				break;
			// 置顶
			case R.id.iv_top:
				iv_top.setVisibility(View.GONE);
				recyclerView.getRefreshableView()
						.scrollToPosition(0);
				break;
			// The buy and sell buttons open tab 0 with isBuy "1" or "0". Stamp, coin and
			// miscellaneous open tabs 0, 1 and 2 with isBuy "0".
			case R.id.ibt_buying:
				intentjump(0, "1");
				break;
			case R.id.ibt_selling:
				intentjump(0, "0");
				break;
			case R.id.ibtn_stamp:
				intentjump(0, "0");
				break;
			case R.id.ibtn_coin:
				intentjump(1, "0");
				break;
			case R.id.ibtn_miscellaneous:
				intentjump(2, "0");
				break;
			case R.id.ibtn_sign:
				// Sign-in and guarantee open a WebViewActivity with the page passed as the "url"
				// extra.
				intent.putExtra("url",
						"http://www.app.example/web/Public/App/tmpl/Signin/signin.html?fromApp=1");
				intent.setClass(mActivity, WebViewActivity.class);
				mActivity.startActivity(intent);
				break;
			case R.id.ibtn_guarantee:
				intent.putExtra("url",
						"http://www.app.example/web/index.php/App/signin/danbao");
				intent.setClass(mActivity, WebViewActivity.class);
				mActivity.startActivity(intent);
				break;
			}
		}
	}

	// 地址
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 returns an address. It is cached under "addres" and shown, and a null
		// intent or empty value is ignored.
		switch (requestCode) {
		// 地址
		case 0:
			String addres = data == null ? null : data.getStringExtra("addres");
			if (!TextUtils.isEmpty(addres)) {
				CacheUtils.setCache("addres", addres, mActivity);
				tv_address.setText(addres);
			}
			break;

		}

	}

	/**
	 * Opens MiscellaneousActivity from the host activity with the tab index as "isChecked" and "1"
	 * (buy) or "0" (sell) as "isBuy".
	 */
	public void intentjump(int checkedIndex, String isBuy) {
		Intent intent = new Intent();
		intent.putExtra("isChecked", checkedIndex);
		intent.putExtra("isBuy", isBuy);
		intent.setClass(mActivity, MiscellaneousActivity.class);
		mActivity.startActivity(intent);
	}

	/** 设置刷新时间 */
	private void setUpdateDate() {
		// 显示最后的刷新时间
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
		// Labels the pull header with the current month, day and time; no year is included.
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = "最近更新:" + formatter.format(curDate);
		recyclerView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
	}
}
