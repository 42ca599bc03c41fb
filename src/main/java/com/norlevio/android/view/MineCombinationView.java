/*
 * A compound row that inflates mine_combination_item into itself: a title, a right-hand entry and
 * six bottom entries, each entry but the title opening WebViewActivity with a url extra taken from
 * the array given to setData. Callers set texts through the getters and supply the url array.
 * Every constructor runs initView before initListener, since the listeners need the views already
 * found.
 */
package com.norlevio.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.WebViewActivity;

public class MineCombinationView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private String[] urls;

	public MineCombinationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
		initListener();
	}

	public MineCombinationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
		initListener();
	}

	public MineCombinationView(Context context) {
		super(context);
		this.context = context;
		initView();
		initListener();
	}

	/**
	 * The getters return the inflated views so the host can set their text; they are non-null
	 * right after construction because each constructor calls initView.
	 */
	public TextView getTv_bottome() {
		return tv_bottome;
	}

	public TextView getTv_bottomf() {
		return tv_bottomf;
	}

	public TextView getTv_title() {
		return tv_title;
	}

	public TextView getTv_right() {
		return tv_right;
	}

	public TextView getTv_bottoma() {
		return tv_bottoma;
	}

	public TextView getTv_bottomb() {
		return tv_bottomb;
	}

	public TextView getTv_bottomc() {
		return tv_bottomc;
	}

	public TextView getTv_bottomd() {
		return tv_bottomd;
	}

	private TextView tv_title;
	private TextView tv_right;
	private TextView tv_bottoma;
	private TextView tv_bottomb;
	private TextView tv_bottomc;
	private TextView tv_bottomd;
	private TextView tv_bottome;
	private TextView tv_bottomf;

	/**
	 * 各入口对应的网页地址
	 */
	public void setData(String[] urls) {
		// Indexes read on click: tv_right 0, tv_bottoma to tv_bottomc 1 to 3, tv_bottome 4,
		// tv_bottomf 5 and tv_bottomd 6, so the array needs at least seven entries or a click that
		// reads a missing one throws.
		this.urls = urls;
	}

	private void initView() {
		// Passing this as the root attaches the layout to this view, and the returned view is this
		// layout, so findViewById searches the inflated children.
		View view = View.inflate(context, R.layout.mine_combination_item, this);

		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_right = (TextView) view.findViewById(R.id.tv_right);
		tv_bottoma = (TextView) view.findViewById(R.id.tv_bottoma);
		tv_bottomb = (TextView) view.findViewById(R.id.tv_bottomb);
		tv_bottomc = (TextView) view.findViewById(R.id.tv_bottomc);
		tv_bottomd = (TextView) view.findViewById(R.id.tv_bottomd);
		tv_bottome = (TextView) view.findViewById(R.id.tv_bottome);
		tv_bottomf = (TextView) view.findViewById(R.id.tv_bottomf);

	}

	private void initListener() {
		// tv_title gets no listener, so taps on it start nothing.
		tv_right.setOnClickListener(this);
		tv_bottoma.setOnClickListener(this);
		tv_bottomb.setOnClickListener(this);
		tv_bottomc.setOnClickListener(this);
		tv_bottomd.setOnClickListener(this);
		tv_bottome.setOnClickListener(this);
		tv_bottomf.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// A click before setData leaves urls null, and indexing it throws.
		Intent intent = new Intent(context, WebViewActivity.class);
		switch (v.getId()) {
		case R.id.tv_right:
			intent.putExtra("url", urls[0]);
			context.startActivity(intent);
			break;
		case R.id.tv_bottoma:
			intent.putExtra("url", urls[1]);
			context.startActivity(intent);
			break;
		case R.id.tv_bottomb:
			intent.putExtra("url", urls[2]);
			context.startActivity(intent);
			break;
		case R.id.tv_bottomc:
			intent.putExtra("url", urls[3]);
			context.startActivity(intent);
			break;
		case R.id.tv_bottomd:
			intent.putExtra("url", urls[6]);
			context.startActivity(intent);
			break;
		case R.id.tv_bottome:
			intent.putExtra("url", urls[4]);
			context.startActivity(intent);
			break;
		case R.id.tv_bottomf:
			intent.putExtra("url", urls[5]);
			context.startActivity(intent);
			break;
		}

	}
}
