package com.norlevio.android.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norlevio.android.adapter.DBaseRecyclerViewAdapter;

/**
 * A row of a DBaseRecyclerViewAdapter, inflated from its layout, that shows one item.
 */
public abstract class DBaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

	private final DBaseRecyclerViewAdapter adapter;

	public DBaseRecyclerViewHolder(ViewGroup parent, int layoutRes, DBaseRecyclerViewAdapter adapter) {
		super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
		this.adapter = adapter;
	}

	/** The adapter's click listener, or null. */
	public DBaseRecyclerViewAdapter.OnClickItemListener getOnClickItemListener() {
		return adapter.getOnClickItemListener();
	}

	public abstract void setData(T data, int position);
}
