/*
 * After the shipment-info request, decides whether checkout can skip the address screen. The step
 * is skipped when the server allows it, the cart price is positive, and any market products have a
 * market address. In that case the server's delivery and billing IDs, delivery code and addresses
 * are copied into the current order, and the addresses are posted to setOrderAddresses, whose
 * reply goes to SetOrderAddressesCallback. Otherwise SelectAddressFragment opens. The progress
 * dialog is dismissed at the end on both paths.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetOrderShipmentInfoResponse;
import com.telnedex.morhipo.service.response.UserAddresses;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.HashMap;

class OrderShipmentInfoCallback extends BaseCallback {
    final CartFragment fragment;

    OrderShipmentInfoCallback(CartFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        GetOrderShipmentInfoResponse response = (GetOrderShipmentInfoResponse)result;
        // Example: with shouldSkip true and checkoutPrice 0 the address screen still opens, and it
        // also opens when there are market products but marketAddress is null.
        if(response.getResult() != null && response.getResult().getSkipAddressStepInfo() != null && response.getResult().getSkipAddressStepInfo().getShouldSkipAddressStep()
                && User.current().cart.checkoutPrice > 0f
                && (User.current().cart.marketCartProducts.size() == 0 || User.current().marketAddress != null)) {
            User.current().order.deliveryAddressID = response.getResult().getSkipAddressStepInfo().getDeliveryAddressID();
            User.current().order.invoiceAddressID = response.getResult().getSkipAddressStepInfo().getBillingAddressID();
            User.current().order.deliveryCode = response.getResult().getDeliveryCode();

            // Addresses are appended to whatever order.addresses already holds.
            if(response.getResult().getUserAddresses() != null) {
                for(UserAddresses userAddress : response.getResult().getUserAddresses()) {
                    User.current().order.addresses.add(new Address(userAddress));
                }
            }

            CartFragment cartFragment = this.fragment;
            int defaultCode = CartFragment.DEFAULT_CODE;
            HashMap<String, String> params = new HashMap<>();
            // With market products, both IDs come from the user's market address and the delivery
            // code is empty; the two branches send the parameter keys with different spellings.
            if(User.current().cart.marketCartProducts.size() > 0) {
                params.put("billingAddressId", String.valueOf(User.current().marketAddress.getAddressId()));
                params.put("deliveryAddressId", String.valueOf(User.current().marketAddress.getAddressId()));
                params.put("deliveryCode", "");
            }
            else {
                params.put("billingaddressid", String.valueOf(response.getResult().getSkipAddressStepInfo().getBillingAddressID()));
                params.put("deliveryaddressid", String.valueOf(response.getResult().getSkipAddressStepInfo().getDeliveryAddressID()));
                params.put("deliverycode", String.valueOf(response.getResult().getDeliveryCode()));
            }

            ApiClient.getInstance().shortApi.setOrderAddresses(params).enqueue(new SetOrderAddressesCallback(cartFragment));
        }
        else {
            FragmentNavigator.instance.replaceFragmentWithAnimation(new SelectAddressFragment(), true, 1);
        }

        ProgressDialogs.dismissProgress();
    }
}
