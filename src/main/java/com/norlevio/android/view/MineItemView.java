/*
 * A RelativeLayout row that inflates mine_fragment_item into itself and hands out its two text
 * views, tv_text through getTextView and tv_next through getTv_next, for the host to fill.
 */
package com.norlevio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlevio.android.R;

public class MineItemView extends RelativeLayout {
	private Context context;
	private TextView textView;

	public TextView getTv_next() {
		return tv_next;
	}

	public TextView getTextView() {
		return textView;
	}

	private TextView tv_next;

	public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	public MineItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Each constructor inflates at once, so both getters return views right after construction.
	 */
	public MineItemView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		View view = View.inflate(context, R.layout.mine_fragment_item, this);
		textView = (TextView) view.findViewById(R.id.tv_text);
		tv_next = (TextView) view.findViewById(R.id.tv_next);

	}

	public interface Listener {
		void Click(int position);
	}
}
