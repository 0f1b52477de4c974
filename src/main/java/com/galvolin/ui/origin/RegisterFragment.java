/*
 * Builds the registration stage of the login activity. It holds three input fields, a terms
 * checkbox that enables or disables the register button, a link that opens the privacy page in an
 * external viewer, and a toggle that shows or hides both password fields. Tapping register checks
 * the trimmed inputs with the base class checks in field order, then sends a RegisterRequest. A
 * failure returns to the login stage through showError; a success passes the username and password
 * in a Bundle to the activity's register-success stage.
 */
package com.galvolin.ui.origin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.NetworkUtil;
import com.galvolin.network.RegisterRequest;
import com.galvolin.ui.views.ImageCheckBox;
import com.galvolin.ui.views.InputField;
import com.galvolin.utils.Debug;
import com.galvolin.utils.TR;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends OriginalStageFragment {

	/**
	 * Each InputField wraps an EditText with its clear and alert icons; all three are created in
	 * onCreateView, so they are null until the view exists.
	 */
	private InputField usernameInput;
	private InputField passwordInput;
	private InputField confirmPasswordInput;

	private ImageCheckBox protocolCheckBox;
	private ImageCheckBox passwordVisibleCheckBox;
	
	private Button registerButton;

	@Override
	protected String getTitle() {
		return getString(TR.string.gg_register);
	}
	
	@Override
	protected void clearFields() {
		this.usernameInput.setText("");
		this.passwordInput.setText("");
		this.confirmPasswordInput.setText("");
		super.clearFields();
	}
	
	/**
	 * On this stage the primary action steps back through the activity instead of registering.
	 */
	@Override
	protected void onPrimaryAction() {
		((OriginalLoginActivity) getActivity()).goBack();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(TR.layout.gg_register_stage, null);

		registerButton = (Button) view.findViewById(TR.id.gg_btn_register);
		// The listener reads the InputField fields that are assigned further down; this works
		// because clicks can only arrive after onCreateView has returned and every field is set.
		registerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final String username = usernameInput.getText().trim();
				String password = passwordInput.getText().trim();
				String confirmPassword = confirmPasswordInput.getText().trim();

				// Checks run in field order and stop at the first failure; only that field's alert
				// is shown, and the user stays on this stage.
				if (!checkUsername(username)) {
					usernameInput.showAlert();
					return;
				}
				if (!checkPassword(password)) {
					passwordInput.showAlert();
					return;
				}
				if (!checkPasswordMatch(password, confirmPassword)) {
					confirmPasswordInput.showAlert();
					return;
				}

				new RegisterRequest(username, password) {
					@Override
					protected void onFailure(int code, String errorMessage) {
						showError(errorMessage);
					}

					@Override
					protected void onRegisterSuccess(String account, String password, String sign,
							String userId) {
						GalvolinController.getInstance().notifyRegisterSuccess(
								account, password, account);

						// The keys "username" and "password" must match the ones
						// RegisterSuccessFragment reads from its arguments in onStart; the
						// password stored is the one the server callback returns, not the local
						// field.
						Bundle data = new Bundle();
						data.putString("username", account);
						data.putString("password", password);

						((OriginalLoginActivity) RegisterFragment.this.getActivity()).showRegisterSuccess(data);
					}
				}.connect();
			}
		});

		this.usernameInput = new InputField(
				(EditText) view.findViewById(TR.id.gg_et_username),
				(ImageView) view.findViewById(TR.id.gg_iv_username_clear),
				(ImageView) view.findViewById(TR.id.gg_iv_username_alert));
		this.passwordInput = new InputField(
				(EditText) view.findViewById(TR.id.gg_et_password),
				(ImageView) view.findViewById(TR.id.gg_iv_password_clear),
				(ImageView) view.findViewById(TR.id.gg_iv_password_alert));
		this.confirmPasswordInput = new InputField(
				(EditText) view.findViewById(TR.id.gg_et_confirm_password),
				(ImageView) view
						.findViewById(TR.id.gg_iv_confirm_password_clear),
				(ImageView) view
						.findViewById(TR.id.gg_iv_confirm_password_alert));

		this.protocolCheckBox = new ImageCheckBox(
				view.findViewById(TR.id.gg_checkbox_protocol_show),
				(ImageView) view.findViewById(TR.id.gg_iv_protocol_show));
		// The terms box starts checked, and setChecked runs before the listener is attached, so
		// this first state leaves the register button as the layout defines it; afterwards
		// unchecking disables registering and checking enables it again.
		this.protocolCheckBox.setChecked(true);
		this.protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				registerButton.setEnabled(isChecked);
			}
		});

		view.findViewById(TR.id.gg_tv_protocol_show).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any exception while building the URI or starting the viewer, such as no app
				// handling ACTION_VIEW, is only logged, so the tap has no visible effect.
				try {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					
					// The query value is a JSON object of app id, language, channel id and device
					// udid, URL-encoded as UTF-8 and sent as parameter a, giving a URI of the form
					// base + "/privacy/gave_policy?a=%7B...%7D&".
					Map<String, String> params = new HashMap<String, String>();
					params.put("app_id", GalvolinController.getInstance().getAppId());
					params.put("lang", GalvolinController.getInstance().getAppLanguage());
					params.put("channel_id", GalvolinController.getInstance().getChannelId());
					params.put("udid", GalvolinController.getInstance().getSystemInfo().udid);
					
					String jsonString = NetworkUtil.toJsonString(params);
					String encoded = URLEncoder.encode(jsonString, "UTF-8");
					
					Uri privacyUri = Uri.parse(NetworkUtil.getBaseUrl() + "/privacy/gave_policy" + '?' + "a=" + encoded + "&");
					intent.setData(privacyUri);
					startActivity(intent);
				} catch (Exception e) {
					Debug.w("registerStage", " registerStage Open the Failure ");
					Debug.w(e);
				}
			}
		});
		
		this.passwordVisibleCheckBox = new ImageCheckBox(
				view.findViewById(TR.id.gg_checkbox_password_visible),
				(ImageView) view.findViewById(TR.id.gg_iv_password_visible));
		// Both password fields switch together: checked shows the text with the visible-password
		// variation, unchecked restores the masked text-password type.
		this.passwordVisibleCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						RegisterFragment.this.passwordInput
								.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
										: InputType.TYPE_TEXT_VARIATION_PASSWORD
												| InputType.TYPE_CLASS_TEXT);
						RegisterFragment.this.confirmPasswordInput
								.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
										: InputType.TYPE_TEXT_VARIATION_PASSWORD
												| InputType.TYPE_CLASS_TEXT);
					}
				});

		return view;
	}

}
