package com.telnedex.morhipo.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView$Adapter;
import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.view.ViewGroup;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.ColorSizeInfo$ColorOption;

import java.util.ArrayList;

/**
 * Lists color options, each with a circular checkbox. The row whose colorID matches selectedColor
 * is shown checked and bold.
 */
public final class ColorSelectAdapter extends RecyclerView$Adapter {

    public ArrayList<ColorSizeInfo$ColorOption> colors;
    public ColorSizeInfo$ColorOption selectedColor;
    ColorClickListener clickListener;

    public ColorSelectAdapter(ArrayList<ColorSizeInfo$ColorOption> colors, ColorSizeInfo$ColorOption selectedColor) {
        super();

        this.colors = colors;
        this.selectedColor = selectedColor;
    }

    public void setClickListener(ColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ColorSelectAdapter$ColorSelectVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the static inflater on MainActivity, so it must be set before the list creates any
        // row.
        View view = MainActivity.inflater.inflate(R.layout.row_color_size, parent, false);
        return new ColorSelectAdapter$ColorSelectVH(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView$ViewHolder holder, int position) {
        bindItem((ColorSelectAdapter$ColorSelectVH) holder, position);
    }

    public void bindItem(ColorSelectAdapter$ColorSelectVH holder, int position) {

        holder.txtColorSize.setText(colors.get(position).colorName);
        // Rows match by colorID, not by object identity. On a match selectedColor is replaced by
        // the instance held in colors. A null selectedColor leaves every row unchecked.
        if(selectedColor != null && colors.get(position).colorID.equals(selectedColor.colorID)) {
            selectedColor = colors.get(position);
            holder.checkboxIV.setImageResource(R.drawable.checkbox_circular_checked);
            holder.txtColorSize.setTypeface(null, Typeface.BOLD);
        }
        else {
            // Both branches set the image and the typeface, because recycled holders keep the look
            // of their previous row.
            holder.checkboxIV.setImageResource(R.drawable.checkbox_circular_unchecked);
            holder.txtColorSize.setTypeface(null, Typeface.NORMAL);
        }

    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
