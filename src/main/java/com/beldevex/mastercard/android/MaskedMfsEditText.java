package com.beldevex.mastercard.android;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Text field for numbers shown with mask spaces (card number, mobile number). getRawText gives
 * the number without them, and a card type callback hears about the first digit and the first
 * six digits as they are typed.
 */
public class MaskedMfsEditText extends MfsEditText {

    ICardTypeCallback cardTypeCallback;
    String lastFirst6Chars;

    public MaskedMfsEditText(Context context) {
        super(context);
        watchText();
    }

    public MaskedMfsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchText();
    }

    public MaskedMfsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        watchText();
    }

    public void setCardTypeCallback(ICardTypeCallback cardTypeCallback) {
        this.cardTypeCallback = cardTypeCallback;
    }

    /**
     * The entered text without the mask's spaces.
     */
    public String getRawText() {
        Editable text = getText();
        return text == null ? "" : text.toString().replace(" ", "");
    }

    private void watchText() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (cardTypeCallback == null) {
                    return;
                }
                String raw = getRawText();
                // An empty field reports a space as its first character.
                cardTypeCallback.getFirstChar(raw.length() > 0 ? raw.charAt(0) : ' ');
                if (raw.length() >= 6) {
                    String first6Chars = raw.substring(0, 6);
                    if (!first6Chars.equals(lastFirst6Chars)) {
                        lastFirst6Chars = first6Chars;
                        cardTypeCallback.getFirst6Chars(first6Chars);
                    }
                } else if (lastFirst6Chars != null) {
                    lastFirst6Chars = null;
                    cardTypeCallback.cancelInstallment();
                }
            }
        });
    }
}
