/*
 * Feeds a ViewPager with one centred TextView per card in an array and reports taps on a page to
 * an optional listener. Pages are built in code. destroyItem and isViewFromObject work because
 * instantiateItem returns the page view itself as the key object.
 */
package com.lantefen.bexandroidsdk.app.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.b.AmountFormatter;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;

/**
 * One page per card, showing its label and masked number; the page labelled "ADD" stands for a
 * new card.
 */
public class CardPagerAdapter extends PagerAdapter {

    public interface CardSelectListener {
        void onCardClicked(CardsMWInfo cardsMWInfo);
    }

    private Context context;
    /**
     * Kept by reference and never copied; the page count and pages follow this array.
     */
    private CardsMWInfo[] cards;
    private CardSelectListener cardSelectListener;

    public CardPagerAdapter(Context context, CardsMWInfo[] cards) {
        this.context = context;
        this.cards = cards;
    }

    public void setCardSelectListener(CardSelectListener cardSelectListener) {
        this.cardSelectListener = cardSelectListener;
    }

    /**
     * No range check: a position outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
     */
    public CardsMWInfo getCard(int position) {
        return cards[position];
    }

    @Override
    public int getCount() {
        return cards.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final CardsMWInfo card = cards[position];
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        // A card whose label is exactly "ADD" shows the add-card text instead of a label and
        // masked number.
        if ("ADD".equals(card.getCardLabel())) {
            page.setText(R.string.bxsdk_add_card);
        } else {
            // A null label becomes an empty first line, so the masked number still sits on the
            // second line.
            page.setText(new StringBuilder()
                    .append(card.getCardLabel() == null ? "" : card.getCardLabel())
                    .append("\n")
                    .append(AmountFormatter.maskCardNumber(card.getFirst6Digits(), card.getLast4Digits()))
                    .toString());
        }
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after the page was built still receives
                // taps; without one, taps do nothing.
                if (cardSelectListener != null) {
                    cardSelectListener.onCardClicked(card);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
