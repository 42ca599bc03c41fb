/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library), whose served
 * release lacks setCurrentMode and a setRefreshing that calls the refresh listener. A vertical
 * layout: a loading header, the refreshable view and a loading footer. Pulling down from the top
 * edge or up from the bottom edge past a threshold refreshes; setRefreshing(true) refreshes in the
 * current mode and calls the listener for it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * The library's Mode also has MANUAL_REFRESH_ONLY, which is absent here.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private final T refreshableView;
	private final TextView header;
	private final TextView footer;
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	private Mode currentMode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private boolean pulling;
	private float downY;
	private CharSequence lastUpdated = "";

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = label(context);
		footer = label(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView label(Context context) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setVisibility(GONE);
		return tv;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
		if (!mode.permitsPullFromStart() || !mode.permitsPullFromEnd()) {
			currentMode = mode.permitsPullFromEnd() ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
		}
	}

	public final void setCurrentMode(Mode currentMode) {
		this.currentMode = currentMode;
	}

	/**
	 * Only OnRefreshListener2 is taken here; the library also accepts the single-method
	 * OnRefreshListener.
	 */
	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/**
	 * This proxy sets only the last-updated label; the library's ILoadingLayout also sets the
	 * pull, release and refreshing labels and the loading drawable.
	 */
	public final ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				lastUpdated = label;
				if (refreshing) {
					showLoading();
				}
			}
		};
	}

	/**
	 * doScroll is ignored here; the library scrolls the loading header into view when it is true.
	 */
	public final void setRefreshing(boolean doScroll) {
		if (refreshing) {
			return;
		}
		refreshing = true;
		showLoading();
		if (listener != null) {
			if (currentMode == Mode.PULL_FROM_END) {
				listener.onPullUpToRefresh(this);
			} else {
				listener.onPullDownToRefresh(this);
			}
		}
	}

	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	private void showLoading() {
		TextView shown = currentMode == Mode.PULL_FROM_END ? footer : header;
		shown.setText(lastUpdated.length() == 0 ? "正在载入..." : "正在载入...\n" + lastUpdated);
		shown.setVisibility(VISIBLE);
	}

	/** Starts a pull when the finger has moved past the slop towards an edge that is reached. */
	private boolean startPull(float dy) {
		if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
			currentMode = Mode.PULL_FROM_START;
			pulling = true;
		} else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
			currentMode = Mode.PULL_FROM_END;
			pulling = true;
		}
		return pulling;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing || mode == Mode.DISABLED) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulling = false;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling) {
			startPull(event.getY() - downY);
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing || mode == Mode.DISABLED) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulling = false;
			return true;
		}
		if (!pulling && !(action == MotionEvent.ACTION_MOVE && startPull(event.getY() - downY))) {
			return true;
		}
		// A release past four touch slops refreshes here; the library scrolls the header with the
		// finger and refreshes once it is pulled past the header's height.
		boolean far = Math.abs(event.getY() - downY) > touchSlop * 4;
		TextView shown = currentMode == Mode.PULL_FROM_END ? footer : header;
		if (action == MotionEvent.ACTION_MOVE) {
			shown.setVisibility(VISIBLE);
			shown.setText(far ? "松开刷新" : currentMode == Mode.PULL_FROM_END ? "上拉加载" : "下拉刷新");
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			pulling = false;
			shown.setVisibility(GONE);
			if (far && action == MotionEvent.ACTION_UP) {
				setRefreshing(true);
			}
		}
		return true;
	}
}
