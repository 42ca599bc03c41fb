/*
 * Lets the user fill four image slots (hand-held ID card, yichen, hudong and business licence),
 * each with a sample picture, and uploads them through MineDao. On start, the server's per-slot
 * states decide which slots remain editable. Tapping an editable slot opens a popup to pick from
 * the gallery or take a photo with the camera. The chosen image is scaled, compressed into a file
 * under PHOTO_DIR and stored in map under the slot's upload key, which img_key carries from the
 * tap to the result. Submit sends every stored file in one request and hides once four slots count
 * as done.
 */
package com.norlevio.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.bitmap.util.Bimp;
import com.norlevio.android.dao.MineDao;
import com.norlevio.android.entitiy.Authentication;
import com.norlevio.android.entitiy.JcRequesData;
import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.BitmapUtil;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.view.popw;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenticationActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Most recent compressed image written by setPicToView; a successful upload deletes it.
	 */
	private File file;
	/**
	 * Camera output target created by take(). setPicToView deletes it at the end, after reading
	 * it.
	 */
	private File tempFile;
	private Uri tempuri;
	private String name;
	private TextView tv_id;
	private Button btn_build;
	private ImageView image_yangzhao;
	/**
	 * Maps each upload key to its compressed file, one entry per slot picked since the last
	 * successful upload. Picking the same slot again replaces the earlier file.
	 */
	private Map<String, File> map = new HashMap<String, File>();
	/**
	 * Slot order used throughout is 0 ID card, 1 yichen, 2 hudong, 3 business licence. tv_shenhe
	 * and tv_yangzhao use the same indices, and setImageData maps the server list by position onto
	 * them.
	 */
	private ImageView[] imgs = new ImageView[4];
	/**
	 * Upload key of the slot tapped last; setPicToView files the new image under this key.
	 */
	private String img_key;
	private TextView[] tv_shenhe=new TextView[4];
	private TextView[] tv_yangzhao=new TextView[4];
	/**
	 * Count of slots treated as done: those the server reports in state 1 or 2, plus each slot
	 * uploaded here. Reaching 4 hides the submit button.
	 */
	private int pass_number=0;

	/**
	 * Shared folder for camera captures and compressed images; it is created on demand before each
	 * camera or gallery request.
	 */
	private static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/Norlevio_User_Photo");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_authentication);
		initView(); // 初始化各种控件
		initData(); // 初始化各种数据
		initListener(); // 给控件添加监听事件
	}

	private void initView() {
		imgs[0] = (ImageView) findViewById(R.id.image_id);
		imgs[1] = (ImageView) findViewById(R.id.image_yichen);
		imgs[2] = (ImageView) findViewById(R.id.image_hudong);
		imgs[3] = (ImageView) findViewById(R.id.image_business_license);
		tv_id = (TextView) findViewById(R.id.tv_id);
		btn_build = (Button) findViewById(R.id.btn_build);
		tv_yangzhao[0] = (TextView) findViewById(R.id.tv_yangzhao_id);
		tv_yangzhao[1] = (TextView) findViewById(R.id.tv_yangzhao_yichen);
		tv_yangzhao[2] = (TextView) findViewById(R.id.tv_yangzhao_hudong);
		tv_yangzhao[3] = (TextView) findViewById(R.id.tv_yangzhao_zhizhao);
		image_yangzhao = (ImageView) findViewById(R.id.image_yangzhao);
		tv_shenhe[0]=(TextView)findViewById(R.id.tv_shenhe_1);
		tv_shenhe[1]=(TextView)findViewById(R.id.tv_shenhe_2);
		tv_shenhe[2]=(TextView)findViewById(R.id.tv_shenhe_3);
		tv_shenhe[3]=(TextView)findViewById(R.id.tv_shenhe_4);
		tv_id.setText(Html.fromHtml("<font color='#ff6666'>*</font>"
				+ "<font color='#666666'>手持身份证</font>"));
	}

	private void initData() {
		setTitleText("实名认证");
		// The request carries only the user's token, and setImageData reads the reply list in slot
		// order.
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", UserManager.getInstance().getUser().getToken());
		showLoading("");
		MineDao.getAuthentication(map, new UIHandler<List<Authentication>>() {
			@Override
			public void onSuccess(Result<List<Authentication>> rs) {
				cancelLoading();
				setImageData(rs.getData());
			}

			@Override
			public void onError(Result<List<Authentication>> rs) {
				cancelLoading();
				// A failed status load shows the message and closes the screen once the toast is
				// cancelled.
				showToast(rs.getMsg(),new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				});
			}
		});
	}
	/**
	 * Applies the server states by list position. "2" loads the stored image, shows tv_shenhe and
	 * locks the slot. "1" loads the image, locks the slot and turns its sample link into a plain
	 * "已认证" label. "0" reopens the slot with the add placeholder, and any other state changes
	 * nothing. For example, states 1,2,0,0 give pass_number 2, keep the submit button visible and
	 * leave slots 2 and 3 editable.
	 */
	public void setImageData(List<Authentication> data){
		for(int i=0;i<data.size();i++){
			if(data.get(i).getState().equals("2")){
				pass_number++;
				tv_shenhe[i].setVisibility(View.VISIBLE);
				ImageLoader.getInstance()
						.displayImage(
								data.get(i).getUrl(),imgs[i],
										CommonUtil.getUncachedDisplayImageOptions(
										R.drawable.tianjia));
				// Removing the click listener stops the slot's image from being replaced.
				imgs[i].setOnClickListener(null);
			}else if(data.get(i).getState().equals("1")){
				pass_number++;
				ImageLoader.getInstance()
						.displayImage(
								data.get(i).getUrl(),imgs[i],
										CommonUtil.getUncachedDisplayImageOptions(
										R.drawable.tianjia));
				imgs[i].setOnClickListener(null);
				tv_shenhe[i].setVisibility(View.GONE);
				tv_yangzhao[i].setText("已认证");
				tv_yangzhao[i].setOnClickListener(null);
				tv_yangzhao[i].setCompoundDrawables(null, null, null, null);
			}else if(data.get(i).getState().equals("0")){
				imgs[i].setOnClickListener(this);
				tv_shenhe[i].setVisibility(View.GONE);
				imgs[i].setImageResource(R.drawable.tianjia);
			}
		}
		if(pass_number==4) btn_build.setVisibility(View.GONE);
	}

	private void initListener() {
		// Every slot and sample label starts out clickable; setImageData locks accepted slots by
		// removing these listeners.
		for(ImageView img:imgs){
			img.setOnClickListener(this);
		}
		for(TextView tv:tv_yangzhao){
			tv.setOnClickListener(this);
		}
		
		btn_build.setOnClickListener(this);
		image_yangzhao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//id img
		case R.id.image_id:
			// Each image tap records its upload key before opening the picker, because
			// setPicToView reads img_key to know which slot the result belongs to.
			img_key="rep_identity_url";
			getPopw();
			break;
		case R.id.tv_yangzhao_id:
			// A sample-label tap shows that slot's example picture in the shared overlay, and
			// tapping the overlay hides it again.
			image_yangzhao.setImageResource(R.drawable.id_image);
			image_yangzhao.setVisibility(View.VISIBLE);
			break;
			
		//yichen img	
		case R.id.image_yichen:
			img_key="rep_pict1_url";
			getPopw();
			break;
		case R.id.tv_yangzhao_yichen:
			image_yangzhao.setImageResource(R.drawable.yichen_image);
			image_yangzhao.setVisibility(View.VISIBLE);
			break;
			
		//hudong img	
		case R.id.image_hudong:
			img_key="rep_pict2_url";
			getPopw();
			break;
		case R.id.tv_yangzhao_hudong:
			image_yangzhao.setImageResource(R.drawable.hudong_image);
			image_yangzhao.setVisibility(View.VISIBLE);
			break;
			
		//yingyezhizhao img	
		case R.id.image_business_license:
			img_key="rep_license_url";
			getPopw();
			break;
		case R.id.tv_yangzhao_zhizhao:
			image_yangzhao.setImageResource(R.drawable.yinye_image);
			image_yangzhao.setVisibility(View.VISIBLE);
			break;
			
		//提交按钮	
		case R.id.btn_build:
			RequestParams rp = HttpHelper.getDefaultRequestParams();
			rp.put("key", UserManager.getInstance().getUser().getToken());
			if(map.size()==0){
				showToast("尚未选取图片");
				return;
			}
			// Each stored file becomes a file field named by its upload key, for example
			// rep_pict1_url for the yichen slot. A file that has gone missing is logged and
			// skipped.
			for (String key : map.keySet()) {
				try {
					rp.put(key, map.get(key));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			showLoading("正在上传中...");
			MineDao.upLoadRealNameImg(rp, new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> rs) {
					cancelLoading();
					// The reply data is JSON text. Status "1" marks success, and msg is shown in
					// either case.
					JSONObject jo = JSON.parseObject(rs.getData());
					if(jo.getString("status").equals("1")){
						if(file!=null){
							file.delete();
						}
						showToast(jo.getString("msg"));
						// Each sent key counts as one more done slot and shows tv_shenhe on that
						// slot, the same result as server state "2".
						for(String key:map.keySet()){
							pass_number++;
							switch(key){
							case "rep_identity_url":
								tv_shenhe[0].setVisibility(View.VISIBLE);
								break;
							case "rep_pict1_url":
								tv_shenhe[1].setVisibility(View.VISIBLE);
								break;
							case "rep_pict2_url":
								tv_shenhe[2].setVisibility(View.VISIBLE);
								break;
							case "rep_license_url":
								tv_shenhe[3].setVisibility(View.VISIBLE);
								break;
							}
						}
						// Sent slots are done; the next submit sends only slots picked after it.
						map.clear();
						if(pass_number==4)btn_build.setVisibility(View.GONE);
					}else{
						showToast(jo.getString("msg"));
					}
				}
				@Override
				public void onError(Result<String> rs) {
					// A transport failure only hides the dialog, and map keeps its files, so the
					// next submit sends them again.
					cancelLoading();
				}
			});
			break;
			
		//隐藏样照img
		case R.id.image_yangzhao:
			image_yangzhao.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 1 is the gallery pick, whose content URI comes back in the intent. Request 3
			// is the camera, which wrote to tempFile, so the saved tempuri is used instead.
			case 1:
				if (data != null) {
					if (data.getData() != null)
						setPicToView(data.getData(), 1);
				}
				break;
			case 3:
				if (resultCode != RESULT_CANCELED)
					setPicToView(tempuri, 0);
				break;

			default:
				break;
			}
		}
	}

	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);

	}

	/**
	 * Sends one key/value pair with the token. On success it shows the reply message and writes
	 * the value into view.
	 */
	public void modifyInfo(String key, final String value, final TextView view) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		map.put("key", UserManager.getInstance().getUser().getToken());
		showLoading();
		MineDao.getModifyInfo(map, new UIHandler<JcRequesData>() {
			@Override
			public void onSuccess(Result<JcRequesData> rs) {
				cancelLoading();
				JcRequesData data = rs.getData();
				showToast(data.getMsg());
				view.setText(value);
			}

			@Override
			public void onError(Result<JcRequesData> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}

	/**
	 * Type 0 reads a file URI from the camera; any other type resolves a gallery URI through the
	 * MediaStore DATA column. Both scale the image and compress it into a new file in PHOTO_DIR.
	 * An exception is only logged, and the slot then records no file below.
	 */
	private void setPicToView(Uri uri, int type) {
		// photo stays null if reading fails, which skips the map entry below.
		Bitmap photo = null;
		if (type == 0) {
			try {
				file = new File(PHOTO_DIR, getPhotoFileName());
				// The camera URI is a file URI, so java.net.URI converts it directly into a File
				// path.
				photo = Bimp.revitionImageSize(new File(new URI(uri.toString()))
						.getPath());
				BitmapUtil.compressBmpToFile(photo, file, 2000);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				final String[] proj = { MediaStore.Images.Media.DATA };
				// The gallery URI is a content URI, so the file path is read from the DATA column
				// of its first row.
				Cursor cursor = managedQuery(uri, proj, null, null, null);
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				file = new File(PHOTO_DIR, getPhotoFileName());
				photo = Bimp.revitionImageSize(cursor.getString(column_index));
				if (photo != null)
					BitmapUtil.compressBmpToFile(photo, file, 2000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// img_key must already be set by the slot click; the same key later selects the upload
		// field. A photo that could not be read or written is not recorded.
		if (photo != null && file.exists()) map.put(img_key,file);
		// img_key selects the preview slot; when photo is null, that slot is left with no image.
		switch(img_key){
		case "rep_identity_url":
			imgs[0].setImageBitmap(photo);
			break;
		case "rep_pict1_url":
			imgs[1].setImageBitmap(photo);
			break;
		case "rep_pict2_url":
			imgs[2].setImageBitmap(photo);
			break;
		case "rep_license_url":
			imgs[3].setImageBitmap(photo);
			break;
		}
		// The full-size camera capture is deleted here, even when compression failed.
		if (tempFile != null && tempFile.exists())
			tempFile.delete();
	}

	/**
	 * 使用系统当前时间作为照片的名称
	 */
	private String getPhotoFileName() {
		// The name is the millisecond clock plus ".jpg"; for example, 1234 ms gives 1234.jpg.
		Date date = new Date(System.currentTimeMillis());
		return new StringBuilder().append(date.getTime()).append(".jpg").toString();
	}

	public void getPopw() {
		// The popup offers gallery (pick) and camera (take). Both create PHOTO_DIR first, and
		// their results return under request codes 1 and 3.
		popw menuWindow = new popw(this, "相册", "拍照");
		menuWindow.setpwListening(new popw.PoPwListening() {
			@Override
			public void take() {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				if (!PHOTO_DIR.exists())
					PHOTO_DIR.mkdirs();// 创建照片的存储目录
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
				name = sdf.format(new Date()) + ".jpg";
				tempFile = new File(PHOTO_DIR, name);
				tempuri = Uri.fromFile(tempFile);
				// The camera writes the full image to tempFile, and onActivityResult then reads it
				// back through tempuri.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, tempuri); // 将拍取的照片保存到指定URI
				startActivityForResult(intent, 3);
			}

			@Override
			public void pick() {
				if (!PHOTO_DIR.exists())
					PHOTO_DIR.mkdirs();// 创建照片的存储目录
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, 1);
			}

			@Override
			public void quxiao() {
				menuWindow.dismiss();
			}
		});
		// 显示窗口
		menuWindow.showAtLocation(this.getContentLayout(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

}
