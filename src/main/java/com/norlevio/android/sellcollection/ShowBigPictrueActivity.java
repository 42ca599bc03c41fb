/*
 * Full-screen image viewer opened from the sale-detail gallery. `onCreate` reads the starting
 * index and the image list from the `Intent`, builds one `BigPictrueView` per image in `initView`,
 * then sets up the pager. The adapter wraps page numbers back onto image indices so that two or
 * more images page without end. A counter `TextView` shows the current image as "n/total" and is
 * recomputed from the page number on each page change.
 */
package com.norlevio.android.sellcollection;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.entitiy.SellDetail;
import com.norlevio.android.util.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class ShowBigPictrueActivity extends BaseActivity {

	private ArrayList<SellDetail.ImageData> data;
	private int position = 0;// 选中图的position
	private List<BigPictrueView> bigPictrueViews;// 显示大图的View的集合
	private TextView tv_position;// 拍品位置
	private PictrueViewPager vp_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status bar with a white tint is applied only from KitKat on; older
		// versions keep the default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.white);
		}
		setContentView(R.layout.activity_show_big_pictrue);
		Intent intent = getIntent();
		position = intent.getIntExtra("position", 0);
		data = new ArrayList<SellDetail.ImageData>();
		// The list arrives as a `Serializable` extra and is cast unchecked, so the sender must put
		// an `ArrayList` of `SellDetail.ImageData` under "data".
		data = (ArrayList<SellDetail.ImageData>) intent.getSerializableExtra("data");
		findViewById(R.id.common_title_back_img).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// initView must run first: the adapter uses bigPictrueViews.size() as its modulus.
		initView();
		initViewPager();
	}

	private void initViewPager() {
		tv_position = (TextView) findViewById(R.id.tv_position);
		// The counter is one-based: a starting position of 2 with five images displays "3/5".
		tv_position.setText(String.valueOf(position + 1) + "/" + data.size());
		vp_img = (PictrueViewPager) findViewById(R.id.vp_img);
		ViewPagerAdapter adapter = new ViewPagerAdapter();
		vp_img.setAdapter(adapter);
		// At the start the page number equals the image index, so the pager opens on the image
		// that was tapped.
		vp_img.setCurrentItem(position);
		vp_img.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int page) {
				// The page number is reduced modulo the image count; with four images, page 9
				// gives 9 % 4 + 1, shown as "2/4".
				tv_position.setText(String.valueOf(page % data.size() + 1)
						+ "/" + data.size());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private void initView() {
		bigPictrueViews = new ArrayList<BigPictrueView>();
		int len = 0;
		if (null != data)
			len = data.size();
		for (int i = 0; i < len; i++) {
			BigPictrueView bigPictrueView = new BigPictrueView(this);
			bigPictrueView.setImageUrl(data.get(position).getGoods_image());
			bigPictrueViews.add(bigPictrueView);
		}
	}

	private class ViewPagerAdapter extends PagerAdapter {
		// 两张及以上时无限循环
		@Override
		public int getCount() {
			// With 0 or 1 image the count is exact and no wrapping happens. `Integer.MAX_VALUE`
			// lets the pager be swiped forward practically without end.
			return data.size() < 2 ? data.size() : Integer.MAX_VALUE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			BigPictrueView bigPictrueView = new BigPictrueView(
					ShowBigPictrueActivity.this);
			bigPictrueView.setImageUrl(data.get(position
					% bigPictrueViews.size()).getGoods_image());
			container.addView(bigPictrueView);
			return bigPictrueView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The object returned by `instantiateItem` is the view itself, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
