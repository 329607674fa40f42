package com.telnedex.morhipo.adapter;

/**
 * Told the adapter position of the tapped row.
 */
public interface ColorClickListener {
    void onColorClick(int position);
}
