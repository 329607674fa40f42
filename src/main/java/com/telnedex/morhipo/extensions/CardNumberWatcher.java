/*
 * Formats a card number field into dash-separated groups of four as the user types, and reports
 * the digits to a tracker once the field reaches seven characters. beforeTextChanged and
 * onTextChanged record the text length before and after each edit. afterTextChanged compares those
 * lengths to shift the caret around the dashes, then rewrites the text. An optional listener is
 * told after every rewrite.
 */
package com.telnedex.morhipo.extensions;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.telnedex.morhipo.utilities.MivetraTracker;

import java.util.Map;

public class CardNumberWatcher implements TextWatcher {
	
	private EditText editText;
	private Integer currentLength = 0;
	private Integer previousLength = 0;	
	private Boolean formatting = false;

	public CardNumberWatcher(EditText editText) {
		this.editText = editText;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (!formatting) {
			formatting = true;
			Integer carretPosition = editText.getSelectionStart();
			Integer carretOffset = 0;
			// This holds only at positions 0, 5, 10 and 15 (for 5: 5 % 4 = 1 = 5 / 4). There the
			// caret moves one right if the text grew and one left if it shrank.
			if (carretPosition % 4 == carretPosition / 4) {
				if (currentLength > previousLength) {
					carretOffset = 1;
				} else {
					carretOffset = -1;
				}
			}
			carretPosition += carretOffset;
			String value = editText.getText().toString();
			value = value.replace("-", "");			
			// Insert a dash after every group of four characters
			value = value.replaceAll("(.{4})(?!$)", "$1-");
			// setText fires this watcher again, and the formatting flag makes that nested pass
			// return at once.
			editText.setText(value);
			editText.setSelection(carretPosition < editText.getText().length() ? (carretPosition > 0 ? carretPosition : 0) : editText.getText().length());			
			formatting = false;
			if (listener != null) {
				listener.onFormatted();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {		
		previousLength = s.length();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		// Seven characters with one dash, e.g. "1234-56", give six digits once the dashes are
		// removed.
		if (!formatting && currentLength == 7 && RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
			String binNumber = s.toString().replace("-", "");
			Map<String, String> params = MivetraTracker.buildParams();
			params.put("mrpbin", binNumber.toString());
			params.put("p", "binPage");
			if (MivetraTracker.miveTra != null && MainActivity.activity != null) {
				MivetraTracker.miveTra.execute(MainActivity.activity, params);
			}
			Log.e("wis", "binNumberTyped");
			MivetraTracker.logParams(params);
		}
	}

	public interface FormatListener {
		void onFormatted();
	}

	public FormatListener listener;
}
