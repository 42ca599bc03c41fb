/* Stand-in for the pull-to-refresh library: the label of the loading header. */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setLastUpdatedLabel(CharSequence label);
}
