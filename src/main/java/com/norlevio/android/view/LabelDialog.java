/*
 * A dialog that collects up to five text labels: the user types into et_biaoqian and commits with
 * the keyboard's done action or tv_baocun, addLabel checks the text and appends it to data, and
 * MyAdapter shows data in gv_biaoqian with a delete icon per cell. After each successful add and
 * each delete, the LabelClick listener gets the list and a comma-joined string of it, so the
 * caller holds the current set. The context must be an Activity, and a BaseActivity for the toast
 * messages, because the code casts it to both.
 */
package com.norlevio.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.HelpActivity;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class LabelDialog extends Dialog implements View.OnClickListener {
	private LabelClick listener;
	private Context context;
	/**
	 * Shared by addLabel and MyAdapter; the grid cells mirror this list in order, and the listener
	 * is handed this same list object rather than a new one.
	 */
	private List<String> data = new ArrayList<String>();

	private MyAdapter adapter;
	/**
	 * 返回
	 */
	private ImageView img_back;
	/**
	 * 标签容器
	 */
	private GridView gv_biaoqian;
	/**
	 * 保存
	 */
	private TextView tv_baocun;
	/**
	 * 帮助
	 */
	private TextView tv_help;
	/**
	 * 输入标签
	 */
	private EditText et_biaoqian;

	/**
	 * The listener is required, since addLabel and the delete handler call it without a null
	 * check.
	 */
	public LabelDialog(Context context, LabelClick listener) {
		super(context, R.style.RoundProgressDialog_Theme);
		this.listener = listener;
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_biaoqian);
		setCanceledOnTouchOutside(false);
		init();

		initListener();
	}

	private void init() {
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Sizes the dialog to 90% of the width CommonUtil.getWidth returns, truncated to an int;
		// for 1080 that is 972.
		lp.width = (int) (CommonUtil.getWidth((Activity) context) * 0.9); // 宽度
		dialogWindow.setAttributes(lp);
		img_back = (ImageView) findViewById(R.id.img_back);
		gv_biaoqian = (GridView) findViewById(R.id.gv_biaoqian);
		tv_baocun = (TextView) findViewById(R.id.tv_baocun);
		tv_help = (TextView) findViewById(R.id.tv_help);
		et_biaoqian = (EditText) findViewById(R.id.et_biaoqian);
		adapter = new MyAdapter();
		gv_biaoqian.setAdapter(adapter);

		et_biaoqian.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String str = v.getText().toString().trim();
				// Other editor actions are ignored; returning false leaves the event unconsumed,
				// so the keyboard's default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					addLabel(str);
				}
				return false;
			}
		});

	}

	/**
	 * 添加标签
	 */
	private void addLabel(String str) {
		// Empty input does nothing; at five labels a toast refuses more, and text failing
		// CommonUtil.isRightLabel gets a special-character toast instead of being added.
		if (!TextUtils.isEmpty(str)) {
			if (data.size() >= 5) {
				((BaseActivity) context).showToast("最多添加5个标签");
			} else {
				if (CommonUtil.isRightLabel(str)) {
					data.add(str);
					adapter.notifyDataSetChanged();
					et_biaoqian.setText("");

					if (null != data && data.size() > 0) {
						// Joins with a comma between items and none after the last: [a, b, c]
						// gives "a,b,c".
						String labels = "";
						for (int i = 0; i < data.size(); i++) {
							if (i < data.size() - 1) {
								labels += data.get(i) + ",";
							} else {
								labels += data.get(i);
							}
						}
						listener.save(data, labels);
					}
				} else {
					((BaseActivity) context).showToast("不能包含特殊字符");
				}
			}
		}
	}

	private void initListener() {
		img_back.setOnClickListener(this);
		tv_baocun.setOnClickListener(this);
		tv_help.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			dismiss();
			break;
		case R.id.tv_baocun:
			addLabel(et_biaoqian.getText().toString());
			break;
		case R.id.tv_help:
			// Starts HelpActivity without dismissing, so the dialog is still open on return.
			Intent in = new Intent(context, HelpActivity.class);
			context.startActivity(in);
			break;
		default:
			break;
		}
	}

	class MyAdapter extends BaseAdapter {
		/**
		 * A single holder field reused across calls; getView reassigns it before each use.
		 */
		ViewHolder holder;

		@Override
		public int getCount() {
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {

			return data.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a cell only when no recycled view is given; a recycled view carries its
			// ViewHolder in its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_biaoqian_gv_item, null);
				holder = new ViewHolder();
				holder.tv_biaoqian = (TextView) convertView.findViewById(R.id.tv_biaoqian);
				holder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_biaoqian.setText(data.get(position));
			// A new listener is set on every bind, so the captured position is the one this cell
			// currently shows.
			holder.img_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// After removal the grid refreshes and the listener gets the remaining labels
					// joined by commas, or an empty string once none remain.
					data.remove(position);
					notifyDataSetChanged();
					if (null != data && data.size() > 0) {
						String labels = "";
						for (int i = 0; i < data.size(); i++) {
							if (i < data.size() - 1) {
								labels += data.get(i) + ",";
							} else {
								labels += data.get(i);
							}
						}
						listener.save(data, labels);
					} else {
						listener.save(data, "");
					}
				}
			});

			return convertView;
		}

		class ViewHolder {
			private TextView tv_biaoqian;
			private ImageView img_delete;
		}
	}

	/**
	 * labelList is the dialog's own list; labels is the same items joined by commas, or empty when
	 * the list is empty.
	 */
	public interface LabelClick {
		void save(List<String> labelList, String labels);
	}
}
