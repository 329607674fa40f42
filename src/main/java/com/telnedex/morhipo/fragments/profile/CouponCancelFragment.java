/*
 * Shows whether the gift card named by couponCode can be cancelled and configures the single
 * action button to match. On view creation it shows a progress dialog and asks the server for the
 * card's cancel status. The reply switches the screen either to an error state with a back action,
 * or to the card code and form header with a cancel action, plus the IBAN form when the server
 * asks for inputs. couponCode must be set before the view is created, since the request reads it.
 * The header bar is set to its default mode once the activity exists.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetGiftcardCancelStatusResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;
import com.klinker.android.link_builder.Link;

public class CouponCancelFragment extends BaseFragment {

  public String couponCode;
  public GetGiftcardCancelStatusResponse.GiftCardCancelStatus cancelStatus;

  @BindView(R.id.cancel_coupon) MaterialButton cancel_coupon;

  /**
   * True when any level of the reply's payload is missing or the server reports an error
   * condition; it picks which of the two screen states is shown.
   */
  public boolean hasError = false;

  @BindView(R.id.ibanET) EditText ibanET;
  @BindView(R.id.nameET) EditText nameET;
  @BindView(R.id.surnameET) EditText surnameET;

  @BindView(R.id.ll_ibanform) LinearLayout ll_ibanform;

  @BindView(R.id.tv_iban_desc) TextView tv_iban_desc;
  @BindView(R.id.tv_cancel_desc) TextView tv_cancel_desc;

  public CouponCancelFragment() {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_coupon_cancel, container, false);

    ButterKnife.bind(this, v);

    ProgressDialogs.showProgress();

    ApiClient.getInstance().shortApi.getGiftcardCancelStatus(couponCode).enqueue(new BaseCallback<GetGiftcardCancelStatusResponse>() {

      @Override
      public void onSuccess(GetGiftcardCancelStatusResponse getGiftcardCancelStatusResponse) {

        ProgressDialogs.dismissProgress();
        if (getGiftcardCancelStatusResponse == null || getGiftcardCancelStatusResponse.Result == null || getGiftcardCancelStatusResponse.Result.giftCardCancelStatus == null)
          hasError = true;
        else {
          cancelStatus = getGiftcardCancelStatusResponse.Result.giftCardCancelStatus;
          hasError = cancelStatus.errorCondition;
        }
        if (hasError) {
          // A missing payload leaves cancelStatus as it was (null on a new fragment), so the
          // generic error text is shown; a server error that carries a message shows that message
          // instead.
          if (cancelStatus != null && cancelStatus.message != null)
            tv_cancel_desc.setText(cancelStatus.message);
          else
            AppUtils.setTextFromResource(R.string.an_error_occured, tv_cancel_desc);

          cancel_coupon.setText(MorhipoApp.requireInstance().getString(R.string.couponcancel_back));
          cancel_coupon.setOnClickListener(new CouponCancelBackListener(CouponCancelFragment.this));
        }
        else {

          // Example: code ABC123 and header "can be cancelled" give "ABC123 can be cancelled"; the
          // Link below then styles only the ABC123 part black, medium weight and not underlined.
          tv_cancel_desc.setText(cancelStatus.GiftCardCode + " " + cancelStatus.formHeader);

          Link linkSpan = new Link(cancelStatus.GiftCardCode);
          linkSpan.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
          linkSpan.setTypeface(AppHelpers.typefaceMedium);
          linkSpan.setUnderlined(false);

          AppUtils.bindSingleHandler(tv_cancel_desc, linkSpan);

          cancel_coupon.setText(MorhipoApp.requireInstance().getString(R.string.couponcancel_button));

          cancel_coupon.setOnClickListener(new CouponCancelClickListener(CouponCancelFragment.this));

          // showInputs decides whether the IBAN, name and surname fields are shown; formInfo only
          // replaces the form description when it is present.
          if (cancelStatus.showInputs) {
            ll_ibanform.setVisibility(View.VISIBLE);
            if (cancelStatus.formInfo != null)
              tv_iban_desc.setText(cancelStatus.formInfo);
          }
          else
            ll_ibanform.setVisibility(View.GONE);
        }
      }
    });

    return v;
  }

  @Override
  public boolean getShowFooter() {
    return false;
  }

  @Override
  public int getFragmentLayout() {
    // Unlike the 0 some screens return, this gives the real layout id, the same one inflated in
    // onCreateView.
    return R.layout.fragment_coupon_cancel;
  }

  @Override
  public boolean isLegacyBaseFragment() {
    return true;
  }

  @Override
  public String getTitle() {
    return MorhipoApp.requireInstance().getString(R.string.title_coupon_cancel);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
  }
}
