/*
 * Shows one question and its answer. The caller sets both as HTML strings on public fields before
 * the view is created. contentType chooses the screen title, and the header is reset to default
 * mode when the activity is created. A null field leaves its text view as the layout defines it.
 */
package com.telnedex.morhipo.fragments.others;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.utilities.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class FAQDetailFragment extends BaseFragment {
    public String answer;
    /**
     * A value of 1 gives the FAQ title; any other value, such as 2, gives the guide title.
     */
    public int contentType = 1;
    public String question;
    @BindView(R.id.txtFAQAnswer)
    TextView txtFAQAnswer;
    @BindView(R.id.txtFAQQuestion)
    TextView txtFAQQuestion;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_others_faq_detail;
    }

    @Override
    public String getTitle() {
        // Evaluated on each call, so changing contentType later changes the reported title.
        return this.contentType == 1 ? MorhipoApp.requireInstance().getString(R.string.title_faq) : MorhipoApp.requireInstance().getString(R.string.title_guide);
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
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_others_faq_detail, container, false);
        ButterKnife.bind(this, view);
        // A null question skips the text view rather than showing an empty string.
        if (this.question != null) {
            // The HTML is parsed first, then trailing whitespace is trimmed from the parsed text.
            this.txtFAQQuestion.setText(AppUtils.trimTrailingWhitespace(Html.fromHtml(this.question)));
        }
        if (this.answer != null) {
            this.txtFAQAnswer.setText(AppUtils.trimTrailingWhitespace(Html.fromHtml(this.answer)));
            // Make links inside the answer clickable
            this.txtFAQAnswer.setFocusable(true);
            // LinkMovementMethod makes taps on link spans in the parsed answer act as links;
            // without it the links would render but not respond.
            this.txtFAQAnswer.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return view;
    }
}
