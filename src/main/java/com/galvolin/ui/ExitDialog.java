/*
 * Shows a modal confirmation dialog whose two buttons report to an ExitListener.
 */
package com.galvolin.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galvolin.utils.TR;

/**
 * Asks the player to confirm leaving the game.
 */
public class ExitDialog {

	public interface ExitListener {
		void onExitConfirmed();

		void onExitCancelled();
	}

	/**
	 * listener is final so the anonymous click listeners can capture it, and it is called on the
	 * UI thread when a button is clicked.
	 */
	public void show(Activity activity, final ExitListener listener) {
		// setCancelable(false) means back presses and outside taps cannot close the dialog, so it
		// ends only through one of the two callbacks.
		new AlertDialog.Builder(activity).setTitle(TR.string.tivic_exit_title)
				.setPositiveButton(TR.string.tivic_exit_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onExitConfirmed();
					}
				}).setNegativeButton(TR.string.tivic_exit_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onExitCancelled();
					}
				}).setCancelable(false).create().show();
	}
}
