/*
 * Converts amounts between entered strings and Turkish-formatted display text, picks the
 * installment label, and builds a masked card number for display. All methods are static and keep
 * no state. parseAmount and formatAmount fall back to zero instead of throwing.
 */
package com.lantefen.bexandroidsdk.b;

import android.content.Context;

import com.telnedex.morhipo.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AmountFormatter {

    /**
     * Every comma and dot is stripped before parsing, so separators count as neither decimal nor
     * grouping. With asKurus the digits are read as hundredths, so "12,50" becomes 1250 / 100 =
     * 12.5; without it, "1.250" becomes 1250. Null or non-numeric input gives 0.
     */
    public static double parseAmount(String amount, boolean asKurus) {
        try{
            if(asKurus){
                return Double.parseDouble(amount.replaceAll("[,.]", "")) / 100.0;
            }else{
                return Double.parseDouble(amount.replaceAll("[,.]", ""));
            }
        }catch(Exception e){
            return 0;
        }
    }

    public static String getCurrencyLabel(Context context){
        return context.getString(R.string.bxsdk_tl);
    }

    public static String formatAmount(Context context, double amount, boolean asLira, boolean withCurrencyLabel){

        String amountStr = null;

        try{

            // Turkish symbols use '.' between thousands and ',' before decimals, so 1234.56 gives
            // "1.234,56" with asLira and "1.235" without.
            amountStr = new DecimalFormat(asLira?"#,###,##0.00":"#,###,##0", new DecimalFormatSymbols(new Locale("tr", "TR"))).format(amount);
        }catch(Exception e){
            amountStr = asLira?"0,00":"0";
        }

        // The label follows a single space and is added only when requested, including to the
        // fallback text.
        amountStr = new StringBuilder().append(amountStr).append(withCurrencyLabel ? new StringBuilder().append(" ").append(getCurrencyLabel(context)).toString() : "").toString();

        return amountStr;
    }

    public static String formatInstallment(Context context, int noOfInstallment, String installmentInfo, boolean isAllInstallmentsInfoHome) {

        // Zero and one both count as a single payment.
        if(noOfInstallment == 0 || noOfInstallment == 1){
            return context.getString(R.string.bxsdk_installment_1_exp);
        }else{
            if(isAllInstallmentsInfoHome){
                String exp = installmentInfo;
                if(StringUtils2.isEmpty(exp)){
                    return String.valueOf(noOfInstallment);
                }else{
                    return exp;
                }
            }else{
                return String.valueOf(noOfInstallment);
            }
        }

    }

    public static String maskCardNumber(String binNumber, String lastFour) {
        String first6 = StringUtils2.defaultIfEmpty(binNumber, "");
        String last4 = StringUtils2.defaultIfEmpty(lastFour, "");
        // Each part is padded with X up to six and four characters, so inputs must be at most that
        // long. For example, bin "454360" and last "1234" give "4543  60**  ****  1234". A bin
        // starting with '3' takes the shorter middle, giving "3782  82****  *1234".
        first6 = new StringBuilder().append(first6).append("XXXXXX".substring(first6.length(), 6)).toString();
        last4 = new StringBuilder().append(last4).append("XXXX".substring(last4.length(), 4)).toString();
        return new StringBuilder().append(first6.substring(0, 4))
                .append("  ")
                .append(first6.substring(4, 6))
                .append(first6.charAt(0) == '3'?"****  *":"**  ****  ")
                .append(last4)
                .toString();
    }
}
