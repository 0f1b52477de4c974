/*
 * Shows the stage after a successful registration and lets the user log in with the new
 * credentials. onStart copies the username and password from the arguments set by the register
 * stage. The login button sends a LoginRequest with them; a success is reported to the controller
 * and the activity finishes, while a failure returns to the login stage.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.LoginRequest;
import com.galvolin.utils.TR;
import com.galvolin.utils.GalvolinString;

import java.util.Map;

public class RegisterSuccessFragment extends OriginalStageFragment {

	private String username;
	private String password;

	@Override
	protected String getTitle() {
		return GalvolinString.title_register_success;
	}

	@Override
	protected void onPrimaryAction() {
		// Finishing with true dispatches a UserLoginEvent before closing the activity; the login
		// path below passes false and dispatches none.
		finishLogin(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(TR.layout.gg_register_success_stage, null);

		view.findViewById(TR.id.gg_btn_login).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new LoginRequest(username, password) {

							@Override
							protected void onFailure(int code, String errorMessage) {
								showError(errorMessage);
							}

							@Override
							protected void onLoginSuccess(String account, String password,
									String sign, String userId, String userName,
									String isAutoCertify,
									Map<String, String> realNameData) {
								
								GalvolinController.getInstance()
										.notifyNormalLoginSuccess(
												"",
												password,
												sign,
												userId,
												userName,
												isAutoCertify,
												realNameData);
								finishLogin(false);
							}
						}.connect();
					}
				});

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Read again on every start; without arguments the fields keep their previous values,
		// which are null before any start that had arguments.
		Bundle data = getArguments();
		if (data != null) {
			this.username = data.getString("username");
			this.password = data.getString("password");
		}
	}

}
