package com.norlevio.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norlevio.android.view.DBaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the app's list adapters: it keeps the items and the click listener, and binds each
 * holder to its item. Shown through a DRecyclerViewAdapter, which adds header rows above the items
 * and is told whenever the items change.
 */
public abstract class DBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<DBaseRecyclerViewHolder> {

	protected List<T> mDatas;
	protected Context mContext;
	private OnClickItemListener onClickItemListener;
	private DRecyclerViewAdapter wrapper;

	public interface OnClickItemListener {
		void onClick(View view, Object data);
	}

	public DBaseRecyclerViewAdapter(List<T> mDatas, Context context) {
		this.mDatas = mDatas == null ? new ArrayList<T>() : mDatas;
		this.mContext = context;
	}

	protected abstract DBaseRecyclerViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

	@Override
	public DBaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return onCreateItemViewHolder(parent, viewType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(DBaseRecyclerViewHolder holder, int position) {
		holder.setData(mDatas.get(position), position);
	}

	/** The number of items, without the header rows. */
	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	/** The header rows above the items, by which a holder's position is ahead of its item. */
	public int getHeaderViewsCount() {
		return wrapper == null ? 0 : wrapper.getHeadersCount();
	}

	/** Shows these items; the list itself is kept, so a caller may change it and set it again. */
	public void setData(List<T> data) {
		mDatas = data == null ? new ArrayList<T>() : data;
		changed();
	}

	/** Adds the next page of items at the end. */
	public void addData(List<T> data) {
		if (data != null) {
			mDatas.addAll(data);
		}
		changed();
	}

	public List<T> getDatas() {
		return mDatas;
	}

	public void setOnClickItemListener(OnClickItemListener listener) {
		this.onClickItemListener = listener;
	}

	public OnClickItemListener getOnClickItemListener() {
		return onClickItemListener;
	}

	void setWrapper(DRecyclerViewAdapter wrapper) {
		this.wrapper = wrapper;
	}

	private void changed() {
		notifyDataSetChanged();
		if (wrapper != null) {
			wrapper.notifyDataSetChanged();
		}
	}
}
