package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norlevio.android.adapter.ListOnlyTextAdapter;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.entitiy.Filter;
import com.norlevio.android.util.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter of the goods lists: one option is chosen, remembered by its row under a key, and
 * handed back as "filter_type" with the filter's result code. Row 0 is no filter, which is also
 * what a row never chosen reads as.
 */
abstract class FilterActivity extends BaseActivity {

	protected abstract String title();

	protected abstract Filter[] options();

	/** The preference that remembers the chosen row. */
	protected abstract String rememberedAs();

	protected abstract int resultCode();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(title());
		final Filter[] options = options();
		List<String> texts = new ArrayList<String>();
		for (Filter f : options) {
			texts.add(f.getText());
		}
		ListView lv = new ListView(this);
		lv.setDividerHeight(0);
		ListOnlyTextAdapter adapter = new ListOnlyTextAdapter(this, texts);
		adapter.getIsSelectMap().put(SharedPreferenceManager.getInt(rememberedAs()), true);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SharedPreferenceManager.putInt(rememberedAs(), position);
				setResult(resultCode(), new Intent().putExtra("filter_type", options[position].getFilter_type()));
				finish();
			}
		});
		setContentLayout(lv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}
}
