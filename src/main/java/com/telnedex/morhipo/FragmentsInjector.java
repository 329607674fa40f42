package com.telnedex.morhipo;

import com.telnedex.morhipo.fragments.base.InjectionTarget;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesCallback;
import com.telnedex.morhipo.fragments.main.PSFragmentCallback;
import com.telnedex.morhipo.fragments.main.SelectionCallback;
import com.telnedex.morhipo.fragments.others.SearchFragmentCallback;
import com.telnedex.morhipo.fragments.payment.AddressSelectListener;
import com.telnedex.morhipo.fragments.payment.CartFragmentCallback;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment_GeneratedInjector;
import com.telnedex.morhipo.ui.market.MarketFragmentInjector;
import com.telnedex.morhipo.ui.market.address.AddressFragmentInjector;
import com.telnedex.morhipo.ui.market.home.HomeFragmentInjector;
import com.telnedex.morhipo.ui.market.list.ListFragmentInjector;
import com.telnedex.morhipo.ui.market.productdetail.ProductDetailFragmentInjector;
import com.telnedex.morhipo.ui.splash.SplashFragmentInjector;
import com.telnedex.morhipo.ui.user.orders.OrdersFragmentInjector;

import dagger.hilt.internal.GeneratedComponent;

// Fragment-level component: the fragment injectors plus the framework entry points.
public abstract class FragmentsInjector implements
        SelectionCallback,
        NewSeasonCategoriesCallback,
        PSFragmentCallback,
        SearchFragmentCallback,
        CartFragmentCallback,
        AddressSelectListener,
        InjectionTarget,
        MarketFragmentInjector,
        AddressFragmentInjector,
        HomeFragmentInjector,
        ListFragmentInjector,
        ProductDetailFragmentInjector,
        SplashFragmentInjector,
        OrdersFragmentInjector,
        ProductDetailFragment_GeneratedInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {

}
