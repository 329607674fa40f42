/*
 * Writes the date chosen in the birthday picker into RegisterFragment, both as text and as
 * birthDate.
 */
package com.telnedex.morhipo.fragments.profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

class RegisterBirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final RegisterFragment fragment;

    RegisterBirthdayDateSetListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day)
    {
        // month is 0-based, hence the +1 for display: day 5, month 0 and year 1990 show
        // "05/01/1990", while GregorianCalendar takes the 0-based month as it is.
        fragment.birthdayET.setText(String.format("%02d", day) + "/" +
                String.format("%02d", month+1) + "/" + year);
        fragment.birthdayET.clearFocus();
        fragment.birthDate = new GregorianCalendar(year, month, day);
    }
}
