package com.telnedex.morhipo.extensions;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
	private GridLayoutManager layoutManager;

	private int previousTotal = 0; // The total number of items in the dataset after the last load
	private boolean loading = true; // True if we are still waiting for the last set of data to load.
	private int visibleThreshold = 1; // The minimum amount of items to have below your current scroll position before loading more.
	int firstVisibleItem, visibleItemCount, totalItemCount;

	private int currentPage = 1;

	public EndlessScrollListener(GridLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	/**
	 * Resets the paging state.
	 * @param previousTotal the item count after the last load
	 * @param loading whether a load is still pending
	 */
	public void reset(int previousTotal, boolean loading) {
		// currentPage is reset, so the next request asks for page 2 again.
		this.currentPage = 1;
		this.previousTotal = previousTotal;
		this.loading = loading;
	}

	@Override
	public void onScrolled(RecyclerView view, int dx, int dy) {
		super.onScrolled(view, dx, dy);
		visibleItemCount = view.getChildCount();
		totalItemCount = layoutManager.getItemCount();
		firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

		// A load counts as finished only when the count grows by at least two, e.g. previousTotal
		// 20 needs 22 items. Paging stays off while previousTotal is 0.
		if (loading) {
			if (totalItemCount > previousTotal + 1) {
				loading = false;
				previousTotal = totalItemCount;
			}
		} else if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && previousTotal != 0) {
			// End has been reached
			++currentPage;
			// The first call asks for page 2.
			loadPage(currentPage);

			loading = true;
		}
	}

	public abstract void loadPage(int page);
}
