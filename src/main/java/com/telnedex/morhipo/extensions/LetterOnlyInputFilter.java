/*
 * Input filter that lets only letters and space characters into a field. For input such as "ab1 c"
 * it returns "ab c". When nothing was dropped it returns null, so the input goes in unchanged.
 */
package com.telnedex.morhipo.extensions;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class LetterOnlyInputFilter implements InputFilter {

    public CharSequence filter(CharSequence source, int start,
                               int end, Spanned dest, int dstart, int dend) {

        boolean keepOriginal = true;
        StringBuilder sb = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isCharAllowed(c) || Character.isSpaceChar(c))
                sb.append(c);
            else
                keepOriginal = false;
        }
        if (keepOriginal)
            return null;
        else {
            // Spans from styled input are copied onto the filtered text so its styling is kept.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                return sp;
            } else {
                return sb;
            }
        }
    }

    private boolean isCharAllowed(char c) {
        return Character.isLetter(c);
    }

}
