/*
 * Shows the result of a gift card cancellation. After inflating and binding its layout it reads
 * cancelStatus, chooses between an error and a success state, and sets the description text and
 * icon to match. The caller must assign cancelStatus before the view is created, and a null status
 * is shown as an error. Building the view also sets the main activity's afterSuccessfulOrder flag
 * and attaches a CouponSuccessContinueListener to the continue button.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.service.response.GetGiftcardCancelStatusResponse;

import org.greenrobot.eventbus.EventBus;

public class CouponCancelSuccessFragment extends BaseFragment {
    /**
     * Worked out again in onCreateView, so the initial false has no effect on what is shown.
     */
    public boolean showError = false;
    /**
     * Read only while the view is built, so setting it afterwards changes nothing on screen.
     */
    public GetGiftcardCancelStatusResponse.GiftCardCancelStatus cancelStatus;
    @BindView(R.id.icon_cancel_success)
    ImageView icon_cancel_success;
    @BindView(R.id.ll_cancel_success)
    MaterialButton ll_cancel_success;
    @BindView(R.id.tv_cancel_desc)
    TextView tv_cancel_desc;

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_coupon_cancel);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Tells the header, through the event bus, to switch to its close mode while this screen
        // is shown.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_CLOSE));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_coupon_cancel_success, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // Set in both outcomes, before the status is looked at.
        MainActivity.activity.afterSuccessfulOrder = Boolean.valueOf(true);
        GetGiftcardCancelStatusResponse.GiftCardCancelStatus giftCardCancelStatus = this.cancelStatus;
        // The server's errorCondition flag decides when a status exists; a missing status counts
        // as an error.
        if (giftCardCancelStatus != null) {
            this.showError = giftCardCancelStatus.errorCondition;
        } else {
            this.showError = true;
        }
        this.ll_cancel_success.setOnClickListener(new CouponSuccessContinueListener(this));
        if (this.showError) {
            GetGiftcardCancelStatusResponse.GiftCardCancelStatus giftCardCancelStatus2 = this.cancelStatus;
            // With no status or no message the generic error string is used, e.g. a null
            // cancelStatus makes showError true and lands here.
            if (giftCardCancelStatus2 == null || giftCardCancelStatus2.message == null) {
                this.tv_cancel_desc.setText(MorhipoApp.requireInstance().getString(R.string.an_error_occured));
            } else {
                this.tv_cancel_desc.setText(this.cancelStatus.message);
            }
            this.icon_cancel_success.setImageResource(R.drawable.icon_warning_orange);
        } else {
            // cancelStatus is non-null in this branch, because a null status always forces the
            // error branch above.
            this.tv_cancel_desc.setText(this.cancelStatus.message);
            // success icon
            this.icon_cancel_success.setImageResource(R.drawable.icon_success);
        }
        return inflate;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_coupon_cancel_success;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
