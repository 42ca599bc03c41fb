/*
 * Collects a buy request for a collectible and posts it to the server in two requests: the images
 * first, then the listing fields with the image id the server returns. Each fixed-choice field is
 * filled by fetching an option list from the server and handing it to SelectListActivity. The
 * picked id is stored as the tag of a TextView, which the submit step checks and sends. Picked
 * images live in the static Bimp.tempSelectBitmap list, which GridAdapter displays and onDestroy
 * clears. A Baidu LocationClient, set up in onCreate after init, supplies the city the listing
 * requires.
 */
package com.norlevio.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.bitmap.util.Bimp;
import com.norlevio.android.bitmap.util.FileUtils;
import com.norlevio.android.bitmap.util.ImageItem;
import com.norlevio.android.bitmap.util.PublicWay;
import com.norlevio.android.dao.PublishDao;
import com.norlevio.android.entitiy.GoodsSelectInfo;
import com.norlevio.android.entitiy.Select;
import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.BitmapUtil;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.util.VibratorUtil;
import com.norlevio.android.view.LabelDialog;
import com.norlevio.android.view.SearchDialog;
import com.norlevio.android.view.popw;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布求购
 */
public class PublishBuySecondActivity extends BaseActivity {

	/**
	 * Screen title, read from the launching intent in init and passed to setTitleText.
	 */
	private String title;
	/**
	 * Category id from the launching intent. It picks the preset unit in init, goes with the
	 * subcategory and rank lookups, and is sent in both uploads.
	 */
	private String jc_type_id;
	/**
	 * Sent with the rank, paying and after-sale lookups, and checked when choosing the paying list
	 * title; no shown code reassigns it.
	 */
	private String is_buy = "1"; // 1求购，0出售
	private EditText et_name;//商品名称
	private EditText et_content;//商品描述
	private LinearLayout ll_bq;
	private TextView tv_xiaolei;
	private TextView tv_qrfs;
	private TextView tv_px;
	private TextView tv_dj;
	private TextView tv_dw;
	private EditText et_price;//价格
	private EditText et_number;//库存
	private EditText et_min_number;//最小确认数量
	private GridView gv_img;
	private TextView tv_yf;
	private TextView tv_fkfs;
	private TextView tv_shbz;
	private TextView tv_sydj;
	private GridAdapter adapter;// 显示多张图片的GridView
	private String goods_name;
	private String goods_content;
	/**
	 * Joined label text handed back by LabelDialog; submission is refused while it is empty.
	 */
	private String mLabels = "";//标签
	private String goods_price;
	private String goods_number;
	private String goods_min_number;
	/**
	 * Compressed copies of the picked images, rebuilt on every submit that passes validation.
	 */
	private File[] goods_image;
	/**
	 * Set only by the location listener; submit is refused while it is empty, and it is sent as
	 * city_name.
	 */
	private String goods_city;
	/**
	 * Created on the first tap of the label row and reused on later taps.
	 */
	private LabelDialog dialog;
	private LocationClient mLocClient;
	private MyLocationListener myListener = new MyLocationListener();
	private TextView tv_address;
	
	
	/**
	 * Receives location fixes from mLocClient and turns them into the listing's city and the
	 * address line.
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}
			// Stored before the province check, so a fix with a city but no province still sets
			// goods_city.
			goods_city = location.getCity();
			// A non-empty province counts as a usable address; otherwise the address line becomes
			// a tap-to-retry button.
			if (!TextUtils.isEmpty(location.getProvince())) {
				tv_address.setText(location.getProvince() + location.getCity());
			} else {
				tv_address.setText("定位失败,点击重新定位");
				tv_address.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Stopping before starting restarts the client so that a fresh fix is
						// requested.
						mLocClient.stop();
						mLocClient.start();
					}
				});
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init must run before the client starts, because the listener writes to tv_address, which
		// init looks up.
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_publish_buy);
		init();
		showMapWithLocationClient();
		mLocClient.start();
	}

	/**
	 * Builds and configures mLocClient but does not start it; onCreate starts it and onDestroy
	 * stops it.
	 */
	private void showMapWithLocationClient() {
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asking for every address field is what fills the province and city that the listener
		// reads.
		option.setAddrType("all");
		mLocClient.setLocOption(option);
	}

	/**
	 * Runs on the submit button. Fields are checked in a fixed order and only the first missing
	 * one is toasted, so the user fixes them one at a time. A TextView with a null tag means its
	 * option was never picked. When every check passes, it compresses each image to a file,
	 * uploads the files, and sends the listing only after the server returns an image id.
	 */
	private void publishGoods() {
		goods_name = et_name.getText().toString();
		goods_content = et_content.getText().toString();
		goods_price = et_price.getText().toString();
		goods_number = et_number.getText().toString();
		goods_min_number = et_min_number.getText().toString();
		// The shared static list, so it holds exactly what the image grid currently shows.
		List<ImageItem> imgs = Bimp.tempSelectBitmap;
		if (TextUtils.isEmpty(goods_name)) {
			showToast("请输入藏品名称");
		} else if (TextUtils.isEmpty(goods_content)) {
			showToast("请输入藏品描述");
		} else if (imgs.size() == 0) {
			showToast("请上传藏品图片");
		} else if (TextUtils.isEmpty(goods_city)) {
			showToast("请重新定位发布地点");
		} else if (tv_xiaolei.getTag() == null) {
			showToast("请选择小类");
		} else if (tv_qrfs.getTag() == null) {
			showToast("请选择确认方式");
		} else if (tv_px.getTag() == null) {
			showToast("请选择品相");
		} else if (TextUtils.isEmpty(mLabels)) {
			showToast("请为您的藏品添加标签");
		} else if (tv_dj.getTag() == null) {
			showToast("请选择至少一个等级");
		} else if (tv_dw.getTag() == null) {
			showToast("请选择单位");
		} else if (TextUtils.isEmpty(goods_price)) {
			showToast("请填写价格");
		} else if (TextUtils.isEmpty(goods_number)) {
			showToast("请填写数量");
		} else if (TextUtils.isEmpty(goods_min_number)) {
			showToast("请填写最小确认数量");
		} else if (tv_yf.getTag() == null) {
			showToast("请选择运费");
		} else if (tv_fkfs.getTag() == null) {
			showToast("请选择交割方式");
		} else if (tv_shbz.getTag() == null) {
			showToast("请选择售后保证");
		} else if (tv_sydj.getTag() == null) {
			showToast("请选择道具");
		} else if (Integer.parseInt(goods_min_number) > Integer
				.parseInt(goods_number)) {
			showToast("最小确认数量不能大于商品数量");
		} else {
			goods_image = new File[imgs.size()];
			for (int i = 0; i < imgs.size(); i++) {
				// The index prefix keeps names distinct when several files get the same
				// millisecond timestamp: the first and second images become 0_<millis>.jpg and
				// 1_<millis>.jpg.
				goods_image[i] = new File(PHOTO_DIR, i + "_" + getPhotoFileName());
				// Writes a compressed copy of each in-memory bitmap to its file; the upload sends
				// these files, not the originals.
				BitmapUtil.compressBmpToFile(imgs.get(i).getBitmap(),
						goods_image[i], 500);
			}
			RequestParams rp = HttpHelper.getDefaultRequestParams();
			rp.put("key", UserManager.getInstance().getUser().getToken());
			try {
				for (int i = 0; i < goods_image.length; i++) {
					// Files go under numbered keys starting at 1, so three images become
					// goods_image_1 to goods_image_3.
					rp.put("goods_image_" + (i + 1), goods_image[i]);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				showToast("图片上传失败");
				return;
			}
			rp.put("jc_type_id", jc_type_id);
			// The loading indicator stays up across both requests and is cancelled on every exit
			// path of either callback.
			showLoading();
			PublishDao.addGoodsImg(rp, new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> rs) {
					// The response body arrives as a JSON string; a status of 1 means success, and
					// any other status shows the server's msg field.
					JSONObject jo = JSON.parseObject(rs.getData());
					if (jo.getString("status").equals("1")) {
						String image_id = jo.getString("image_id");
						// A success status without an image id still counts as a failure, because
						// the listing would have no images to reference.
						if(TextUtils.isEmpty(image_id)){
							cancelLoading();
							showToast("图片上传失败");
						}else{
							// Each picked option is sent as the id stored in its TextView tag, not
							// as the text shown.
							Map<String,String> params =  new HashMap<String,String>();
							params.put("key", UserManager.getInstance().getUser().getToken());
							params.put("jc_type_id",jc_type_id);
							params.put("goods_name", goods_name);
							params.put("goods_body", goods_content);
							params.put("image_id", image_id);
							params.put("city_name", goods_city);
							params.put("jc_gc_id", tv_xiaolei.getTag().toString());
							params.put("confirm_id", tv_qrfs.getTag().toString());
							params.put("appearance_id", tv_px.getTag().toString());
							params.put("goods_tags", mLabels);
							params.put("rank_ids", tv_dj.getTag().toString());
							params.put("units_id", tv_dw.getTag().toString());
							params.put("goods_price", goods_price);
							params.put("goods_storage", goods_number);
							// This key carries the minimum confirm quantity typed into
							// et_min_number.
							params.put("shipments_id", goods_min_number);
							params.put("freight_id", tv_yf.getTag().toString());
							params.put("paying_id", tv_fkfs.getTag().toString());
							params.put("after_sale_id", tv_shbz.getTag().toString());
							params.put("is_top", tv_sydj.getTag().toString());
							// Sent only after the image upload succeeded, with the returned
							// image_id linking the listing to its images.
							PublishDao.addGoods(params, new UIHandler<String>() {
								@Override
								public void onSuccess(Result<String> rs) {
									JSONObject jo = JSON.parseObject(rs.getData());
									cancelLoading();
									if (jo.getString("status").equals("1")) {
										// Navigation waits until the success toast is dismissed,
										// through its cancel listener.
										showToast("发布成功", new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel(DialogInterface dialog) {
												// Opens BuySaleActivity with isBuySell set to 0,
												// then closes both publish screens;
												// PublishActivity.instance is a static reference to
												// the earlier publish step.
												Intent intentBuy = new Intent(PublishBuySecondActivity.this, BuySaleActivity.class);
												intentBuy.putExtra("isBuySell", "0");
												startActivity(intentBuy);
												PublishActivity.instance.finish();
												PublishBuySecondActivity.this.finish();
											}
										});
									}else{
										showToast(jo.getString("msg"));
									}
								}
								@Override
								public void onError(Result<String> rs) {
									cancelLoading();
									showToast(rs.getMsg());
								}
							});
						}
					} else {
						cancelLoading();
						showToast(jo.getString("msg"));
					}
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
	 * Each select row maps to a toSelectList type number from 0 to 8, the label row opens
	 * LabelDialog, and bt_ok submits the form.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_xiaolei:
			toSelectList(0);
			break;
		case R.id.rl_qrfs:
			toSelectList(1);
			break;
		case R.id.rl_px:
			toSelectList(2);
			break;
		case R.id.rl_bq:
			// Built lazily once; later taps show the same dialog instance again.
			if(dialog == null){
				dialog = new LabelDialog(PublishBuySecondActivity.this, new LabelDialog.LabelClick() {
					@Override
					public void save(List<String> data, String labels) {
						// Clearing first makes each save replace the shown labels instead of
						// adding to them.
						ll_bq.removeAllViews();
						mLabels = labels;
						for (int i = 0; i < data.size(); i++) {
							TextView tv_biaoqian = new TextView(PublishBuySecondActivity.this);
							tv_biaoqian.setGravity(Gravity.CENTER);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									CommonUtil.dip2px(
											PublishBuySecondActivity.this, 80),
									LinearLayout.LayoutParams.WRAP_CONTENT);
							tv_biaoqian.setBackgroundResource(R.drawable.biaoqian);
							tv_biaoqian.setTextSize(12);
							tv_biaoqian.setTextColor(getResources().getColor(R.color.orange_text));
							tv_biaoqian.setText(data.get(i));
							// Only chips after the first get a left gap, set as 6 raw pixels, not
							// converted from dip.
							if (i >= 1) {
								lp.leftMargin = 6;
							}
							// At most two labels appear as chips; a third becomes a plain "..."
							// marker and the loop stops, so five labels show as two chips and
							// "...".
							if (i < 2) {
								tv_biaoqian.setLayoutParams(lp);
								ll_bq.addView(tv_biaoqian);
							} else {
								tv_biaoqian.setText("...");
								tv_biaoqian.setBackgroundColor(getResources().getColor(R.color.transparent));
								tv_biaoqian.setBackgroundResource(R.color.transparent);
								tv_biaoqian.setGravity(Gravity.BOTTOM);
								tv_biaoqian.setLayoutParams(lp);
								ll_bq.addView(tv_biaoqian);
								break;
							}
						}
					}
				});
				dialog.show();
			}else{
				dialog.show();
			}
			break;
		case R.id.rl_dj:
			toSelectList(3);
			break;
		case R.id.rl_dw:
			toSelectList(4);
			break;
		case R.id.rl_yf:
			toSelectList(5);
			break;
		case R.id.rl_fkfs:
			toSelectList(6);
			break;
		case R.id.rl_shbz:
			toSelectList(7);
			break;
		case R.id.rl_sydj:
			toSelectList(8);
			break;
		case R.id.bt_ok:
			publishGoods();
			break;
		}
	}

	/**
	 * Each type fetches one option list from the server, converts it to Select id/name pairs, and
	 * opens SelectListActivity with a title and its own request code. The pick comes back in
	 * onActivityResult. If the request fails, only a toast appears and no list opens.
	 */
	private void toSelectList(int type) {
		// Final because the asynchronous callbacks fill and launch it after this method returns.
		final Intent in = new Intent(PublishBuySecondActivity.this,
				SelectListActivity.class);
		switch (type) {
		case 0:
			// Subcategories depend on the category, so jc_type_id is sent.
			Map<String, String> map = new HashMap<String, String>();
			map.put("jc_type_id", jc_type_id);
			showLoading();
			PublishDao.getGoodsclass(map, new UIHandler<List<GoodsSelectInfo>>() {
					@Override
					public void onSuccess(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						List<Select> data = new ArrayList<Select>();
						for (GoodsSelectInfo goodsSelectInfo : rs.getData()) {
							Select select = new Select();
							select.setId(goodsSelectInfo.getJc_gc_id());
							select.setName(goodsSelectInfo.getGc_name());
							data.add(select);
						} 
						in.putExtra("title", "选择小类");
						in.putExtra("data", (Serializable) data);
						startActivityForResult(in, SelectListActivity.SELECT_GOODSCLASS);
					}
					@Override
					public void onError(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						showToast(rs.getMsg());
					}
				});
			break;
		case 1:
			showLoading();
			PublishDao.getConfirm(null, new UIHandler<List<GoodsSelectInfo>>() {
					@Override
					public void onSuccess(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						List<Select> data = new ArrayList<Select>();
						for (GoodsSelectInfo goodsSelectInfo : rs.getData()) {
							Select select = new Select();
							select.setId(goodsSelectInfo.getConfirm_id());
							select.setName(goodsSelectInfo.getConfirm_name());
							data.add(select);
						}
						in.putExtra("title", "选择确认方式");
						in.putExtra("data", (Serializable) data);
						startActivityForResult(in, SelectListActivity.SELECT_CONFIRM);
					}
					@Override
					public void onError(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						showToast(rs.getMsg());
					}
				});
			break;
		case 2:
			showLoading();
			PublishDao.getAppearance(null, new UIHandler<List<GoodsSelectInfo>>() {
					@Override
					public void onSuccess(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						List<Select> data = new ArrayList<Select>();
						for (GoodsSelectInfo goodsSelectInfo : rs.getData()) {
							Select select = new Select();
							select.setId(goodsSelectInfo.getAppearance_id());
							select.setName(goodsSelectInfo.getAppearance_name());
							data.add(select);
						}
						in.putExtra("title", "选择品相");
						in.putExtra("data", (Serializable) data);
						startActivityForResult(in, SelectListActivity.SELECT_APPEARANCE);
					}
					@Override
					public void onError(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						showToast(rs.getMsg());
					}
				});
			break;
		case 3:
			showLoading();
			// Ranks depend on both the category and the buy/sell side.
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("jc_type_id", jc_type_id);
			map1.put("is_buy", is_buy);
			PublishDao.getRank(map1, new UIHandler<List<GoodsSelectInfo>>() {
					@Override
					public void onSuccess(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						List<Select> data = new ArrayList<Select>();
						for (GoodsSelectInfo goodsSelectInfo : rs.getData()) {
							Select select = new Select();
							select.setId(goodsSelectInfo.getRank_id());
							select.setName(goodsSelectInfo.getRank_name());
							data.add(select);
						}
						in.putExtra("title", "选择等级");
						// Only the rank list allows several choices; publishGoods sends its tag as
						// rank_ids.
						in.putExtra("Multiselect", true);
						in.putExtra("data", (Serializable) data);
						startActivityForResult(in, SelectListActivity.SELECT_RANK);
					}
					@Override
					public void onError(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						showToast(rs.getMsg());
					}
				});
			break;
		case 4:
			showLoading();
			PublishDao.getUnits(null, new UIHandler<List<GoodsSelectInfo>>() {
					@Override
					public void onSuccess(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						List<Select> data = new ArrayList<Select>();
						for (GoodsSelectInfo goodsSelectInfo : rs.getData()) {
							Select select = new Select();
							select.setId(goodsSelectInfo.getUnits_id());
							select.setName(goodsSelectInfo.getUnits_name());
							data.add(select);
						}
						in.putExtra("title", "选择单位");
						in.putExtra("data", (Serializable) data);
						startActivityForResult(in, SelectListActivity.SELECT_UNITS);
					}
					@Override
					public void onError(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						showToast(rs.getMsg());
					}
				});
			break;
		case 5:
			showLoading();
			PublishDao.getFreight(null, new UIHandler<List<GoodsSelectInfo>>() {
					@Override
					public void onSuccess(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						List<Select> data = new ArrayList<Select>();
						for (GoodsSelectInfo goodsSelectInfo : rs.getData()) {
							Select select = new Select();
							select.setId(goodsSelectInfo.getFreight_id());
							select.setName(goodsSelectInfo.getFreight_name());
							data.add(select);
						}
						in.putExtra("title", "选择运费");
						in.putExtra("data", (Serializable) data);
						startActivityForResult(in, SelectListActivity.SELECT_FREIGHT);
					}
					@Override
					public void onError(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						showToast(rs.getMsg());
					}
				});
			break;
		case 6:
			showLoading();
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("is_buy", is_buy);
			PublishDao.getPaying(map2, new UIHandler<List<GoodsSelectInfo>>() {
					@Override
					public void onSuccess(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						List<Select> data = new ArrayList<Select>();
						for (GoodsSelectInfo goodsSelectInfo : rs.getData()) {
							Select select = new Select();
							select.setId(goodsSelectInfo.getPaying_id());
							select.setName(goodsSelectInfo.getPaying_name());
							data.add(select);
						}
						// The title follows the side: is_buy 0 gets the payment title, and any
						// other value gets the delivery title.
						in.putExtra("title", is_buy.equals("0") ? "选择付款方式" : "选择交割方式");
						in.putExtra("data", (Serializable) data);
						startActivityForResult(in, SelectListActivity.SELECT_PAYING);
					}
					@Override
					public void onError(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						showToast(rs.getMsg());
					}
				});
			break;
		case 7:
			showLoading();
			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("is_buy", is_buy);
			PublishDao.getAfterSale(map3, new UIHandler<List<GoodsSelectInfo>>() {
					@Override
					public void onSuccess(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						List<Select> data = new ArrayList<Select>();
						for (GoodsSelectInfo goodsSelectInfo : rs.getData()) {
							Select select = new Select();
							select.setId(goodsSelectInfo.getAfter_sale_id());
							select.setName(goodsSelectInfo.getAfter_sale_name());
							data.add(select);
						}
						in.putExtra("title", "选择售后保证");
						in.putExtra("data", (Serializable) data);
						startActivityForResult(in, SelectListActivity.SELECT_AFTERSALE);
					}
					@Override
					public void onError(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						showToast(rs.getMsg());
					}
				});
			break;
		case 8:
			showLoading();
			PublishDao.getTop(null, new UIHandler<List<GoodsSelectInfo>>() {
					@Override
					public void onSuccess(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						List<Select> data = new ArrayList<Select>();
						for (GoodsSelectInfo goodsSelectInfo : rs.getData()) {
							Select select = new Select();
							// The tool list uses getFlag as the id and getBeans_text as the name;
							// onActivityResult colours the row by that id.
							select.setId(goodsSelectInfo.getFlag());
							select.setName(goodsSelectInfo.getBeans_text());
							data.add(select);
						}
						in.putExtra("title", "选择使用道具");
						in.putExtra("data", (Serializable) data);
						startActivityForResult(in, SelectListActivity.SELECT_TOP);
					}
					@Override
					public void onError(Result<List<GoodsSelectInfo>> rs) {
						cancelLoading();
						showToast(rs.getMsg());
					}
				});
			break;
		}
	}

	/**
	 * Reads the intent extras, binds the views, presets the unit for known categories and wires up
	 * the image grid; onCreate calls it before the location client exists.
	 */
	private void init() {
		title = getIntent().getStringExtra("title");
		jc_type_id = getIntent().getStringExtra("jc_type_id");
		setTitleText(title);

		et_name = (EditText) findViewById(R.id.et_name);
		et_content = (EditText) findViewById(R.id.et_content);
		et_price = (EditText) findViewById(R.id.et_price);
		et_number = (EditText) findViewById(R.id.et_number);
		et_min_number = (EditText) findViewById(R.id.et_min_number);
		ll_bq = (LinearLayout) findViewById(R.id.ll_bq);
		tv_dj = (TextView) findViewById(R.id.tv_dj);
		tv_yf = (TextView) findViewById(R.id.tv_yf);
		tv_dw = (TextView) findViewById(R.id.tv_dw);
		tv_fkfs = (TextView) findViewById(R.id.tv_fkfs);
		tv_px = (TextView) findViewById(R.id.tv_px);
		tv_qrfs = (TextView) findViewById(R.id.tv_qrfs);
		tv_shbz = (TextView) findViewById(R.id.tv_shbz);
		tv_sydj = (TextView) findViewById(R.id.tv_sydj);
		tv_address = (TextView)findViewById(R.id.tv_address);
		tv_xiaolei = (TextView) findViewById(R.id.tv_xiaolei);
		
		// For category 0, 1 or 2 the unit gets preset text and a tag, so validation passes without
		// a pick. Any other category leaves the unit empty until one is chosen through type 4.
		if(jc_type_id.equals("0")){
			tv_dw.setText("套");
			tv_dw.setTag("2");
		}else if(jc_type_id.equals("1")){
			tv_dw.setText("枚");
			tv_dw.setTag("1");
		}else if(jc_type_id.equals("2")){
			tv_dw.setText("个");
			tv_dw.setTag("9");
		}

		gv_img = (GridView) findViewById(R.id.gv_img);
		gv_img.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The field must be assigned before update(), because the adapter's loading method calls
		// notifyDataSetChanged on this outer field.
		adapter = new GridAdapter(this);
		adapter.update();
		gv_img.setAdapter(adapter);
		gv_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The cell just past the last image is the add tile, which opens the
						// album/camera menu; any other cell opens the preview at that index.
						if (position == Bimp.tempSelectBitmap.size()) {
							showPop();
						} else {
							Intent intent = new Intent(
									PublishBuySecondActivity.this, PublishBigPicActivity.class);
							intent.putExtra("position", position);
							startActivity(intent);
						}
					}
				});
		gv_img.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						// A long press on the add tile returns false and does nothing. On an image
						// it vibrates and asks for confirmation before removing that image.
						if (position != Bimp.tempSelectBitmap.size()
								) {
							VibratorUtil.Vibrate(PublishBuySecondActivity.this, 100);
							SearchDialog dialog = new SearchDialog(PublishBuySecondActivity.this,
									"确定要删除此图片吗?", "确定", "取消",
									new SearchDialog.ClickListenerInterface() {
										@Override
										public void doConfirm() {
											// Removes by the captured position, then update()
											// recounts the cells and recomputes the grid height.
											Bimp.tempSelectBitmap.remove(position);
											adapter.update();
										}
										@Override
										public void doCancel() {
										}
									});
							dialog.show();
							return true;
						}
						return false;
					}
				});
	}

	/**
	 * Launches the camera so it writes its full image to a timestamped file under
	 * FileUtils.SDPATH. Under TAKE_PICTURE, onActivityResult then adds that path to the image
	 * list.
	 */
	public void photo() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		tempPath = FileUtils.SDPATH + String.valueOf(System.currentTimeMillis())
				+ ".jpg";
		// The folder is created first so that the camera has somewhere to write the file.
		File folder = new File(FileUtils.SDPATH);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempPath)));
		startActivityForResult(intent, TAKE_PICTURE);
	}

	/**
	 * Bottom menu for adding an image: take runs photo, pick opens PhotoSelectActivity without
	 * waiting for a result, and quxiao closes the menu.
	 */
	private void showPop() {
		popw menuWindow = new popw(this, "相册", "拍照");
		menuWindow.setpwListening(new popw.PoPwListening() {
			@Override
			public void take() {
				photo();
			}

			@Override
			public void pick() {
				Intent intent = new Intent(PublishBuySecondActivity.this,
						PhotoSelectActivity.class);
				startActivity(intent);
			}

			@Override
			public void quxiao() {
				menuWindow.dismiss();
			}
		});
		menuWindow.showAtLocation(getContentLayout(), Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Grid adapter over the shared image list, with one extra add tile while the list is below
	 * PublicWay.num.
	 */
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater; // 视图容器
		private boolean shape;
		private int selectedPosition = -1;// 选中的位置

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public void update() {
			loading();
		}

		/**
		 * At the limit only the images are shown; below it, the extra cell is the add tile, so
		 * three images give four cells.
		 */
		public int getCount() {
			return (Bimp.tempSelectBitmap.size() == PublicWay.num) ? Bimp.tempSelectBitmap
					.size() : Bimp.tempSelectBitmap.size() + 1;
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * A message whose what is 1 refreshes the grid on the thread that created this handler.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * Reuses the inflated cell and its ViewHolder whenever a convertView is passed in.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_publish_img_item, parent,false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A position equal to the image count is the add tile.
			if (position == Bimp.tempSelectBitmap.size()) {
				holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				holder.image.setImageResource(R.drawable.shangchuan);
				if (position == PublicWay.num) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// When the item has no bitmap, the cell keeps whatever image it already showed.
				if(Bimp.tempSelectBitmap!=null && Bimp.tempSelectBitmap.get(position).getBitmap()!=null){
					holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
				}
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * Refreshes the grid and then resizes it, since the number of rows can change with the
		 * number of cells.
		 */
		public void loading() {
			adapter.notifyDataSetChanged();
			updateListViewHeight();
		}
	}

	/**
	 * 求出网格布局的高度
	 */
	private void updateListViewHeight() {
		// Uses one row for up to four cells and two rows beyond that. With cells 200 px high and
		// five cells, the height is 2*200+40 = 440.
		int totalHeight = 0;
		gv_img.getNumColumns();
		int rowNum;
		if (adapter.getCount() <= 4) {
			rowNum = 1;
		} else {
			rowNum = 2;
		}
		// Cell 0 is built detached, with no parent, only to measure its natural height with
		// unspecified size.
		View item = adapter.getView(0, null, null);
		item.measure(0, 0);
		int itemHeight = item.getMeasuredHeight();
		totalHeight = itemHeight*rowNum + 40;
		ViewGroup.LayoutParams params = gv_img.getLayoutParams();
		// The height is written into the grid's existing layout params object.
		params.height = totalHeight;
	}

	/**
	 * Request code for the camera intent launched in photo.
	 */
	private static final int TAKE_PICTURE = 1;
	/**
	 * Path of the file the camera was told to write, kept until its result arrives.
	 */
	private String tempPath = null;

	@Override
	protected void onRestart() {
		// Refreshes the grid when the screen comes back, picking up any change made to the shared
		// list while it was stopped.
		adapter.update();
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Select select = new Select();
		switch (requestCode) {
		case TAKE_PICTURE:
			// A photo is added only if the camera reported success and the list is still below the
			// limit; only its path is stored.
			if (Bimp.tempSelectBitmap.size() < PublicWay.num && resultCode == RESULT_OK) {
				ImageItem takePhoto = new ImageItem();
				takePhoto.setImagePath(tempPath);
				Bimp.tempSelectBitmap.add(takePhoto);
			}
			break;
		case SelectListActivity.SELECT_GOODSCLASS: // 小类
			// A cancelled SelectListActivity returns no data, which leaves the row's earlier
			// choice unchanged.
			if (data != null) {
				select = (Select) data.getSerializableExtra("select");
				tv_xiaolei.setText(select.getName());
				tv_xiaolei.setTag(select.getId());
			}
			break;
		case SelectListActivity.SELECT_CONFIRM: // 确认方式
			if (data != null) {
				select = (Select) data.getSerializableExtra("select");
				tv_qrfs.setText(select.getName());
				tv_qrfs.setTag(select.getId());
			}
			break;
		case SelectListActivity.SELECT_APPEARANCE: // 品相
			if (data != null) {
				select = (Select) data.getSerializableExtra("select");
				tv_px.setText(select.getName());
				tv_px.setTag(select.getId());
			}
			break;
		case SelectListActivity.SELECT_RANK: // 等级
			if (data != null) {
				select = (Select) data.getSerializableExtra("select");
				tv_dj.setText(select.getName());
				tv_dj.setTag(select.getId());
			}
			break;
		case SelectListActivity.SELECT_UNITS: // 单位
			if (data != null) {
				select = (Select) data.getSerializableExtra("select");
				tv_dw.setText(select.getName());
				tv_dw.setTag(select.getId());
			}
			break;
		case SelectListActivity.SELECT_FREIGHT: // 运费
			if (data != null) {
				select = (Select) data.getSerializableExtra("select");
				tv_yf.setText(select.getName());
				tv_yf.setTag(select.getId());
			}
			break;
		case SelectListActivity.SELECT_PAYING: // 付款
			if (data != null) {
				select = (Select) data.getSerializableExtra("select");
				tv_fkfs.setText(select.getName());
				tv_fkfs.setTag(select.getId());
			}
			break;
		case SelectListActivity.SELECT_AFTERSALE: // 售后
			if (data != null) {
				select = (Select) data.getSerializableExtra("select");
				tv_shbz.setText(select.getName());
				tv_shbz.setTag(select.getId());
			}
			break;
		case SelectListActivity.SELECT_TOP: // 道具
			if (data != null) {
				select = (Select) data.getSerializableExtra("select");
				// An empty id leaves the previous tool choice in place. Ids 0, 1 and 2 set the
				// row's text colour; other ids keep the current colour.
				if (!TextUtils.isEmpty(select.getId())) {
					tv_sydj.setText(select.getName());
					tv_sydj.setTag(select.getId());
					switch (select.getId()) {
					case "0":
						tv_sydj.setTextColor(getResources().getColor(
								R.color.gray_text));
						break;
					case "1":
						tv_sydj.setTextColor(getResources().getColor(
								R.color.orange_text));
						break;
					case "2":
						tv_sydj.setTextColor(getResources().getColor(
								R.color.red_text));
						break;
					}
				}
			}
			break;
		}
	}

	/**
	 * Compressed upload copies are written to this folder on external storage.
	 */
	private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/Norlevio_User_Photo");

	@Override
	protected void onDestroy() {
		// The image list is static and outlives this activity, so it is cleared here; otherwise
		// the next publish screen would start with these images.
		Bimp.tempSelectBitmap.clear();
		// Stops the location client started in onCreate.
		mLocClient.stop();
		super.onDestroy();
	}
	
	// 使用系统当前日期加以调整作为照片的名称
	private String getPhotoFileName() {
		// Milliseconds since the epoch plus .jpg; publishGoods adds an index prefix because
		// several calls can return the same value.
		Date date = new Date(System.currentTimeMillis());
		return date.getTime() + ".jpg";
	}
}
