/*
 * Profile screen that loads the member's details, lets the user edit them one field at a time, and
 * replaces the avatar. The profile is requested from cache and then from the network, and each
 * result is drawn by setData. Row taps open a text dialog, a popup or a date picker, and each of
 * these hands its value to modifyInfo. modifyInfo posts that single field and writes it into the
 * row's TextView once the server accepts it. The avatar runs as a chain of activity results:
 * gallery (code 1) or camera (code 3) goes to startPhotoZoom, the crop returns as code 2, and
 * setPicToView uploads the bitmap. The fields tempuri, tempFile and file carry state between these
 * steps.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.MineDao;
import com.norlevio.android.dao.UserDao;
import com.norlevio.android.entitiy.JcRequesData;
import com.norlevio.android.entitiy.MineInformation;
import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.BitmapUtil;
import com.norlevio.android.util.CacheUtil;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.view.CustomDialog;
import com.norlevio.android.view.DateTimePickDialogUtil;
import com.norlevio.android.view.popw;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料页面
 */
public class InformationActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout rl_name;// 巨藏昵称
	private RelativeLayout rl_gender;// 性别
	private RelativeLayout rl_truename;// 真实姓名
	private RelativeLayout rl_store_name;// 店铺名称
	private RelativeLayout rl_birthday;// 出生日期
	private RelativeLayout rl_harvest;// 收货信息
	private RelativeLayout rl_freight_set;// 运费设置
	private RelativeLayout rl_authentication;// 认证冻结
	private RelativeLayout rl_receivables;// 收款账户

	private TextView tv_name;
	private TextView tv_gender;// 性别
	private TextView tv_truename;// 真实姓名
	private TextView tv_store_name;// 店铺名称
	private TextView tv_birthday;// 出生年月
	private TextView tv_harvest;// 收货信息
	private TextView tv_freight_set;// 运费设置
	private TextView tv_authentication;// 认证冻结
	private TextView tv_receivables;// 收款账户
	private TextView tv_phone;// 手机号

	private CustomDialog dialog;

	private ImageView image_touxiang;

	/**
	 * Camera output location set in take(). The code-3 result is cropped from this URI rather than
	 * from the result intent, so it must stay set until that result arrives.
	 */
	private Uri tempuri;

	/***************** 图片头像 ******************/
	private String name;
	/**
	 * Full-size camera capture behind tempuri. setPicToView deletes it once the cropped bitmap has
	 * come back, so only the compressed upload file is written afterwards.
	 */
	private File tempFile;
	/**
	 * Folder on external storage that holds both the camera capture and the compressed upload
	 * file. It is not created here: take() and pick() call mkdirs before anything is written to
	 * it.
	 */
	private static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/Norlevio_User_Photo");

	/**
	 * Compressed avatar written by setPicToView. It is kept in a field so that the upload's
	 * success callback can delete it.
	 */
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_information);
		setTitleText("个人信息");

		initView();
		initListener();

	}

	private void initView() {
		tv_name = (TextView) findViewById(R.id.tv_name);
		image_touxiang = (ImageView) findViewById(R.id.image_touxiang);
		tv_gender = (TextView) findViewById(R.id.tv_gender);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_truename = (TextView) findViewById(R.id.tv_truename);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		tv_store_name = (TextView) findViewById(R.id.tv_store_name);
		tv_harvest = (TextView) findViewById(R.id.tv_harvest);
		tv_freight_set = (TextView) findViewById(R.id.tv_freight_set);
		tv_authentication = (TextView) findViewById(R.id.tv_authentication);
		tv_receivables = (TextView) findViewById(R.id.tv_receivables);

		rl_name = (RelativeLayout) findViewById(R.id.rl_name);
		rl_gender = (RelativeLayout) findViewById(R.id.rl_gender);
		rl_truename = (RelativeLayout) findViewById(R.id.rl_truename);
		rl_store_name = (RelativeLayout) findViewById(R.id.rl_store_name);
		rl_birthday = (RelativeLayout) findViewById(R.id.rl_birthday);
		rl_harvest = (RelativeLayout) findViewById(R.id.rl_harvest);
		rl_freight_set = (RelativeLayout) findViewById(R.id.rl_freight_set);
		rl_authentication = (RelativeLayout) findViewById(R.id.rl_authentication);
		rl_receivables = (RelativeLayout) findViewById(R.id.rl_receivables);

		// The same map (token plus flag "1") feeds both the cache read and the network request,
		// and both callbacks go through setData. Cached details can therefore appear first and
		// then be overwritten by the server's copy. A network error leaves whatever the cache
		// showed.
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", UserManager.getInstance().getUser().getToken());
		map.put("flag", "1");
		MineDao.getInformationCache(map, new CacheUtil.CacheListener() {

			@Override
			public void onSuccess(Result rs) {
				MineInformation data = (MineInformation) rs.getData();
				setData(data);
			}
		}, "1");
		MineDao.getInformation(map, new UIHandler<MineInformation>() {

			@Override
			public void onSuccess(Result<MineInformation> rs) {
				MineInformation data = rs.getData();
				setData(data);
			}

			@Override
			public void onError(Result<MineInformation> rs) {
			}
		}, "1");
	}

	private void initListener() {
		image_touxiang.setOnClickListener(this);
		rl_gender.setOnClickListener(this);
		rl_name.setOnClickListener(this);
		rl_truename.setOnClickListener(this);
		rl_store_name.setOnClickListener(this);
		rl_birthday.setOnClickListener(this);
		rl_harvest.setOnClickListener(this);
		rl_freight_set.setOnClickListener(this);
		rl_authentication.setOnClickListener(this);
		rl_receivables.setOnClickListener(this);
	}

	private void setData(MineInformation data) {

		// Loads the avatar URL asynchronously into the image view, with display options built
		// around the touxiang_weishangchuan drawable.
		ImageLoader.getInstance().displayImage(data.getMember_avatar(),
				image_touxiang,
				CommonUtil.getDisplayImageOptions(R.drawable.touxiang_weishangchuan));

		tv_name.setText(data.getMember_name());
		tv_phone.setText(data.getMember_mobile());
		tv_truename.setText(data.getMember_truename());

		// Sex codes map "1" to 女 and "2" to 男. An empty value or any other code, such as "0",
		// leaves the gender text as it was.
		if (!TextUtils.isEmpty(data.getMember_sex())) {
			if (data.getMember_sex().equals("1")) {
				tv_gender.setText("女");
			} else if (data.getMember_sex().equals("2")) {
				tv_gender.setText("男");
			}
		}

		tv_birthday.setText(data.getMember_birthday());

		tv_store_name.setText(data.getStore_name());
		// The arrow hint is hidden once a store name exists, which matches onClick opening the
		// store-name dialog only while the name is empty.
		if (!TextUtils.isEmpty(data.getStore_name())) {
			findViewById(R.id.img_right_1).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.img_right_1).setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_touxiang:
			// take() starts the camera with request code 3 and pick() opens the gallery with code
			// 1. Both results come back through onActivityResult.
			final popw menuWindow = new popw(InformationActivity.this, "相册",
					"拍照");
			menuWindow.setpwListening(new popw.PoPwListening() {

				@Override
				public void take() {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes straight to tempFile, so its folder has to exist before
					// the capture starts.
					if (!PHOTO_DIR.exists()) {// 判断父类文件是否存在,如果不存在创建
						PHOTO_DIR.mkdirs();
					}

					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH-mm-ss");
					// The name is the current time to the second in the pattern above, followed by
					// .jpg.
					name = sdf.format(new Date()) + ".jpg";
					tempFile = new File(PHOTO_DIR, name);
					tempuri = Uri.fromFile(tempFile);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, tempuri);
					startActivityForResult(intent, 3);
				}

				@Override
				public void pick() {
					// Created on the gallery path as well, because setPicToView later writes the
					// compressed file into PHOTO_DIR whichever source the image came from.
					if (!PHOTO_DIR.exists()) {// 判断父类文件是否存在,如果不存在创建
						PHOTO_DIR.mkdirs();
					}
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
			menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);

			break;
		case R.id.rl_name:// 巨藏昵称
			dialog = new CustomDialog(this, "巨藏昵称");
			dialog.setListener(new CustomDialog.CustomListener() {

				@Override
				public void Click(String text) {
					// Passing "0" as the time argument makes modifyInfo show the entered text in
					// tv_name on success.
					modifyInfo("member_name", text, "0", tv_name);
				}
			});
			dialog.show();
			break;
		case R.id.rl_truename:// 真实姓名
			dialog = new CustomDialog(this, "真实姓名");
			dialog.setListener(new CustomDialog.CustomListener() {

				@Override
				public void Click(String text) {
					modifyInfo("true_name", text, "0", tv_truename);
				}
			});
			dialog.show();
			break;
		case R.id.rl_gender:// 性别
			// take() sends the text 女 and pick() sends 男 in member_sex_name. These are display
			// words, not the "1"/"2" codes that setData reads.
			final popw gender = new popw(InformationActivity.this, "男", "女");
			gender.setpwListening(new popw.PoPwListening() {

				@Override
				public void take() {
					modifyInfo("member_sex_name", "女", "0", tv_gender);
				}

				@Override
				public void pick() {
					modifyInfo("member_sex_name", "男", "0", tv_gender);
				}

				@Override
				public void quxiao() {
					gender.dismiss();
				}
			});
			gender.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.rl_birthday:// 出生日期
			DateTimePickDialogUtil picker = new DateTimePickDialogUtil(this);
			picker.dateTimePickDialog();
			picker.setListener(new DateTimePickDialogUtil.TimeListener() {

				@Override
				public void Click(String text, String time) {
					// The picked time goes in as both value and time. Since it is not "0",
					// modifyInfo shows the time string in tv_birthday.
					modifyInfo("member_birthday", time, time, tv_birthday);
				}

			});

			break;
		case R.id.rl_store_name:// 店铺名称
			// Emptiness is read from the TextView, so it reflects the last setData call or the
			// last successful store-name save.
			String store_name = tv_store_name.getText().toString().trim();
			// 店名只能在未设置时填写
			if (TextUtils.isEmpty(store_name)) {
				dialog = new CustomDialog(this, "我的店名");
				dialog.setListener(new CustomDialog.CustomListener() {

					@Override
					public void Click(final String text) {
						// Uses its own request, getModifyStore, instead of modifyInfo. On success
						// it stores info_pre and fills tv_store_name, which makes later taps skip
						// the dialog.
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("store_name", text);
						map.put("key", UserManager.getInstance().getUser()
								.getToken());
						showLoading();
						MineDao.getModifyStore(map,
								new UIHandler<JcRequesData>() {

									@Override
									public void onSuccess(
											Result<JcRequesData> rs) {
										cancelLoading();
										UserManager.getInstance()
												.setUserInfoPre(
														rs.getData()
																.getInfo_pre());
										tv_store_name.setText(text);
									}

									@Override
									public void onError(Result<JcRequesData> rs) {
										cancelLoading();
										showToast(rs.getMsg());
									}
								});
					}
				});
				dialog.show();
			}
			break;
		case R.id.rl_harvest:// 收货信息
			startActivity(new Intent(InformationActivity.this,
					HarvestActivity.class));
			break;
		case R.id.rl_freight_set:// 运费设置
			startActivity(new Intent(InformationActivity.this,
					FreightSettingActivity.class));
			break;
		case R.id.rl_receivables:// 收款账户
			startActivity(new Intent(InformationActivity.this,
					ReceivablesActivity.class));
			break;
		case R.id.rl_authentication:// 认证冻结
			startActivity(new Intent(InformationActivity.this,
					AuthenticationActivity.class));
			break;
		}
	}

	/**
	 * Handles the crop result (code 2). The bitmap is read from the "data" extra because
	 * startPhotoZoom asked for return-data. A result without extras does nothing.
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (tempFile != null && tempFile.exists()) {
				tempFile.delete();
			}
			file = new File(PHOTO_DIR, getPhotoFileName());
			// Writes the bitmap compressed into a newly named file in PHOTO_DIR, and previews the
			// same bitmap right away before the upload starts.
			BitmapUtil.compressBmpToFile(photo, file, 2000);
			image_touxiang.setImageBitmap(photo);
			RequestParams rp = HttpHelper.getDefaultRequestParams();
			rp.put("key", UserManager.getInstance().getUser().getToken());
			// If the file cannot be attached, the exception is only printed and the upload still
			// goes ahead.
			try {
				rp.put("fileimg", file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			showLoading();
			UserDao.upLoadHeadImg(rp, new UIHandler<String>() {

				@Override
				public void onSuccess(Result<String> rs) {
					cancelLoading();
					// The success body is parsed as JSON and its "msg" is shown. The upload file
					// is deleted only here, so it stays in PHOTO_DIR after an error.
					JSONObject jo = JSONObject.parseObject(rs.getData());
					showToast(jo.getString("msg"));
					file.delete();
				}

				@Override
				public void onError(Result<String> rs) {
					cancelLoading();
					showToast(rs.getMsg());
				}

			});

		}
	}

	/**
	 * 按当前时间生成文件名
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The name is CommonUtil.getFormatDate of the current time plus ".jpg".
		return CommonUtil.getFormatDate(date) + ".jpg";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored. Codes 1 (gallery) and 3 (camera) lead into a
		// crop, and code 2 (crop) leads to the upload.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 3:
				if (resultCode != RESULT_CANCELED) {
					// With EXTRA_OUTPUT set, the camera result is not read here; the crop starts
					// from tempuri instead.
					startPhotoZoom(tempuri);
				}
				break;
			case 1:
				// A gallery result needs both an intent and a data URI before the crop is started.
				if (data != null&&data.getData() != null) {
					startPhotoZoom(data.getData());
				}
				break;
			case 2:
				if (data != null) {
					setPicToView(data);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Starts a square 1:1 crop scaled to 160×160 that returns its bitmap inline. The result
	 * arrives as request code 2.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");// 设置数据源，和文件类型
		intent.putExtra("crop", "true");// 发送裁剪信号
		intent.putExtra("aspectX", 1);// aspectX，aspectY 是宽高的比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 160);// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputY", 160);
		intent.putExtra("return-data", true);// 是否将数据保留在Bitmap中返回 ，若设置为false，则返回Uri
		startActivityForResult(intent, 2);
	}

	/**
	 * 修改信息
	 * 
	 * @param key
	 *            上传字段名
	 * @param value
	 *            上传字段值
	 * @param time
	 *            出生日期
	 * @param view
	 *            对应textView显示文字
	 */
	public void modifyInfo(String key, final String value, final String time,
			final TextView view) {
		// The request body holds one field plus the token. On success the returned info_pre is
		// stored, the server message is shown and the view is updated. On error only the message
		// is shown and the view keeps its old text.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		map.put("key", UserManager.getInstance().getUser().getToken());
		showLoading();
		MineDao.getModifyInfo(map, new UIHandler<JcRequesData>() {

			@Override
			public void onSuccess(Result<JcRequesData> rs) {
				cancelLoading();
				JcRequesData data = rs.getData();
				UserManager.getInstance().setUserInfoPre(data.getInfo_pre());
				showToast(data.getMsg());
				// Example: modifyInfo("member_name", "abc", "0", tv_name) shows "abc", while the
				// birthday call shows its time argument.
				if (!time.equals("0")) {
					view.setText(time);
				} else {
					view.setText(value);
				}
			}

			@Override
			public void onError(Result<JcRequesData> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}

}
