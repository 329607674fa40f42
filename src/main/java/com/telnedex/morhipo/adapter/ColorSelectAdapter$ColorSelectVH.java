package com.telnedex.morhipo.adapter;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnedex.morhipo.R;

/**
 * Holder for one color row. Clicks are reported to the adapter's listener by position.
 */
class ColorSelectAdapter$ColorSelectVH extends RecyclerView$ViewHolder implements View.OnClickListener {
    final ColorSelectAdapter adapter;
    @BindView(R.id.checkboxIV)
    ImageView checkboxIV;
    @BindView(R.id.txtColorSize)
    TextView txtColorSize;

    ColorSelectAdapter$ColorSelectVH(View itemView, ColorSelectAdapter adapter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        // The whole row is the click target.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener is set. getAdapterPosition() may be NO_POSITION (-1)
        // during a pending layout, and it is passed on unchanged.
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onColorClick(getAdapterPosition());
        }
    }
}
