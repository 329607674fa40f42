/*
 * Shows the user's e-mail and SMS marketing consent as check boxes and sends the chosen values
 * back with the rest of the profile. On view creation it binds the views, then either requests the
 * user details or replays a response already held in userDetailsResponse through the same
 * callback, which sets the boxes and label colours. It also turns part of the consent label into a
 * clickable link and attaches a listener to the main consent box. Tapping the allow button builds
 * a form from the loaded userInfo plus the two box states, posts it, and on success shows a
 * non-cancelable confirmation dialog.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetUserDetailsResponse;
import com.telnedex.morhipo.service.response.UpdateUserInfoResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;
import com.klinker.android.link_builder.Link;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class CommunicationOptionsFragment extends BaseFragment {

  /**
   * Set by the details callback; onAllowClicked returns at once while this is still null, i.e.
   * before the first successful load.
   */
  GetUserDetailsResponse.UserInfo userInfo;
  /**
   * Formatted birth date sent with the update; it is only reassigned when the user has a birth
   * date, otherwise it keeps its earlier value, which is null until the first assignment.
   */
  String birthDateText;

  @BindView(R.id.termsCheckBox) CheckBox termsCheckBox;
  @BindView(R.id.allow_emailCheckBox) CheckBox allow_emailCheckBox;
  @BindView(R.id.allow_SMSCheckBox) CheckBox allow_SMSCheckBox;
  @BindView(R.id.allowBtn) Button allowBtn;
  @BindView(R.id.terms_check_text) TextView terms_check_text;
  @BindView(R.id.emailTV) TextView emailTV;
  @BindView(R.id.smsTV) TextView smsTV;

  public final static int defaultValue = 0;

  /**
   * Last details response, kept on the fragment so that a recreated view can be refilled without a
   * new request.
   */
  GetUserDetailsResponse userDetailsResponse;

  /**
   * Used both as the network callback and called directly with the cached response from
   * onCreateView, so it runs only after the views are bound.
   */
  BaseCallback<GetUserDetailsResponse> userDetailsCallback = new BaseCallback<GetUserDetailsResponse>() {

    @Override
    public void onSuccess(GetUserDetailsResponse userDetailsResponse) {
      // Stored before the Success check, so an unsuccessful response is cached too and later
      // replayed instead of being requested again.
      CommunicationOptionsFragment.this.userDetailsResponse = userDetailsResponse;

      if (userDetailsResponse.Success) {
        ProgressDialogs.dismissProgress();
        userInfo = userDetailsResponse.Result.userInfo;

        // Both-on, mail-only and SMS-only each match an explicit branch. Any other combination
        // ends in the final else, which clears all three boxes.
        if (userInfo.SubscribeBySMS && userInfo.SubscribeByMail) {
          CommunicationOptionsFragment.this.termsCheckBox.setChecked(true);
          CommunicationOptionsFragment.this.allow_SMSCheckBox.setChecked(true);
          CommunicationOptionsFragment.this.allow_emailCheckBox.setChecked(true);
          // Labels of enabled channels are drawn black and disabled ones gray, matching the box
          // states set just above.
          AppUtils.setTextColorFromFragment(CommunicationOptionsFragment.this, R.color.black, smsTV);
          AppUtils.setTextColorFromFragment(CommunicationOptionsFragment.this, R.color.black, emailTV);
        }
        else if (!userInfo.SubscribeBySMS && userInfo.SubscribeByMail) {
          // Example: SubscribeBySMS false and SubscribeByMail true checks the consent and e-mail
          // boxes, unchecks SMS and grays only the SMS label.
          CommunicationOptionsFragment.this.termsCheckBox.setChecked(true);
          CommunicationOptionsFragment.this.allow_SMSCheckBox.setChecked(false);
          CommunicationOptionsFragment.this.allow_emailCheckBox.setChecked(true);
          AppUtils.setTextColorFromFragment(CommunicationOptionsFragment.this, R.color.bxsdk_gray, smsTV);
          AppUtils.setTextColorFromFragment(CommunicationOptionsFragment.this, R.color.black, emailTV);
        }
        else if (userInfo.SubscribeBySMS && !userInfo.SubscribeByMail) {
          CommunicationOptionsFragment.this.termsCheckBox.setChecked(true);
          CommunicationOptionsFragment.this.allow_SMSCheckBox.setChecked(true);
          CommunicationOptionsFragment.this.allow_emailCheckBox.setChecked(false);
          AppUtils.setTextColorFromFragment(CommunicationOptionsFragment.this, R.color.black, smsTV);
          AppUtils.setTextColorFromFragment(CommunicationOptionsFragment.this, R.color.bxsdk_gray, emailTV);
        }
        else {
          CommunicationOptionsFragment.this.termsCheckBox.setChecked(false);
          CommunicationOptionsFragment.this.allow_SMSCheckBox.setChecked(false);
          CommunicationOptionsFragment.this.allow_emailCheckBox.setChecked(false);
          AppUtils.setTextColorFromFragment(CommunicationOptionsFragment.this, R.color.bxsdk_gray, smsTV);
          AppUtils.setTextColorFromFragment(CommunicationOptionsFragment.this, R.color.bxsdk_gray, emailTV);
        }
      }
    }

  };

  public CommunicationOptionsFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_communication_options, container, false);

    // views must be bound before a cached response is applied to them
    ButterKnife.bind(this, v);

    // Only a view created with no cached response triggers a request and a progress dialog;
    // otherwise the cached response is applied synchronously.
    if (userDetailsResponse == null) {
      ProgressDialogs.showProgress();
      ApiClient.getInstance().shortApi.getUserDetails().enqueue(userDetailsCallback);
    }
    else
      userDetailsCallback.onSuccess(userDetailsResponse);


    // The link builder finds this resource string inside terms_check_text and makes only that part
    // clickable, coloured and not underlined.
    Link linkSpan = new Link(MorhipoApp.requireInstance().getString(R.string.update_linkbold_new));

    linkSpan.setTextColor(MorhipoApp.requireInstance().getResources().getColor(R.color.primary_button));

    linkSpan.setUnderlined(false);

    linkSpan.setOnClickListener(new CommunicationPermissionLinkClickListener(CommunicationOptionsFragment.this));

    AppUtils.bindSingleHandler(terms_check_text, linkSpan);


    // When details arrive from the network, the callback's setChecked calls run after this
    // listener is attached and so reach it; on the cached path they run before it is attached.
    termsCheckBox.setOnCheckedChangeListener(new ConsentCheckedChangeListener(this));

    return v;
  }

  @Override
  public int getFragmentLayout() {
    // Returns 0 because the layout is inflated in onCreateView itself.
    return 0;
  }

  @Override
  public boolean isLegacyBaseFragment() {
    return true;
  }

  @Override
  public String getTitle() {
    return null;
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
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Asks the header, through the event bus, to show this screen's title centered.
    EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_TITLE_CENTER, "\u0130leti\u015fim Se\u00e7enekleri"));
  }

  @OnClick(R.id.allowBtn)
  public void onAllowClicked() {

    // Nothing is sent before the user details have loaded, since every form value except the two
    // consent flags comes from userInfo.
    if (userInfo == null)
      return;

    // The pattern gives a zero-padded year.month.day string; Locale.ROOT keeps the digits ASCII,
    // and the zone fixes which calendar day the stored instant falls on.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT);
    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+4"));

    if (userInfo.BirthDate != null)
      birthDateText = dateFormat.format(userInfo.BirthDate);

    HashMap<String, String> form = new HashMap<>();
    form.put("appname", MorhipoApp.requireInstance().getResources().getString(R.string.registerAppname));
    form.put("firstname", userInfo.FirstName);
    form.put("lastname", userInfo.LastName);
    form.put("email", userInfo.Email);
    // Country is always sent as "1", whatever the user's data holds; city and county ids are sent
    // as their decimal strings.
    form.put("countryId", "1");
    form.put("cityid", String.valueOf(userInfo.CityID));
    form.put("countyid", String.valueOf(userInfo.CountyID));
    // The phone goes through normalizePhone from the app's own utilities class, not the app.util
    // AppUtils imported above.
    form.put("mobilephone", com.telnedex.morhipo.utilities.AppUtils.normalizePhone(userInfo.MobilePhone));
    form.put("birthdate", birthDateText);
    form.put("genderid", String.valueOf(userInfo.GenderID));
    form.put("IsCreditNoteAccepted", String.valueOf(userInfo.isCreditNoteAccepted));
    // Consent values come from the current box states, not from userInfo, so toggles made on this
    // screen are what get sent.
    form.put("allowmail", allow_emailCheckBox.isChecked() ? "true" : "false");
    form.put("allowsms", allow_SMSCheckBox.isChecked() ? "true" : "false");

    ApiClient.getInstance().shortApi.updateUserInfo(form).enqueue(new BaseCallback<UpdateUserInfoResponse>() {
      @Override
      public void onSuccess(UpdateUserInfoResponse updateUserInfoResponse) {

        ProgressDialogs.dismissProgress();
        // The dialog is not cancelable, so only OK closes it.
        DialogInterface.OnClickListener dialogClickListener = new WelcomeDialogClickListener(CommunicationOptionsFragment.this);

        // The dialog is built on the activity held in MainActivity.activity rather than on the
        // fragment's own context.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MainActivity.activity);
        builder = AppUtils.setTitleFromResource(R.string.info, builder);
        builder = AppUtils.setMessageAndCancelable(R.string.updated_profile, builder, false);
        builder.setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), dialogClickListener).show();
      }
    });

  }

}
