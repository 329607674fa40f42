// Stand-in for the KmRecyclerViewStickyHeader library (kodmap), which no registry here serves: the listener
// interface that the app's autocomplete adapter implements.
package com.kodmap.library.kmrecyclerviewstickyheader;

import android.view.View;

public interface KmStickyListener {
    Integer getHeaderPositionForItem(Integer itemPosition);

    Integer getHeaderLayout(Integer headerPosition);

    void bindHeaderData(View header, Integer headerPosition);

    Boolean isHeader(Integer itemPosition);
}
