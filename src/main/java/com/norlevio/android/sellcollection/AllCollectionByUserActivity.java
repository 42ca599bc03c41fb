/*
 * Shows one store's goods in three swipeable pages, each an AllCollectionListView for jc_type_id
 * 0, 1 or 2, with a radio group of tabs and an underline bar that follows the swipe. init reads
 * store_id and store_name from the launching Intent, builds the pages, and wires up the adapter
 * and both listeners. The bar's size is only known after the first layout pass, and onPageScrolled
 * relies on the img_margin that pass stores. The title's collect button switches the store's
 * collected state through CollectionDao. onResume queries that state when the user is logged in,
 * and both calls send store_id and the user's token as key.
 */
package com.norlevio.android.sellcollection;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.norlevio.android.R;
import com.norlevio.android.activity.LoginActivity;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.CollectionDao;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.view.TitleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCollectionByUserActivity extends BaseActivity {
	private ViewPager vp;
	private RadioGroup rg;
	private ImageView img_bottom_tiao;
	private List<AllCollectionListView> mViews;
	/**
	 * Horizontal gap on each side of the bar within one tab slot. It is written in onGlobalLayout,
	 * read in onPageScrolled, and stays 0 until the first layout.
	 */
	private int img_margin;
	private String store_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_all_collection);
		init();
	}

	@Override
	protected void onTitleCollection() {
		super.onTitleCollection();
		// Logged-out users go to LoginActivity instead. Otherwise one request serves both adding
		// and removing, and the returned data decides the label: 1 means the store is now
		// collected, anything else means the collect was removed.
		if (UserManager.getInstance().isLogin()) {
			Map<String, String> map = new HashMap<>();
			map.put("store_id", store_id);
			map.put("key", UserManager.getInstance().getUser().getToken());
			showLoading();
			CollectionDao.addAttentionStore(map, new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> rs) {
					cancelLoading();
					if (rs.getData().equals("1")) {
						setRightText("已收藏");
						showToast("收藏成功");
					} else {
						setRightText("收藏");
						showToast("取消收藏成功");
					}
				}

				@Override
				public void onError(Result<String> rs) {
					cancelLoading();
					// On failure the label falls back to the uncollected text and the server
					// message is shown.
					setRightText("收藏");
					showToast(rs.getMsg());
				}
			});
		} else {
			toActivity(LoginActivity.class);
		}
	}

	private void init() {
		setTitleRightBtn(TitleLayout.BTN_ID_COLLECTION);

		setTitleText(getIntent().getStringExtra("store_name"));
		vp = (ViewPager) findViewById(R.id.vp);
		rg = (RadioGroup) findViewById(R.id.rg);
		img_bottom_tiao = (ImageView) findViewById(R.id.img_bottom_tiao);
		store_id = getIntent().getStringExtra("store_id");
		mViews = new ArrayList<>();
		// The three pages differ only in jc_type_id. Their order in mViews is the page index used
		// by the adapter and onPageSelected, so tab i matches page i.
		AllCollectionListView ypAllCollectionListView = new AllCollectionListView(this, store_id, "0");
		AllCollectionListView qbAllCollectionListView = new AllCollectionListView(this, store_id, "1");
		AllCollectionListView zxAllCollectionListView = new AllCollectionListView(this, store_id, "2");
		mViews.add(ypAllCollectionListView);
		mViews.add(qbAllCollectionListView);
		mViews.add(zxAllCollectionListView);
		vp.setAdapter(adapter);
		rg.setOnCheckedChangeListener(checkedChangeListener);
		vp.setOnPageChangeListener(pageChangeListener);
		/** 监听rg布局的，获取里面子控件的宽度位置，来设置底下标志位的宽度和初始位置 **/
		ViewTreeObserver vto = rg.getViewTreeObserver();
		// rg has no width before layout, so the bar is sized once here. The listener removes
		// itself so that later layouts do not resize the bar again.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				rg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// 获取rg的宽度
				int rg_width = rg.getWidth();
				// 从里面的子控件分3份来获取相对应的初始化位置

				// 获取每一份的宽度：
				int width = rg_width / 3;

				// Example: a 720 px group gives 240 px slots, a 200 px bar and img_margin (240 -
				// 200) / 2 = 20, which centres the bar under the first tab.
				int img_width = width - 40;
				/************ 将获取到的按钮宽度值赋值给底部图片 ***********/
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(img_width, CommonUtil.dip2px(
						AllCollectionByUserActivity.this, 2));
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.rg);
				img_margin = (width - img_width) / 2;
				lp.leftMargin = img_margin;
				lp.rightMargin = img_margin;
				img_bottom_tiao.setLayoutParams(lp);
			}
		});

	}

	/**
	 * Pages are the prebuilt views themselves, so instantiateItem returns the view as its key and
	 * isViewFromObject is an identity check. destroyItem only detaches a view and never rebuilds
	 * it.
	 */
	private PagerAdapter adapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final View view = mViews.get(position);
			container.addView(view);

			return mViews.get(position);
		};

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mViews.get(position));
		};
	};

	/**
	 * Maps each tab id to a page index. setCurrentItem then leads to onPageSelected, which updates
	 * the tab sizes.
	 */
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_youpiao:
				vp.setCurrentItem(0);
				break;
			case R.id.rb_qianbi:
				vp.setCurrentItem(1);
				break;

			case R.id.rb_zaxiang:
				vp.setCurrentItem(3);
				break;
			}

		}

	};

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Each child of rg is cast to RadioButton, so rg must hold only radio buttons, ordered
			// like the pages. The selected tab gets text size 16 and the others 14.
			for (int i = 0; i < rg.getChildCount(); i++) {
				RadioButton rb = (RadioButton) rg.getChildAt(i);
				if (position == i) {
					rb.setChecked(true);
					rb.setTextSize(16);
				} else {
					rb.setTextSize(14);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// One slot is the bar width plus both margins, which is the rg width / 3. Example:
			// position 1 with offset 0.5 and 240 px slots gives tran 360.
			int tran = (int) ((position + positionOffset) * (img_bottom_tiao.getLayoutParams().width + img_margin * 2));
			// A TranslateAnimation with equal start and end plus fillAfter keeps the bar drawn at
			// tran, while its layout position stays at the first slot.
			TranslateAnimation animation = new TranslateAnimation(tran, tran, 0, 0);
			animation.setFillAfter(true);
			img_bottom_tiao.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		/** 判断是否已收藏 **/
		if (UserManager.getInstance().isLogin()) {
			getStoreIsCollection();
		}
	}

	/** 判断是否已收藏 **/
	private void getStoreIsCollection() {
		Map<String, String> map = new HashMap<>();
		map.put("store_id", store_id);
		map.put("key", UserManager.getInstance().getUser().getToken());
		CollectionDao.getAttentionStore(map, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> rs) {
				// Only a reply of 1 changes the label; any other reply leaves the current text as
				// it is.
				if (rs.getData().equals("1")) {
					setRightText("已收藏");
				}
			}

			@Override
			public void onError(Result<String> rs) {
				if (rs.getData() != null && rs.getData().equals("1")) {
					setRightText("收藏");
				}
			}
		});

	}
}
