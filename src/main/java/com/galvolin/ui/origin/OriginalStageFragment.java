package com.galvolin.ui.origin;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.utils.VerifyUtil;

public abstract class OriginalStageFragment extends Fragment {

	protected String getTitle() {
		return "";
	}

	protected void onPrimaryAction() {
		// override me
	}

	protected void clearFields() {
		// override me
	}

	@Override
	public void onAttach(Context activity) {
		((OriginalLoginActivity) getActivity()).setStageTitle(getTitle());
		super.onAttach(activity);
	}
	
	/**
	 * Each check method shows the validator's message and returns false when VerifyUtil returns a
	 * non-null message, staying on the current stage; a null message means the input is valid.
	 */
	protected boolean checkUsername(String username) {
		String msg = VerifyUtil.verifyUsername(username);
		if (msg != null) {
			GalvolinController.getInstance().showToast(msg);
			return false;
		}
		return true;
	}

	protected boolean checkPassword(String password) {
		String msg = VerifyUtil.verifyPassword(password);
		if (msg != null) {
			GalvolinController.getInstance().showToast(msg);
			return false;
		}
		return true;
	}

	protected boolean checkPasswordMatch(String password, String confirmPassword) {
		String msg = VerifyUtil.verifyPasswordMatch(password, confirmPassword);
		if (msg != null) {
			GalvolinController.getInstance().showToast(msg);
			return false;
		}
		return true;
	}
	
	/**
	 * An error from the server both shows a toast and leaves the current stage for the login
	 * stage.
	 */
	protected void showError(String message) {
		GalvolinController.getInstance().showToast(message);
		returnToLogin();
	}
	
	protected void returnToLogin() {
		((OriginalLoginActivity) getActivity()).returnToLogin();
	}
	
	protected void finishLogin(boolean isRegister) {
		
		// Only a registration completion dispatches the UserLoginEvent with code 1; the progress
		// dialog is closed and the activity finished in both cases.
		if (isRegister)GalvolinController.getInstance().getEventManager().dispatchEvent(new UserLoginEvent(1, null));
		
		GalvolinController.getInstance().closeProgressDialog();
		getActivity().finish();
	}
	
}
