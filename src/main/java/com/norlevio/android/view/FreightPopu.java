/*
 * The constructor copies each option's name into a list in the same order, shows that list in a
 * ListView, and maps a tap at a position to the option at the same position; the cancel button
 * only dismisses. The window covers the whole screen with a translucent backdrop and takes focus.
 */
package com.norlevio.android.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norlevio.android.R;
import com.norlevio.android.entitiy.FreightSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet with the options of one freight tier. Tapping one closes it and reports the
 * option's id and name.
 */
public class FreightPopu extends PopupWindow {

	/**
	 * Read at tap time; while it is null, a tap still closes the popup but reports nothing.
	 */
	private PoPwListening pwListening;

	public interface PoPwListening {
		void choice(String Id, String name);
	}

	public FreightPopu(Activity context, final List<FreightSetting> options) {
		super(context);
		View view = View.inflate(context, R.layout.layout_freight_popu, null);
		// Kept in the order of options, so a list position indexes options directly.
		List<String> names = new ArrayList<String>();
		for (FreightSetting option : options) {
			names.add(option.getName());
		}
		ListView lv_freight = (ListView) view.findViewById(R.id.lv_freight);
		lv_freight.setAdapter(new ArrayAdapter<String>(context, R.layout.layout_lv_text_item, R.id.tv, names));
		lv_freight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Dismissal comes before the report, so the listener runs with the popup already
				// closed.
				dismiss();
				if (pwListening != null) {
					pwListening.choice(options.get(position).getId(), options.get(position).getName());
				}
			}
		});
		view.findViewById(R.id.btn_quxiao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focus lets the popup receive the back key; with a background drawable set, back
		// dismisses it.
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		// An ARGB colour with alpha 0x63 and zero RGB: translucent black over the screen behind.
		setBackgroundDrawable(new ColorDrawable(0x63000000));
	}

	public void setpwListening(PoPwListening pwListening) {
		this.pwListening = pwListening;
	}
}
