/*
 * Wraps an EditText with a clear icon and an alert icon: the clear icon empties the text through
 * setText, every setText hides the alert, and showAlert shows it.
 */
package com.galvolin.ui.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * A text field with its clear icon, which empties it, and its alert icon, shown on a bad value.
 */
public class InputField {

	private final EditText editText;
	private final ImageView alert;

	public InputField(EditText editText, ImageView clear, ImageView alert) {
		this.editText = editText;
		this.alert = alert;
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setText("");
			}
		});
	}

	public String getText() {
		return editText.getText().toString();
	}

	public void setText(String text) {
		editText.setText(text);
		// INVISIBLE keeps the icon's space. User typing doesn't pass through here, so a shown
		// alert stays until the text is set again.
		alert.setVisibility(View.INVISIBLE);
	}

	public void setInputType(int type) {
		editText.setInputType(type);
	}

	public void showAlert() {
		alert.setVisibility(View.VISIBLE);
	}
}
