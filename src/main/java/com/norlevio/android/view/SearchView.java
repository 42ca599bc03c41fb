/*
 * Builds a search screen from a text box with a mode dropdown, hot-word tiles, a stored history
 * list and a suggestion list. Each edit copies the text into keyword and calls refresh, which asks
 * SearchDao for suggestions and switches between the suggestion list (text present) and the
 * hot/history scroll (text empty). Choosing a word by the search button, the keyboard search
 * action, a hot tile, a history row or a suggestion always ends in search. search reorders the
 * stored history, then hands the word and isBuy to clickCallback or opens ClassifyListActivity.
 * Changing isBuy reloads the hot words and suggestions for that mode.
 */
package com.norlevio.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlevio.android.Interface.IBackCallback;
import com.norlevio.android.Interface.IClickCallback;
import com.norlevio.android.R;
import com.norlevio.android.activity.ClassifyListActivity;
import com.norlevio.android.adapter.SearchWordsAdapter;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.SearchDao;
import com.norlevio.android.entitiy.HotSearch;
import com.norlevio.android.entitiy.SearchListWord;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CacheUtil;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.util.SharedPreferenceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchView extends LinearLayout{

	private Context mContext;
	private View rootView;
	private ListView lv_search;
	private EditText et_search;
	private ImageView img_back;
	private TextView tv_search,tv_xiala;
	/**
	 * Mode sent to the server as isBuy or is_buy, "0" or "1" as in the constructor doc; the
	 * constructor always replaces this starting value.
	 */
	private String isBuy="0";
	/**
	 * Reread from SharedPreferenceManager by loadHistory; search reads its own fresh copy instead
	 * of this field.
	 */
	private	List<String> historyList;
	private LinearLayout lv_history;
	private ScrollView scroll;
	private HorizontalScrollView scroll_1;
	/**
	 * Current query text; the watcher rewrites it on every edit, and an empty value means refresh
	 * shows the hot/history area instead of suggestions.
	 */
	private String keyword;

	/**
	 * Screen width read once in init, used to size each hot tile to a quarter of it.
	 */
	private  int width;
	private Button bt_clean;
	private LinearLayout ll_hot;
	private LinearLayout ll_history;
	private LinearLayout ll_xiala;
	private TextView tv_buy;
	private TextView tv_mai;
	private IBackCallback callback;
	private String search_location;
	/**
	 * When set, search passes the chosen word to it instead of starting ClassifyListActivity.
	 */
	private IClickCallback clickCallback;
	private View headerView;

	
	/**
	 * Created on the first reply that carries a list and reused afterwards, so later replies only
	 * swap its data.
	 */
	private SearchWordsAdapter adapter;

	private TextView tv_keyword;
	private TextView tv_number;
	
	/**
	 * A finger-down on the list, either scroll area or the text box closes the dropdown; returning
	 * false lets the touched view still handle the event.
	 */
	private OnTouchListener touchLis = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				if(ll_xiala!=null){
					ll_xiala.setVisibility(View.GONE);
				}
			}
			return false;
		}
	};
	private OnClickListener click = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			switch(v.getId()){
			case R.id.tv_xiala:
				// Toggles the dropdown; the other handlers and touchLis close it.
				if(ll_xiala.getVisibility()==View.GONE){
					ll_xiala.setVisibility(View.VISIBLE);
				}else{
					ll_xiala.setVisibility(View.GONE);
				}
				break;
			case R.id.tv_search:
				ll_xiala.setVisibility(View.GONE);
				search(et_search.getText().toString().trim());
				break;
			case R.id.img_back:
				if(callback!=null){
					callback.onback();
				}
				break;
			case R.id.bt_clean:
				// Confirm clears the stored history and rebuilds the section; loadHistory rereads
				// the store and hides the section if it comes back null or empty.
				SearchDialog dialog = new SearchDialog(mContext, "是否清空搜索记录", "确认清空", "取消", new SearchDialog.ClickListenerInterface() {
					
					@Override
					public void doConfirm() {
						SharedPreferenceManager.setSearchHistory(null);
						loadHistory();
					}

					@Override
					public void doCancel() {
						
					}
				});
				dialog.show();
				
				break;
			case R.id.tv_buy:
				ll_xiala.setVisibility(View.GONE);
				// Only a real mode change reloads, so tapping the mode already active just closes
				// the dropdown.
				if(!isBuy.equals("1")){
					isBuy="1";
					loadHotSearch(isBuy, false);
					refresh();
				}
				break;
			case R.id.tv_mai:
				ll_xiala.setVisibility(View.GONE);
				if(!isBuy.equals("0")){
					isBuy="0";
					loadHotSearch(isBuy, false);
					refresh();
				}
				break;
				default:
					break;
		    }
			
		}
	};


	/**
	 * 
	 * @param context
	 * @param keyword 搜索词
	 * @param isBuy  0--卖盘 1 -- 买盘
	 */
	public SearchView(Context context,String keyword,String isBuy) {
		super(context);
		this.mContext = context;
		this.keyword = keyword;
		// A null or empty mode falls back to "0".
		this.isBuy = TextUtils.isEmpty(isBuy) ? "0" : isBuy;
		init();
	}

	private void init() {

		// Inflated into this view, so every lookup on rootView finds this view's own children.
		rootView = View.inflate(mContext, R.layout.layout_hot_with_history,
				this);
		lv_search = (ListView) rootView.findViewById(R.id.lv_search);
		et_search = (EditText) rootView.findViewById(R.id.et_search);
		img_back = (ImageView) rootView.findViewById(R.id.img_back);
		tv_search = (TextView) rootView.findViewById(R.id.tv_search);
		tv_xiala = (TextView) rootView.findViewById(R.id.tv_xiala);
		
		tv_buy = (TextView) rootView.findViewById(R.id.tv_buy);
		tv_mai = (TextView) rootView.findViewById(R.id.tv_mai);
		
		ll_xiala = (LinearLayout) rootView.findViewById(R.id.ll_xiala);
		
		historyList = SharedPreferenceManager.getSearchHistory();
		scroll = (ScrollView) rootView.findViewById(R.id.scroll);
		scroll_1 = (HorizontalScrollView) rootView.findViewById(R.id.scroll_1);
		
		// The context must be an Activity here; later code also casts it to BaseActivity for the
		// network check, toasts and finish.
		width = CommonUtil.getWidth((Activity) mContext);
		
		bt_clean = (Button) rootView.findViewById(R.id.bt_clean);
		ll_hot = (LinearLayout) rootView.findViewById(R.id.ll_hot);
		
		ll_history = (LinearLayout) rootView.findViewById(R.id.ll_history);
		lv_history = (LinearLayout) rootView.findViewById(R.id.lv_history);
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String text = v.getText().toString().trim();
				// Only the search action starts a search; returning false keeps the editor's
				// default handling as well.
				if(actionId==EditorInfo.IME_ACTION_SEARCH){

					search(text);
	            
				}
				return false;
			}
		});
		lv_search.setOnTouchListener(touchLis);
		scroll.setOnTouchListener(touchLis);
		scroll_1.setOnTouchListener(touchLis);
		

		bt_clean.setOnClickListener(click);
		et_search.setOnTouchListener(touchLis);
		tv_xiala.setOnClickListener(click);
		tv_search.setOnClickListener(click);
		tv_buy.setOnClickListener(click);
		tv_mai.setOnClickListener(click);
		img_back.setOnClickListener(click);
		// true shows cached hot words at once before the network reply replaces them.
		loadHotSearch(isBuy,true);
		loadHistory();
		et_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// keyword is updated before refresh because refresh reads the field, not the
				// editor.
				SearchView.this.keyword = s.toString();
				refresh();				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		et_search.setText(keyword);
		et_search.setSelection(keyword.length());
		refresh();
	}
	
	public void refresh(){
		// The label is set before the keyword check so it follows the mode even when no request is
		// sent.
		tv_xiala.setText(isBuy.equals("0")?"卖盘▼":"买盘▼");
		if(!TextUtils.isEmpty(keyword)){
			Map<String,String> map = new HashMap<String, String>();
			map.put("keyword", keyword);
			map.put("isBuy", isBuy);
			SearchDao.getSearchList(map, new UIHandler<SearchListWord>() {

				@Override
				public void onSuccess(final Result<SearchListWord> rs) {
					// The header is added once, so its presence tells the first reply from later
					// ones; it takes list position 0 and pushes every item down by one.
					if(lv_search.getHeaderViewsCount()<1){
						headerView = View.inflate(mContext, R.layout.layout_search_lv_header, null);
						tv_keyword = (TextView) headerView.findViewById(R.id.tv_keywrod);
						tv_number = (TextView) headerView.findViewById(R.id.tv_number);
						
						tv_keyword.setText("搜索”"+rs.getData().getKeyword()+"”");
						tv_number.setText("约"+rs.getData().getResultsum()+"条结果");
						
						lv_search.addHeaderView(headerView);
						if(rs.getData().getListdata()!=null){
							adapter = new SearchWordsAdapter(rs.getData().getListdata(), mContext);
							lv_search.setAdapter(adapter);
							lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
									
									// Position 0 is the header, so position p maps to list item
									// p-1; tapping position 3 searches listdata.get(2).
									if(position != 0){
										search(rs.getData().getListdata().get(position-1).getKeyword());
									}
								}

							});
						}
					}else{
						tv_keyword.setText("搜索”"+rs.getData().getKeyword()+"”");
						tv_number.setText("约"+rs.getData().getResultsum()+"条结果");
						// The first reply may have had no list, and then made no adapter.
						if (adapter == null) {
							adapter = new SearchWordsAdapter(rs.getData().getListdata(), mContext);
							lv_search.setAdapter(adapter);
						} else {
							adapter.refresh(rs.getData().getListdata());
						}
						// Re-registered on each reply so taps read the list from the newest
						// result.
						lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							
							@Override
							public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
								Log.d("wen", position+"");
								if(position != 0){
									search(rs.getData().getListdata().get(position-1).getKeyword());
								}
							}

						});
					}
					
					
					// keyword is checked again when the reply arrives, so text cleared while the
					// request ran shows the hot/history area instead of the list.
					if(TextUtils.isEmpty(keyword)){
							scroll.setVisibility(View.VISIBLE);
							lv_search.setVisibility(View.GONE);
					}else{
						scroll.setVisibility(View.GONE);
						lv_search.setVisibility(View.VISIBLE);
					}
					
				}

				// Failures change nothing, leaving the previous list and visibility in place.
				@Override
				public void onError(Result<SearchListWord> rs) {
				}
			});
		}else{
			lv_search.setVisibility(View.GONE);
			scroll.setVisibility(View.VISIBLE);
		}
	}
	
	public void loadHistory(){
		// Old rows are removed first so repeated loads do not stack duplicates.
		lv_history.removeAllViews();
		historyList = SharedPreferenceManager.getSearchHistory();
		if(historyList!=null && historyList.size()>0){
			ll_history.setVisibility(View.VISIBLE);
			// search appends, so the store holds oldest first; the reverse loop shows newest on
			// top, e.g. stored [a, b, c] displays c, b, a.
			for(int i=historyList.size()-1 ; i>=0 ; i--){
				final TextView tv = new TextView(mContext);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				tv.setBackgroundResource(R.drawable.selector_rl_item);
				tv.setLayoutParams(lp);
				tv.setPadding(CommonUtil.dip2px(mContext, 10), CommonUtil.dip2px(mContext, 12), 0, CommonUtil.dip2px(mContext, 12));
				tv.setTextSize(16);
				tv.setTextColor(getResources().getColor(R.color.common_font_black_1));
				tv.setText(historyList.get(i));
				tv.setGravity(Gravity.CENTER_VERTICAL);
				// A 0.5dp gainsboro divider follows each row.
				View view = new View(mContext);
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mContext, 0.5f));
				view.setLayoutParams(lp1);
				view.setBackgroundColor(getResources().getColor(R.color.gainsboro));
				tv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Searches the row's own text, the same string that came from the store.
						search(tv.getText().toString());
					}
				});
				lv_history.addView(tv);
				lv_history.addView(view);
				
			}
		}else{
			ll_history.setVisibility(View.GONE);
		}
	}
	
	
	
	private void setHotSearchData(List<HotSearch> data){
		// Cleared first so the cached list and the network list replace each other rather than
		// pile up.
		ll_hot.removeAllViews();
		
		for(final HotSearch hotSearch : data){
			final TextView  tv = new TextView(mContext);
			// Each tile is a quarter of the screen width, e.g. 270px on a 1080px screen, 30dp tall
			// with a 20dp gap on its right.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width/4, CommonUtil.dip2px(mContext, 30));
			lp.rightMargin = CommonUtil.dip2px(mContext, 20);
			tv.setLayoutParams(lp);
			tv.setTextSize(14);
			tv.setTextColor(getResources().getColor(R.color.common_font_black_1));
			tv.setBackgroundResource(R.drawable.bg_5dp_yuan);
			tv.setText(hotSearch.getHotwords());
			tv.setGravity(Gravity.CENTER);
			tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					search(hotSearch.getHotwords());
				}
			});
			ll_hot.addView(tv);
		}
	}
	
	private void loadHotSearch(String isBuy,boolean isFirst){
		Map<String, String> map = new HashMap<String, String>();
		map.put("channel", "3");
		map.put("is_buy", isBuy);
		
		// The cache is read only on the first load; mode switches go straight to the network.
		if(isFirst){
			SearchDao.getHotSearchCache(map, new CacheUtil.CacheListener() {
				
				@Override
				public void onSuccess(Result rs) {
					setHotSearchData((List<HotSearch>) rs.getData());
				}
			});
		}
		
		
		// Skipped when offline, leaving whatever the cache showed; when both replies arrive, the
		// later setHotSearchData call wins.
		if(((BaseActivity)mContext).isNetworkAvailable()){
			SearchDao.getHotSearch(map, new UIHandler<List<HotSearch>>() {

				@Override
				public void onSuccess(Result<List<HotSearch>> rs) {
					setHotSearchData(rs.getData());
				}

				@Override
				public void onError(Result<List<HotSearch>> rs) {
				}
			});
		}
	}
	
	
	

	/**
	 * Reads the history fresh from the store; an empty word only shows a toast and stores nothing.
	 */
	private void search(String word){
		List<String> historyList = SharedPreferenceManager.getSearchHistory();
		if(!TextUtils.isEmpty(word)){
			// A word already stored is moved to the end as the newest entry without a duplicate,
			// then dispatched, and the method returns early.
			for(int i=0;i<historyList.size();i++){
				if(word.equals(historyList.get(i))){
					historyList.remove(i);
					historyList.add(word);
					SharedPreferenceManager.setSearchHistory(historyList);
					
					if(clickCallback==null){
						Intent intent = new Intent(mContext, ClassifyListActivity.class);
						intent.putExtra("keyword", word);
						intent.putExtra("isBuy", isBuy);
						intent.putExtra("search_location", search_location);
						mContext.startActivity(intent);
						((BaseActivity)mContext).finish();
					}else{
						clickCallback.onClick(word,isBuy);
					}
					return;
				}
			}
			
			// A new word at exactly 20 entries drops the oldest at index 0 first, e.g. 20 entries
			// plus "x" leaves 20 with "x" at index 19; otherwise it is appended.
			if(historyList.size()==20){
				historyList.remove(0);
				historyList.add(word);
				SharedPreferenceManager.setSearchHistory(historyList);
			}else{
				historyList.add(word);
				SharedPreferenceManager.setSearchHistory(historyList);
				
			}
			
			// Hands off to clickCallback if set; otherwise opens ClassifyListActivity with
			// keyword, mode and search_location and finishes the current activity.
			if(clickCallback!=null){
				clickCallback.onClick(word,isBuy);
			}else{
				Intent intent = new Intent(mContext, ClassifyListActivity.class);
				intent.putExtra("keyword", word);
				intent.putExtra("isBuy", isBuy);
				intent.putExtra("search_location", search_location);
				mContext.startActivity(intent);
				((BaseActivity)mContext).finish();
			}
		}else{
			((BaseActivity)mContext).showToast("请输入关键字");
		}
	}
	
	
	/**
	 * Overloads picked by argument type: IBackCallback receives back-arrow taps, IClickCallback
	 * takes over search dispatch.
	 */
	public void setCallBack(IBackCallback callback){
		this.callback = callback;
	}
	public void setCallBack(IClickCallback clickCallback){
		this.clickCallback = clickCallback;
	}
	/**
	 * Used only as an extra on the intent that search starts when no clickCallback is set.
	 */
	public void setSearch_location(String search_location) {
		this.search_location = search_location;
	}
	
}
