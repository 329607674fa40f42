/*
 * Android password transformation that shows an entered card number with positions 2 through 6
 * replaced by '*', while its length stays unchanged.
 */
package com.lantefen.bexandroidsdk.b;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class CardNumberMask extends PasswordTransformationMethod {


	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		return new MaskedSequence(source);
	}

	/**
	 * Reads through to the source text on each call rather than holding a snapshot of it.
	 */
	private class MaskedSequence implements CharSequence {

		private CharSequence mSource;

		public MaskedSequence(CharSequence source) {
			mSource = source; // Store char sequence
		}

		@Override
		public char charAt(int index) {
			// Indices are zero-based, so "1234567890" displays as "12*****890".
			boolean maskIndex = (index == 2 || index == 3 || index == 4 || index == 5 || index == 6);
			return maskIndex ? '*' : mSource.charAt(index); // This is the important part
		}

		@Override
		public int length() { // Return default
			return mSource.length();
		}

		@Override
		public CharSequence subSequence(int start, int end) { // Return default
			return mSource.subSequence(start, end);
		}
	}
}
