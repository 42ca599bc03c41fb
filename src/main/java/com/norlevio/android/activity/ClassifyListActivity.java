/*
 * Shows goods from a classify query either as a two-column grid or as a list, with one of the two
 * visible at a time. Intent extras seed the query state, and three controls change it: the sort
 * radio group, the filter popup, and an inline SearchView. Each change refreshes whichever view is
 * visible. Both pull-to-refresh callbacks build the same request map from the shared fields and
 * pass it to ClassifyDao.getClassify. Tapping an item copies its Classify fields into a
 * GoodsDetail and opens SellDetailActivity.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norlevio.android.Interface.IBackCallback;
import com.norlevio.android.Interface.IClickCallback;
import com.norlevio.android.R;
import com.norlevio.android.adapter.view.SearchGridViewItemView;
import com.norlevio.android.adapter.view.SearchListViewItemView;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.ClassifyDao;
import com.norlevio.android.entitiy.Classify;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.sellcollection.SellDetailActivity;
import com.norlevio.android.util.SharedPreferenceManager;
import com.norlevio.android.util.ToolUtils;
import com.norlevio.android.view.NorlevioGridViewPullToRefresh;
import com.norlevio.android.view.NorlevioPullToRefresh;
import com.norlevio.android.view.SearchView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyListActivity extends BaseActivity {
	/**
	 * Grid form of the results; it starts with two columns and is refreshed only when jl_classify
	 * is GONE.
	 */
	private NorlevioGridViewPullToRefresh jc_gv;
	private Button btn_search_screening;
	private LinearLayout ll_search_container;
	private LinearLayout ll_main;
	private LinearLayout ll_search;
	private LinearLayout ll_back;
	private LinearLayout ll_qiehuan;
	private RadioGroup rg_search;
	/**
	 * List form of the results; init refreshes this one, so the list is what loads first.
	 */
	private NorlevioPullToRefresh jl_classify;
	private TextView tv_xiala;
	private TextView tv_search;
	private ImageView img_qiehuan;
	private Button btn_product_phase;
	private Button btn_price;
	private Button btn_goods;
	private Button btn_delivery;
	private Button btn_all;
	private PopupWindow pop;
	private SearchView searchView;
	private String gc_id;
	private String keyword;
	private String search_location;
	/**
	 * Overwritten in init by the "isBuy" extra; later replaced by the value SearchView reports.
	 */
	private String isBuy = "0";
	/**
	 * Sort code sent as order_type; "000" matches the code set for rb_search_comprehensive.
	 */
	private String order_type = "000";
	/**
	 * Starts null and is reset to "" by the "all" filter; in both cases onLoadData leaves it out
	 * of the request.
	 */
	private String filter_type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsShowTitle(false);
		setContentLayout(R.layout.activity_classifylist);
		init();
	}
	/**
	 * Binds views, copies the intent extras into the query fields, wires both result views and the
	 * controls, then loads the list; the popup must exist before any click reaches
	 * btn_search_screening.
	 */
	private void init() {
		jc_gv=(NorlevioGridViewPullToRefresh) findViewById(R.id.jc_gv);
		btn_search_screening=(Button) findViewById(R.id.btn_search_screening);
		ll_search_container=(LinearLayout) findViewById(R.id.ll_search_container);
		ll_main=(LinearLayout) findViewById(R.id.ll_main);
		ll_search=(LinearLayout) findViewById(R.id.ll_search);
		ll_back=(LinearLayout) findViewById(R.id.ll_back);
		ll_qiehuan=(LinearLayout) findViewById(R.id.ll_qiehuan);
		tv_search=(TextView) findViewById(R.id.tv_search);
		tv_xiala=(TextView) findViewById(R.id.tv_xiala);
		img_qiehuan=(ImageView) findViewById(R.id.img_qiehuan);
		jl_classify=(NorlevioPullToRefresh) findViewById(R.id.jl_classify);
		rg_search=(RadioGroup) findViewById(R.id.rg_search);
		//去除lv的默认线条
		jl_classify.getListView().setDividerHeight(0);
		search_location=getIntent().getStringExtra("search_location");
		isBuy=getIntent().getStringExtra("isBuy");
		gc_id=getIntent().getStringExtra("gc_id");
		keyword=getIntent().getStringExtra("keyword");
		// The label text depends only on whether isBuy equals "0"; the same expression is used
		// again when SearchView returns a new value.
		tv_xiala.setText(isBuy.equals("0")?"卖盘▼":"买盘▼");
		// Shows the incoming keyword as the hint, or a fixed prompt when none was passed.
		tv_search.setHint(TextUtils.isEmpty(keyword)?"搜索关键字":keyword);
		jc_gv.getGridView().setNumColumns(2);
		jc_gv.setCallback(new NorlevioPullToRefresh.NorlevioPullToRefreshCallback() {

			@Override
			public View getView(int position, View v, ViewGroup parent,
					List data) {
				if (v==null) {
					v=new SearchGridViewItemView(ClassifyListActivity.this);
				}
				((SearchGridViewItemView)v).setData((Classify) data.get(position));
				return v;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id, List data) {
				
				// The grid uses position directly as the data index, unlike the list callback
				// below.
				Intent in=new Intent(ClassifyListActivity.this,SellDetailActivity.class);
				Classify show=(Classify) data.get(position);
				GoodsDetail good=new GoodsDetail();
				good.setIs_buy(show.getIsBuy());
				good.setGoods_id(show.getGoods_id());
				good.setPrice(show.getUnit_price());
				good.setImg(show.getImage_icon_url());
				good.setContent(show.getGoods_details());
				good.setTitle(show.getGoods_name());
				good.setUrl(show.getImage_link_href());
				in.putExtra("good", good);
				startActivity(in);
				
			}

			@Override
			public void onLoadData(String pageSize, String pageNo,
					UIHandler<List> handler) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("core", "electric");
				map.put("search_location", search_location);
				map.put("isBuy", isBuy);
				map.put("order_type", order_type);
				map.put("pagenum", pageNo);
				// gc_id, keyword and filter_type are optional and are sent only when non-empty, so
				// a null or "" value drops the key from the request.
				if (!TextUtils.isEmpty(gc_id)) {
					map.put("jc_gc_id", gc_id);
				}
				if (!TextUtils.isEmpty(keyword)) {
					map.put("keyword", keyword);
				}
				if (!TextUtils.isEmpty(filter_type)) {
					map.put("filter_type",filter_type);
				}
				ClassifyDao.getClassify(map, handler);
				
			}


		
		});
		jl_classify.setCallback(new NorlevioPullToRefresh.NorlevioPullToRefreshCallback() {

			@Override
			public View getView(int position, View v, ViewGroup parent, List data) {
				if (v==null) {
					v=new SearchListViewItemView(ClassifyListActivity.this);
				}
				((SearchListViewItemView)v).setData((Classify) data.get(position));
				return v;
			}

			// Builds the same map as the grid callback, so both views query with identical
			// parameters and show the same data.
			@Override
			public void onLoadData(String pageSize, String pageNo,
					UIHandler<List> handler) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("search_location",search_location);
				map.put("core", "electric");
				map.put("isBuy", isBuy);
				map.put("order_type", order_type);
				map.put("pagenum", pageNo);
				if (!TextUtils.isEmpty(gc_id)) {
					map.put("jc_gc_id", gc_id);
				}
				if (!TextUtils.isEmpty(keyword)) {
					map.put("keyword", keyword);
				}
				if (!TextUtils.isEmpty(filter_type)) {
					map.put("filter_type",filter_type);
				}
				ClassifyDao.getClassify(map, handler);
				
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id, List data) {
				Intent in=new Intent(ClassifyListActivity.this,SellDetailActivity.class);
				// The list reads data at position-1, so row 1 maps to data index 0; changing this
				// offset shifts every tap onto the wrong item.
				Classify show=(Classify) data.get(position-1);
				GoodsDetail good=new GoodsDetail();
				good.setIs_buy(show.getIsBuy());
				good.setGoods_id(show.getGoods_id());
				good.setPrice(show.getUnit_price());
				good.setImg(show.getImage_icon_url());
				good.setContent(show.getGoods_details());
				good.setTitle(show.getGoods_name());
				good.setUrl(show.getImage_link_href());
				in.putExtra("good", good);
				startActivity(in);
				
			}

		});
		
		ll_back.setOnClickListener(click);
		ll_qiehuan.setOnClickListener(click);
		ll_search.setOnClickListener(click);
		rg_search.setOnCheckedChangeListener(checkLis);
		btn_search_screening.setOnClickListener(click);
		initPopupWindow();
		jl_classify.refresh();
	}
	/**
	 * Builds the filter dropdown. Its five buttons share the activity's click listener and reach
	 * selectChange with indexes 0 to 4.
	 */
	private void initPopupWindow() {
		View view = View.inflate(this, R.layout.category_drop_down, null);
		btn_product_phase=(Button) view.findViewById(R.id.btn_product_phase);
		btn_price=(Button) view.findViewById(R.id.btn_price);
		btn_goods=(Button) view.findViewById(R.id.btn_goods);
		btn_delivery=(Button) view.findViewById(R.id.btn_delivery);
		btn_all=(Button) view.findViewById(R.id.btn_all);
		btn_all.setOnClickListener(click);
		btn_goods.setOnClickListener(click);
		btn_delivery.setOnClickListener(click);
		btn_product_phase.setOnClickListener(click);
		btn_price.setOnClickListener(click);
		// MATCH_PARENT for both sizes lets the tinted background cover the area below the anchor.
		pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, false);
		// 设置pop的半透明暗色背景
		ColorDrawable dw = new ColorDrawable(0x63000000);
		pop.setBackgroundDrawable(dw);
		// 设置触摸外面popwindow是否消失
		pop.setOutsideTouchable(true);
		// 设置popwindow里面的内容可以获得焦点
		pop.setFocusable(true);
		// Tapping the popup's root view, outside the buttons, closes the popup.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data!=null) {
			// Clears every filter button before highlighting one, so only a single filter appears
			// selected.
			setDefault();
			if (resultCode==10) {
				setdrawableRight(btn_product_phase, R.drawable.category_jump_selected);
				btn_product_phase.setTextColor(getResources().getColor(R.color.orange_text));
				SharedPreferenceManager.putInt("price",0);
			}else {
				setdrawableRight(btn_price, R.drawable.category_jump_selected);
				btn_price.setTextColor(getResources().getColor(R.color.orange_text));
				SharedPreferenceManager.putInt("productPhase",0);
			}
			setFilterColor();
			filter_type=data.getStringExtra("filter_type");
			if (jl_classify.getVisibility()==View.GONE) {
				jc_gv.refresh();
			}else {
				jl_classify.refresh();
			}
			
		}
	}
	/**
	 * setCompoundDrawables draws using the drawable's own bounds, so they are set to its minimum
	 * size first; without setBounds the icon would have zero size.
	 */
	private void setdrawableRight(Button btn,int imgid) {
		Drawable drawable=getResources().getDrawable(imgid);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		btn.setCompoundDrawables(null, null, drawable, null);
		
	}
	/**
	 * Returns the four filter buttons to their unselected icons and black text; it does not touch
	 * btn_search_screening.
	 */
	private void setDefault() {
		setdrawableRight(btn_goods, R.drawable.category_rb_default);
		setdrawableRight(btn_delivery, R.drawable.category_rb_default);
		setdrawableRight(btn_product_phase, R.drawable.category_jump);
		setdrawableRight(btn_price, R.drawable.category_jump);
		btn_goods.setTextColor(getResources().getColor(R.color.common_font_black_1));
		btn_delivery.setTextColor(getResources().getColor(R.color.common_font_black_1));
		btn_product_phase.setTextColor(getResources().getColor(R.color.common_font_black_1));
		btn_price.setTextColor(getResources().getColor(R.color.common_font_black_1));
	}
	/**
	 * Carries out a popup choice and always dismisses the popup first. 0 clears the filter, resets
	 * the screening button's look and reloads. 1 and 2 reset both stored ints to 0, set
	 * filter_type to "300" or "310", reload, then highlight their own button. 3 and 4 only open a
	 * picker for a result, and any filter change for them happens in onActivityResult.
	 */
	private void selectChange(int i) {
		Intent intent=new Intent();
		pop.dismiss();
		switch (i) {
		case 0:
			setDefault();
			btn_search_screening.setTextColor(getResources().getColor(
					R.color.common_font_black_1));
			ToolUtils.setdrawableRight(ClassifyListActivity.this, btn_search_screening, R.drawable.category_screening);
			// An empty string makes onLoadData omit filter_type.
			filter_type="";
			if (jl_classify.getVisibility()==View.GONE) {
				jc_gv.refresh();
			}else {
				jl_classify.refresh();
			}
			break;
		case 1:
			setDefault();
			SharedPreferenceManager.putInt("price",0);
			SharedPreferenceManager.putInt("productPhase",0);
			setFilterColor();
			filter_type="300";
			if (jl_classify.getVisibility()==View.GONE) {
				jc_gv.refresh();
			}else {
				jl_classify.refresh();
			}
			// The highlight comes after setDefault and the refresh, so it survives the reset done
			// earlier in this case.
			setdrawableRight(btn_goods, R.drawable.category_rbselected);
			btn_goods.setTextColor(getResources().getColor(R.color.orange_text));
			break;
		case 2:
			setDefault();
			SharedPreferenceManager.putInt("price",0);
			SharedPreferenceManager.putInt("productPhase",0);
			setFilterColor();
			filter_type="310";
			if (jl_classify.getVisibility()==View.GONE) {
				jc_gv.refresh();
			}else {
				jl_classify.refresh();
			}
			setdrawableRight(btn_delivery, R.drawable.category_rbselected);
			btn_delivery.setTextColor(getResources().getColor(R.color.orange_text));
			break;
		case 3:
			intent.setClass(ClassifyListActivity.this, ProductPhaseActivity.class);
			startActivityForResult(intent, 0);
			break;
		case 4:
			intent.setClass(ClassifyListActivity.this, PriceActivity.class);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}	}
	/**
	 * Each sort button sets a different order_type and reloads the visible view from the first
	 * page through refresh; checked ids not listed here leave order_type as it is.
	 */
	private RadioGroup.OnCheckedChangeListener checkLis=new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_search_comprehensive:
				order_type="000";
				if (jl_classify.getVisibility()==View.GONE) {
					jc_gv.refresh();
				}else {
					jl_classify.refresh();
				}
				break;
			case R.id.rb_search_popularity:
				order_type="100";
				if (jl_classify.getVisibility()==View.GONE) {
					jc_gv.refresh();
				}else {
					jl_classify.refresh();
				}
				break;
			case R.id.rb_search_price:
				order_type="200";
				if (jl_classify.getVisibility()==View.GONE) {
					jc_gv.refresh();
				}else {
					jl_classify.refresh();
				}
				break;
	

			default:
				break;
			}
			
		}
	};
	/**
	 * One listener serves the toolbar controls and the popup buttons, dispatching on the clicked
	 * view's id.
	 */
	private View.OnClickListener click=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			// Toggles between list and grid, swaps the toggle icon, and schedules the newly shown
			// view to scroll to the top and reload. The other view keeps its old data.
			case R.id.ll_qiehuan:
				if (jl_classify.getVisibility() == View.GONE) {
					jc_gv.setVisibility(View.GONE);
					jl_classify.setVisibility(View.VISIBLE);
					img_qiehuan.setBackgroundResource(R.drawable.search_gv);
					// A Handler created here posts to this thread's looper, so after 200 ms the
					// scroll and refresh run on the UI thread, once the visibility change has been
					// applied.
					Handler h=new Handler();
					  h.postDelayed(new Runnable() {
			                
			                @Override
			                public void run() {
			        			jl_classify.getListView().setSelection(0);
			                	jl_classify.refresh();
			                }
			            }, 200);
		
				}else {
					jc_gv.setVisibility(View.VISIBLE);
					jl_classify.setVisibility(View.GONE);
					img_qiehuan.setBackgroundResource(R.drawable.search_lv);
					Handler h=new Handler();
					  h.postDelayed(new Runnable() {
			                
			                @Override
			                public void run() {
			        			jc_gv.getGridView().setSelection(0);
			                	jc_gv.refresh();
			                }
			            }, 200);
			
				}
				break;
			case R.id.ll_search:
				 // The container is emptied on every click, so no earlier SearchView is left in
				 // it.
				 ll_search_container.removeAllViews();
				 // A new SearchView is built only while the main layout is showing; it starts with
				 // the current keyword and isBuy.
				 if (ll_main.getVisibility()==View.VISIBLE) {
					 ll_main.setVisibility(View.GONE);
					 ll_search_container.setVisibility(View.VISIBLE);
					 searchView=new SearchView(ClassifyListActivity.this, keyword,isBuy);
					 searchView.setCallBack(new IClickCallback() {
						
						@Override
						public void onClick(String text,String isbuy) {
							tv_xiala.setText(isbuy.equals("0")?"卖盘▼":"买盘▼");
							isBuy=isbuy;
							keyword=text;
							tv_search.setHint(keyword);
							if (jl_classify.getVisibility()==View.GONE) {
								jc_gv.refresh();
							}else {
								jl_classify.refresh();
							}
							ll_main.setVisibility(View.VISIBLE);
							ll_search_container.setVisibility(View.GONE);
						
						}
					});
					 searchView.setCallBack(new IBackCallback() {
						
						@Override
						public void onback() {
							// Going back only swaps the layouts; keyword and isBuy stay as they
							// were.
							ll_search_container.setVisibility(View.GONE);
							ll_main.setVisibility(View.VISIBLE);
							
						}
					});
					 ll_search_container.addView(searchView);
				}
				break;
				case R.id.btn_search_screening:
					// The screening button toggles the dropdown under itself.
					if (pop.isShowing()) {
						pop.dismiss();
					} else {
						pop.showAsDropDown(btn_search_screening);
					}
				    break;
				case R.id.btn_all:
					selectChange(0);
					break;
				case R.id.btn_goods:
					selectChange(1);
					break;
				case R.id.btn_delivery:
					selectChange(2);
					break;
				case R.id.btn_product_phase:
					selectChange(3);
					break;
				case R.id.btn_price:
					selectChange(4);
					break;
			default:
				break;
			}
			
		}
	};
	/**
	 * Marks the screening button as active with orange text and the checked icon; choosing "all"
	 * in selectChange undoes this.
	 */
	private void setFilterColor() {
		btn_search_screening.setTextColor(getResources().getColor(R.color.orange_text));
		ToolUtils.setdrawableRight(ClassifyListActivity.this, btn_search_screening, R.drawable.category_screening_ck);
	}
}
