/*
 * Collects the details of an item for sale, attaches photos and a location, and sends them to the
 * server in two requests. The user fills text fields, picks images into the shared static
 * Bimp.tempSelectBitmap list, and opens SelectListActivity for each choice list; each chosen id
 * comes back through onActivityResult and is stored as the tag of a TextView. A Baidu
 * LocationClient fills the city. publishGoods checks every field, uploads compressed image files
 * to get an image_id, then posts the full record and, on success, moves to BuySaleActivity. The
 * shared image list is cleared when the screen is destroyed.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.RadioGroup;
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
 * 发布出售第二个界面
 */
public class PublishSellSecondActivity extends BaseActivity {

	/**
	 * Request code for the camera intent started in photo(); onActivityResult matches it to record
	 * the captured file.
	 */
	private static final int TAKE_PICTURE = 0x01; // 拍照标记

	private GridAdapter adapter; // 图片展示适配器

	/**
	 * Copied from the input fields at the start of publishGoods, so they hold the values of the
	 * last publish attempt rather than live input.
	 */
	private String goods_name;
	private String goods_content;
	private String goods_price;
	private String goods_number;
	/**
	 * Set by MyLocationListener, not by the user; publishGoods refuses to send while it is empty.
	 */
	private String goods_city;
	/**
	 * Compressed copies of the selected images under PHOTO_DIR, rebuilt on each publish attempt.
	 */
	private File[] goods_image;

	private String title; // 标题
	private String jc_type_id; // 藏品类型
	/**
	 * Never reassigned in this class, so every request that sends it sends "0".
	 */
	private String is_buy = "0"; // 买卖标示

	private LocationClient mLocClient;
	private MyLocationListener myListener = new MyLocationListener();

	/**
	 * Static, so the path is resolved once from the external storage root when the class loads.
	 */
	private static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/Norlevio_User_Photo"); // 压缩后图片的保存目录

	/**
	 * Joined label string from LabelDialog; it stays empty until the dialog saves, and while empty
	 * it blocks publishing.
	 */
	private String mLabels = ""; // 选中的标签
	/**
	 * Starts as "2" and is then set by the radio group listener in init to "1", "2" or "3". It is
	 * sent as shipments_id.
	 */
	private String goods_min_number = "2"; // 最小确认数量

	private RadioGroup rg_min_number; // 最小确认数量
	private EditText et_name; // 藏品名称
	private LinearLayout ll_bq; // 标签容器
	private EditText et_content; // 藏品描述
	private EditText et_price; // 藏品价格
	private EditText et_number; // 藏品数量
	/**
	 * Each of these selector TextViews shows the chosen name as its text and keeps the chosen id
	 * as its tag. A null tag means nothing was chosen, and publishGoods checks for this.
	 */
	private TextView tv_xiaolei; // 藏品小类
	private TextView tv_qrfs; // 确认方式
	private TextView tv_px; // 藏品品相
	private TextView tv_dj; // 藏品等级
	private TextView tv_dw; // 藏品单位
	private TextView tv_fkfs; // 付款方式
	private TextView tv_shbz; // 售后保障
	private TextView tv_sydj; // 使用道具
	private TextView tv_address; // 发布地点
	private GridView gv_img; // 图片容器
	/**
	 * Kept after first use, so reopening the label picker shows the same dialog instance instead
	 * of building a new one.
	 */
	private LabelDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init runs before the location client is created, because the location callback writes to
		// tv_address, which must already be bound.
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_publish_sell);
		init();

		// 初始化定位
		initLocClient();
		// 开始定位
		mLocClient.start();

	}

	/**
	 * 百度地图定位
	 */
	private void initLocClient() {
		// The listener is registered before start() in onCreate, so the first fix is delivered to
		// it. The address type "all" asks for province and city names, which the listener reads.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setAddrType("all");
		mLocClient.setLocOption(option);
	}

	/**
	 * 发布藏品
	 */
	private void publishGoods() {
		// Reads the inputs, then runs a chain of checks in which the first failure shows one toast
		// and sends nothing. Only when every check passes does it start the two-step upload.
		goods_name = et_name.getText().toString();
		goods_content = et_content.getText().toString();
		goods_price = et_price.getText().toString();
		goods_number = et_number.getText().toString();
		// The live shared list of chosen images, also changed by the grid, the camera result and
		// other screens.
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
			showToast("请选择最小确认数量");
		} else if (tv_fkfs.getTag() == null) {
			showToast("请选择付款方式");
		} else if (tv_shbz.getTag() == null) {
			showToast("请选择售后保证");
		} else if (tv_sydj.getTag() == null) {
			showToast("请选择道具");
		} else {
			// Choice "3" needs a quantity of at least 100. For example, quantity 50 with choice
			// "3" is rejected, while 50 with choice "1" or "2" passes. The quantity is parsed as
			// an int at this point.
			if (goods_min_number.equals("3")
					&& (Integer.parseInt(goods_number) < 100)) {
				showToast("最小确认数量不正确");
			} else {
				// 首先保存图片 返回 图片组id
				goods_image = new File[imgs.size()];
				// Each chosen image is compressed into a new file under PHOTO_DIR before upload.
				// The files are named by their index and the current millisecond.
				for (int i = 0; i < imgs.size(); i++) {
					// The index prefix keeps names distinct when several files are made in the
					// same millisecond, giving for example "0_<millis>.jpg" and "1_<millis>.jpg".
					goods_image[i] = new File(PHOTO_DIR, i + "_" + getPhotoFileName());
					BitmapUtil.compressBmpToFile(
							imgs.get(i).getBitmap(), goods_image[i], 500);
				}
				// The multipart request for the first step carries the user token, one file per
				// image and the collection type.
				RequestParams rp = HttpHelper.getDefaultRequestParams();
				rp.put("key", UserManager.getInstance().getUser()
						.getToken());
				try {
					for (int i = 0; i < goods_image.length; i++) {
						// Keys are 1-based, so three images are sent as goods_image_1,
						// goods_image_2 and goods_image_3.
						rp.put("goods_image_" + (i + 1), goods_image[i]);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					showToast("图片上传失败");
					return;
				}
				rp.put("jc_type_id", jc_type_id);
				// Each outcome below, success or failure of either request, calls cancelLoading,
				// so the indicator is dismissed once per attempt.
				showLoading();
				// Step one uploads only the images. The server replies with an image_id that ties
				// them to the item record sent in step two.
				PublishDao.addSellGoodsImg(rp, new UIHandler<String>() {

					@Override
					public void onSuccess(Result<String> rs) {
						JSONObject jo = JSON.parseObject(rs.getData());
						// A status of "1" with a non-empty image_id is the only path that goes on
						// to step two. Any other status shows the server's msg.
						if (jo.getString("status").equals("1")) {
							String image_id = jo.getString("image_id");
							if (TextUtils.isEmpty(image_id)) { // 上传失败
								cancelLoading();
								showToast("图片上传失败");
							} else { // 上传成功

								// Every selector id is read from a view tag here. The earlier null
								// checks ensure that each toString() call has a tag to read.
								Map<String, String> map = new HashMap<String, String>();
								map.put("key", UserManager.getInstance()
										.getUser().getToken());
								map.put("jc_type_id", jc_type_id);
								map.put("goods_name", goods_name);
								map.put("goods_body", goods_content);
								map.put("image_id", image_id);
								map.put("city_name", goods_city);
								map.put("jc_gc_id", tv_xiaolei.getTag()
										.toString());
								map.put("confirm_id", tv_qrfs.getTag()
										.toString());
								map.put("appearance_id", tv_px.getTag()
										.toString());
								map.put("goods_tags", mLabels);
								map.put("rank_ids", tv_dj.getTag().toString());
								map.put("units_id", tv_dw.getTag().toString());
								map.put("goods_price", goods_price);
								map.put("goods_storage", goods_number);
								map.put("shipments_id", goods_min_number);
								map.put("paying_id", tv_fkfs.getTag()
										.toString());
								map.put("after_sale_id", tv_shbz.getTag()
										.toString());
								map.put("is_top", tv_sydj.getTag().toString());
								// Step two posts the item record that references the uploaded
								// images by image_id.
								PublishDao.addSellGoods(map,
										new UIHandler<String>() {

											@Override
											public void onSuccess(
													Result<String> rs) {

												JSONObject jo = JSON
														.parseObject(rs
																.getData());
												cancelLoading();
												if (jo.getString("status")
														.equals("1")) {
													// Navigation waits until the success toast is
													// cancelled. Then the list screen opens and both
													// publishing screens close.
													showToast("发布成功",new DialogInterface.OnCancelListener() {
														
														@Override
														public void onCancel(
																DialogInterface dialog) {
															Intent intentBuy = new Intent(PublishSellSecondActivity.this,
																	BuySaleActivity.class);
															intentBuy.putExtra("isBuySell", "1");
															startActivity(intentBuy);
															// Closes the first publishing screen through its
															// static instance, so that pressing back from the
															// list does not return to the form.
															PublishActivity.instance.finish();
															finish();
														}
													});
												} else {
													showToast(jo
															.getString("msg"));
												}
											}

											@Override
											public void onError(
													Result<String> rs) {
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
	}

	/**
	 * Click handler for the form rows. Each choice row maps to a numeric type that toSelectList
	 * turns into a server request and a picker screen. The label row opens LabelDialog, and the
	 * confirm button runs publishGoods.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_xiaolei: // 小类
			toSelectList(0);
			break;
		case R.id.rl_qrfs: // 确认方式
			toSelectList(1);
			break;
		case R.id.rl_px: // 品相
			toSelectList(2);
			break;
		case R.id.rl_bq: // 添加标签
			// The dialog is built on first use with a save callback, and later clicks just show it
			// again.
			if (dialog==null) {
			 dialog = new LabelDialog(this, new LabelDialog.LabelClick() {

				@Override
				public void save(List<String> data, String labels) {
					// Rebuilds the label strip from scratch on every save, so labels that were
					// removed in the dialog disappear here too.
					ll_bq.removeAllViews();
					mLabels = labels;
					for (int i = 0; i < data.size(); i++) {
						// Only the first two labels get tag views. The third position gets a plain
						// "..." view and the loop stops. With four labels, for example, the strip
						// shows label 1, label 2 and "...".
						if (i < 2) {
							TextView tv_biaoqian = new TextView(
									PublishSellSecondActivity.this);
							tv_biaoqian.setGravity(Gravity.CENTER);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									CommonUtil.dip2px(
											PublishSellSecondActivity.this, 80),
									LinearLayout.LayoutParams.WRAP_CONTENT);
							tv_biaoqian.setBackgroundResource(R.drawable.biaoqian);
							tv_biaoqian.setTextSize(12);
							tv_biaoqian.setTextColor(getResources().getColor(
									R.color.orange_text));
							tv_biaoqian.setText(data.get(i));
							if (i >= 1) {
								// Every view after the first gets a left margin of 6 pixels, which
								// spaces it from the one before.
								lp.leftMargin = 6;
							}
							tv_biaoqian.setLayoutParams(lp);
							ll_bq.addView(tv_biaoqian);
						} else {
							// 超过两个标签时只显示省略号
							TextView tv_biaoqian = new TextView(
									PublishSellSecondActivity.this);
							tv_biaoqian.setGravity(Gravity.CENTER);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									CommonUtil.dip2px(
											PublishSellSecondActivity.this, 80),
									LinearLayout.LayoutParams.WRAP_CONTENT);
							tv_biaoqian.setBackgroundResource(R.drawable.biaoqian);
							tv_biaoqian.setTextSize(12);
							tv_biaoqian.setTextColor(getResources().getColor(
									R.color.orange_text));
							tv_biaoqian.setText("...");
							tv_biaoqian.setBackgroundColor(getResources()
									.getColor(R.color.transparent));
							if (i >= 1) {
								lp.leftMargin = 6;
							}
							tv_biaoqian.setBackgroundResource(R.color.transparent);
							tv_biaoqian.setGravity(Gravity.BOTTOM);
							tv_biaoqian.setLayoutParams(lp);
							ll_bq.addView(tv_biaoqian);
							// Stops the loop after the ellipsis, so the strip holds at most three
							// views.
							break;
						}
					}
				}
			});
			dialog.show();
			}else {
				dialog.show();
			}
			break;
		case R.id.rl_dj: // 等级
			toSelectList(3);
			break;
		case R.id.rl_dw: // 单位
			toSelectList(4);
			break;
		case R.id.rl_yf: // 邮费

			toSelectList(5);
			break;
		case R.id.rl_fkfs: // 付款方式
			toSelectList(6);
			break;
		case R.id.rl_shbz: // 售后保障
			toSelectList(7);
			break;
		case R.id.rl_sydj: // 使用道具
			toSelectList(8);
			break;
		case R.id.bt_ok: // 确定
			publishGoods();
			break;
		}
	}

	/**
	 * 各种选择
	 */
	private void toSelectList(int type) {
		// Loads one choice list from the server, maps each GoodsSelectInfo into a Select using the
		// id and name fields of that type, and starts SelectListActivity with a title, the list
		// and a request code. onActivityResult uses that code to decide which TextView gets the
		// result. The same Intent is filled inside the async callback, and on error only a toast
		// is shown.
		Intent in = new Intent(PublishSellSecondActivity.this,
				SelectListActivity.class);
		switch (type) {
		case 0: // 小类
			// Sub-classes depend on the collection type passed in from the previous screen.
			Map<String, String> map = new HashMap<String, String>();
			map.put("jc_type_id", jc_type_id);
			showLoading();
			PublishDao.getGoodsclass(map,
					new UIHandler<List<GoodsSelectInfo>>() {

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
		case 1: // 确认方式
			showLoading();
			PublishDao.getConfirm(null,
					new UIHandler<List<GoodsSelectInfo>>() {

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
		case 2: // 品相
			showLoading();
			PublishDao.getAppearance(null,
					new UIHandler<List<GoodsSelectInfo>>() {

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
		case 3: // 等级
			showLoading();
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("jc_type_id", jc_type_id);
			map1.put("is_buy", is_buy);
			// The rank list depends on both the collection type and is_buy.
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
					// The rank picker is the only one opened in multi-select mode.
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
		case 4: // 单位
			showLoading();
			Map<String, String> map5 = new HashMap<String, String>();
			map5.put("jc_type_id", jc_type_id);
			PublishDao.getUnits(map5, new UIHandler<List<GoodsSelectInfo>>() {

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
		case 5: // 运费

			showLoading();
			PublishDao.getFreight(null,
					new UIHandler<List<GoodsSelectInfo>>() {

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
		case 6: // 付款方式

			showLoading();
			Map<String, String> map2 = new HashMap<String, String>();
			// The payment and after-sale lists are fetched with is_buy. Because is_buy stays "0",
			// the first of the two titles below is the one used.
			map2.put("is_buy", is_buy);
			PublishDao.getPaying(map2,
					new UIHandler<List<GoodsSelectInfo>>() {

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
							in.putExtra("title", is_buy.equals("0") ? "选择付款方式"
									: "选择交割方式");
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
		case 7: // 售后保证
			showLoading();
			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("is_buy", is_buy);
			PublishDao.getAfterSale(map3,
					new UIHandler<List<GoodsSelectInfo>>() {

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
		case 8: // 使用道具
			showLoading();
			PublishDao.getTop(null, new UIHandler<List<GoodsSelectInfo>>() {

				@Override
				public void onSuccess(Result<List<GoodsSelectInfo>> rs) {
					cancelLoading();
					List<Select> data = new ArrayList<Select>();
					for (GoodsSelectInfo goodsSelectInfo : rs.getData()) {
						Select select = new Select();
						// For props, the id comes from the flag field and the name from
						// beans_text. onActivityResult later colors the row by this id.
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

	private void init() {
		// Both extras come from the launching screen, and jc_type_id is compared right away below,
		// so the caller must supply it.
		title = getIntent().getStringExtra("title");
		jc_type_id = getIntent().getStringExtra("jc_type_id");
		setTitleText(title);
		rg_min_number = (RadioGroup) findViewById(R.id.rg_min_number);
		et_name = (EditText) findViewById(R.id.et_name);
		et_content = (EditText) findViewById(R.id.et_content);
		et_price = (EditText) findViewById(R.id.et_price);
		et_number = (EditText) findViewById(R.id.et_number);
		ll_bq = (LinearLayout) findViewById(R.id.ll_bq);
		tv_dj = (TextView) findViewById(R.id.tv_dj);
		tv_dw = (TextView) findViewById(R.id.tv_dw);
		tv_fkfs = (TextView) findViewById(R.id.tv_fkfs);
		tv_px = (TextView) findViewById(R.id.tv_px);
		tv_qrfs = (TextView) findViewById(R.id.tv_qrfs);
		tv_shbz = (TextView) findViewById(R.id.tv_shbz);
		tv_sydj = (TextView) findViewById(R.id.tv_sydj);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_xiaolei = (TextView) findViewById(R.id.tv_xiaolei);
		// Collection types "0", "1" and "2" preset the unit text and tag. For these types the unit
		// check in publishGoods already passes before the user picks anything.
		if (jc_type_id.equals("0")) {
			tv_dw.setText("套");
			tv_dw.setTag("2");
		} else if (jc_type_id.equals("1")) {
			tv_dw.setText("枚");
			tv_dw.setTag("1");
		} else if (jc_type_id.equals("2")) {
			tv_dw.setText("个");
			tv_dw.setTag("9");
		}
		gv_img = (GridView) findViewById(R.id.gv_img);
		// A transparent selector removes the default highlight drawn on a pressed grid cell.
		gv_img.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
		// GridAdapter.loading uses the outer adapter field, so the field has to be assigned, as on
		// the line above, before update() runs.
		adapter.update();
		gv_img.setAdapter(adapter);
		gv_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cell whose position equals the image count is the trailing add cell, which
				// opens the photo source menu. Any other cell opens the full-size viewer at that
				// position.
				if (position == Bimp.tempSelectBitmap.size()) {
					showPop();
				} else {
					Intent intent = new Intent(PublishSellSecondActivity.this,
							PublishBigPicActivity.class);
					intent.putExtra("position", position);
					startActivity(intent);
				}

			}
		});
		gv_img
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						// 长按删除图片
						if (position != Bimp.tempSelectBitmap.size()) {
							VibratorUtil
									.Vibrate(PublishSellSecondActivity.this, 100); // 振动提示用户长按有效
							SearchDialog dialog = new SearchDialog(
									PublishSellSecondActivity.this,
									"确定要删除此图片吗?", "确定", "取消",
									new SearchDialog.ClickListenerInterface() {

										@Override
										public void doConfirm() { // 确定
											// The image is removed from the shared list only after
											// confirmation. update() then redraws the grid and
											// resizes it.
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
		rg_min_number
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Maps the three radio buttons to "1", "2" and "3". If a button id is not
						// listed, the previous value is kept.
						switch (checkedId) {
						case R.id.rb_fenge:
							goods_min_number = "1";
							break;
						case R.id.rb_yiqi:
							goods_min_number = "2";
							break;
						case R.id.rb_zhengbai:
							goods_min_number = "3";
							break;
						}
					}
				});
		et_number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
	}

	/**
	 * Set in photo() and read back in onActivityResult, because the camera result carries no path
	 * of its own.
	 */
	private String tempPath = null;

	public void photo() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name is the current time in milliseconds, placed under FileUtils.SDPATH. The
		// folder is created first so the camera app can write into it.
		tempPath = FileUtils.SDPATH + String.valueOf(System.currentTimeMillis())
				+ ".jpg";
		File folder = new File(FileUtils.SDPATH);
		if (!folder.exists())
			folder.mkdirs();
		// EXTRA_OUTPUT makes the camera write the full image to tempPath instead of returning a
		// thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
				tempPath)));
		startActivityForResult(intent, TAKE_PICTURE);
	}

	/**
	 * Bottom popup with two sources. take() starts the camera for a result, while pick() starts
	 * PhotoSelectActivity without one, so images chosen there reach the grid only through the
	 * shared list.
	 */
	private void showPop() {
		final popw menuWindow;
		menuWindow = new popw(this, "相册", "拍照");
		menuWindow.setpwListening(new popw.PoPwListening() {

			@Override
			public void take() {
				photo();
			}

			@Override
			public void pick() {
				Intent intent = new Intent(PublishSellSecondActivity.this,
						PhotoSelectActivity.class);
				startActivity(intent);
			}

			@Override
			public void quxiao() {
				menuWindow.dismiss();
			}
		});
		menuWindow.showAtLocation(getContentLayout(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Sets the grid height by hand from the measured height of one cell. One row is used for up to
	 * 4 cells and two rows otherwise, plus 40 pixels.
	 */
	private void updateListViewHeight() {
		gv_img.getNumColumns();
		int row = 0;
		// 根据总条目算出需要显示的行数
		if (adapter.getCount() <= 4) {
			row = 1;
		} else {
			row = 2;
		}

		// Cell 0 always exists, because getCount returns at least 1 (the add cell or an image), so
		// position 0 is safe to measure.
		View listItem = adapter.getView(0, null, null);
		listItem.measure(0, 0); // 计算单个条目的宽高
		int itemHeight = listItem.getMeasuredHeight();
		int totalHeight = itemHeight * row + 40;
		gv_img.getLayoutParams().height = totalHeight;
	}

	@Override
	protected void onRestart() {
		// Redraws the grid when the screen comes back to the front, so it shows any change made to
		// the shared image list while it was stopped.
		adapter.update();
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Routes each result by request code. Every picker case needs a non-null data Intent
		// carrying a Select under "select", then copies its name to the row text and its id to the
		// row tag. A cancelled picker leaves the row unchanged.
		Select select = new Select();
		switch (requestCode) {
		case TAKE_PICTURE:
			// A captured photo is added only when the camera reported RESULT_OK and the list is
			// still below PublicWay.num, so the limit holds even for camera shots.
			if (Bimp.tempSelectBitmap.size() < PublicWay.num && resultCode == RESULT_OK) {

				ImageItem takePhoto = new ImageItem();
				takePhoto.setImagePath(tempPath);
				Bimp.tempSelectBitmap.add(takePhoto);
			}
			break;
		case SelectListActivity.SELECT_GOODSCLASS: // 小类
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
		case SelectListActivity.SELECT_PAYING: // 付款方式
			if (data != null) {
				select = (Select) data.getSerializableExtra("select");
				tv_fkfs.setText(select.getName());
				tv_fkfs.setTag(select.getId());
			}
			break;
		case SelectListActivity.SELECT_AFTERSALE: // 售后保证
			if (data != null) {
				select = (Select) data.getSerializableExtra("select");
				tv_shbz.setText(select.getName());
				tv_shbz.setTag(select.getId());
			}
			break;
		case SelectListActivity.SELECT_TOP: // 使用道具
			if (data != null) {
				select = (Select) data.getSerializableExtra("select");
				// A prop with an empty id is ignored. Ids "0", "1" and "2" each pick a text color,
				// and other ids keep the current color.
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

	@Override
	protected void onDestroy() {
		// Clearing the static list here stops the next publishing session from starting with this
		// session's images. The location client is stopped so no callback arrives after
		// destruction.
		Bimp.tempSelectBitmap.clear();
		// 关闭定位
		mLocClient.stop();
		super.onDestroy();
	}

	/**
	 * Returns the current epoch milliseconds followed by ".jpg". publishGoods adds the index
	 * prefix.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		return date.getTime() + ".jpg";
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Stores the city even when no province comes back, but only a fix that has a province
			// counts as success in the address text.
			if (location != null) {
				goods_city = location.getCity();
				// With no province, the address row becomes a retry button that restarts the
				// client and so asks for a new fix.
				if (TextUtils.isEmpty(location.getProvince())) {

					tv_address.setText("定位失败,点击重新定位");
					tv_address.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 重新定位
							mLocClient.stop();
							mLocClient.start();
						}
					});
				} else {
					tv_address.setText(location.getProvince()
							+ location.getCity());
				}
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Grid adapter over the shared image list. It shows one cell per image plus a trailing add
	 * cell until the limit is reached, and update() both refreshes the cells and resizes the grid.
	 */
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater; // 视图容器

		private boolean shape;

		private int selectedPosition = -1;// 选中的位置

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		@Override
		public int getCount() {
			// At the limit only the images are shown; below it one add cell is appended. For
			// example, with a limit of 9, 3 images give 4 cells and 9 images give 9.
			if (Bimp.tempSelectBitmap.size() == PublicWay.num) {
				return PublicWay.num;
			}
			return (Bimp.tempSelectBitmap.size() + 1);
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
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
		 * GridView Item设置
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Cells are recycled through a ViewHolder kept in the view tag, so a reused view skips
			// inflating and findViewById.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.layout_publish_img_item, parent,
								false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The position equal to the image count is the add cell, drawn centered and not
			// cropped.
			if (position == Bimp.tempSelectBitmap.size()) {
				holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				holder.image.setImageResource(R.drawable.shangchuan);
				if (position == PublicWay.num) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				// Image cells are cropped to fill. A cell whose item has no bitmap keeps whatever
				// image the recycled view held.
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				if (Bimp.tempSelectBitmap != null
						&& Bimp.tempSelectBitmap.get(position).getBitmap() != null) {
					holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(
							position).getBitmap());
				}
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		Handler handler = new Handler() {
			@Override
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
		 * Refreshes the cells and then recomputes the grid height, since adding or removing an
		 * image can change the number of rows.
		 */
		public void loading() {
			adapter.notifyDataSetChanged();
			updateListViewHeight();
		}
	}

}
