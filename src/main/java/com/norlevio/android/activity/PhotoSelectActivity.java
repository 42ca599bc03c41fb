/*
 * Reads the path of every device picture from the media store, newest added first, and shows them
 * in a grid where a picture is ticked when its path is in picked. A tap adds or removes a path in
 * picked. Adding is refused once the pictures already in Bimp.tempSelectBitmap plus those picked
 * reach PublicWay.num, and each change redraws the grid and the count on the finish button. Only
 * the finish button turns the picked paths into ImageItems in Bimp.tempSelectBitmap.
 */
package com.norlevio.android.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.bitmap.util.Bimp;
import com.norlevio.android.bitmap.util.ImageItem;
import com.norlevio.android.bitmap.util.PublicWay;
import com.norlevio.android.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: the pictures on the device, newest first. The ones picked are added to the pictures of
 * the goods being published, which hold at most PublicWay.num in all.
 */
public class PhotoSelectActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Paths of the device pictures in the order the query returned them; grid positions index this
	 * list.
	 */
	private final List<String> pictures = new ArrayList<String>();
	/**
	 * Paths picked on this screen, in tap order; they join Bimp.tempSelectBitmap only when finish
	 * is tapped.
	 */
	private final List<String> picked = new ArrayList<String>();
	private Button bt_finish;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_photo_select);
		setTitleText("相册");
		// Only the DATA column, the file path, is read, sorted by DATE_ADDED descending, so
		// position 0 is the newest picture.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// The resolver can return null, and then the grid stays empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				pictures.add(cursor.getString(0));
			}
			cursor.close();
		}
		bt_finish = (Button) findViewById(R.id.bt_finish);
		bt_finish.setOnClickListener(this);
		GridView gv_photos = (GridView) findViewById(R.id.gv_photos);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return pictures.size();
			}

			@Override
			public Object getItem(int position) {
				return pictures.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(PhotoSelectActivity.this, R.layout.layout_photo_select_item, null);
				}
				ImageLoader.getInstance().displayImage("file://" + pictures.get(position), (ImageView) convertView.findViewById(R.id.iv_photo),
						CommonUtil.getDisplayImageOptions(R.drawable.default_gv));
				// The tick is set on every call because a recycled convertView still shows the
				// state of the row it last held.
				convertView.findViewById(R.id.iv_checked).setVisibility(picked.contains(pictures.get(position)) ? View.VISIBLE : View.GONE);
				return convertView;
			}
		};
		gv_photos.setAdapter(adapter);
		gv_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String picture = pictures.get(position);
				if (picked.contains(picture)) {
					picked.remove(picture);
				} else if (Bimp.tempSelectBitmap.size() + picked.size() >= PublicWay.num) {
					showToast("最多选择" + PublicWay.num + "张图片");
				} else {
					picked.add(picture);
				}
				showCount();
				adapter.notifyDataSetChanged();
			}
		});
		showCount();
	}

	private void showCount() {
		// Held plus picked over the limit, e.g. 7 held and 2 picked read 完成(9/9) when the limit is
		// 9.
		bt_finish.setText("完成(" + (Bimp.tempSelectBitmap.size() + picked.size()) + "/" + PublicWay.num + ")");
	}

	@Override
	public void onClick(View v) {
		// Appends in tap order after the pictures already held, setting only the path on each
		// item.
		for (String picture : picked) {
			ImageItem item = new ImageItem();
			item.setImagePath(picture);
			Bimp.tempSelectBitmap.add(item);
		}
		finish();
	}
}
