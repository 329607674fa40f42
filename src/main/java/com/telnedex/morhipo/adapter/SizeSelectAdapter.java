/*
 * Lists size options in a RecyclerView. Each row shows stock state through its text color and
 * suffix, and shows the selection through a checkmark and bold text. Row taps go to a listener as
 * adapter positions. Rows are created with MainActivity's static inflater. Taps do not change
 * selectedSize here, and out-of-stock rows are still clickable. Moving the check means assigning
 * selectedSize and rebinding.
 */
package com.telnedex.morhipo.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.ColorSizeInfo;

import java.util.ArrayList;

public final class SizeSelectAdapter extends RecyclerView.Adapter {

    public ArrayList<ColorSizeInfo.SizeOption> sizes;
    public ColorSizeInfo.SizeOption selectedSize;
    /**
     * This may stay null, and taps then do nothing.
     */
    SizeClickListener clickListener;

    public SizeSelectAdapter(ArrayList<ColorSizeInfo.SizeOption> sizes, ColorSizeInfo.SizeOption selectedSize) {
        super();
        this.sizes = sizes;
        this.selectedSize = selectedSize;
    }

    public void setClickListener(SizeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public SizeSelectVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is shared with the color list. attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = MainActivity.inflater.inflate(R.layout.row_color_size, parent, false);
        return new SizeSelectVH(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SizeSelectVH) holder, position);
    }

    public void bindItem(SizeSelectVH holder, int position) {

        // A stockCount of 0 or below counts as out of stock. A size "M" with 0 stock shows as "M"
        // followed by the stock_finished string, in light gray.
        if (sizes.get(position).stockCount < 1) {
            holder.txtColorSize.setTextColor(Color.parseColor("#FFCCCCCC"));
            holder.txtColorSize.setText(sizes.get(position).sizeName + MorhipoApp.getInstance().getString(R.string.stock_finished));
        }
        else {
            // Text color and label are set on both branches, so a recycled holder never keeps an
            // earlier row's gray style.
            holder.txtColorSize.setTextColor(Color.parseColor("#FF000000"));
            holder.txtColorSize.setText(sizes.get(position).sizeName);
        }

        // Selection matches on sizeID, so an equal id from a separate object still checks the row.
        // An out-of-stock size can be shown as selected too.
        if(selectedSize != null && sizes.get(position).sizeID.equals(selectedSize.sizeID)) {
            // selectedSize now refers to the list's own instance of the matching size.
            selectedSize = sizes.get(position);
            holder.txtColorSize.setTypeface(null, Typeface.BOLD);
            holder.checkboxIV.setImageResource(R.drawable.checkbox_circular_checked);
        }
        else {
            // Image and typeface are reset so recycled rows lose any earlier checked look.
            holder.checkboxIV.setImageResource(R.drawable.checkbox_circular_unchecked);
            holder.txtColorSize.setTypeface(null, Typeface.NORMAL);
        }

    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }

    static class SizeSelectVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        final SizeSelectAdapter adapter;
        @BindView(R.id.checkboxIV)
        ImageView checkboxIV;
        @BindView(R.id.txtColorSize)
        TextView txtColorSize;

        SizeSelectVH(View itemView, SizeSelectAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (this.adapter.clickListener != null) {
                // getAdapterPosition can be NO_POSITION (-1) during data changes. The value is
                // forwarded as is.
                this.adapter.clickListener.onSizeClick(getAdapterPosition());
            }
        }
    }
}
