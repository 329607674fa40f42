/*
 * Shows the user's saved addresses as rows, each with edit and delete actions, plus a button for
 * adding a new address. On view creation it either reuses the cached addresses list or shows a
 * progress dialog and requests the list. The list callback stores the result and builds the rows.
 * Actions that open the address detail screen clear the cache first, so the next view creation
 * fetches a fresh list. addAddressCallback chains into addressListCallback by requesting the list
 * again after an add succeeds.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.AddNewAddressResponse;
import com.telnedex.morhipo.service.response.GetAddressListResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MyAddressesFragment extends BaseFragment {

    @BindView(R.id.addressesContainer)
    LinearLayout addressesContainer;
    @BindView(R.id.emptyAddressFL)
    EmptyStateView emptyStateView;

    public static final int defaultPosition = 0;

    @BindView(R.id.addNewAddressButton)
    MaterialButton addNewAddressButton;
    @BindView(R.id.addressSV)
    ScrollView addressSV;

    /**
     * Cached result of the last list request. Null means it is fetched again when the view is next
     * created.
     */
    ArrayList<Address> addresses;

    /**
     * After a successful add, the list is requested again and handled by addressListCallback,
     * which also rebuilds the rows.
     */
    BaseCallback<AddNewAddressResponse> addAddressCallback = new BaseCallback<AddNewAddressResponse>() {
        @Override
        public void onSuccess(AddNewAddressResponse addNewAddressResponse) {
            ApiClient.getInstance().shortApi.getAddressList().enqueue(addressListCallback);
        }
    };

    BaseCallback<GetAddressListResponse> addressListCallback = new BaseCallback<GetAddressListResponse>() {
        @Override
        public void onSuccess(GetAddressListResponse addressListResponse) {
            // The progress dialog is dismissed first, so it closes on both the error path and the
            // success path.
            ProgressDialogs.dismissProgress();
            // A null response, result or list counts as failure: an error dialog is shown and this
            // fragment is popped off the back stack. An empty list is not a failure and goes on to
            // the empty state in populateAddresses.
            if (addressListResponse == null || addressListResponse.Result == null || addressListResponse.Result.AddressList == null) {
                addNewAddressButton.setVisibility(View.VISIBLE);
                AppUtils.showPositiveDialog(R.string.ok,
                        AppUtils.setMessageFromResource(R.string.address_error23,
                                AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity))),
                        null);
                FragmentNavigator.fragmentManager.popBackStack();
                return;
            }
            addresses = addressListResponse.Result.AddressList;
            populateAddresses();
        }
    };

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_profile_addresses);
    }

    @Override
    public boolean getShowFooter() {
        return true;
    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_profile_addresses;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Switches the header to its default mode through the event bus and records the screen
        // view for analytics.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_my_address));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getFragmentLayout reports.
        View v = inflater.inflate(R.layout.fragment_profile_addresses, container, false);

        // Binding must come first, because the empty-state listener and populateAddresses use the
        // bound views.
        ButterKnife.bind(this, v);
        emptyStateView.setOnButtonClickListener(new EmptyAddressButtonListener(this));
        // A non-null cache is shown at once with no request. The cache stays set only if no detail
        // screen has been opened since it was loaded.
        if (addresses == null) {
            ProgressDialogs.showProgress();
            ApiClient.getInstance().shortApi.getAddressList().enqueue(addressListCallback);
        } else {
            populateAddresses();
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.addNewAddressButton)
    public void onAddNewAddressButtonPressed() {
        // Clearing the cache forces a reload when this fragment's view is created again, so the
        // new address appears.
        addresses = null;
        AddressDetailFragment addressDetailFragment = new AddressDetailFragment();
        // addMode true, with no selectedAddress set, opens the detail screen for adding an
        // address.
        addressDetailFragment.addMode = true;
        FragmentNavigator.instance.replaceFragmentWithAnimation(addressDetailFragment, true, 1);
    }

    /**
     * Rebuilds the rows from addresses, which must be non-null. onCreateView checks for null and
     * the list callback returns early on null, so both callers meet this.
     */
    private void populateAddresses() {
        addNewAddressButton.setVisibility(View.VISIBLE);
        // Old rows are removed first, so a repeated call does not duplicate them.
        addressesContainer.removeAllViews();
        // With zero addresses, the scroll view is hidden and the empty-state view is shown, while
        // the add button stays visible.
        if (addresses.size() == 0) {
            addressSV.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
            return;
        }

        LinearLayout editButton, deleteButton;
        TextView nameTV, detailTV;
        // item is final so each row's click listeners capture that row's address.
        for (final Address item : addresses) {

            // Inflated against the container to get its layout params, but attached only at the
            // end by addView.
            View addressView = MainActivity.inflater.inflate(R.layout.row_profile_address, addressesContainer, false);

            nameTV = addressView.findViewById(R.id.addressNameTV);
            detailTV = addressView.findViewById(R.id.addressDetailTV);
            editButton = addressView.findViewById(R.id.editButton);
            deleteButton = addressView.findViewById(R.id.deleteButton);

            nameTV.setTypeface(AppHelpers.typefaceMedium);
            detailTV.setTypeface(AppHelpers.typefaceItalic);

            // Sets the name on nameTV and returns a fresh builder for the details text
            StringBuilder sb = AppUtils.setTextAndResetBuilder(nameTV, item.AddressName);

            // Example: first name A, last name B, lines L1 and L2, county C and city D give "A B",
            // then "L1 L2", then "C / D", on three lines.
            detailTV.setText(sb
                    .append(item.FirstName)
                    .append(" ")
                    .append(item.LastName)
                    .append("\n")
                    .append(item.AddressLine1)
                    .append(" ")
                    .append(item.AddressLine2)
                    .append("\n")
                    .append(item.CountyName)
                    .append(" / ")
                    .append(item.CityName)
                    .toString());

            // Edit opens the detail screen in edit mode for this row's address, clearing the cache
            // as the add button does.
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addresses = null;
                    AddressDetailFragment addressDetailFragment = new AddressDetailFragment();
                    addressDetailFragment.addMode = false;
                    addressDetailFragment.selectedAddress = item;

                    FragmentNavigator.instance.replaceFragmentWithAnimation(addressDetailFragment, true, 1);
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete first asks for confirmation in a non-cancelable dialog. Only the
                    // positive button hands the fragment and the address to DeleteAddressListener,
                    // while the negative button just closes the dialog.
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(MainActivity.activity)
                            .setTitle(MorhipoApp.requireInstance().getString(R.string.delete_address))
                            .setMessage(item.AddressName + MorhipoApp.requireInstance().getString(R.string.deleting_address_ask))
                            .setCancelable(false)
                            .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.delete), new DeleteAddressListener(MyAddressesFragment.this, item))
                            .setNegativeButton(MorhipoApp.requireInstance().getString(R.string.cancel), null);
                    dialogBuilder.show();
                }
            });

            addressesContainer.addView(addressView);
        }
    }
}
