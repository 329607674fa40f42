package com.beldevex.mastercard.android;

/**
 * Card number field events: the first character (a space while the field is empty), the first
 * six digits once typed, and the drop below six digits.
 */
public interface ICardTypeCallback {
    void getFirstChar(char firstChar);

    void getFirst6Chars(String first6Chars);

    void cancelInstallment();
}
