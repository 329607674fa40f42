package com.telnedex.morhipo.adapter;

/**
 * Told the adapter position of the tapped row.
 */
public interface SizeClickListener {
    void onSizeClick(int position);
}
