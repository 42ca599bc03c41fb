/*
 * Shows four BuySaleRecyclerView pages in a ViewPager, all built with the same isBuySell intent
 * extra but each with a different tag id. The pager stays in step with a four-button RadioGroup
 * and a sliding indicator image beneath it. Tab clicks move the pager; page changes check the
 * matching button and move the indicator. The search box and the list/grid switch button forward
 * to the pages, and pages report refreshes to refreshListener, which passes a type id across
 * pages. onCreate runs initView before initData and initListener because both use the views and
 * listView that initView fills.
 */
package com.norlevio.android.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.view.BuySaleRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BuySaleActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The four pages; their order in listView gives the pager indexes 0 to 3 that
	 * onCheckedListener and refreshListener rely on.
	 */
	private BuySaleRecyclerView wholeView, stampView, coinView, miscellaneousView;
	private ViewPager pager;
	private EditText et_search;
	private ImageView image_return, image_switch;
	private RadioGroup rg_buy_sale;
	private ImageView img_bottom_tiao;
	/**
	 * Raw intent extra handed unchanged to every page; it is null when the extra is absent.
	 */
	private String isBuySell;
	
	private List<BuySaleRecyclerView> listView;

	// 是否为list展示
	private boolean isList = true;

	/**
	 * Gap on each side of the indicator within one tab slot; set in the layout callback and read
	 * by onPageScrolled, so it stays 0 until the first layout pass.
	 */
	private int img_margin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsShowTitle(false);
		setContentLayout(R.layout.activity_buy_sale);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		isBuySell = getIntent().getStringExtra("isBuySell");
		image_return = (ImageView) findViewById(R.id.image_return);
		image_switch = (ImageView) findViewById(R.id.image_switch);
		rg_buy_sale = (RadioGroup) findViewById(R.id.rg_buy_sale);
		et_search = (EditText) findViewById(R.id.et_search);
		pager = (ViewPager) findViewById(R.id.view_pager);
		img_bottom_tiao = (ImageView) findViewById(R.id.img_bottom_tiao);

		// With four pages, a limit of 3 keeps every page attached whichever page is current, so no
		// page's view is torn down while swiping.
		pager.setOffscreenPageLimit(3);
		wholeView = new BuySaleRecyclerView(BuySaleActivity.this, "-1", isBuySell);
		stampView = new BuySaleRecyclerView(BuySaleActivity.this, "0", isBuySell);
		coinView = new BuySaleRecyclerView(BuySaleActivity.this, "1", isBuySell);
		miscellaneousView = new BuySaleRecyclerView(BuySaleActivity.this, "2", isBuySell);
		
		wholeView.setOnRecyclerListening(new refreshListener());
		stampView.setOnRecyclerListening(new refreshListener());
		coinView.setOnRecyclerListening(new refreshListener());
		miscellaneousView.setOnRecyclerListening(new refreshListener());
		
		listView = new ArrayList<BuySaleRecyclerView>();
		listView.add(wholeView);
		listView.add(stampView);
		listView.add(coinView);
		listView.add(miscellaneousView);

		// The RadioGroup has no width until it is laid out, so the indicator is sized in a global
		// layout callback instead of here.
		ViewTreeObserver vto = rg_buy_sale.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// Removed first so the sizing runs once rather than on every later layout.
				rg_buy_sale.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// Example: a 400 px group gives 100 px slots, a 60 px indicator and a 20 px margin
				// on each side.
				int group_width = rg_buy_sale.getWidth() / 4;
				int img_width = group_width - 40;
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(img_width, CommonUtil.dip2px(BuySaleActivity.this, 2));
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.rg_buy_sale);
				
				img_margin = (group_width - img_width) / 2;
				
				lp.leftMargin = img_margin;
				lp.rightMargin = img_margin;
				img_bottom_tiao.setLayoutParams(lp);
			}
		});
	}

	private void initData() {

		pager.setAdapter(new viewPagerAdapter());
		// 搜索editText的监听事件
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String str = v.getText().toString().trim();
				// Only the search action acts, and only on the visible page; returning false lets
				// the editor keep its default handling of the key.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					listView.get(pager.getCurrentItem()).search(str);
				}
				return false;
			}
		});

	}

	private void initListener() {
		image_switch.setOnClickListener(this);
		image_return.setOnClickListener(this);

		rg_buy_sale.setOnCheckedChangeListener(new onCheckedListener());

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Checks the button at the selected index and sets its text to 16, setting the
				// rest to 14; checking a button fires onCheckedListener, which sets the same pager
				// item again.
				for (int i = 0; i < rg_buy_sale.getChildCount(); i++) {
					RadioButton rb = (RadioButton) rg_buy_sale.getChildAt(i);
					if (position == i) {
						rb.setChecked(true);
						rb.setTextSize(16);
					} else {
						rb.setTextSize(14);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// Indicator width plus both margins equals one slot width, so position plus offset
				// times that is the shift; with 100 px slots, halfway from page 1 to page 2 gives
				// 150 px.
				int displacement = (int) ((position + positionOffset)*(img_bottom_tiao.getLayoutParams().width + img_margin * 2));
				// Start and end x are equal, so the image jumps straight to the shift, and
				// setFillAfter keeps it there after the animation ends.
				Animation animation = new TranslateAnimation(displacement,
						displacement, 0, 0);
				animation.setFillAfter(true);
				img_bottom_tiao.startAnimation(animation);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_return:

			finish();

			break;
		case R.id.image_switch:
			// Flips isList, tells every page to switch layout and swaps the switch button's icon.
			if (isList) {
				isList = false;
				image_switch.setImageResource(R.drawable.search_gv);
				for (int i = 0; i < listView.size(); i++) {
					listView.get(i).switchView(isList);
				}
			} else {
				isList = true;
				for (int i = 0; i < listView.size(); i++) {
					listView.get(i).switchView(isList);
				}
				image_switch.setImageResource(R.drawable.search_lv);
			}

			break;
		}
	}

	class onCheckedListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_whole:
				pager.setCurrentItem(0, true);
				break;
			case R.id.rb_stamp:
				pager.setCurrentItem(1, true);
				break;
			case R.id.rb_coin:
				pager.setCurrentItem(2, true);
				break;
			case R.id.rb_miscellaneous:
				pager.setCurrentItem(3, true);
				break;
			default:
				break;
			}
		}
	}

	class refreshListener implements BuySaleRecyclerView.recyclerListening {

		@Override
		public void refreshData(String tag_id, int position) {

			// From page 0, tag ids 0, 1 and 2 refresh pages 1, 2 and 3, while tag -1 matches no
			// case and does nothing; from any other page, page 0 is refreshed.
			int currentPage = pager.getCurrentItem();
			// Throws NumberFormatException for a tag id that is not an integer.
			int tabPage = Integer.parseInt(tag_id);
			
			if (currentPage == 0) {
				switch (tabPage + 1) {
				case 1:
					listView.get(1).refreshTypeId(position);
					break;
				case 2:
					listView.get(2).refreshTypeId(position);
					break;
				case 3:
					listView.get(3).refreshTypeId(position);
					break;
				}
			}else {
				listView.get(0).refreshTypeId(position);
			}
		}

	}

	class viewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return listView.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page view itself is returned as its key, which is why isViewFromObject compares
			// by identity.
			container.addView(listView.get(position));
			return listView.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(listView.get(position));
		}

	}
}
