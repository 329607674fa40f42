/*
 * Shows color options in a RecyclerView and marks each row checked or unchecked against the
 * current selection. Row taps are passed to a listener as positions. Rows are inflated with the
 * inflater held statically by MainActivity. bindItem chooses the checkmark image and the bold or
 * normal text. Taps never change selectedColor here. To move the check, the owner assigns a new
 * selectedColor and rebinds the rows.
 */
package com.telnedex.morhipo.adapter;

import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.ColorSizeInfo;

import java.util.ArrayList;

public final class ColorSelectAdapter extends RecyclerView.Adapter {

    public ArrayList<ColorSizeInfo.ColorOption> colors;
    public ColorSizeInfo.ColorOption selectedColor;
    /**
     * This may stay null, and taps are then ignored.
     */
    ColorClickListener clickListener;

    public ColorSelectAdapter(ArrayList<ColorSizeInfo.ColorOption> colors, ColorSizeInfo.ColorOption selectedColor) {
        super();

        this.colors = colors;
        this.selectedColor = selectedColor;
    }

    public void setClickListener(ColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ColorSelectVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        // MainActivity.inflater must already be set when the first row is created.
        View view = MainActivity.inflater.inflate(R.layout.row_color_size, parent, false);
        return new ColorSelectVH(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ColorSelectVH) holder, position);
    }

    public void bindItem(ColorSelectVH holder, int position) {

        holder.txtColorSize.setText(colors.get(position).colorName);
        // Rows match on colorID with equals, not object identity. A selection built as a separate
        // object with the same id still checks its row. A null colorID on a listed option would
        // throw here.
        if(selectedColor != null && colors.get(position).colorID.equals(selectedColor.colorID)) {
            // From now on selectedColor is the list's own instance, so later reads see that
            // object.
            selectedColor = colors.get(position);
            holder.checkboxIV.setImageResource(R.drawable.checkbox_circular_checked);
            holder.txtColorSize.setTypeface(null, Typeface.BOLD);
        }
        else {
            // Both image and typeface are reset because a recycled holder may still show an
            // earlier row's checked state.
            holder.checkboxIV.setImageResource(R.drawable.checkbox_circular_unchecked);
            holder.txtColorSize.setTypeface(null, Typeface.NORMAL);
        }

    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    static class ColorSelectVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ColorSelectAdapter adapter;
        @BindView(R.id.checkboxIV)
        ImageView checkboxIV;
        @BindView(R.id.txtColorSize)
        TextView txtColorSize;

        ColorSelectVH(View itemView, ColorSelectAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (this.adapter.clickListener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) while the adapter's data is
                // changing. It is passed on unchanged.
                this.adapter.clickListener.onColorClick(getAdapterPosition());
            }
        }
    }
}
