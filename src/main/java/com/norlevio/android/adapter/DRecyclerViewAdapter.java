/*
 * Puts the added header views ahead of a DBaseRecyclerViewAdapter's items, mapping each later
 * position back to an item by subtracting the header count. The constructor registers with the
 * inner adapter, so the inner adapter's data changes refresh this wrapper too. Header rows use
 * view types counted up from HEADER_TYPE, and onCreateViewHolder tells them apart from item types
 * by that range.
 */
package com.norlevio.android.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.norlevio.android.view.DBaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views, each across the whole width, above the items of a DBaseRecyclerViewAdapter.
 */
public class DRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** Header rows take the view types from here up, one each; the items keep their own. */
	private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;

	private final DBaseRecyclerViewAdapter inner;
	private final List<View> headers = new ArrayList<View>();

	public DRecyclerViewAdapter(DBaseRecyclerViewAdapter inner) {
		this.inner = inner;
		// Lets the inner adapter refresh this wrapper when its items change and report the header
		// count as its position offset.
		inner.setWrapper(this);
	}

	public void addHeadView(View header) {
		headers.add(header);
		notifyDataSetChanged();
	}

	int getHeadersCount() {
		return headers.size();
	}

	@Override
	public int getItemCount() {
		return headers.size() + inner.getItemCount();
	}

	@Override
	public int getItemViewType(int position) {
		// With two headers, positions 0 and 1 get HEADER_TYPE and HEADER_TYPE + 1, and position 2
		// takes the type of inner item 0.
		return position < headers.size() ? HEADER_TYPE + position : inner.getItemViewType(position - headers.size());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int header = viewType - HEADER_TYPE;
		// Any type outside the header range goes to the inner adapter; an item type of 0, for
		// example, gives a large positive difference.
		if (header < 0 || header >= headers.size()) {
			return inner.onCreateViewHolder(parent, viewType);
		}
		View view = headers.get(header);
		// A view can have only one parent, so the header is detached before a new holder takes it.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		if (((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setFullSpan(true);
			view.setLayoutParams(lp);
		} else {
			view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return new RecyclerView.ViewHolder(view) {
		};
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Header rows need no binding.
		if (position >= headers.size()) {
			inner.onBindViewHolder((DBaseRecyclerViewHolder) holder, position - headers.size());
		}
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager grid = (GridLayoutManager) manager;
			grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// On a grid, each header row fills all spans and each item takes one.
					return position < headers.size() ? grid.getSpanCount() : 1;
				}
			});
		}
	}
}
