/*
 * Builds the login stage inside OriginalLoginActivity from two validated input fields, a login
 * button that posts a LoginRequest, a register link, and the Google and Facebook entries from the
 * UserManagerImpl helpers. On success it tells GalvolinController the login details before closing
 * the stage. On failure it closes the progress dialog and shows the server's message.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.login.widget.LoginButton;
import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.impl.UserManagerImpl;
import com.galvolin.network.LoginRequest;
import com.galvolin.ui.views.InputField;
import com.galvolin.utils.TR;

import java.util.Map;

/**
 * The login stage: username and password, or Google or Facebook; its primary action cancels the
 * login.
 */
public class LoginFragment extends OriginalStageFragment {

	private InputField usernameInput;
	private InputField passwordInput;

	@Override
	protected String getTitle() {
		return getString(TR.string.gg_login);
	}

	@Override
	protected void clearFields() {
		// Empties both fields before the base class clears its own; returnToLogin calls this on
		// the current stage before a new LoginFragment replaces it.
		usernameInput.setText("");
		passwordInput.setText("");
		super.clearFields();
	}

	@Override
	protected void onPrimaryAction() {
		// true marks a cancel by the player, while the success path below passes false.
		finishLogin(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(TR.layout.gg_login_stage, null);
		usernameInput = new InputField((EditText) view.findViewById(TR.id.gg_et_username),
				(ImageView) view.findViewById(TR.id.gg_iv_username_clear),
				(ImageView) view.findViewById(TR.id.gg_iv_username_alert));
		passwordInput = new InputField((EditText) view.findViewById(TR.id.gg_et_password),
				(ImageView) view.findViewById(TR.id.gg_iv_password_clear),
				(ImageView) view.findViewById(TR.id.gg_iv_password_alert));

		view.findViewById(TR.id.gg_btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both values are trimmed before they are checked and sent, so "  bob " logs in as
				// "bob", and spaces at the ends of a password are dropped too.
				String username = usernameInput.getText().trim();
				String password = passwordInput.getText().trim();
				// The username is checked first, so when both are wrong only the username alert
				// shows and nothing is sent.
				if (!checkUsername(username)) {
					usernameInput.showAlert();
					return;
				}
				if (!checkPassword(password)) {
					passwordInput.showAlert();
					return;
				}
				GalvolinController.getInstance().showProgressDialog(getActivity(),
						getString(TR.string.tivic_network_loading_login));
				// connect() returns at once, and these callbacks run on the request's worker
				// thread.
				new LoginRequest(username, password) {
					@Override
					protected void onFailure(int code, String errorMessage) {
						GalvolinController.getInstance().closeProgressDialog();
						showError(errorMessage);
					}

					@Override
					protected void onLoginSuccess(String account, String password, String sign, String userId,
							String userName, String isAutoCertify, Map<String, String> realNameData) {
						// The controller is notified before finishLogin(false) closes the stage.
						GalvolinController.getInstance().notifyNormalLoginSuccess(account, password, sign, userId,
								userName, isAutoCertify, realNameData);
						finishLogin(false);
					}
				}.connect();
			}
		});

		view.findViewById(TR.id.gg_btn_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((OriginalLoginActivity) getActivity()).showStage(new RegisterFragment());
			}
		});

		// The cast to UserManagerImpl is needed because the sign-in helpers are not part of the
		// UserManager interface.
		final UserManagerImpl users = (UserManagerImpl) GalvolinPlatform.getInstance().getUserManager();
		view.findViewById(TR.id.gg_btn_google_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				users.getGoogleSignInHelper().signIn(getActivity());
			}
		});
		// Sign-in results that come back as activity results reach GalvolinPlatform through
		// OriginalLoginActivity.onActivityResult.
		users.getFacebookSignInHelper().registerLoginButton((LoginButton) view.findViewById(TR.id.gg_btn_facebook_login));
		return view;
	}
}
