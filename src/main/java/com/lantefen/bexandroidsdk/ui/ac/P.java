/*
 * Loads the account's cards over the network into SdkCore, then shows them in a swiping pager with
 * an extra "ADD" page last. The approve button, and a click on any card, act on the page in view.
 * "ADD" opens AC; any other card opens OPYM with that card and one installment. Both use request
 * code 2. Result 6 reloads the cards, and any other non-cancel result is passed up as P closes.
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
import com.lantefen.bexandroidsdk.b.CardPageTransformer;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.core.ClickHandler;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.n.ResponseCallback;
import com.lantefen.bexandroidsdk.n.ServiceFactory;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexrequests.CardsListRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.CardsResponse;
import com.lantefen.bexandroidsdk.ui.activity.OTP.OPYM;
import com.lantefen.bexandroidsdk.ui.v.CVP;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment screen, opened after login in payment mode: it loads the account's cards, the user
 * picks one (or adds one), and the payment goes on to the OTP screen, which pays in one installment.
 */
public final class P extends BaseActivity2 implements ViewPager.OnPageChangeListener, CardPagerAdapter.CardSelectListener {

    /**
     * Passed as the installmentCount extra; the value is a string, not an int.
     */
    private static final String SINGLE_INSTALLMENT = "1";

    private CardPagerAdapter cardAdapter;
    private CVP cardPager;
    private AppCompatButton approveButton;
    private AppCompatTextView infoMessage;

    // The account's cards followed by the "ADD" entry, as on the card select screen.
    private CardsMWInfo[] getCards() {
        // Null entries are skipped, so pager positions count only real cards plus the add page.
        List<CardsMWInfo> cardList = new ArrayList<>();
        CardsMWInfo[] cards = SdkCore.getInstance().getCards();
        if (cards != null) {
            for (CardsMWInfo c : cards) {
                if (c != null) {
                    cardList.add(c);
                }
            }
        }
        // A blank card whose label alone marks it as the add page. It always comes last, so two
        // cards give three pages with "ADD" at index 2, and no cards gives the single "ADD" page.
        CardsMWInfo empty = new CardsMWInfo();
        empty.setCardLabel("ADD");
        cardList.add(empty);
        return cardList.toArray(new CardsMWInfo[cardList.size()]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxsdk_activity_card_select);

        cardPager = findViewById(R.id.pager_cards);
        approveButton = findViewById(R.id.appbtn_approve);
        infoMessage = findViewById(R.id.apptxt_info_msg);
        approveButton.setOnClickListener(new ClickHandler() {
            @Override
            public void onViewClick(View v) {
                // Reads the card on the page in view, so a click forwarded by onCardClicked acts
                // on the current page, not on the card object it was given.
                CardsMWInfo card = cardAdapter.getCard(cardPager.getCurrentItem());
                if ("ADD".equals(card.getCardLabel())) {
                    // Request code 2 is shared with the payment path; onActivityResult tells the
                    // two apart only by result code.
                    startActivityForResult(new Intent(P.this, AC.class), 2);
                } else {
                    Intent intent = new Intent(P.this, OPYM.class);
                    intent.putExtra("installmentCount", SINGLE_INSTALLMENT);
                    // Put into the intent as an extra, so CardsMWInfo must be Serializable or
                    // Parcelable for putExtra to take it.
                    intent.putExtra("CardsMWInfo", card);
                    startActivityForResult(intent, 2);
                }
            }
        });

        cardPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.bxsdk_viewpager_margin));
        cardPager.setPageTransformer(false, new CardPageTransformer());
        cardPager.addOnPageChangeListener(this);
        loadCards();
    }

    // The cards are not loaded at login in payment mode: this screen asks for them, and again after a card is added.
    private void loadCards() {
        showProgress();
        // The SDK token from SdkCore goes as the first argument and a string resource as the
        // third. The request body carries SdkStarter's token and ticket id with SdkCore's user id.
        ServiceFactory.getService()
                .requestCardsWithPost(SdkCore.getInstance().getToken(),
                        new CardsListRequest(SdkStarter.token, SdkCore.getInstance().getUserId(), SdkStarter.ticketId),
                        getString(R.string.bxsdk_crd_mtc))
                .enqueue(new ResponseCallback<CardsResponse>(this) {
                    @Override
                    public void onSuccess(CardsResponse response) {
                        hideProgress();
                        // Stored before showCards, which reads the cards back from SdkCore rather
                        // than from this response.
                        SdkCore.getInstance().setCards(response.getCards());
                        showCards();
                    }

                    @Override
                    public void onError(String code, String message) {
                        hideProgress();
                        DialogHelper.showErrorDialog(P.this, message, false);
                    }
                });
    }

    private void showCards() {
        CardsMWInfo[] cards = getCards();
        cardAdapter = new CardPagerAdapter(this, cards);
        cardAdapter.setCardSelectListener(this);
        // Keeps every page alive, so swiping never rebuilds a card view. With three real cards the
        // length, and so the limit, is four, counting "ADD".
        cardPager.setOffscreenPageLimit(cards.length);
        cardPager.setAdapter(cardAdapter);
        // ViewPager does not call onPageSelected for the first page when an adapter is set, so the
        // button text and message for page 0 are set here.
        onPageSelected(0);
    }

    @Override
    public void onCardClicked(CardsMWInfo card) {
        // Any card click is routed through the approve button, so the same "ADD" check and request
        // code apply.
        approveButton.performClick();
    }

    /**
     * The OTP screen ends the flow: its result is passed on and this screen closes. An added card
     * reloads the list; a cancelled child keeps the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // 6: a card was added (AC passes its OTP screen's 7 on as 6).
            if (resultCode == 6) {
                // Reloading rebuilds the adapter, so the new card appears with "ADD" still last.
                loadCards();
            } else if (resultCode != RESULT_CANCELED) {
                // RESULT_OK and any custom code other than 6 take this path, with the data intent
                // forwarded as it came.
                setResult(resultCode, data);
                finish();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        DialogHelper.showLeaveConfirmDialog(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        boolean add = "ADD".equals(cardAdapter.getCard(i).getCardLabel());
        approveButton.setText(add ? R.string.bxsdk_add_card : R.string.bxsdk_submit_button);
        infoMessage.setText(add ? R.string.bxsdk_quickpayment_no_card_info_msg : R.string.bxsdk_quickpayment_select_card_info_msg);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
