/*
 * Connects a payment screen's layout to the fields and handler methods of its fragment. The
 * constructor makes one pass from top to bottom. For each resource id it finds the view in the
 * given root, checks the view's class and stores it on the target. For some views it also attaches
 * a click or focus listener that calls a method on the target. A missing id or a view of the wrong
 * class throws at that point, so fields assigned earlier stay set and every later one stays
 * unassigned. The target object is the only shared state; every listener captures it and calls it
 * on the main thread when the user interacts.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.EditTextBackEvent;

/**
 * Implements ButterKnife's Unbinder, so the result of the binding can be held and released through
 * that interface type.
 */
public class SelectAddressFragment_ViewBinding implements Unbinder {
    /**
     * Both arguments must be non-null: every lookup dereferences view and every assignment
     * dereferences target. The view must be the root whose hierarchy holds every id used below,
     * because each lookup searches only that hierarchy. This object keeps no fields of its own;
     * all results go onto target.
     */
    public SelectAddressFragment_ViewBinding(SelectAddressFragment target, View view) {
        // Pattern for a plain field: findRequiredView throws IllegalStateException, with the
        // quoted description in its message, when the id is absent. castView throws
        // IllegalStateException when the found view is not an instance of the given class. For
        // example, if the layout held a TextView under ivBulletCargo, the ImageView check would
        // fail here and nothing below would run.
        target.ivBulletCargo = Utils.castView(Utils.findRequiredView(view, R.id.ivBulletCargo, "field 'ivBulletCargo'"), R.id.ivBulletCargo, "field 'ivBulletCargo'", ImageView.class);
        // A view that is both a field and a listener source is found once into a local. The local
        // is then cast and stored, and the listener goes on that same local. The description names
        // both the field and the method, so a failure message points to both.
        View view2 = Utils.findRequiredView(view, R.id.cargoDeliveryLL, "field 'cargoDeliveryLL' and method 'onCargoDeliveryPressed'");
        target.cargoDeliveryLL = Utils.castView(view2, R.id.cargoDeliveryLL, "field 'cargoDeliveryLL'", LinearLayout.class);
        // DebouncingOnClickListener runs doClick only while the library's enabled flag is set. It
        // clears the flag and posts a runnable to the view to set it again, so a fast double tap
        // calls onCargoDeliveryPressed once. The flag is static in the library, so the pause
        // covers every debounced view bound in this file, not just this row. setOnClickListener
        // also replaces any earlier click listener on the view.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCargoDeliveryPressed();
            }
        });
        // This pass never changes the visibility or contents of any view; it only stores
        // references and attaches listeners.
        target.cargoDeliveryContentLL = Utils.castView(Utils.findRequiredView(view, R.id.cargoDeliveryContentLL, "field 'cargoDeliveryContentLL'"), R.id.cargoDeliveryContentLL, "field 'cargoDeliveryContentLL'", LinearLayout.class);
        target.ivBulletClickCollect = Utils.castView(Utils.findRequiredView(view, R.id.ivBulletClickCollect, "field 'ivBulletClickCollect'"), R.id.ivBulletClickCollect, "field 'ivBulletClickCollect'", ImageView.class);
        View view3 = Utils.findRequiredView(view, R.id.clickCollectLL, "field 'clickCollectLL' and method 'onClickCollectPressed'");
        // clickCollectLL is checked against CardView while cargoDeliveryLL is checked against
        // LinearLayout. Each layout element must be that class or a subclass of it, so changing an
        // element type in the XML needs the matching class change here.
        target.clickCollectLL = Utils.castView(view3, R.id.clickCollectLL, "field 'clickCollectLL'", CardView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCollectPressed();
            }
        });
        target.clickCollectContentLL = Utils.castView(Utils.findRequiredView(view, R.id.clickCollectContentLL, "field 'clickCollectContentLL'"), R.id.clickCollectContentLL, "field 'clickCollectContentLL'", LinearLayout.class);
        target.txtClickCollectTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtClickCollectTitle, "field 'txtClickCollectTitle'"), R.id.txtClickCollectTitle, "field 'txtClickCollectTitle'", TextView.class);
        target.txtClickCollectDesc = Utils.castView(Utils.findRequiredView(view, R.id.txtClickCollectDesc, "field 'txtClickCollectDesc'"), R.id.txtClickCollectDesc, "field 'txtClickCollectDesc'", TextView.class);
        target.ivClickCollectSelf = Utils.castView(Utils.findRequiredView(view, R.id.ivClickCollectSelf, "field 'ivClickCollectSelf'"), R.id.ivClickCollectSelf, "field 'ivClickCollectSelf'", ImageView.class);
        target.ivClickCollectElse = Utils.castView(Utils.findRequiredView(view, R.id.ivClickCollectElse, "field 'ivClickCollectElse'"), R.id.ivClickCollectElse, "field 'ivClickCollectElse'", ImageView.class);
        // Focus listeners are not debounced. onNameFocusChanged runs with true when the field
        // gains focus and again with false when it loses it. A view holds a single focus listener,
        // so any later setOnFocusChangeListener call on this field would replace this forwarding.
        View view4 = Utils.findRequiredView(view, R.id.clickCollectNameET, "field 'clickCollectNameET' and method 'onNameFocusChanged'");
        target.clickCollectNameET = Utils.castView(view4, R.id.clickCollectNameET, "field 'clickCollectNameET'", TextInputEditText.class);
        view4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onNameFocusChanged(hasFocus);
            }
        });
        target.clickCollectNameLayout = Utils.castView(Utils.findRequiredView(view, R.id.clickCollectNameLayout, "field 'clickCollectNameLayout'"), R.id.clickCollectNameLayout, "field 'clickCollectNameLayout'", TextInputLayout.class);
        // Same forwarding as the name field, routed to onSurnameFocusChanged with the same true
        // then false sequence.
        View view5 = Utils.findRequiredView(view, R.id.clickCollectSurnameET, "field 'clickCollectSurnameET' and method 'onSurnameFocusChanged'");
        target.clickCollectSurnameET = Utils.castView(view5, R.id.clickCollectSurnameET, "field 'clickCollectSurnameET'", TextInputEditText.class);
        view5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSurnameFocusChanged(hasFocus);
            }
        });
        target.clickCollectSurnameLayout = Utils.castView(Utils.findRequiredView(view, R.id.clickCollectSurnameLayout, "field 'clickCollectSurnameLayout'"), R.id.clickCollectSurnameLayout, "field 'clickCollectSurnameLayout'", TextInputLayout.class);
        // Routed to onMobileFocusChanged. These three click-and-collect focus handlers receive
        // only the flag, not the view, so each method alone identifies which field changed.
        View view6 = Utils.findRequiredView(view, R.id.clickCollectMobileET, "field 'clickCollectMobileET' and method 'onMobileFocusChanged'");
        target.clickCollectMobileET = Utils.castView(view6, R.id.clickCollectMobileET, "field 'clickCollectMobileET'", TextInputEditText.class);
        view6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onMobileFocusChanged(hasFocus);
            }
        });
        target.clickCollectMobileLayout = Utils.castView(Utils.findRequiredView(view, R.id.clickCollectMobileLayout, "field 'clickCollectMobileLayout'"), R.id.clickCollectMobileLayout, "field 'clickCollectMobileLayout'", TextInputLayout.class);
        // Checked only against TextView, so any TextView subclass in the layout passes. It reacts
        // to debounced taps rather than focus. onSelectClickCollectCityPressed is also wired to
        // clickCollectView further down, so both views reach the same handler.
        View view7 = Utils.findRequiredView(view, R.id.clickCollectCityET, "field 'clickCollectCityET' and method 'onSelectClickCollectCityPressed'");
        target.clickCollectCityET = Utils.castView(view7, R.id.clickCollectCityET, "field 'clickCollectCityET'", TextView.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectClickCollectCityPressed();
            }
        });
        // Store containers and labels for the click-and-collect section are stored as references
        // only, with no listeners.
        target.clickCollectStoresLL = Utils.castView(Utils.findRequiredView(view, R.id.clickCollectStoresLL, "field 'clickCollectStoresLL'"), R.id.clickCollectStoresLL, "field 'clickCollectStoresLL'", LinearLayout.class);
        target.txtClickCollectStoreCount = Utils.castView(Utils.findRequiredView(view, R.id.txtClickCollectStoreCount, "field 'txtClickCollectStoreCount'"), R.id.txtClickCollectStoreCount, "field 'txtClickCollectStoreCount'", TextView.class);
        target.clickCollectStoresContainerLL = Utils.castView(Utils.findRequiredView(view, R.id.clickCollectStoresContainerLL, "field 'clickCollectStoresContainerLL'"), R.id.clickCollectStoresContainerLL, "field 'clickCollectStoresContainerLL'", LinearLayout.class);
        target.txtClickCollectInvoiceAddressName = Utils.castView(Utils.findRequiredView(view, R.id.txtClickCollectInvoiceAddressName, "field 'txtClickCollectInvoiceAddressName'"), R.id.txtClickCollectInvoiceAddressName, "field 'txtClickCollectInvoiceAddressName'", TextView.class);
        target.txtClickCollectInvoiceAddressLine1 = Utils.castView(Utils.findRequiredView(view, R.id.txtClickCollectInvoiceAddressLine1, "field 'txtClickCollectInvoiceAddressLine1'"), R.id.txtClickCollectInvoiceAddressLine1, "field 'txtClickCollectInvoiceAddressLine1'", TextView.class);
        target.txtClickCollectInvoiceAddressLine2 = Utils.castView(Utils.findRequiredView(view, R.id.txtClickCollectInvoiceAddressLine2, "field 'txtClickCollectInvoiceAddressLine2'"), R.id.txtClickCollectInvoiceAddressLine2, "field 'txtClickCollectInvoiceAddressLine2'", TextView.class);
        // Only this row has a listener for the click-and-collect invoice option. The view stored
        // as checkboxClickCollectInvoiceDifferent below is checked against ImageView and gets no
        // listener, so no CheckBox toggling happens there; taps on the row reach
        // clickCollectInvoiceDifferentPressed.
        View view8 = Utils.findRequiredView(view, R.id.clickCollectInvoiceDifferentButton, "field 'clickCollectInvoiceDifferentButton' and method 'clickCollectInvoiceDifferentPressed'");
        target.clickCollectInvoiceDifferentButton = Utils.castView(view8, R.id.clickCollectInvoiceDifferentButton, "field 'clickCollectInvoiceDifferentButton'", LinearLayout.class);
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCollectInvoiceDifferentPressed();
            }
        });
        target.checkboxClickCollectInvoiceDifferent = Utils.castView(Utils.findRequiredView(view, R.id.checkboxClickCollectInvoiceDifferent, "field 'checkboxClickCollectInvoiceDifferent'"), R.id.checkboxClickCollectInvoiceDifferent, "field 'checkboxClickCollectInvoiceDifferent'", ImageView.class);
        target.txtClickCollectInvoiceAddressDistrictCity = Utils.castView(Utils.findRequiredView(view, R.id.txtClickCollectInvoiceAddressDistrictCity, "field 'txtClickCollectInvoiceAddressDistrictCity'"), R.id.txtClickCollectInvoiceAddressDistrictCity, "field 'txtClickCollectInvoiceAddressDistrictCity'", TextView.class);
        target.clickCollectInvoiceAddressCardContainer = Utils.castView(Utils.findRequiredView(view, R.id.clickCollectInvoiceAddressCardContainer, "field 'clickCollectInvoiceAddressCardContainer'"), R.id.clickCollectInvoiceAddressCardContainer, "field 'clickCollectInvoiceAddressCardContainer'", LinearLayout.class);
        // The editable and uneditable name containers are both stored. This binding does not
        // choose which one is shown.
        target.clickCollectNameEditableLL = Utils.castView(Utils.findRequiredView(view, R.id.clickCollectNameEditableLL, "field 'clickCollectNameEditableLL'"), R.id.clickCollectNameEditableLL, "field 'clickCollectNameEditableLL'", LinearLayout.class);
        target.clickCollectNameUneditableLL = Utils.castView(Utils.findRequiredView(view, R.id.clickCollectNameUneditableLL, "field 'clickCollectNameUneditableLL'"), R.id.clickCollectNameUneditableLL, "field 'clickCollectNameUneditableLL'", LinearLayout.class);
        target.txtClickCollectNameSurname = Utils.castView(Utils.findRequiredView(view, R.id.txtClickCollectNameSurname, "field 'txtClickCollectNameSurname'"), R.id.txtClickCollectNameSurname, "field 'txtClickCollectNameSurname'", TextView.class);
        target.txtClickCollectStoreTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtClickCollectStoreTitle, "field 'txtClickCollectStoreTitle'"), R.id.txtClickCollectStoreTitle, "field 'txtClickCollectStoreTitle'", TextView.class);
        // A real CheckBox with a click listener. CompoundButton toggles its checked state inside
        // performClick before the click listener runs, so invoiceDifferentPressed sees the new
        // checked value.
        View view9 = Utils.findRequiredView(view, R.id.checkboxInvoiceDifferent, "field 'checkboxInvoiceDifferent' and method 'invoiceDifferentPressed'");
        target.checkboxInvoiceDifferent = Utils.castView(view9, R.id.checkboxInvoiceDifferent, "field 'checkboxInvoiceDifferent'", CheckBox.class);
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.invoiceDifferentPressed();
            }
        });
        target.addressCardContainer = Utils.castView(Utils.findRequiredView(view, R.id.addressCardContainer, "field 'addressCardContainer'"), R.id.addressCardContainer, "field 'addressCardContainer'", LinearLayout.class);
        target.invoiceAddressLL = Utils.castView(Utils.findRequiredView(view, R.id.invoiceAddressLL, "field 'invoiceAddressLL'"), R.id.invoiceAddressLL, "field 'invoiceAddressLL'", LinearLayout.class);
        target.invoiceAddressCardContainer = Utils.castView(Utils.findRequiredView(view, R.id.invoiceAddressCardContainer, "field 'invoiceAddressCardContainer'"), R.id.invoiceAddressCardContainer, "field 'invoiceAddressCardContainer'", LinearLayout.class);
        // invoiceDifferentPressed is wired here a second time, so taps on either
        // invoiceDifferentButton or checkboxInvoiceDifferent call the same method. Because the
        // debounce flag is shared, taps on both within one frame still produce a single call.
        View view10 = Utils.findRequiredView(view, R.id.invoiceDifferentButton, "field 'invoiceDifferentButton' and method 'invoiceDifferentPressed'");
        target.invoiceDifferentButton = Utils.castView(view10, R.id.invoiceDifferentButton, "field 'invoiceDifferentButton'", LinearLayout.class);
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.invoiceDifferentPressed();
            }
        });
        target.mobileTitleTV = Utils.castView(Utils.findRequiredView(view, R.id.mobileTitleTV, "field 'mobileTitleTV'"), R.id.mobileTitleTV, "field 'mobileTitleTV'", TextView.class);
        // The field scrollView is bound to id addressSelectSV. If the id is renamed in the XML,
        // this line must change with it, because the field name does not match the id.
        target.scrollView = Utils.castView(Utils.findRequiredView(view, R.id.addressSelectSV, "field 'scrollView'"), R.id.addressSelectSV, "field 'scrollView'", ScrollView.class);
        target.txtClickCollectSelf = Utils.castView(Utils.findRequiredView(view, R.id.txtClickCollectSelf, "field 'txtClickCollectSelf'"), R.id.txtClickCollectSelf, "field 'txtClickCollectSelf'", TextView.class);
        target.txtClickCollectOther = Utils.castView(Utils.findRequiredView(view, R.id.txtClickCollectOther, "field 'txtClickCollectOther'"), R.id.txtClickCollectOther, "field 'txtClickCollectOther'", TextView.class);
        // Both the has-address and no-address containers are stored. Nothing here shows or hides
        // either one.
        target.hasAddressLL = Utils.castView(Utils.findRequiredView(view, R.id.hasAddressLL, "field 'hasAddressLL'"), R.id.hasAddressLL, "field 'hasAddressLL'", LinearLayout.class);
        target.hasNoAddressLL = Utils.castView(Utils.findRequiredView(view, R.id.hasNoAddressLL, "field 'hasNoAddressLL'"), R.id.hasNoAddressLL, "field 'hasNoAddressLL'", LinearLayout.class);
        target.newEntryAddressNameTitleTV = Utils.castView(Utils.findRequiredView(view, R.id.newEntryAddressNameTitleTV, "field 'newEntryAddressNameTitleTV'"), R.id.newEntryAddressNameTitleTV, "field 'newEntryAddressNameTitleTV'", TextView.class);
        // The new-address form has its own set of focus handlers, separate from the
        // click-and-collect ones. Each receives only the hasFocus flag, once on gain and once on
        // loss.
        View view11 = Utils.findRequiredView(view, R.id.newEntryAddressNameET, "field 'newEntryAddressNameET' and method 'onAddressNameFocus'");
        target.newEntryAddressNameET = Utils.castView(view11, R.id.newEntryAddressNameET, "field 'newEntryAddressNameET'", TextInputEditText.class);
        view11.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onAddressNameFocus(hasFocus);
            }
        });
        target.newEntryNameTitleTV = Utils.castView(Utils.findRequiredView(view, R.id.newEntryNameTitleTV, "field 'newEntryNameTitleTV'"), R.id.newEntryNameTitleTV, "field 'newEntryNameTitleTV'", TextView.class);
        // Routes focus changes of the new-entry name field to onNameFocus, distinct from
        // onNameFocusChanged used for click-and-collect.
        View view12 = Utils.findRequiredView(view, R.id.newEntryNameET, "field 'newEntryNameET' and method 'onNameFocus'");
        target.newEntryNameET = Utils.castView(view12, R.id.newEntryNameET, "field 'newEntryNameET'", TextInputEditText.class);
        view12.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onNameFocus(hasFocus);
            }
        });
        target.newEntrySurnameTitleTV = Utils.castView(Utils.findRequiredView(view, R.id.newEntrySurnameTitleTV, "field 'newEntrySurnameTitleTV'"), R.id.newEntrySurnameTitleTV, "field 'newEntrySurnameTitleTV'", TextView.class);
        // Routes focus changes of the new-entry surname field to onSurnameFocus, distinct from
        // onSurnameFocusChanged above.
        View view13 = Utils.findRequiredView(view, R.id.newEntrySurnameET, "field 'newEntrySurnameET' and method 'onSurnameFocus'");
        target.newEntrySurnameET = Utils.castView(view13, R.id.newEntrySurnameET, "field 'newEntrySurnameET'", TextInputEditText.class);
        view13.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSurnameFocus(hasFocus);
            }
        });
        target.newEntryAddressTitleTV = Utils.castView(Utils.findRequiredView(view, R.id.newEntryAddressTitleTV, "field 'newEntryAddressTitleTV'"), R.id.newEntryAddressTitleTV, "field 'newEntryAddressTitleTV'", TextView.class);
        View view14 = Utils.findRequiredView(view, R.id.newEntryAddressET, "field 'newEntryAddressET' and method 'onAddressFocusChange'");
        // Checked against EditTextBackEvent, a class from this project, so the layout must declare
        // that class or a subclass for newEntryAddressET. A plain EditText there would make
        // castView throw.
        target.newEntryAddressET = Utils.castView(view14, R.id.newEntryAddressET, "field 'newEntryAddressET'", EditTextBackEvent.class);
        view14.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onAddressFocusChange(hasFocus);
            }
        });
        target.newEntryCityCountyTitleTV = Utils.castView(Utils.findRequiredView(view, R.id.newEntryCityCountyTitleTV, "field 'newEntryCityCountyTitleTV'"), R.id.newEntryCityCountyTitleTV, "field 'newEntryCityCountyTitleTV'", TextView.class);
        // Although stored as TextInputEditText, the city and county field is wired for debounced
        // taps, not focus. Taps call onSelectCityCountyPressed.
        View view15 = Utils.findRequiredView(view, R.id.newEntryCityCountyET, "field 'newEntryCityCountyET' and method 'onSelectCityCountyPressed'");
        target.newEntryCityCountyET = Utils.castView(view15, R.id.newEntryCityCountyET, "field 'newEntryCityCountyET'", TextInputEditText.class);
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectCityCountyPressed();
            }
        });
        target.newEntryDistrictTitleTV = Utils.castView(Utils.findRequiredView(view, R.id.newEntryDistrictTitleTV, "field 'newEntryDistrictTitleTV'"), R.id.newEntryDistrictTitleTV, "field 'newEntryDistrictTitleTV'", TextView.class);
        // The district field follows the same tap wiring as the city field, calling
        // onSelectDistrictPressed.
        View view16 = Utils.findRequiredView(view, R.id.newEntryDistrictET, "field 'newEntryDistrictET' and method 'onSelectDistrictPressed'");
        target.newEntryDistrictET = Utils.castView(view16, R.id.newEntryDistrictET, "field 'newEntryDistrictET'", TextInputEditText.class);
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectDistrictPressed();
            }
        });
        target.newEntryPostalCodeTitleTV = Utils.castView(Utils.findRequiredView(view, R.id.newEntryPostalCodeTitleTV, "field 'newEntryPostalCodeTitleTV'"), R.id.newEntryPostalCodeTitleTV, "field 'newEntryPostalCodeTitleTV'", TextView.class);
        // Postal code goes back to focus forwarding, calling onPostalCodeFocusChange with the
        // hasFocus flag.
        View view17 = Utils.findRequiredView(view, R.id.newEntryPostalCodeET, "field 'newEntryPostalCodeET' and method 'onPostalCodeFocusChange'");
        target.newEntryPostalCodeET = Utils.castView(view17, R.id.newEntryPostalCodeET, "field 'newEntryPostalCodeET'", TextInputEditText.class);
        view17.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onPostalCodeFocusChange(hasFocus);
            }
        });
        target.newEntryMobileTitleTV = Utils.castView(Utils.findRequiredView(view, R.id.newEntryMobileTitleTV, "field 'newEntryMobileTitleTV'"), R.id.newEntryMobileTitleTV, "field 'newEntryMobileTitleTV'", TextView.class);
        // onMobileFocusChange here belongs to the new-address form. The similarly named
        // onMobileFocusChanged above belongs to click-and-collect, so the two must not be swapped.
        View view18 = Utils.findRequiredView(view, R.id.newEntryMobileET, "field 'newEntryMobileET' and method 'onMobileFocusChange'");
        target.newEntryMobileET = Utils.castView(view18, R.id.newEntryMobileET, "field 'newEntryMobileET'", TextInputEditText.class);
        view18.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onMobileFocusChange(hasFocus);
            }
        });
        // A second scroll view, for the new-address form, stored under a field name that matches
        // its id.
        target.addressEntrySV = Utils.castView(Utils.findRequiredView(view, R.id.addressEntrySV, "field 'addressEntrySV'"), R.id.addressEntrySV, "field 'addressEntrySV'", ScrollView.class);
        target.addressOptionsLL = Utils.castView(Utils.findRequiredView(view, R.id.addressOptionsLL, "field 'addressOptionsLL'"), R.id.addressOptionsLL, "field 'addressOptionsLL'", LinearLayout.class);
        // Ids with underscores map to camelCase fields here: ll_shipment_plans becomes
        // llShipmentPlans and ll_container_shipment_plans becomes llContainerShipmentPlans.
        target.llShipmentPlans = Utils.castView(Utils.findRequiredView(view, R.id.ll_shipment_plans, "field 'llShipmentPlans'"), R.id.ll_shipment_plans, "field 'llShipmentPlans'", LinearLayout.class);
        target.llContainerShipmentPlans = Utils.castView(Utils.findRequiredView(view, R.id.ll_container_shipment_plans, "field 'llContainerShipmentPlans'"), R.id.ll_container_shipment_plans, "field 'llContainerShipmentPlans'", LinearLayout.class);
        // editButton and savedAddress are stored without listeners, so taps on them call nothing
        // through this binding.
        target.editButton = Utils.castView(Utils.findRequiredView(view,
                R.id.editButton, "field 'editButton'"), R.id.editButton, "field 'editButton'", LinearLayout.class);
        target.savedAddress = Utils.castView(Utils.findRequiredView(view, R.id.savedAddress, "field 'savedAddress'"),
                R.id.savedAddress, "field 'savedAddress'", LinearLayout.class);
        // A tap on okButton calls the method savedAddress(), which shares its name with the
        // LinearLayout field savedAddress stored just above. Java keeps fields and methods apart,
        // so target.savedAddress() is the method and target.savedAddress is the view.
        View view19 = Utils.findRequiredView(view, R.id.okButton, "field 'okButton' and method 'savedAddress'");
        target.okButton = Utils.castView(view19, R.id.okButton, "field 'okButton'", TextView.class);
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.savedAddress();
            }
        });
        // billing_address and addressCard keep their ids as field names; they are stored only.
        target.billing_address = Utils.castView(Utils.findRequiredView(view, R.id.billing_address, "field 'billing_address'"), R.id.billing_address, "field 'billing_address'", TextView.class);
        target.addressCard = Utils.castView(Utils.findRequiredView(view, R.id.addressCard, "field 'addressCard'"), R.id.addressCard, "field 'addressCard'", CardView.class);
        // Both RecyclerViews are stored as references only. This pass sets neither an adapter nor
        // a layout manager on them, and a RecyclerView without a layout manager lays out no items.
        target.marketSlotsDay = Utils.castView(Utils.findRequiredView(view, R.id.marketSlotsDay, "field 'marketSlotsDay'"), R.id.marketSlotsDay, "field 'marketSlotsDay'", RecyclerView.class);
        target.marketSlotClock = Utils.castView(Utils.findRequiredView(view, R.id.marketSlotClock, "field 'marketSlotClock'"), R.id.marketSlotClock, "field 'marketSlotClock'", RecyclerView.class);
        // The market delivery summary row and its date and time labels are stored for the target
        // to fill.
        target.market_delivery_view = Utils.castView(Utils.findRequiredView(view, R.id.market_delivery_view, "field 'market_delivery_view'"), R.id.market_delivery_view, "field 'market_delivery_view'", LinearLayout.class);
        target.market_delivery_date = Utils.castView(Utils.findRequiredView(view, R.id.market_delivery_date, "field 'market_delivery_date'"), R.id.market_delivery_date, "field 'market_delivery_date'", TextView.class);
        target.market_delivery_clock = Utils.castView(Utils.findRequiredView(view, R.id.market_delivery_clock, "field 'market_delivery_clock'"), R.id.market_delivery_clock, "field 'market_delivery_clock'", TextView.class);
        // market_editButton calls marketSlotEdit and market_ok below calls saveMarketSlot. Both
        // are debounced like every other click here.
        View view20 = Utils.findRequiredView(view, R.id.market_editButton, "field 'market_editButton' and method 'marketSlotEdit'");
        target.market_editButton = Utils.castView(view20, R.id.market_editButton, "field 'market_editButton'", LinearLayout.class);
        view20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.marketSlotEdit();
            }
        });
        View view21 = Utils.findRequiredView(view, R.id.market_ok, "field 'market_ok' and method 'saveMarketSlot'");
        target.market_ok = Utils.castView(view21, R.id.market_ok, "field 'market_ok'", TextView.class);
        view21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveMarketSlot();
            }
        });
        // The slot card is stored only. Its visibility is not set by this binding.
        target.marketSlotCard = Utils.castView(Utils.findRequiredView(view, R.id.marketSlotCard, "field 'marketSlotCard'"), R.id.marketSlotCard, "field 'marketSlotCard'", CardView.class);
        // The self and else click-and-collect options are LinearLayouts that act as buttons. The
        // images and labels stored earlier for the same options have no listeners, so taps only
        // register on these containers.
        View view22 = Utils.findRequiredView(view, R.id.btnClickCollectSelf, "field 'btnClickCollectSelf' and method 'onClickCollectSelfPressed'");
        target.btnClickCollectSelf = Utils.castView(view22, R.id.btnClickCollectSelf, "field 'btnClickCollectSelf'", LinearLayout.class);
        view22.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCollectSelfPressed();
            }
        });
        // A tap on the else option calls onClickCollectElsePressed, debounced through the same
        // shared flag as the self option.
        View view23 = Utils.findRequiredView(view, R.id.btnClickCollectElse, "field 'btnClickCollectElse' and method 'onClickCollectElsePressed'");
        target.btnClickCollectElse = Utils.castView(view23, R.id.btnClickCollectElse, "field 'btnClickCollectElse'", LinearLayout.class);
        view23.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCollectElsePressed();
            }
        });
        // The preselect view and the selected day and price labels are stored only, for the target
        // to populate.
        target.preselectAddressView = Utils.castView(Utils.findRequiredView(view,
                R.id.preselectAddressView, "field 'preselectAddressView'"), R.id.preselectAddressView,
                "field 'preselectAddressView'", LinearLayout.class);
        target.selectedDayTV = Utils.castView(Utils.findRequiredView(view, R.id.selectedDayTV, "field 'selectedDayTV'"),
                R.id.selectedDayTV, "field 'selectedDayTV'", TextView.class);
        target.selectedDayPriceTV = Utils.castView(Utils.findRequiredView(view, R.id.selectedDayPriceTV,
                "field 'selectedDayPriceTV'"), R.id.selectedDayPriceTV, "field 'selectedDayPriceTV'",
                TextView.class);
        // The time-slot container is the last field assigned. After this line every field has been
        // set, provided no earlier lookup has thrown.
        target.ll_container_time_slots = Utils.castView(Utils.findRequiredView(view, R.id.ll_container_time_slots,
                "field 'll_container_time_slots'"), R.id.ll_container_time_slots,
                "field 'll_container_time_slots'", LinearLayout.class);

        // These last four views are bound for a handler only. The listener is attached but no
        // field stores the view, so the target cannot reach addAddressButton through this binding.
        // The id is still required, and a missing one throws like the others.
        Utils.findRequiredView(view, R.id.addAddressButton, "method 'onAddNewAddressButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddNewAddressButtonPressed();
            }
        });
        // continueButton calls onContinuePressed through the debounced listener, so a rapid second
        // tap within the same frame is dropped.
        Utils.findRequiredView(view, R.id.continueButton, "method 'onContinuePressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinuePressed();
            }
        });
        // This is the second source for onSelectClickCollectCityPressed, after clickCollectCityET.
        // Both are debounced by the same shared flag.
        Utils.findRequiredView(view, R.id.clickCollectView, "method 'onSelectClickCollectCityPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectClickCollectCityPressed();
            }
        });
        // btnSaveAddress calls onSaveAddressPressed. It is the final lookup, so a missing id here
        // fails only after every field above has been assigned.
        Utils.findRequiredView(view, R.id.btnSaveAddress, "method 'onSaveAddressPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveAddressPressed();
            }
        });
    }

    public void unbind() {
    }
}
