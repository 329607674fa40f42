/*
 * Shows a product's color options as a single-select row of image swatches. Each option's isCheck
 * flag holds the selection, and the checked option gets the highlighted border. Tapping an
 * unchecked option clears every flag, checks it, redraws all rows and reports it to the
 * ColorSelectionListener. Tapping the option that is already checked does nothing.
 */
package com.telnedex.morhipo.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.ColorSizeInfo;

import java.util.ArrayList;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public ArrayList<ColorSizeInfo.ColorOption> colors;
	/**
	 * Told of each new selection after the flags are updated, so it sees the new state.
	 */
	private ColorSelectionListener listener;

	public ColorAdapter(ArrayList<ColorSizeInfo.ColorOption> colors, ColorSelectionListener listener) {
		this.colors = colors;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return colors.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		final ColorViewHolder colorHolder = (ColorViewHolder) holder;
		final ColorSizeInfo.ColorOption colorOption = colors.get(position);

		if (colorOption.isCheck)
			colorHolder.itemFrame.setBackgroundResource(R.drawable.detail_image_stoke);
		else
			colorHolder.itemFrame.setBackgroundResource(R.drawable.detail_image_stoke_default);

		// Images load only when both colorName and ImagePath are non-null; otherwise the image
		// view is cleared.
		if (colorOption.colorName != null && colorOption.ImagePath != null)
			Glide.with(colorHolder.imageView.getContext()).as(Drawable.class).load(colorOption.ImagePath).into(colorHolder.imageView);
		else {
			// Clearing cancels any load still pending from an earlier bind of this recycled view,
			// so an old swatch cannot appear later.
			Glide.with(colorHolder.imageView.getContext()).clear(colorHolder.imageView);
			colorHolder.imageView.setImageDrawable(null);
		}

		colorHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Returning early keeps a repeated tap from firing the listener again.
				if (colorOption.isCheck)
					return;

				for (ColorSizeInfo.ColorOption item : colors) {
					item.isCheck = FALSE;
				}
				colorOption.isCheck = TRUE;
				// A full refresh is used because the row that was checked before, wherever it is,
				// also needs its border reset.
				notifyDataSetChanged();

				listener.onColorSelected(colorOption);
			}
		});

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View campaign = MainActivity.inflater.inflate(R.layout.row_color_size, parent, false);
		return new ColorViewHolder(campaign);
	}

	public class ColorViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;
		public FrameLayout itemFrame;

		public ColorViewHolder(View itemView) {
			super(itemView);

			imageView = itemView.findViewById(R.id.image);
			itemFrame = itemView.findViewById(R.id.item);
		}
	}

	/**
	 * Receives the option that was just checked.
	 */
	public interface ColorSelectionListener {
		void onColorSelected(ColorSizeInfo.ColorOption option);
	}
}
