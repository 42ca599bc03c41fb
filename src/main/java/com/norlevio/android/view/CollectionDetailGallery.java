/*
 * Builds one ImageView per photo up front in start, each loading its picture through the shared
 * ImageLoader with a placeholder, and a PagerAdapter serves those same views. A page-change
 * listener rewrites the label as "page/count", and a tap on a page reports that page's index to
 * whatever listener is set at the time of the tap. Calling start again replaces the adapter and
 * the label listener.
 */
package com.norlevio.android.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.entitiy.SellDetail;
import com.norlevio.android.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a goods, one page each, with "i/n" kept in a label. Tapping a photo tells the
 * listener which one.
 */
public class CollectionDetailGallery extends ViewPager {

	/**
	 * Read when a page is tapped, not when start runs, so it may be set before or after start;
	 * while it is null, taps do nothing.
	 */
	private MyOnItemClickListener mMyOnItemClickListener;

	public interface MyOnItemClickListener {
		void onItemClick(int curIndex);
	}

	public CollectionDetailGallery(Context context) {
		super(context);
	}

	public CollectionDetailGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmMyOnItemClickListener(MyOnItemClickListener listener) {
		this.mMyOnItemClickListener = listener;
	}

	public void start(Context context, List<SellDetail.ImageData> images, final TextView positionLabel) {
		final List<ImageView> pages = new ArrayList<ImageView>();
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				// Copied into a final local so each page's click handler keeps its own index.
				final int index = i;
				ImageView page = new ImageView(context);
				page.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(images.get(i).getGoods_image(), page,
						CommonUtil.getDisplayImageOptions(R.drawable.default_lv));
				page.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mMyOnItemClickListener != null) {
							mMyOnItemClickListener.onItemClick(index);
						}
					}
				});
				pages.add(page);
			}
		}
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Hands out the prebuilt view itself; destroyItem detaches it, so it can be added
				// to the container again when the page comes back.
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Drops earlier page listeners so a second start does not leave the old one writing the
		// old count.
		clearOnPageChangeListeners();
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions start at 0, so the third of five photos shows "3/5".
				positionLabel.setText((position + 1) + "/" + pages.size());
			}
		});
		// onPageSelected does not fire for the first page, so the label is set here; with no
		// photos it shows "0/0".
		positionLabel.setText(pages.isEmpty() ? "0/0" : "1/" + pages.size());
	}
}
