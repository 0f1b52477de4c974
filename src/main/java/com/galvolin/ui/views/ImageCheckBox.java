/*
 * Makes an ImageView act as a check box: a tap anywhere on the given view flips the state through
 * setChecked, which swaps the icon and tells the listener. The box starts unchecked.
 */
package com.galvolin.ui.views;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.galvolin.utils.TR;

/**
 * A check box drawn by an icon: a tap on its view toggles it and swaps the icon.
 */
public class ImageCheckBox {

	private final ImageView icon;
	private boolean checked;
	private CompoundButton.OnCheckedChangeListener listener;

	public ImageCheckBox(View view, ImageView icon) {
		this.icon = icon;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setChecked(!checked);
			}
		});
		icon.setImageResource(TR.drawable.gg_icon_checkbox);
	}

	public void setChecked(boolean checked) {
		// Setting the same value returns early, so the listener hears only real changes.
		if (this.checked == checked) {
			return;
		}
		this.checked = checked;
		icon.setImageResource(checked ? TR.drawable.gg_icon_checkbox_checked : TR.drawable.gg_icon_checkbox);
		if (listener != null) {
			// No CompoundButton stands behind this box, so the listener always gets null as its
			// button.
			listener.onCheckedChanged(null, checked);
		}
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		this.listener = listener;
	}
}
