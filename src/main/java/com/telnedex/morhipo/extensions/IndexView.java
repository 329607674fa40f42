/*
 * Vertical letter strip for fast-scrolling an alphabetical list. Each setup method rebuilds the
 * strip with '#' plus every A–Z letter that starts at least one name in the given data. It then
 * installs a touch listener that maps the finger's height to one of 27 slots, scrolls the list or
 * ScrollView to the first item with that initial, and flashes the letter in a header TextView.
 * matchesLetter folds Ç, İ/ı, Ö, Ş and Ü into their base letters when deciding which letters to
 * show.
 */
package com.telnedex.morhipo.extensions;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.adapter.BrandsAdapter;
import com.telnedex.morhipo.models.BrandsList;
import com.telnedex.morhipo.models.SearchFilter;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 IndexView shows the letters found in the supplied list
 and scrolls the list to the first item of the touched letter.
 */
public class IndexView extends LinearLayout {

    // first position searched for a letter
    public static final int INDEX_ZERO = 0;

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Height 0 with weight 1 makes all added letters share the strip's height equally. Text is
     * 12sp on phones and 16sp otherwise.
     */
    private void addLetter(char chr){
        TextView txtView = new TextView(getContext());
        txtView.setText(String.valueOf(chr));
        txtView.setTextColor(Color.parseColor("#FF7A4792"));
        txtView.setTypeface(AppHelpers.typefaceItalic);
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, MorhipoApp.isPhone() ? 12 : 16);
        txtView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        param.weight = 1;
        addView(txtView, param);
    }

    /**
     * For C, I, O, S and U, the upper and lower case Turkish variants also count as a match. For
     * any other letter, chr matches when it equals match directly or after upper-casing; for
     * example, match 'G' with chr 'g' gives 'G' == 'G', so true.
     */
    private boolean matchesLetter(char match, char chr){
        if( (match == 'C' && (chr == 'C' || chr == 'c' || chr == 'Ç' || chr == 'ç')) ||
                (match == 'I' && (chr == 'I' || chr == 'İ' || chr == 'ı' || chr == 'i')) ||
                (match == 'O' && (chr == 'O' || chr == 'o' || chr == 'Ö' || chr == 'ö')) ||
                (match == 'S' && (chr == 'S' || chr == 's' || chr == 'Ş' || chr == 'ş')) ||
                (match == 'U' && (chr == 'U' || chr == 'u' || chr == 'Ü' || chr == 'ü')) ){
            return true;
        }
        else if(match == chr || match == Character.toUpperCase(chr)) {
            return true;
        }
        return false;
    }

    /**
     * Calling this again clears the old letters and replaces the touch listener. The list's
     * adapter must be a BrandsAdapter, or the cast below throws at setup time.
     */
    public void setupWithListView(final StickyListHeadersListView listView, final TextView mHeaderTV, final ArrayList<BrandsList.Brand> allBrands) {
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();

        addLetter('#');

        for (int i = 0; i < 26; i++) {
            // 64+1+i runs from 65 ('A') to 90 ('Z'). A letter is added only if some non-empty
            // brand name starts with it under matchesLetter. The inner loop stops at the first
            // such name.
            char letter = (char)(64+1+i);
            Boolean contains = false;
            for (int j = 0; j < allBrands.size(); j++){
                if(allBrands.get(j).Name != null && allBrands.get(j).Name.length() > 0 && matchesLetter(letter, allBrands.get(j).Name.charAt(0))){
                    contains = true;
                    break;
                }
            }
            if (contains){
                addLetter(letter);
            }
        }

        // Fades the header from opaque to transparent over 1.5 s. fillAfter leaves it transparent
        // afterwards. The same instance is restarted on every handled touch.
        final Animation mAnimation = new AlphaAnimation(1, 0);
        mAnimation.setDuration(1500);
        mAnimation.setFillAfter(true);

        final BrandsAdapter brandsAdapter = (BrandsAdapter)listView.getAdapter();

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN and ACTION_MOVE are handled. Returning true for them keeps the
                // rest of the gesture coming to this view.
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:

                        int INDEX_COUNT = 27;
                        // The full height is split into 27 equal slots, whatever number of letters
                        // was actually added. For example, with height 540 and y = 100, 100 * 27 /
                        // 540 = 5, which maps to 'A' + 5 - 1 = 'E'. A touch slightly above the top
                        // truncates to 0 ('#'). A touch below the bottom gives 27 or more and is
                        // ignored.
                        int nIndexLevel = (int) ((event.getY() * INDEX_COUNT / v.getHeight()));
                        int nIndexPos = INDEX_ZERO;

                        if (nIndexLevel >= 0 && nIndexLevel <= 26) {

                            char chCharAt;
                            if (nIndexLevel != 0) {
                                chCharAt = (char)('A' + nIndexLevel - 1);
                                nIndexPos = -1;
                                // Finds the first adapter position whose name starts with exactly
                                // this character. No case folding or Turkish variants are applied
                                // here. With no hit, nIndexPos stays -1.
                                for (int i = INDEX_ZERO; i < brandsAdapter.getCount(); i++) {
                                    if (brandsAdapter.getBrand(i).Name != null && brandsAdapter.getBrand(i).Name.length() > 0 && chCharAt == brandsAdapter.getBrand(i).Name.charAt(0)) {
                                        nIndexPos = i;
                                        break;
                                    }
                                }
                            }
                            else{
                                // Slot 0 always jumps to the top of the list.
                                chCharAt = '#';
                                nIndexPos = 0;
                            }

                            // With no match the list is not moved, but the header still shows the
                            // touched letter.
                            if (nIndexPos != -1) {
                                listView.setSelection(nIndexPos);
                            }

                            mHeaderTV.setText(String.valueOf(chCharAt));
                            if (mHeaderTV.getVisibility() == View.GONE) {
                                mHeaderTV.setVisibility(View.VISIBLE);
                            }

                            mHeaderTV.startAnimation(mAnimation);
                        }
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Same strip and slot mapping as setupWithListView, but it scrolls a ScrollView by pixel
     * offset using the SearchFilter Value field.
     */
    public void setupWithScrollView(final ScrollView listView, final TextView mHeaderTV, final ArrayList<SearchFilter> allBrands) {
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();

        addLetter('#');

        for (int i = 0; i < 26; i++) {
            char letter = (char)(64+1+i);
            Boolean contains = false;
            for (int j = 0; j < allBrands.size(); j++){
                if(allBrands.get(j).Value != null && allBrands.get(j).Value.length() > 0 && matchesLetter(letter, allBrands.get(j).Value.charAt(0))){
                    contains = true;
                    break;
                }
            }
            if (contains){
                addLetter(letter);
            }
        }

        final Animation mAnimation = new AlphaAnimation(1, 0);
        mAnimation.setDuration(1500);
        mAnimation.setFillAfter(true);

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:

                        int INDEX_COUNT = 27;
                        int nIndexLevel = (int) ((event.getY() * INDEX_COUNT / v.getHeight()));
                        int nIndexPos = INDEX_ZERO;

                        if (nIndexLevel >= 0 && nIndexLevel <= 26) {

                            char chCharAt;
                            if (nIndexLevel != 0) {
                                chCharAt = (char)('A' + nIndexLevel - 1);
                                // scroll offset is the row index times the row height
                                nIndexPos = -1;
                                for (int i = INDEX_ZERO; i < allBrands.size(); i++) {
                                    if (allBrands.get(i).Value != null && allBrands.get(i).Value.length() > 0 && chCharAt == allBrands.get(i).Value.charAt(0)) {
                                        // For example, the fourth matching entry (i = 3) with a
                                        // filterRowHeight of 48 px scrolls to y = 144. This holds
                                        // only if every row above it is exactly that tall.
                                        nIndexPos = i * (int) getResources().getDimension(R.dimen.filterRowHeight);
                                        break;
                                    }
                                }
                            }
                            else{
                                chCharAt = '#';
                                nIndexPos = 0;
                            }

                            if (nIndexPos != -1) {
                                listView.smoothScrollTo(0, nIndexPos);
                            }

                            mHeaderTV.setText(String.valueOf(chCharAt));
                            if (mHeaderTV.getVisibility() == View.GONE) {
                                mHeaderTV.setVisibility(View.VISIBLE);
                            }

                            mHeaderTV.startAnimation(mAnimation);
                        }
                        else {
                            // Unlike the list version, a touch outside the 27 slots scrolls back
                            // to the top.
                            listView.smoothScrollTo(0, 0);
                        }
                        return true;

                    default:
                        return false;
                }
            }
        });
    }
}
