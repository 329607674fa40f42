/*
 * Shows size options as selectable chips, with the selection kept in each SizeOption's isCheck
 * flag. Binding sets the chip colours and fonts, a no-stock overlay and a "Son N" badge for low
 * stock. Tapping an unselected size that is in stock clears every flag, marks the tapped size,
 * rebinds the whole list and then tells the listener.
 */
package com.telnedex.morhipo.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.ColorSizeInfo.SizeOption;

import java.util.ArrayList;

public class SizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called once each time the selection moves to another size.
     */
    private SizeSelectListener listener;

    /**
     * The caller's list is shared, and taps change isCheck on its objects in place, so the caller
     * sees the current selection in it.
     */
    public ArrayList<SizeOption> sizeOptions;

    public SizeAdapter(ArrayList<SizeOption> sizeOptions, SizeSelectListener listener) {
        this.sizeOptions = sizeOptions;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sizeOptions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final SizeViewHolder viewHolder = (SizeViewHolder) holder;
        final SizeOption sizeOption = sizeOptions.get(i);

        // The default font and black colour are set first because recycled holders may still carry
        // another row's styling.
        viewHolder.sizeText.setText(sizeOption.sizeName);
        viewHolder.sizeText.setTypeface(AppHelpers.typefaceItalic);
        viewHolder.sizeText.setTextColor(MainActivity.activity.getResources().getColor(R.color.black));

        if(sizeOption.isCheck()){
            viewHolder.selectedCard.setVisibility(View.VISIBLE);
            // The selected chip gets a purple border card and purple text in the medium font;
            // unselected chips get a grey card.
            viewHolder.selectedCard.setCardBackgroundColor(Color.rgb(101, 78, 163));
            viewHolder.sizeText.setTextColor(Color.rgb(101, 78, 163));
            viewHolder.sizeText.setTypeface(AppHelpers.typefaceMedium);
        }
        else {
            viewHolder.selectedCard.setVisibility(View.VISIBLE);
            viewHolder.selectedCard.setCardBackgroundColor(Color.rgb(195, 195, 195));
            viewHolder.sizeText.setTypeface(AppHelpers.typefaceItalic);
            viewHolder.sizeText.setTextColor(MainActivity.activity.getResources().getColor(R.color.black));
        }

        // A stock count of 0 or less shows the no-stock overlay and greys the text. This overrides
        // the colour chosen above, even for a selected size.
        viewHolder.noStockLayout.setVisibility(sizeOption.stockCount < 1 ? View.VISIBLE : View.INVISIBLE);
        if(viewHolder.noStockLayout.getVisibility() == View.VISIBLE)
            viewHolder.sizeText.setTextColor(MainActivity.activity.getResources().getColor(R.color.header_clear_text_color));

        // Only stock counts of 1 or 2 show the badge, as "Son 1" or "Son 2". INVISIBLE keeps the
        // badge's space, so the chip layout does not shift.
        if(sizeOption.stockCount < 3 && sizeOption.stockCount > 0) {
            viewHolder.lastStockCard.setVisibility(View.VISIBLE);
            viewHolder.lastStockText.setText(new StringBuilder("Son ").append(sizeOption.stockCount).toString());
        }
        else
            viewHolder.lastStockCard.setVisibility(View.INVISIBLE);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sizes that are out of stock or already selected ignore taps, so the listener is
                // not called again for the same size.
                if(sizeOption.stockCount < 1) return;
                if(sizeOption.isCheck) return;

                // This loop variable hides the tapped option only inside the loop; after the loop,
                // sizeOption again means the tapped one.
                for(SizeOption sizeOption: sizeOptions)
                    sizeOption.isCheck = false;
                sizeOption.isCheck = true;
                // Every row is rebound so that the previously selected chip loses its highlight.
                notifyDataSetChanged();

                // The listener runs after the flags and the views are updated.
                listener.onSizeSelected(sizeOption);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = MainActivity.inflater.inflate(R.layout.row_size, parent, false);
        RecyclerView.ViewHolder viewHolder = new SizeViewHolder(v);
        return viewHolder;
    }

    public interface SizeSelectListener {
        void onSizeSelected(SizeOption sizeOption);
    }

    /**
     * Holds the chip's card, text, no-stock overlay and low-stock badge views, looked up once per
     * created row.
     */
    public class SizeViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout noStockLayout;
        public CardView selectedCard, lastStockCard;
        public TextView sizeText, lastStockText;

        public SizeViewHolder(View itemView) {
            super(itemView);
            selectedCard = (CardView) itemView.findViewById(R.id.cv_selected);
            sizeText = (TextView) itemView.findViewById(R.id.tv_size);
            noStockLayout = (LinearLayout) itemView.findViewById(R.id.ll_nostock);
            lastStockCard = (CardView) itemView.findViewById(R.id.cv_laststock);
            lastStockText = (TextView) itemView.findViewById(R.id.tv_laststocktext);
        }
    }
}
