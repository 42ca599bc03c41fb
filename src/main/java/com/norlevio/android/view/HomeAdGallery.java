/*
 * start draws one dot per banner and installs an adapter that, for two or more banners, reports
 * Integer.MAX_VALUE pages and maps each position to a banner by remainder. It then starts the turn
 * runnable, which moves one page on and reposts itself. Attaching to and detaching from the window
 * restart and stop that runnable, so it does not run while the view is off screen. Tapping a
 * banner with a non-empty object URL opens WebViewActivity with that URL as the "url" extra.
 */
package com.norlevio.android.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlevio.android.R;
import com.norlevio.android.activity.WebViewActivity;
import com.norlevio.android.entitiy.Banner;
import com.norlevio.android.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The home page's banners: endless pages that turn by themselves, with a dot for each banner.
 * Tapping a banner opens its page.
 */
public class HomeAdGallery extends ViewPager {

	/**
	 * Reposts itself after each turn, so a single post keeps the pages turning until
	 * removeCallbacks stops it.
	 */
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			setCurrentItem(getCurrentItem() + 1, true);
			postDelayed(this, switchMillis);
		}
	};
	private int switchMillis;

	public HomeAdGallery(Context context) {
		super(context);
	}

	public HomeAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the banners, turning every switchMillis; titles, when given, describe the pictures in
	 * place of the banners' own titles. Calling it again starts over with the new banners.
	 */
	public void start(final Context context, final List<Banner> banners, final String[] titles, int switchMillis,
			final LinearLayout dots, final int focusedDot, final int normalDot) {
		// Stops the previous cycle first, so calling start twice never leaves two runnables
		// turning at double speed.
		removeCallbacks(turn);
		this.switchMillis = switchMillis;
		dots.removeAllViews();
		for (int i = 0; i < banners.size(); i++) {
			ImageView dot = new ImageView(context);
			dot.setImageResource(i == 0 ? focusedDot : normalDot);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = lp.rightMargin = CommonUtil.dip2px(context, 3);
			dots.addView(dot, lp);
		}
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// With 0 or 1 banner the count is exact, so there is no remainder by zero and a
				// single banner cannot scroll; with more, the huge count makes the pages seem
				// endless.
				return banners.size() < 2 ? banners.size() : Integer.MAX_VALUE;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// With 3 banners, position 3001 shows banner 1.
				int index = position % banners.size();
				final Banner banner = banners.get(index);
				ImageView page = new ImageView(context);
				page.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// A given title is used only where the array has an entry at that index; otherwise
				// the banner's own description is used.
				page.setContentDescription(titles != null && index < titles.length ? titles[index] : banner.getTitle_desc());
				ImageLoader.getInstance().displayImage(banner.getImage_link(), page, CommonUtil.getDisplayImageOptions(R.drawable.default_2_1));
				page.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(banner.getObject_url())) {
							context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", banner.getObject_url()));
						}
					}
				});
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		clearOnPageChangeListeners();
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Uses the same remainder as instantiateItem, so the focused dot matches the
				// banner shown.
				for (int i = 0; i < dots.getChildCount(); i++) {
					((ImageView) dots.getChildAt(i)).setImageResource(i == position % banners.size() ? focusedDot : normalDot);
				}
			}
		});
		if (banners.size() > 1) {
			// Starts at a multiple of the banner count, e.g. 3000 for 3 banners, so the first
			// banner shows, matching the focused first dot, and the user can scroll back many
			// pages.
			setCurrentItem(banners.size() * 1000, false);
			postDelayed(turn, switchMillis);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(turn);
		// Checks the adapter count rather than the banners, so with 0 or 1 banner the turns stay
		// off after re-attaching too.
		if (getAdapter() != null && getAdapter().getCount() > 1) {
			postDelayed(turn, switchMillis);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(turn);
		super.onDetachedFromWindow();
	}
}
