/*
 * Acts as the profile info menu: each of its four buttons opens a new instance of a profile screen
 * (details, addresses, saved cards or communication options) through the shared navigator. Layout
 * inflation and binding happen in onCreateView. onActivityCreated then posts a header event with
 * the default mode and this page's title.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProfileInfoFragment extends BaseFragment {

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
    return R.layout.fragment_profile_info;
  }

  @Override
  public String getTitle() {
    return getResources().getString(R.string.profilemain_myinfo);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_profile_info, container, false);
    // Binding attaches click listeners to the four buttons; without it the handlers below are
    // never called.
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick
  public void onInfoButtonPressed(){
    // A fresh fragment is built on every click, so no state carries over from an earlier visit to
    // the details screen.
    FragmentNavigator.instance.replaceFragmentWithAnimation(new ProfileDetailsFragment(), true, 1);
  }

  @OnClick
  public void onAddressesButtonPressed(){
    FragmentNavigator.instance.replaceFragmentWithAnimation(new MyAddressesFragment(), true, 1);
  }

  @OnClick
  public void onSavedCreditCardsButton(){
    FragmentNavigator.instance.replaceFragmentWithAnimation(new SavedCreditCardFragment(), true, 1);
  }

  @OnClick
  public void onCommunicationOptionsPressed() {
    FragmentNavigator.instance.replaceFragmentWithAnimation(new CommunicationOptionsFragment(), true, 1);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Posted after the fragment is attached, so getTitle can read its string resource.
    EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT, getTitle()));
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public boolean isLegacyBaseFragment() {
    return true;
  }
}
