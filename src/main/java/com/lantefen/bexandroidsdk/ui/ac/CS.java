/*
 * Shows the saved cards from SdkCore in a paged carousel, followed by one extra page labeled
 * "ADD". Approving on a card page, or tapping a card, calls PaymentActions.initConsumer, while
 * approving on the ADD page opens AC with request code 2. With no saved cards, it marks SdkCore as
 * add-card-only and opens AC at once. The button text and info message follow the selected page.
 * Results from AC are passed back to the caller, except result 6, which rebuilds the pager from
 * the refreshed cards.
 */
package com.lantefen.bexandroidsdk.ui.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.app.adapters.CardPagerAdapter;
import com.lantefen.bexandroidsdk.actions.PaymentActions;
import com.lantefen.bexandroidsdk.b.CardPageTransformer;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.core.ClickHandler;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.ui.v.CVP;

import java.util.ArrayList;
import java.util.List;

public final class CS extends BaseActivity2 implements ViewPager.OnPageChangeListener, CardPagerAdapter.CardSelectListener {

    private CardPagerAdapter cardAdapter;
    private CVP cardPager;
    private AppCompatButton approveButton;
    private AppCompatTextView infoMessage;

    /**
     * A null or empty array becomes a one-element array holding null, which the null filter then
     * drops. For example, [A, null, B] gives [A, B, ADD] and null gives [ADD], so the result
     * always holds at least the ADD entry.
     */
    private CardsMWInfo[] getCards() {
        CardsMWInfo[] cards = SdkCore.getInstance().getCards();

        if(cards == null || cards.length == 0){
            cards = new CardsMWInfo[1];
        }
        List<CardsMWInfo> cardList = new ArrayList<>();

        for (CardsMWInfo c : cards) {
            if (c != null) {
                cardList.add(c);
            }
        }

        // last page is the "add card" entry
        CardsMWInfo empty = new CardsMWInfo();
        // This label is the only marker the rest of the class uses to tell the add page from a
        // real card.
        empty.setCardLabel("ADD");
        cardList.add(empty);

        return cardList.toArray(new CardsMWInfo[cardList.size()]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.bxsdk_activity_card_select);

        bindViews();
    }

    private void bindViews() {

        cardPager = findViewById(R.id.pager_cards);
        approveButton = findViewById(R.id.appbtn_approve);
        approveButton.setOnClickListener(new ClickHandler() {

            @Override
            public void onViewClick(View v) {

                // Decides by the label of the page currently shown, not by which card was clicked.
                if("ADD".equals(cardAdapter.getCard(cardPager.getCurrentItem()).getCardLabel())){

                    startActivityForResult(new Intent(CS.this, AC.class), 2);
                }
                else {

                    PaymentActions.initConsumer(CS.this, cardAdapter, cardPager);
                }
            }
        });

        // Re-run on result 6, so it rebuilds the adapter from the current SdkCore cards and
        // attaches the click and page listeners again.
        CardsMWInfo[] cards = getCards();
        cardAdapter = new CardPagerAdapter(this, cards);
        cardAdapter.setCardSelectListener(this);
        cardPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.bxsdk_viewpager_margin));
        cardPager.setPageTransformer(false, new CardPageTransformer());
        // A limit equal to the page count keeps every card page in memory.
        cardPager.setOffscreenPageLimit(cards.length);
        cardPager.addOnPageChangeListener(this);

        cardPager.setAdapter(cardAdapter);

        // Page 0 is the ADD page only when there are no saved cards, so this sets the initial text
        // for the first page shown.
        approveButton.setText("ADD".equals(getCards()[0].getCardLabel()) ? R.string.bxsdk_add_card : R.string.bxsdk_submit_button);

        infoMessage = findViewById(R.id.apptxt_info_msg);
        infoMessage.setText("ADD".equals(getCards()[0].getCardLabel()) ? R.string.bxsdk_quickpayment_no_card_info_msg :
                R.string.bxsdk_quickpayment_select_card_info_msg);


        // A single ADD page means no saved cards, so the add-card form opens immediately. AC then
        // asks for confirmation on back because add-card-only is set.
        if(cards.length == 1 && "ADD".equals(cards[0].getCardLabel())){

            SdkCore.getInstance().setAddCardOnly(true);
            approveButton.performClick();
        }

    }

    /**
     * The card argument is not used. The action follows the pager's current page, just as the
     * approve button does.
     */
    @Override
    public void onCardClicked(CardsMWInfo card) {

        approveButton.performClick();
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        switch (requestCode) {

            case 2:
                switch (resultCode) {
                    case -1:
                        setResult(-1);
                        break;

                    // Without returned data, the error fields fall back to id "0" and the general
                    // network message, so the caller always gets both extras.
                    case 5:
                        if (data != null) {
                            getIntent().putExtra("errorId", data.getStringExtra("errorId"));
                            getIntent().putExtra("error", data.getStringExtra("error"));
                        } else {
                            getIntent().putExtra("errorId", "0");
                            getIntent().putExtra("error", getString(R.string.bxsdk_dialog_general_network_exception));
                        }
                        setResult(5, getIntent());
                        break;

                    // The screen stays open and shows the refreshed card list instead of
                    // finishing.
                    case 6:
                        bindViews();
                        return;
                    // Results 9 and 10 are passed through unchanged. Other codes, including a
                    // cancelled AC, leave this screen open.
                    case 9:
                    case 10:
                        setResult(resultCode);
                        break;

                    default:
                        return;
                }
                finish();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly here and always goes through the leave-confirmation dialog.
        DialogHelper.showLeaveConfirmDialog(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

        // Keeps the button and message in step with the page, using the same ADD-label test as at
        // creation.
        approveButton.setText("ADD".equals(cardAdapter.getCard(i).getCardLabel()) ? R.string.bxsdk_add_card : R.string.bxsdk_submit_button);
        infoMessage.setText("ADD".equals(cardAdapter.getCard(i).getCardLabel()) ? R.string.bxsdk_quickpayment_no_card_info_msg :
                R.string.bxsdk_quickpayment_select_card_info_msg);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


}
