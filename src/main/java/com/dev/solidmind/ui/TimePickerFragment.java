package com.dev.solidmind.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;

/**
 * Simple DialogFragment for timepicker.
 *
 */
public class TimePickerFragment extends DialogFragment {

	/**
	 * Fixed at construction and used as the picker's starting time; 0:00 in a fragment that the
	 * system rebuilds.
	 */
	private final int initialHour;
	private final int initialMinutes;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Uses 12- or 24-hour mode to match the device setting.
		boolean is24HourFormat = DateFormat.is24HourFormat(getActivity());

		// The host activity must implement TimePickerDialog.OnTimeSetListener, or this cast throws
		// ClassCastException when the dialog is created.
		return new TimePickerDialog(getActivity(), (TimePickerDialog.OnTimeSetListener) getActivity(), initialHour, initialMinutes, is24HourFormat);
	}

	/**
	 * Since parent's TimePickerDialog triggers back to parent Activity (casting to TimePickerDialog.OnTimeSetListener),
	 * implementing a manual interface here would be redundant.
	 * However, it's being passed values to pre-set the initial time.
	 *
	 * @param initialHour
	 * 		initial hour to spawn
	 * @param initialMinutes
	 * 		inital minute to spawn
	 */
	TimePickerFragment(int initialHour, int initialMinutes) {
		this.initialHour = initialHour;
		this.initialMinutes = initialMinutes;
	}

	/**
	 * Used by the system to rebuild the fragment, e.g. after rotation.
	 */
	public TimePickerFragment() {
		this(0, 0);
	}

}
