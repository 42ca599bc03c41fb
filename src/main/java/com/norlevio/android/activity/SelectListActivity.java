/*
 * Shows a list of Select items from the intent's "data" extra as text rows and returns the choice
 * to the caller with result code 1 under the extra "select". In single-select mode a tap returns
 * that row's Select at once. When the "Multiselect" extra is true, the title's ensure button is
 * shown and taps only toggle the adapter's check state. onTitleEnsure then joins the checked rows'
 * ids and names with commas into one new Select. onCreate builds the ListView before init runs,
 * because init attaches the adapter and click listener to it.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norlevio.android.adapter.ListOnlyTextAdapter;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.entitiy.Select;
import com.norlevio.android.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description:通用列表选择界面
 */

public class SelectListActivity extends BaseActivity {
	/**
	 * Read once from the intent in init; it decides whether a tap returns at once or waits for the
	 * ensure button.
	 */
	private boolean Multiselect = false;

	public static final int SELECT_GOODSCLASS = 10; // 分类
	public static final int SELECT_CONFIRM = 20; // 配置
	public static final int SELECT_APPEARANCE = 30; // 外观
	public static final int SELECT_RANK = 40; // 品相
	public static final int SELECT_UNITS = 50; // 计量单位
	public static final int SELECT_FREIGHT = 60; // 运费
	public static final int SELECT_PAYING = 70; // 付款方式
	public static final int SELECT_AFTERSALE = 80; // 售后服务
	public static final int SELECT_TOP = 90; // 置顶时限
	private List<Integer>selectedPositions=new ArrayList<Integer>();
	/**
	 * Start empty and are only ever appended to by onTitleEnsure.
	 */
	private String selectIds ="";
	private String selectNames ="";

    private ListView lv;
    private ListOnlyTextAdapter adapter;
    
    /**
     * Holds the names of data in the same order, so a list position indexes both lists.
     */
    private List<String> showData;
	private List<Select> data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is built in code and given to BaseActivity as the whole content area.
		lv = new ListView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lv.setLayoutParams(lp);
		setContentLayout(lv);
		init();
	}
	
	@Override
	protected void onTitleEnsure() {
		super.onTitleEnsure();
		// getCheckSize is the number of checked rows; with none, a toast is shown and the screen
		// stays open.
		if(adapter.getCheckSize()!=0){
			// i counts checked rows seen so far, so every checked row but the last gets a trailing
			// comma; e.g. keys 0 and 2 checked (size 2): key 0 gives "id0,", key 2 gives
			// "id0,id2", and names follow in the same key-set order.
			int i=1;
        	Map<Integer, Boolean>map=adapter.getIsSelectMap();
        	for(Integer key:map.keySet()){
        		if(map.get(key)){
        			if(i<adapter.getCheckSize()){
        				selectIds+=data.get(key).getId()+",";
        				selectNames+=data.get(key).getName()+",";
        			}else{
        				selectIds+=data.get(key).getId();
        				selectNames+=data.get(key).getName();
        			}
        			i++;
        		}
        	}
        	Intent intent=new Intent();
			// A fresh Select carries the joined id and name strings instead of one list item.
			Select select=new Select();
			select.setId(selectIds);
			select.setName(selectNames);
			intent.putExtra("select", select);
			// Same result code as the single-select path, so callers read "select" the same way in
			// both modes.
			setResult(1, intent);
        	this.finish();
		}else{
			showToast("尚未选择等级");
		}
	}
	@SuppressWarnings("unchecked")
	private void init() {
    	Multiselect=getIntent().getBooleanExtra("Multiselect", false);
    	if(Multiselect)
    		setTitleRightBtn(TitleLayout.BTN_ID_ENSURE);
    	setTitleText(getIntent().getStringExtra("title"));
    	// The caller must put a serialized List<Select> here; the loop below reads it directly.
    	data = (List<Select>)getIntent().getSerializableExtra("data");
    	showData=new ArrayList<String>();
    	for(Select s:data){
    		showData.add(s.getName());
    	}
    	adapter=new ListOnlyTextAdapter(SelectListActivity.this, showData);
        lv.setAdapter(adapter);
        lv.setDividerHeight(0);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// In multi-select mode a tap only toggles the row; the result is built later in
				// onTitleEnsure.
				if(Multiselect){
					adapter.setCheckedForPosition(position);
		        	
				}else{
					Intent intent=new Intent();
					// Single-select returns the Select object taken from the received list at that
					// position.
					intent.putExtra("select", data.get(position));
					setResult(1, intent);
		        	SelectListActivity.this.finish();
				}
				
			}
		});
	}




}
