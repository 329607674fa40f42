/*
 * Fills the delivery address section of the credit card checkout from the order shipment info
 * response. With a result and a cart checkout price above zero, each returned user address is
 * added to the current order's addresses. A market address is then shown when the cart has market
 * products and one is set; otherwise the order's delivery address is shown with its address lines
 * and its district, county and city. A missing result, a price of zero or less, or a missing
 * delivery address closes the progress dialog and shows the generic error snackbar.
 */
package com.telnedex.morhipo.fragments.payment;

import android.text.TextUtils;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetOrderShipmentInfoResponse;
import com.telnedex.morhipo.service.response.UserAddresses;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

class OrderShipmentInfoCallback2 extends BaseCallback{
    final CheckoutCreditCardFragment fragment;
    OrderShipmentInfoCallback2(CheckoutCreditCardFragment checkoutCreditCardFragment) {
        super();
        this.fragment = checkoutCreditCardFragment;
    }

    @Override
    public final void onSuccess(Object object) {
        GetOrderShipmentInfoResponse orderShipmentInfoResponse = (GetOrderShipmentInfoResponse) object;
        // A cart whose checkoutPrice is 0 takes the error branch just as a null result does.
        if (orderShipmentInfoResponse.getResult() != null && User.current().cart.checkoutPrice > 0f) {
            ProgressDialogs.dismissProgress();
            if (orderShipmentInfoResponse.getResult().getUserAddresses() != null) {
                for (UserAddresses userAddress : orderShipmentInfoResponse.getResult().getUserAddresses()) {
                    // Addresses are added to the order's existing collection, which is not cleared
                    // first.
                    User.current().order.addresses.add(new Address(userAddress));
                }
            }
            if (User.current().cart.marketCartProducts.size() > 0 && User.current().marketAddress != null) {
                com.evmerel.morhipomarketsdk.model.Address curAddress = User.current().marketAddress;
                this.fragment.txtDeliveryAddressName.setText(curAddress.getAddressName());
                // The market address is formatted by AppUtils into the description view, with "
                // \n" and " / " as its separators.
                AppUtils.setAddressText(curAddress, new StringBuilder(), " \n", " / ", this.fragment.txtDeliveryAddressDesc);
            } else {
                // Used when the cart has no market products, and also when it has them but no
                // market address is set.
                Address curAddress2 = User.current().order.getDeliveryAddress();
                if (curAddress2 != null) {
                    this.fragment.txtDeliveryAddressName.setText(curAddress2.AddressName);
                    // The builder holds AddressLine1 followed by a space, and AddressLine2 is
                    // passed alongside it for the description view.
                    AppUtils.appendAndSetText(new StringBuilder().append(curAddress2.AddressLine1).append(" "),
                            curAddress2.AddressLine2, this.fragment.txtDeliveryAddressDesc);
                    // Without a district, the builder starts as "County "; with one, it starts as
                    // "District / County ", e.g. "Moda / Kadıköy ". CityName is passed alongside
                    // it in both cases.
                    if (TextUtils.isEmpty(curAddress2.DistrictName)) {
                        AppUtils.appendAndSetText(new StringBuilder().append(curAddress2.CountyName).append(" "),
                                curAddress2.CityName, this.fragment.txtDeliveryAddressCityCounty);
                    } else {
                        AppUtils.appendAndSetText(new StringBuilder().append(curAddress2.DistrictName).append(" / ").
                                        append(curAddress2.CountyName).append(" "), curAddress2.CityName,
                                this.fragment.txtDeliveryAddressCityCounty);
                    }
                } else {
                    ProgressDialogs.dismissProgress();
                    MainActivity.activity.showAnErrorOccuredSnackBar();
                }
            }
        } else {
            ProgressDialogs.dismissProgress();
            MainActivity.activity.showAnErrorOccuredSnackBar();
        }
    }
}
