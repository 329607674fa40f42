/*
 * Shows the help menu of the profile section and sends each of its three buttons to a different
 * place: a separate activity, an about-us page, or a FAQ screen opened as a guide. The view is
 * inflated and bound in onCreateView. Once the activity exists, the header is told to show the
 * default mode with this page's title.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.others.AboutUsFragment;
import com.telnedex.morhipo.fragments.others.FAQMainFragment;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.migration.faq.Module;

import org.greenrobot.eventbus.EventBus;

public class ProfileHelpPageFragment extends BaseFragment {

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
    return R.layout.fragment_profile_help_page;
  }

  @Override
  public String getTitle() {
    return getResources().getString(R.string.profilemain_help);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates the same layout that getFragmentLayout reports, so the two must stay in step.
    View view = inflater.inflate(R.layout.fragment_profile_help_page, container, false);
    // Binding attaches the buttons to the click methods below; without it no button does anything.
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick
  public void onSssButtonPressed(){
    Intent intent = new Intent(getActivity(), Module.class);
    getActivity().startActivity(intent);
    // Must follow startActivity so that it replaces the default transition with a right-to-left
    // slide.
    getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
  }

  @OnClick
  public void onAboutUsButtonPressed() {
    FragmentNavigator.instance.replaceFragmentWithAnimation(new AboutUsFragment(), true, 1);
  }

  @OnClick
  public void onGuideButtonPressed(){
    FAQMainFragment faqMainFragment = new FAQMainFragment();
    // The type is set on the new instance before it is handed to the navigator.
    faqMainFragment.typeId = 2;
    FragmentNavigator.instance.replaceFragmentWithAnimation(faqMainFragment, true, 1);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // getTitle reads resources, which needs an attached fragment, and by onActivityCreated that
    // holds.
    EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT, getTitle()));
  }

  @Override
  public boolean isLegacyBaseFragment() {
    return true;
  }
}
