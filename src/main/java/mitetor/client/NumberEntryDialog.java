/*
 * Keypad dialog that builds a whole number from 0 up to a caller-given maximum and passes it to
 * the subclass's onSubmit. Each digit button appends its digit by computing _num * 10 + d and
 * passing the result through setNumber. setNumber rejects values outside that range with an alert;
 * otherwise it updates the comma-formatted display. The constructor wires every button, resets the
 * value to 0 and shows the dialog, so creating an instance is enough to display it.
 */
package mitetor.client;

import android.view.View;
import android.widget.TextView;

import mitetor.library.Ship;

public abstract class NumberEntryDialog extends GameDialog {

	/**
	 * Starts at Integer.MIN_VALUE so that the constructor's setNumber(0) differs from the current
	 * value. That call therefore updates the display instead of returning early.
	 */
	private int _num = Integer.MIN_VALUE;

	private final int _maxNum;
	private final TextView _number = (TextView) Layout.findViewById(R.id.number);

	public NumberEntryDialog(final GameActivity parent, final String title, final int maxNumber) {
		super(parent, R.id.numberentrydialog);
		_maxNum = maxNumber;

		Layout.findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// The dialog is hidden here only if onSubmit throws; on success, closing it is
					// left to onSubmit.
					onSubmit(_num);
				} catch (Exception ex) {
					ex.printStackTrace();
					hide();
				}
			}
		});
		Layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Sound.beep();
				hide();
			}
		});
		Layout.findViewById(R.id.num_0).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// For example, with 12 shown and a maximum of 500, pressing 0 gives 120. Pressing
				// 0 again gives 1200, which is above 500, so setNumber sounds an alert and 120
				// stays.
				setNumber(_num * 10);
			}
		});
		Layout.findViewById(R.id.num_1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setNumber(_num * 10 + 1);
			}
		});
		Layout.findViewById(R.id.num_2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setNumber(_num * 10 + 2);
			}
		});
		Layout.findViewById(R.id.num_3).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setNumber(_num * 10 + 3);
			}
		});
		Layout.findViewById(R.id.num_4).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setNumber(_num * 10 + 4);
			}
		});
		Layout.findViewById(R.id.num_5).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setNumber(_num * 10 + 5);
			}
		});
		Layout.findViewById(R.id.num_6).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setNumber(_num * 10 + 6);
			}
		});
		Layout.findViewById(R.id.num_7).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setNumber(_num * 10 + 7);
			}
		});
		Layout.findViewById(R.id.num_8).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setNumber(_num * 10 + 8);
			}
		});
		Layout.findViewById(R.id.num_9).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setNumber(_num * 10 + 9);
			}
		});
		Layout.findViewById(R.id.num_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing when 0 is already shown does nothing, because setNumber returns early
				// on an unchanged value.
				setNumber(0);
			}
		});

		((TextView) Layout.findViewById(R.id.title)).setText(title);
		setNumber(0);
		show();
	}

	private final void setNumber(int number) {
		// Repeating the current value returns silently, with no beep and no redraw.
		if (_num == number)
			return;
		// Values that are negative or above _maxNum keep the old number and only sound an alert.
		if ((number < 0) || (number > _maxNum)) {
			Sound.alert();
			return;
		}

		_num = number;
		_number.setText(Utility.getCommaValue(_num));
		Sound.beep();
	}

	@Override
	public final void update(final float elapsedTime, final ClientPlayer myPlayer, final Ship myShip, final ClientSector mySector, final ClientCorp myCorp) {
		// Do nothing
	}

	public abstract void onSubmit(int number);
}
