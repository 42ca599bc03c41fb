/*
 * Shows a two-pane category browser: a left list of eight categories and a right multi-column list
 * of the chosen category's items, filtered for buying or selling. The items come from one
 * Classification object, loaded first from cache and then from the network when one is available.
 * Whichever result arrives first builds the right adapter and header, and a later result only
 * updates them. checkedIndex and isBuy are the shared state: left-list taps change the category,
 * the buy/sell label toggles isBuy, and both feed getClassificData and RightAdapter.setData. A
 * header of up to three saved shortcuts per category, read from SharedPreferenceManager, is
 * refreshed by optional and opens ClassifyListActivity when tapped.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnListView;
import com.norlevio.android.R;
import com.norlevio.android.adapter.RightAdapter;
import com.norlevio.android.adapter.view.CategoryLeftAdapter;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.ClassificationDao;
import com.norlevio.android.entitiy.Classification;
import com.norlevio.android.entitiy.ClassificationContent;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CacheUtil;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.util.SharedPreferenceManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 分类二级目录
 */
public class MiscellaneousActivity extends BaseActivity implements View.OnClickListener{
	private ListView lv_left;
	private MultiColumnListView lv_right;
	private ImageView iv_return;
	private TextView tv_buy_sell;
	private CategoryLeftAdapter leftAdapter;
	private RightAdapter rightAdapter;
	private LinearLayout ll_no_data;
	/**
	 * Selected left-list position, 0 to 7 by getClassificData's cases; it starts from the
	 * "isChecked" extra and also picks the SharedPreferenceManager.searchStr key for the header.
	 */
	private int checkedIndex;//索引
	private String isBuy;//"0"显示买盘，"1"显示卖盘
	private View right_title;
	/**
	 * Null until the cache or network callback fills it; getClassificData must not run before
	 * then.
	 */
	private Classification data;
	private LinearLayout ll_title,ll_cen;
	private ImageView iv_left,iv_right,iv_cen;
	private TextView tv_left,tv_right,tv_cen;
	private LinearLayout ll_ver_left,ll_ver_cen,ll_ver_reght;//三个阴影控件
	/**
	 * Starts true and onCreate flips it to false, so it is already false when the lifecycle first
	 * calls onResume, and every onResume reruns optional to refresh the header.
	 */
	private boolean isOptional = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsShowTitle(false);
		setContentLayout(R.layout.activity_miscellaneous);
		initView();
		// Must run before initRightData, which reads the checkedIndex and isBuy set here from the
		// intent.
		initLeftData();
		initRightData();
		initListener();
		isOptional = !isOptional;
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		lv_left = (ListView) findViewById(R.id.lv_left);
		lv_right = (MultiColumnListView) findViewById(R.id.lv_right);
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		iv_return = (ImageView) findViewById(R.id.iv_return);
		tv_buy_sell = (TextView) findViewById(R.id.tv_buy_sell);
		// The header layout is inflated on its own so it can be added to lv_right once data
		// arrives; the slot views below are looked up inside it.
		right_title = View.inflate(this, R.layout.right_title_text, null);
		ll_title = (LinearLayout) right_title.findViewById(R.id.ll_optional);
		ll_cen = (LinearLayout) right_title.findViewById(R.id.ll_optional_iv);
		ll_ver_cen = (LinearLayout) right_title.findViewById(R.id.ll_ver_cen);
		ll_ver_reght = (LinearLayout) right_title.findViewById(R.id.ll_ver_reght);
		ll_ver_left = (LinearLayout) right_title.findViewById(R.id.ll_ver_left);
		iv_left = (ImageView) right_title.findViewById(R.id.iv_left);
		iv_cen = (ImageView) right_title.findViewById(R.id.iv_cen);
		iv_right = (ImageView) right_title.findViewById(R.id.iv_right);
		tv_left = (TextView) right_title.findViewById(R.id.tv_left);
		tv_cen = (TextView) right_title.findViewById(R.id.tv_cen);
		tv_right = (TextView) right_title.findViewById(R.id.tv_right);
	}
	/**
	 * 初始化左侧ListView的数据
	 */
	private void initLeftData() {
		Intent intent = getIntent();
		// Defaults to the first category when the extra is absent.
		checkedIndex = intent.getIntExtra("isChecked", 0);
		isBuy = intent.getStringExtra("isBuy");//买还是卖盘
		leftAdapter = new CategoryLeftAdapter(this);
		lv_left.setAdapter(leftAdapter);
		leftAdapter.setPosition(checkedIndex);
		// The "isBuy" extra must be present; any value other than "0" is shown as selling.
		if (isBuy.equals("0")) {
			tv_buy_sell.setText("买盘");
		}else {
			tv_buy_sell.setText("卖盘");
		}
	}
	/**
	 * 初始化右侧ListView的数据
	 */
	private void initRightData() {
		// The cached result is applied first; the header view is added only on the path that
		// creates rightAdapter, so it is attached once.
		ClassificationDao.getClassificationCache(null, new CacheUtil.CacheListener() {
			@Override
			public void onSuccess(Result rs) {
				data = (Classification) rs.getData();
				if(data != null){
					optional(checkedIndex);
					lv_right.addHeaderView(right_title);
					ArrayList<ClassificationContent> arrlist = getClassificData(checkedIndex);
					rightAdapter = new RightAdapter(MiscellaneousActivity.this, arrlist, isBuy, checkedIndex);
					lv_right.setAdapter(rightAdapter);
				}
			}
		});
		// The network result then replaces data; if the cache already built the adapter, only the
		// header and list contents are refreshed.
		if(isNetworkAvailable()){
			ClassificationDao.getClassification(null,new UIHandler<Classification>() {
				@Override
				public void onSuccess(Result<Classification> rs) {
					data = rs.getData();
					if(rightAdapter == null){
						optional(checkedIndex);
						lv_right.addHeaderView(right_title);
						ArrayList<ClassificationContent> arrlist = getClassificData(checkedIndex);
						rightAdapter = new RightAdapter(MiscellaneousActivity.this, arrlist, isBuy, checkedIndex);
						lv_right.setAdapter(rightAdapter);
					}else {
						optional(checkedIndex);
						ArrayList<ClassificationContent> arrlist = getClassificData(checkedIndex);
						rightAdapter.setData(arrlist, isBuy, checkedIndex);
					}
				}
				// A network failure leaves whatever the cache showed on screen.
				@Override
				public void onError(Result<Classification> rs) {}
			});
		}
	}
	/**
	 * 初始化监听器
	 */
	private void initListener() {
		iv_return.setOnClickListener(this);
		tv_buy_sell.setOnClickListener(this);
		lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the already selected category does nothing.
				if(checkedIndex == position){
				}else if (data == null) {
					// Nothing has arrived yet; the data shows this category when it comes.
					leftAdapter.setPosition(position);
					checkedIndex = position;
				}else {
					leftAdapter.setPosition(position);
					ArrayList<ClassificationContent> arrlist = getClassificData(position);
					// An empty category swaps the right list for the no-data panel without
					// touching the header; a non-empty one restores the list and reloads the
					// header first.
					if(arrlist.size()>0){
						lv_right.setVisibility(View.VISIBLE);
						ll_no_data.setVisibility(View.GONE);
						optional(position);
						rightAdapter.setData(arrlist, isBuy, position);
						checkedIndex = position;
					}else{
						ll_no_data.setVisibility(View.VISIBLE);
						lv_right.setVisibility(View.GONE);
						checkedIndex = position;
					}
				}
			}
		});
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_return:
			finish();
			break;
		case R.id.tv_buy_sell:
			// Toggles isBuy between "0" and "1" and keeps the label in step with it.
			if(isBuy.equals("0")){
				tv_buy_sell.setText("卖盘");
				isBuy = "1";
			}else {
				tv_buy_sell.setText("买盘");
				isBuy = "0";
			}
			// Before any data arrives there is no adapter yet; the adapter picks up the toggled
			// isBuy when it is built.
			if (rightAdapter != null)
				rightAdapter.setData(getClassificData(checkedIndex), isBuy, checkedIndex);
			break;
		default:
			break;
		}
	}
	/**
	 * 控制标题
	 * @param position
	 */
	public void optional(int position) {
		// searchRight holds the saved shortcuts for this category; a null list hides the whole
		// header.
		List<ClassificationContent> searchRight = SharedPreferenceManager.getSearchRight(SharedPreferenceManager.searchStr[position]);
		if(searchRight != null){
			ll_title.setVisibility(View.VISIBLE);
			ll_cen.setVisibility(View.VISIBLE);
			// index is the list size minus one. Size 3 gives case 2, which fills the right slot
			// and falls through to case 1 for the centre, leaving id at 2. Size 2 gives id 1. Size
			// 1 hits case 0, so only the left slot below is filled and id stays 0.
			int index = searchRight.size()-1;
			int id = 0;
			switch (index) {//0，1，2
			case 0:
				break;
			case 2:
				ImageLoader.getInstance().displayImage(searchRight.get(2).getImage_link(), iv_right, CommonUtil.getDisplayImageOptions(R.drawable.fnelei_bg));
				tv_right.setText(searchRight.get(2).getTitle());
				iv_right.setOnClickListener(new HeaderClickListener());
				id++;
			case 1:
				ImageLoader.getInstance().displayImage(searchRight.get(1).getImage_link(), iv_cen, CommonUtil.getDisplayImageOptions(R.drawable.fnelei_bg));
				tv_cen.setText(searchRight.get(1).getTitle());
				iv_cen.setOnClickListener(new HeaderClickListener());
				id++;
				break;
			// Any other size, such as 0 or more than 3, returns with the header made visible but
			// its slots left as they were.
			default:
				return;
			}
			ImageLoader.getInstance().displayImage(searchRight.get(0).getImage_link(), iv_left, CommonUtil.getDisplayImageOptions(R.drawable.fnelei_bg));
			tv_left.setText(searchRight.get(0).getTitle());
			iv_left.setOnClickListener(new HeaderClickListener());
			displayShadow(id);
		} else {
			ll_title.setVisibility(View.GONE);
			ll_cen.setVisibility(View.GONE);
		}
	}
	/**
	 * 显示阴影
	 * @param id
	 */
	public void displayShadow (int id){
		// id counts the filled slots besides the left one: 0 shows only the left divider, 1 adds
		// the centre one, 2 shows all three, and other values change nothing.
		switch (id) {
		case 0:
			ll_ver_left.setVisibility(View.VISIBLE);
			ll_ver_cen.setVisibility(View.INVISIBLE);
			ll_ver_reght.setVisibility(View.INVISIBLE);
			break;
		case 1:
			ll_ver_left.setVisibility(View.VISIBLE);
			ll_ver_cen.setVisibility(View.VISIBLE);
			ll_ver_reght.setVisibility(View.INVISIBLE);
			break;
		case 2:
			ll_ver_left.setVisibility(View.VISIBLE);
			ll_ver_cen.setVisibility(View.VISIBLE);
			ll_ver_reght.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	/**
	 * @param position 左侧ListView索引
	 * @return 请求的ArrayList数组
	 */
	private ArrayList<ClassificationContent> getClassificData(int position) {
		ArrayList<ClassificationContent> arrList = null;
		// Positions 0 to 7 map to the Classification lists in left-list order; any other position
		// returns null, and data must be non-null here.
		switch (position) {
		case 0://邮印
			arrList = data.getStamp();
			break;
		case 1://钱币
			arrList = data.getMoney();
			break;
		case 2://杂项
			arrList = data.getSundry();
			break;
		case 3://字画
			arrList = data.getScriptsandpaintings();
			break;
		case 4://工艺美术
			arrList = data.getCrafts();
			break;
		case 5://古董古玩
			arrList = data.getChina();//古玩
			break;
		case 6://文房珍玩
			arrList = data.getPlaything();
			break;
		case 7://金银珠宝
			arrList = data.getJevelry();
			break;
		default:
			break;
		}
		return arrList;
	}
	@Override
	public void onResume() {
		super.onResume();
		if(isOptional){
		}else {
			optional(checkedIndex);
		}
	}
	/**
	 * Reads the shortcut list again on each click so it matches the current checkedIndex, picks
	 * the gc_id by which image was tapped (left 0, centre 1, right 2), and opens
	 * ClassifyListActivity with that id and the current isBuy.
	 */
	class HeaderClickListener implements View.OnClickListener{
		String gcId;
		@Override
		public void onClick(View v) {
			List<ClassificationContent> searchRight = SharedPreferenceManager.getSearchRight(SharedPreferenceManager.searchStr[checkedIndex]);
			switch (v.getId()) {
			case R.id.iv_right:
				gcId = searchRight.get(2).getGc_id();
				break;
			case R.id.iv_left:
				gcId = searchRight.get(0).getGc_id();
				break;
			case R.id.iv_cen:
				gcId = searchRight.get(1).getGc_id();
				break;
			default:
				break;
			}
			Intent intent = new Intent();
			intent.putExtra("isBuy", isBuy);
			intent.putExtra("gc_id", gcId);
			intent.putExtra("search_location", "1");
			intent.setClass(MiscellaneousActivity.this, ClassifyListActivity.class);
			startActivity(intent);
		}
	}
}
