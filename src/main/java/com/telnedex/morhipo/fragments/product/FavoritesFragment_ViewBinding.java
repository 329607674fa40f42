/*
 * Looks up four required views by ID in the given root view and casts each into a
 * FavoritesFragment field: the favorites RecyclerView, the title TextView, a LinearLayout and the
 * EmptyStateView taken from R.id.emptyFavFL. ButterKnife's Utils throws at construction if an ID
 * is missing or a view has the wrong type.
 */
package com.telnedex.morhipo.fragments.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.EmptyStateView;

public class FavoritesFragment_ViewBinding implements Unbinder {
    public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
        target.favoritesRV = Utils.castView(Utils.findRequiredView(source, R.id.favoritesRV, "field 'favoritesRV'"), R.id.favoritesRV, "field 'favoritesRV'", RecyclerView.class);
        target.txtFavTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtFavTitle, "field 'txtFavTitle'"), R.id.txtFavTitle, "field 'txtFavTitle'", TextView.class);
        target.favoritesLL = Utils.castView(Utils.findRequiredView(source, R.id.favoritesLL, "field 'favoritesLL'"), R.id.favoritesLL, "field 'favoritesLL'", LinearLayout.class);
        target.emptyStateView = Utils.castView(Utils.findRequiredView(source, R.id.emptyFavFL, "field 'emptyStateView'"), R.id.emptyFavFL, "field 'emptyStateView'", EmptyStateView.class);
    }

    /**
     * The body is empty, so unbind leaves every bound field holding its view.
     */
    @Override
    public void unbind() {
    }
}
