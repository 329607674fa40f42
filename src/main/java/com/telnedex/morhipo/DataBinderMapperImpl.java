/*
 * Resolves this module's data-binding layouts to binding classes and translates between tags,
 * layout ids and binding variable names. A layout resource id is first turned into a local
 * constant through layoutIds, and the view's root tag string then picks the binding class, so the
 * layout id and the tag must agree. getLayoutId runs the reverse way, from tag to resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString names a variable id through InnerBrLookup.
 * All tables are static and filled once in static initialisers.
 */
package com.telnedex.morhipo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnedex.morhipo.databinding.AddressBottomSheetBindingImpl;
import com.telnedex.morhipo.databinding.AddressItemBindingImpl;
import com.telnedex.morhipo.databinding.CategoryItemBinding;
import com.telnedex.morhipo.databinding.DayItemBindingImpl;
import com.telnedex.morhipo.databinding.EmptyCartBinding;
import com.telnedex.morhipo.databinding.FilterPriceFragmentBindingImpl;
import com.telnedex.morhipo.databinding.FilterPriceItemBindingImpl;
import com.telnedex.morhipo.databinding.FragmentSplashBindingImpl;
import com.telnedex.morhipo.databinding.MarketAddNewAddressBinding;
import com.telnedex.morhipo.databinding.MarketFragmentBindingImpl;
import com.telnedex.morhipo.databinding.MarketHomeCategoryBindingImpl;
import com.telnedex.morhipo.databinding.MarketHomeFragmentBindingImpl;
import com.telnedex.morhipo.databinding.MarketPlaceDialogFragmentBindingImpl;
import com.telnedex.morhipo.databinding.MarketProductListCategoryBindingImpl;
import com.telnedex.morhipo.databinding.MarketProductListFragmentBindingImpl;
import com.telnedex.morhipo.databinding.OrdersFragmentBindingImpl;
import com.telnedex.morhipo.databinding.PreviousOrderBinding;
import com.telnedex.morhipo.databinding.ProductDetailImageBinding;
import com.telnedex.morhipo.databinding.ProductDetailSaleBinding;
import com.telnedex.morhipo.databinding.ProductItemBinding;
import com.telnedex.morhipo.databinding.ProductListItemBinding;
import com.telnedex.morhipo.databinding.RadioClockItemBindingImpl;
import com.telnedex.morhipo.databinding.SpinnerItemBindingImpl;
import com.telnedex.morhipo.databinding.WideEyesItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup answers for this module only: unknown ids give null or 0 rather than an exception,
 * while a known layout whose view carries a missing or unexpected tag does throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run from 1 to 23 because SparseIntArray.get returns 0 for an absent key, so 0
   * stays free to mean that a layout is not one of these.
   */
  private static final int LAYOUT_ADDRESSBOTTOMSHEETFRAGMENT = 1;

  private static final int LAYOUT_FILTERPRICEFRAGMENT = 2;

  private static final int LAYOUT_FILTERPRICEITEM = 3;

  private static final int LAYOUT_FRAGMENTSPLASH = 4;

  private static final int LAYOUT_ITEMMARKETHOMECATEGORY = 5;

  private static final int LAYOUT_ITEMMARKETLISTMAINCATEGORY = 6;

  private static final int LAYOUT_ITEMMARKETLISTSUBCATEGORY = 7;

  private static final int LAYOUT_ITEMMARKETPRODUCT = 8;

  private static final int LAYOUT_ITEMORDER = 9;

  private static final int LAYOUT_LASTPRODUCTSLISTITEM = 10;

  private static final int LAYOUT_LAYOUTLASTPRODUCTSLIST = 11;

  private static final int LAYOUT_MARKETADDNEWADDRESS = 12;

  private static final int LAYOUT_MARKETADDRESSITEM = 13;

  private static final int LAYOUT_MARKETFRAGMENT = 14;

  private static final int LAYOUT_MARKETHOMEFRAGMENT = 15;

  private static final int LAYOUT_MARKETPLACEDIALOGFRAGMENT = 16;

  private static final int LAYOUT_MARKETPRODUCTDETAILFRAGMENT = 17;

  private static final int LAYOUT_MARKETPRODUCTLISTFRAGMENT = 18;

  private static final int LAYOUT_MARKETSLOTSCLOCKVIEW = 19;

  private static final int LAYOUT_MARKETSLOTSDAYVIEW = 20;

  private static final int LAYOUT_ORDERSFRAGMENT = 21;

  private static final int LAYOUT_SPINNERITEM = 22;

  private static final int LAYOUT_WIDEEYESPRODUCT = 23;

  /**
   * Maps each R.layout id to its local constant; sized for the 23 layouts put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(23);

  static {
    // One entry per layout; a layout added here also needs a case in getDataBinder and a tag in
    // InnerLayoutIdLookup, or getDataBinder falls through its switch and returns null for it.
    layoutIds.put(R.layout.address_bottom_sheet_fragment, LAYOUT_ADDRESSBOTTOMSHEETFRAGMENT);
    layoutIds.put(R.layout.filter_price_fragment, LAYOUT_FILTERPRICEFRAGMENT);
    layoutIds.put(R.layout.filter_price_item, LAYOUT_FILTERPRICEITEM);
    layoutIds.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    layoutIds.put(R.layout.item_market_home_category, LAYOUT_ITEMMARKETHOMECATEGORY);
    layoutIds.put(R.layout.item_market_list_main_category, LAYOUT_ITEMMARKETLISTMAINCATEGORY);
    layoutIds.put(R.layout.item_market_list_sub_category, LAYOUT_ITEMMARKETLISTSUBCATEGORY);
    layoutIds.put(R.layout.item_market_product, LAYOUT_ITEMMARKETPRODUCT);
    layoutIds.put(R.layout.item_order, LAYOUT_ITEMORDER);
    layoutIds.put(R.layout.lastproductslist_item, LAYOUT_LASTPRODUCTSLISTITEM);
    layoutIds.put(R.layout.layout_lastproductslist, LAYOUT_LAYOUTLASTPRODUCTSLIST);
    layoutIds.put(R.layout.market_add_new_address, LAYOUT_MARKETADDNEWADDRESS);
    layoutIds.put(R.layout.market_address_item, LAYOUT_MARKETADDRESSITEM);
    layoutIds.put(R.layout.market_fragment, LAYOUT_MARKETFRAGMENT);
    layoutIds.put(R.layout.market_home_fragment, LAYOUT_MARKETHOMEFRAGMENT);
    layoutIds.put(R.layout.market_place_dialog_fragment, LAYOUT_MARKETPLACEDIALOGFRAGMENT);
    layoutIds.put(R.layout.market_product_detail_fragment, LAYOUT_MARKETPRODUCTDETAILFRAGMENT);
    layoutIds.put(R.layout.market_product_list_fragment, LAYOUT_MARKETPRODUCTLISTFRAGMENT);
    layoutIds.put(R.layout.market_slots_clock_view, LAYOUT_MARKETSLOTSCLOCKVIEW);
    layoutIds.put(R.layout.market_slots_day_view, LAYOUT_MARKETSLOTSDAYVIEW);
    layoutIds.put(R.layout.orders_fragment, LAYOUT_ORDERSFRAGMENT);
    layoutIds.put(R.layout.spinner_item, LAYOUT_SPINNERITEM);
    layoutIds.put(R.layout.wide_eyes_product, LAYOUT_WIDEEYESPRODUCT);
  }

  /**
   * Returns two more mappers, one from the data binding base adapters and one from a second
   * library package, so the framework can also consult them for layouts and ids outside these
   * tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list and fresh mapper instances are created on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.visilabs.android.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view: the layout id chooses the case, and the root tag
   * must equal the expected string, such as "layout/spinner_item_0" for spinner_item.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.orders_fragment gives 21, so the LAYOUT_ORDERSFRAGMENT case runs; an id
    // from another module gives 0 and the method falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so foreign layouts never
      // reach the tag check.
      final Object tag = view.getTag();
      // A known layout inflated without its tag is treated as an error, not a miss: it throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with String.equals on a literal, so a non-String tag never
      // matches and lands in that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDRESSBOTTOMSHEETFRAGMENT: {
          if ("layout/address_bottom_sheet_fragment_0".equals(tag)) {
            return new AddressBottomSheetBindingImpl(bindingComponent, view);
          }
          // The message carries the tag actually received, so a mismatch shows both the expected
          // layout and the tag it got.
          throw new IllegalArgumentException("The tag for address_bottom_sheet_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERPRICEFRAGMENT: {
          if ("layout/filter_price_fragment_0".equals(tag)) {
            return new FilterPriceFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for filter_price_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERPRICEITEM: {
          if ("layout/filter_price_item_0".equals(tag)) {
            return new FilterPriceItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for filter_price_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETHOMECATEGORY: {
          if ("layout/item_market_home_category_0".equals(tag)) {
            return new MarketHomeCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_market_home_category is invalid. Received: " + tag);
        }
        // Binding class names do not follow the layout names; this layout, for instance, is bound
        // by MarketProductListCategoryBindingImpl.
        case  LAYOUT_ITEMMARKETLISTMAINCATEGORY: {
          if ("layout/item_market_list_main_category_0".equals(tag)) {
            return new MarketProductListCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_market_list_main_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETLISTSUBCATEGORY: {
          if ("layout/item_market_list_sub_category_0".equals(tag)) {
            return new CategoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_market_list_sub_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETPRODUCT: {
          if ("layout/item_market_product_0".equals(tag)) {
            return new ProductItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_market_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDER: {
          if ("layout/item_order_0".equals(tag)) {
            return new PreviousOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LASTPRODUCTSLISTITEM: {
          if ("layout/lastproductslist_item_0".equals(tag)) {
            return new ProductListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lastproductslist_item is invalid. Received: " + tag);
        }
        // layout_lastproductslist is bound by EmptyCartBinding, so search by case rather than by
        // class name when changing a layout's binding.
        case  LAYOUT_LAYOUTLASTPRODUCTSLIST: {
          if ("layout/layout_lastproductslist_0".equals(tag)) {
            return new EmptyCartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_lastproductslist is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETADDNEWADDRESS: {
          if ("layout/market_add_new_address_0".equals(tag)) {
            return new MarketAddNewAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_add_new_address is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETADDRESSITEM: {
          if ("layout/market_address_item_0".equals(tag)) {
            return new AddressItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_address_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETFRAGMENT: {
          if ("layout/market_fragment_0".equals(tag)) {
            return new MarketFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETHOMEFRAGMENT: {
          if ("layout/market_home_fragment_0".equals(tag)) {
            return new MarketHomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETPLACEDIALOGFRAGMENT: {
          if ("layout/market_place_dialog_fragment_0".equals(tag)) {
            return new MarketPlaceDialogFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_place_dialog_fragment is invalid. Received: " + tag);
        }
        // The only layout with two tags, one per resource qualifier folder, each bound by its own
        // class even though both share the same R.layout id.
        case  LAYOUT_MARKETPRODUCTDETAILFRAGMENT: {
          // The sw720dp variant is checked first; when that qualifier folder is the one inflated,
          // the root carries this tag and gets ProductDetailImageBinding.
          if ("layout-sw720dp/market_product_detail_fragment_0".equals(tag)) {
            return new ProductDetailImageBinding(bindingComponent, view);
          }
          // Any other configuration inflates the default layout, whose tag selects
          // ProductDetailSaleBinding.
          if ("layout/market_product_detail_fragment_0".equals(tag)) {
            return new ProductDetailSaleBinding(bindingComponent, view);
          }
          // Reached when the tag names neither variant, for example a tag from a qualifier folder
          // that has no branch here.
          throw new IllegalArgumentException("The tag for market_product_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETPRODUCTLISTFRAGMENT: {
          if ("layout/market_product_list_fragment_0".equals(tag)) {
            return new MarketProductListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_product_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETSLOTSCLOCKVIEW: {
          if ("layout/market_slots_clock_view_0".equals(tag)) {
            return new RadioClockItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_slots_clock_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETSLOTSDAYVIEW: {
          if ("layout/market_slots_day_view_0".equals(tag)) {
            return new DayItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_slots_day_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSFRAGMENT: {
          if ("layout/orders_fragment_0".equals(tag)) {
            return new OrdersFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for orders_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERITEM: {
          if ("layout/spinner_item_0".equals(tag)) {
            return new SpinnerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDEEYESPRODUCT: {
          if ("layout/wide_eyes_product_0".equals(tag)) {
            return new WideEyesItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wide_eyes_product is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids absent from layoutIds end here; 0 never reaches the switch, since the check above
    // requires a positive constant.
    return null;
  }

  /**
   * Variant for layouts given as several root views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout still needs a tag on its first root; without one this throws, just as the
      // single-view method does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding from several views, so every path ends in null or the
    // exception above.
    return null;
  }
  /**
   * Reverse lookup from a root tag to the layout resource id; it accepts the same tag strings that
   * getDataBinder compares.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // Example: "layout-sw720dp/market_product_detail_fragment_0" and
    // "layout/market_product_detail_fragment_0" both yield
    // R.layout.market_product_detail_fragment.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0; the Integer is unboxed only when it is present.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id through InnerBrLookup; ids with no entry, such as 2, 14 or 15,
   * return null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Several ids share a name: 4 and 8 are both "loading", and 1, 23 and 24 are all "viewModel", so
   * a name does not identify a single id.
   */
  private static class InnerBrLookup {
    // Binding variable ids, as the bindings' setters pass them to notifyPropertyChanged.
    static final SparseArray<String> sKeys = new SparseArray<String>();

    static {
      // Id 0 is the data binding library's "_all" entry, used when every property of a binding
      // changes at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(3, "address");
      sKeys.put(4, "loading");
      sKeys.put(5, "category");
      sKeys.put(6, "cities");
      sKeys.put(7, "counties");
      // Second "loading" entry; convertBrIdToString(4) and convertBrIdToString(8) both return
      // "loading".
      sKeys.put(8, "loading");
      sKeys.put(9, "districts");
      sKeys.put(10, "filterPrice");
      sKeys.put(11, "mode");
      sKeys.put(12, "subtitle");
      sKeys.put(13, "editable");
      // Ids 14 and 15 are skipped, so the ids are not contiguous; the SparseArray stores only the
      // keys put into it.
      sKeys.put(16, "selected");
      sKeys.put(17, "title");
      sKeys.put(18, "previousOrder");
      sKeys.put(19, "orderCount");
      sKeys.put(20, "position");
      sKeys.put(21, "product");
      sKeys.put(22, "favorite");
      sKeys.put(23, "viewModel");
      // 24 is the highest id; anything above it returns null from convertBrIdToString.
      sKeys.put(24, "viewModel");
    }
  }

  /**
   * Tag-to-layout table behind getLayoutId; each tag string matches one getDataBinder comparison
   * exactly.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 24 entries, one more than the 23 given here, because market_product_detail_fragment
     * has two tags; the number is only an initial size, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Tags are the layout folder, the layout name and a "_0" suffix; a renamed layout needs its
      // tag changed here and in getDataBinder together.
      sKeys.put("layout/address_bottom_sheet_fragment_0", R.layout.address_bottom_sheet_fragment);
      sKeys.put("layout/filter_price_fragment_0", R.layout.filter_price_fragment);
      sKeys.put("layout/filter_price_item_0", R.layout.filter_price_item);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/item_market_home_category_0", R.layout.item_market_home_category);
      sKeys.put("layout/item_market_list_main_category_0", R.layout.item_market_list_main_category);
      sKeys.put("layout/item_market_list_sub_category_0", R.layout.item_market_list_sub_category);
      sKeys.put("layout/item_market_product_0", R.layout.item_market_product);
      sKeys.put("layout/item_order_0", R.layout.item_order);
      sKeys.put("layout/lastproductslist_item_0", R.layout.lastproductslist_item);
      sKeys.put("layout/layout_lastproductslist_0", R.layout.layout_lastproductslist);
      sKeys.put("layout/market_add_new_address_0", R.layout.market_add_new_address);
      sKeys.put("layout/market_address_item_0", R.layout.market_address_item);
      sKeys.put("layout/market_fragment_0", R.layout.market_fragment);
      sKeys.put("layout/market_home_fragment_0", R.layout.market_home_fragment);
      sKeys.put("layout/market_place_dialog_fragment_0", R.layout.market_place_dialog_fragment);
      // Both detail tags map to the same resource id, so getLayoutId cannot tell the two variants
      // apart; only getDataBinder distinguishes them by tag.
      sKeys.put("layout-sw720dp/market_product_detail_fragment_0", R.layout.market_product_detail_fragment);
      sKeys.put("layout/market_product_detail_fragment_0", R.layout.market_product_detail_fragment);
      sKeys.put("layout/market_product_list_fragment_0", R.layout.market_product_list_fragment);
      sKeys.put("layout/market_slots_clock_view_0", R.layout.market_slots_clock_view);
      sKeys.put("layout/market_slots_day_view_0", R.layout.market_slots_day_view);
      sKeys.put("layout/orders_fragment_0", R.layout.orders_fragment);
      sKeys.put("layout/spinner_item_0", R.layout.spinner_item);
      sKeys.put("layout/wide_eyes_product_0", R.layout.wide_eyes_product);
    }
  }
}
