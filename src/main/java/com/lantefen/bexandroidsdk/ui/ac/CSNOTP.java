/*
 * Shows a card picker for a quick payment that is being resubmitted. onCreate resets SdkCore and
 * fetchCards requests the cards for SdkStarter.ticketId. When cards come back they are stored in
 * SdkCore, and setupCardPager reads them back through getCards, so setCards must run before
 * setupCardPager. An empty list or a failed call shows a dialog and reports a failure, while error
 * code "48" sends the user to L to log in again. The approve button and a click on a card both
 * call PaymentActions.resubmitForQuickPay with the adapter and the pager.
 */
package com.lantefen.bexandroidsdk.ui.ac;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.actions.PaymentActions;
import com.lantefen.bexandroidsdk.app.adapters.CardPagerAdapter;
import com.lantefen.bexandroidsdk.b.CardPageTransformer;
import com.lantefen.bexandroidsdk.b.DeviceInfoHelper;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.core.ClickHandler;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.en.LoginMode;
import com.lantefen.bexandroidsdk.n.ServiceFactory;
import com.lantefen.bexandroidsdk.n.ResponseCallback;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexrequests.CardsQueryRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.CardsResponse;
import com.lantefen.bexandroidsdk.ui.v.CVP;

/**
 * The card select activity
 *
 */
public final class CSNOTP
        extends BaseActivity2
        implements ViewPager.OnPageChangeListener, CardPagerAdapter.CardSelectListener {

    /**
     * The card pager
     */
    private CVP   cardPager;

    /**
     * The main layout
     */
    private RelativeLayout  mainLayout;

    /**
     * The card adapter
     */
    private CardPagerAdapter cardAdapter;

    /**
     * The approve button
     */
    private AppCompatButton approveButton;

    /**
     * The information text
     */
    private AppCompatTextView infoText;

    /**
     * @return the cards
     */
    private CardsMWInfo[]   getCards() {

        // Reads the shared SdkCore state, so this returns the fetched list only after onSuccess
        // has called setCards.
        return SdkCore
                .getInstance()
                .getCards();
    }

    /**
     * Setup the card pager
     */
    private void setupCardPager() {

        // The cards have changed
        // create a new adapter and display
        cardPager = (CVP) findViewById(R.id.pager_cards);

        approveButton = (AppCompatButton) findViewById(R.id.appbtn_approve);
        approveButton.setOnClickListener(new ClickHandler() {
            @Override
            public void onViewClick(View view) {
                if (view.getId() == R.id.appbtn_approve) {
                    // Only the adapter and pager are passed, not a card, so the card being
                    // resubmitted comes from the pager's current position.
                    PaymentActions.resubmitForQuickPay(CSNOTP.this, cardAdapter, cardPager);
                }
            }
        });
        CardsMWInfo[] cardsInfo = getCards();

        cardAdapter = new CardPagerAdapter(this, cardsInfo);
        cardAdapter.setCardSelectListener(this);

        cardPager.setPageMargin(
                getResources().getDimensionPixelOffset(R.dimen.bxsdk_viewpager_margin)
        );
        cardPager.setPageTransformer(false, new CardPageTransformer());
        // The offscreen limit equals the card count, so every card page stays created at once;
        // with 3 cards, all 3 stay attached while swiping.
        cardPager.setOffscreenPageLimit(cardsInfo.length);
        cardPager.addOnPageChangeListener(this);
        cardPager.setAdapter(cardAdapter);

        // These texts match the non-"ADD" case in onPageSelected; they are set here for the first
        // page shown, because afterwards they change only when a page is selected.
        approveButton.setText(R.string.bxsdk_submit_button);

        infoText = (AppCompatTextView)findViewById(R.id.apptxt_info_msg);
        infoText.setText(R.string.bxsdk_quickpayment_select_card_info_msg);

        // Closes the progress opened in fetchCards on the success path; the empty and error paths
        // close it themselves.
        hideProgress();
    }

    private void fetchCards() {

        showProgress();

        ServiceFactory.getService()
                .requestCardsByTicket(
                        new CardsQueryRequest(SdkStarter.ticketId, null, DeviceInfoHelper.buildDeviceInfo(this)),
                        getString(R.string.bxsdk_crd_b_t_p))
                .enqueue(new ResponseCallback<CardsResponse>(this) {
            @Override
            public void onSuccess(CardsResponse value) {
                // Nothing is stored in SdkCore and the pager is never built, so the layout stays
                // hidden behind the dialog.
                if (value.getCards().length == 0){
                    hideProgress();
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            // Closing the dialog finishes the activity and then reports failure
                            // code 14 with the same message the dialog showed.
                            SdkStarter.notifyFailure(14, getString(R.string.bxsdk_no_card_found_for_resubmit_consumer));
                        }
                    };
                    DialogHelper.showOkDialog(CSNOTP.this, getString(R.string.bxsdk_error_title), getString(R.string.bxsdk_no_card_found_for_resubmit_consumer), listener);
                }
                else {
                    // Must come before setupCardPager, which reads the cards back from SdkCore.
                    SdkCore.getInstance().setCards(value.getCards());
                    // The layout has been hidden since onCreate and is shown only once cards
                    // exist.
                    mainLayout.setVisibility(View.VISIBLE);
                    setupCardPager();
                }

            }

            @Override
            public void onError(final String code, final String message) {
                hideProgress();
                mainLayout.setVisibility(View.GONE);

                // Code "48" clears the token and opens L with no extras, so L's onCreate falls
                // back to SdkStarter.ticketId and reports INVALID_TOKEN if that is empty.
                if ("48".equals(code)){
                    SdkStarter.loginMode = LoginMode.SUBMIT_CONSUMER;
                     Intent intent = new Intent(CSNOTP.this, L.class);
                    SdkStarter.token =null;
                    startActivity(intent);
                    finish();
                }
                else {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            int errorCode;
                            try {
                                // A non-numeric code such as "E1" is reported as -1, while "12" is
                                // reported as 12.
                                errorCode = Integer.parseInt(code);
                            } catch (NumberFormatException e) {
                                errorCode = -1;
                            }
                            SdkStarter.notifyFailure(errorCode, message);
                        }
                    };
                    DialogHelper.showOkDialog(CSNOTP.this, getString(R.string.bxsdk_error_title), message, listener);
                }
            }
        });


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        CardsMWInfo card = cardAdapter.getCard(position);
        // A card labelled "ADD" is the add-card page, so the button reads add card and the info
        // text shows the no-card message; any other label restores the submit texts.
        approveButton.setText( "ADD".equals( card.getCardLabel()) ?
                                R.string.bxsdk_add_card : R.string.bxsdk_submit_button);
        infoText.setText("ADD".equals( cardAdapter.getCard(position).getCardLabel()) ?
                R.string.bxsdk_quickpayment_no_card_info_msg : R.string.bxsdk_quickpayment_select_card_info_msg);
    }

    /**
     * Called when a card is clicked
     *
     * @param cardsMWInfo
     *      The card information
     */
    @Override
    public void onCardClicked(CardsMWInfo cardsMWInfo) {

        // A card click runs the same path as the approve button, so resubmitForQuickPay uses the
        // pager's current card.
        approveButton.performClick();
    }

    @Override
    public void onBackPressed() {
        // Choosing to leave finishes the activity and then reports the flow as cancelled to
        // SdkStarter.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                SdkStarter.notifyCancelled();
            }

        };
        DialogHelper.showLeaveDialog(this, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxsdk_activity_card_select);
        mainLayout = (RelativeLayout) findViewById(R.id.main_rl);
        // Hidden until fetchCards succeeds; the error path sets it to GONE again.
        mainLayout.setVisibility(View.GONE);

        // SdkCore is cleared and initialized with the application context before the fetch, whose
        // success writes the cards into it.
        SdkCore.getInstance().clear();
        SdkCore.getInstance().init(this.getApplicationContext());
        fetchCards();
        }

}
