/*
 * Builds one BigPictrueView per picture. When the "image_url" extra is present there is a single
 * page for it; otherwise there is one page per ImageItem in Bimp.tempSelectBitmap, drawn from its
 * bitmap. A pager adapter adds and removes these prebuilt views, and a page listener keeps
 * tv_position showing the current place as n/total.
 */
package com.norlevio.android.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.bitmap.util.Bimp;
import com.norlevio.android.bitmap.util.ImageItem;
import com.norlevio.android.sellcollection.BigPictrueView;
import com.norlevio.android.sellcollection.PictrueViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture full size: the remote picture of "image_url", or else the pictures chosen for
 * publishing (Bimp.tempSelectBitmap), paged from "position".
 */
public class PublishBigPicActivity extends BaseActivity {

	/**
	 * Built once in onCreate; the adapter reuses these views instead of creating new ones.
	 */
	private final List<BigPictrueView> pages = new ArrayList<BigPictrueView>();
	private TextView tv_position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_publish_big_pic);
		setTitleText("查看图片");
		String url = getIntent().getStringExtra("image_url");
		if (url != null) {
			BigPictrueView page = new BigPictrueView(this);
			page.setImageUrl(url);
			pages.add(page);
		} else {
			for (ImageItem item : Bimp.tempSelectBitmap) {
				BigPictrueView page = new BigPictrueView(this);
				page.setImageBitmap(item.getBitmap());
				pages.add(page);
			}
		}
		tv_position = (TextView) findViewById(R.id.tv_position);
		PictrueViewPager vp_img = (PictrueViewPager) findViewById(R.id.vp_img);
		vp_img.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The page objects are the views themselves, which is why instantiateItem returns
				// the view it added.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		vp_img.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPosition(position);
			}
		});
		// Clamps the requested start into range: with 3 pages a position of 5 becomes 2, and with
		// no pages it becomes 0.
		int position = Math.min(getIntent().getIntExtra("position", 0), Math.max(pages.size() - 1, 0));
		vp_img.setCurrentItem(position);
		// The label is set directly because onPageSelected does not fire for a starting page that
		// is already current, such as 0.
		showPosition(position);
	}

	private void showPosition(int position) {
		// Shows the place counting from 1, so position 2 of 3 pages reads 3/3; with no pages the
		// label is blank.
		tv_position.setText(pages.isEmpty() ? "" : (position + 1) + "/" + pages.size());
	}
}
