/*
 * Connects a DrawerFragment's view fields and click handlers to the views of an inflated drawer
 * layout, and later undoes that connection. The constructor looks up each view by resource id
 * under source and stores it in the matching fragment field. For twelve clickable views, it also
 * installs one of the numbered DrawerFragment_ViewBinding listeners and keeps its own reference to
 * the view. unbind may run at most once, after construction. It nulls the fragment's fields,
 * detaches every listener through the kept references, and drops those references, so no view
 * points back at the fragment.
 */
package com.telnedex.morhipo.fragments.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class DrawerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private DrawerFragment target;

  /**
   * Each view field keeps a clickable view found in the constructor, so unbind can remove its
   * listener even after the fragment's own field has been nulled. viewSignIn and viewSignUp have
   * no fragment field at all, so these fields are their only references.
   */
  private View viewLoggedIn;

  private View viewGiftCheck;

  private View viewFavorites;

  private View viewBrands;

  private View viewDiscount;

  private View viewContact;

  private View viewWidget;

  private View viewNewSeason;

  private View viewOrders;

  private View viewQuestions;

  private View viewSignUp;

  private View viewSignIn;

  /**
   * source must contain every id used below. A missing id, or a view of the wrong type, makes the
   * lookup throw IllegalStateException with the quoted field or method name in the message. A
   * layout lacking any one of these views therefore fails the whole binding.
   */
  public DrawerFragment_ViewBinding(final DrawerFragment target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    // Clickable views are fetched untyped first, so the same instance both receives the listener
    // and is cast into the fragment field. The description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.loggedInLL, "field 'loggedInLL' and method 'onAccountPressed'");
    target.loggedInLL = Utils.castView(view, R.id.loggedInLL, "field 'loggedInLL'", LinearLayout.class);
    // This copy is needed because unbind clears target.loggedInLL before it reaches the listener
    // removal.
    viewLoggedIn = view;
    // The listener class numbers do not follow registration order ($1 is account, $5 brands, $2
    // gift check). Each listener keeps the fragment so it can call its handler.
    view.setOnClickListener(new DrawerFragment_ViewBinding$1(this, target));
    target.loggedOutLL = Utils.findRequiredViewAsType(source, R.id.nav_bar_auth, "field 'loggedOutLL'", LinearLayout.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.tv_new_seasson, "field 'txtSeason'", TextView.class);
    target.ivSeason = Utils.findRequiredViewAsType(source, R.id.iv_new_seasson, "field 'ivSeason'", ImageView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'txtDiscount'", TextView.class);
    target.ivDiscounts = Utils.findRequiredViewAsType(source, R.id.iv_discount, "field 'ivDiscounts'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nav_brands, "field 'menuBrandsLL' and method 'onBrandsPressed'");
    target.menuBrandsLL = Utils.castView(view, R.id.nav_brands, "field 'menuBrandsLL'", LinearLayout.class);
    viewBrands = view;
    view.setOnClickListener(new DrawerFragment_ViewBinding$5(this, target));
    target.txtBrands = Utils.findRequiredViewAsType(source, R.id.tv_brands, "field 'txtBrands'", TextView.class);
    target.ivBrands = Utils.findRequiredViewAsType(source, R.id.iv_brands, "field 'ivBrands'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nav_contact, "field 'menuContactLL' and method 'onContactPressed'");
    target.menuContactLL = Utils.castView(view, R.id.nav_contact, "field 'menuContactLL'", LinearLayout.class);
    viewContact = view;
    view.setOnClickListener(new DrawerFragment_ViewBinding$6(this, target));
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'txtContact'", TextView.class);
    target.txtWidget = Utils.findRequiredViewAsType(source, R.id.tv_widget, "field 'txtWidget'", TextView.class);
    target.ivContact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nav_questions, "field 'menuFAQLL' and method 'onFAQPressed'");
    target.menuFAQLL = Utils.castView(view, R.id.nav_questions, "field 'menuFAQLL'", LinearLayout.class);
    viewQuestions = view;
    view.setOnClickListener(new DrawerFragment_ViewBinding$7(this, target));
    target.txtFAQ = Utils.findRequiredViewAsType(source, R.id.tv_questions, "field 'txtFAQ'", TextView.class);
    target.ivFAQ = Utils.findRequiredViewAsType(source, R.id.iv_questions, "field 'ivFAQ'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nav_favorites, "field 'favoritesLL' and method 'onFavoritesPressed'");
    target.favoritesLL = Utils.castView(view, R.id.nav_favorites, "field 'favoritesLL'", LinearLayout.class);
    viewFavorites = view;
    view.setOnClickListener(new DrawerFragment_ViewBinding$8(this, target));
    view = Utils.findRequiredView(source, R.id.nav_widget, "field 'widgetLL' and method 'onWidgetPressed'");
    target.widgetLL = Utils.castView(view, R.id.nav_widget, "field 'widgetLL'", LinearLayout.class);
    viewWidget = view;
    view.setOnClickListener(new DrawerFragment_ViewBinding$9(this, target));
    target.txtFavorites = Utils.findRequiredViewAsType(source, R.id.tv_favorites, "field 'txtFavorites'", TextView.class);
    target.ivFavorites = Utils.findRequiredViewAsType(source, R.id.iv_favorites, "field 'ivFavorites'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nav_new_seasson, "field 'navNewSeason' and method 'onSeasonPressed'");
    target.navNewSeason = Utils.castView(view, R.id.nav_new_seasson, "field 'navNewSeason'", LinearLayout.class);
    viewNewSeason = view;
    view.setOnClickListener(new DrawerFragment_ViewBinding$10(this, target));
    view = Utils.findRequiredView(source, R.id.nav_discount, "field 'navDiscount' and method 'onDiscountPressed'");
    target.navDiscount = Utils.castView(view, R.id.nav_discount, "field 'navDiscount'", LinearLayout.class);
    viewDiscount = view;
    view.setOnClickListener(new DrawerFragment_ViewBinding$11(this, target));
    view = Utils.findRequiredView(source, R.id.nav_orders, "field 'navOrders' and method 'onOrdersPressed'");
    target.navOrders = Utils.castView(view, R.id.nav_orders, "field 'navOrders'", LinearLayout.class);
    viewOrders = view;
    view.setOnClickListener(new DrawerFragment_ViewBinding$12(this, target));
    target.icNavOrders = Utils.findRequiredViewAsType(source, R.id.iv_orders, "field 'icNavOrders'", ImageView.class);
    target.tvOrders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tvOrders'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nav_gift_check, "field 'navGiftCheck' and method 'onGiftCheckPressed'");
    target.navGiftCheck = Utils.castView(view, R.id.nav_gift_check, "field 'navGiftCheck'", LinearLayout.class);
    viewGiftCheck = view;
    view.setOnClickListener(new DrawerFragment_ViewBinding$2(this, target));
    target.ivGiftCheck = Utils.findRequiredViewAsType(source, R.id.iv_gift_check, "field 'ivGiftCheck'", ImageView.class);
    target.tvGiftCheck = Utils.findRequiredViewAsType(source, R.id.tv_gift_check, "field 'tvGiftCheck'", TextView.class);
    // The sign-in and sign-up views get only click handlers and no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_signIn, "method 'onSigninPressed'");
    viewSignIn = view;
    view.setOnClickListener(new DrawerFragment_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.tv_signUp, "method 'onSignupPressed'");
    viewSignUp = view;
    view.setOnClickListener(new DrawerFragment_ViewBinding$4(this, target));
  }

  @Override
  public void unbind() {
    DrawerFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // After this, the fragment holds no views once its layout is gone, and reading any of these
    // fields gives null.
    target.txtName = null;
    target.txtEmail = null;
    target.loggedInLL = null;
    target.loggedOutLL = null;
    target.txtSeason = null;
    target.ivSeason = null;
    target.txtDiscount = null;
    target.ivDiscounts = null;
    target.menuBrandsLL = null;
    target.txtBrands = null;
    target.ivBrands = null;
    target.menuContactLL = null;
    target.txtContact = null;
    target.txtWidget = null;
    target.ivContact = null;
    target.menuFAQLL = null;
    target.txtFAQ = null;
    target.ivFAQ = null;
    target.favoritesLL = null;
    target.widgetLL = null;
    target.txtFavorites = null;
    target.ivFavorites = null;
    target.navNewSeason = null;
    target.navDiscount = null;
    target.navOrders = null;
    target.icNavOrders = null;
    target.tvOrders = null;
    target.navGiftCheck = null;
    target.ivGiftCheck = null;
    target.tvGiftCheck = null;

    // Removing each listener drops the view's reference to the listener and, through it, to the
    // fragment. Every view field is non-null here, because the constructor either sets all twelve
    // or throws.
    viewLoggedIn.setOnClickListener(null);
    viewLoggedIn = null;
    viewBrands.setOnClickListener(null);
    viewBrands = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewQuestions.setOnClickListener(null);
    viewQuestions = null;
    viewFavorites.setOnClickListener(null);
    viewFavorites = null;
    viewWidget.setOnClickListener(null);
    viewWidget = null;
    viewNewSeason.setOnClickListener(null);
    viewNewSeason = null;
    viewDiscount.setOnClickListener(null);
    viewDiscount = null;
    viewOrders.setOnClickListener(null);
    viewOrders = null;
    viewGiftCheck.setOnClickListener(null);
    viewGiftCheck = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
  }
}
