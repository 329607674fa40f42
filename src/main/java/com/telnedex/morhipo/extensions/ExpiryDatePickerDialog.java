/*
 * Shows a month and year picker in a Material alert dialog. The constructor inflates the picker
 * layout. build wires both pickers, preselects the current month and year, and creates the dialog
 * with the caller's OK and cancel listeners. show refuses to run before build, and the getters
 * read the pickers, so they also need build to have run.
 */
package com.telnedex.morhipo.extensions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;

import java.util.Calendar;

@SuppressLint("InflateParams")
public class ExpiryDatePickerDialog {

	private static final String[] MONTH_NAMES = { "01", "02", "03", "04", "05",
			"06", "07", "08", "09", "10", "11", "12" };
	private static final String[] MONTH_VALUES = { "01", "02", "03", "04",
			"05", "06", "07", "08", "09", "10", "11", "12" };
	private Activity activity;
	private int currentMonth;
	private int currentYear;

	private NumberPicker monthPicker, yearPicker;
	/**
	 * Lowest year offered. It is read in build, so set it before calling build.
	 */
	public int minYear = 2015;
	private boolean built = false;
	
	private MaterialAlertDialogBuilder dialogBuilder;
	private AlertDialog dialog;
	private View pickerView;


	public ExpiryDatePickerDialog(Activity activity) {
		this.activity = activity;
		LayoutInflater inflater = activity.getLayoutInflater();
		pickerView = inflater.inflate(R.layout.picker_expiry_date, null);
	}

	public void build(DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, like the picker index and MONTH_VALUES, so in March it is
		// 2 and the picker shows "03".
		currentMonth = cal.get(Calendar.MONTH);
		currentYear = cal.get(Calendar.YEAR);
		int selectedMonth = -1;
		// selectedMonth is still -1 here, which is below minYear, so selectedYear is the current
		// year and only the month falls back below.
		int selectedYear = (selectedMonth < minYear ? currentYear : -1);
		if (selectedMonth == -1)
			selectedMonth = currentMonth;
		if (selectedYear == -1)
			selectedYear = currentYear;
		dialogBuilder = new MaterialAlertDialogBuilder(activity);
		dialogBuilder.setView(pickerView);

		monthPicker = pickerView.findViewById(R.id.monthNumberPicker);
		monthPicker.setDisplayedValues(MONTH_NAMES);
		monthPicker.setMinValue(0);
		// Picker values 0 to 11 index MONTH_NAMES for display and MONTH_VALUES in
		// getSelectedMonth.
		monthPicker.setMaxValue(MONTH_VALUES.length - 1);

		yearPicker = pickerView.findViewById(R.id.yearNumberPicker);
		yearPicker.setMinValue(minYear);
		yearPicker.setMaxValue(2040);

		monthPicker.setValue(selectedMonth);
		yearPicker.setValue(selectedYear);
		monthPicker
				.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		yearPicker
				.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		dialogBuilder.setTitle("Seçiniz");
		dialogBuilder.setPositiveButton("Tamam", okListener);
		dialogBuilder.setNegativeButton("İptal", cancelListener);
		built = true;
		dialog = dialogBuilder.create();
	}

	public String getSelectedMonth() {
		return MONTH_VALUES[monthPicker.getValue()];
	}

	public int getSelectedYear() {
		return yearPicker.getValue();
	}
	
	public void show() {
		if(!built) {
			throw new IllegalStateException("Build picker before use");
		}
		
		dialog.show();
	}
}
