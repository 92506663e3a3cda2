/*
 * Password reset screen. The submit listener calls requestPasswordReset, which asks Parse to send
 * a reset email, and ForgotPasswordResetCallback reports the outcome.
 */
package com.daldato.swappi.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.daldato.swappi.R;
import com.parse.ParseUser;

public class ForgotPasswordFragment extends Fragment {

	private Button resetButton;
	private EditText emailField;

	/**
	 * Reads the email field at click time, so the text the user sees is what gets sent; the field
	 * is bound in onCreateView, which must have run first.
	 */
	final void requestPasswordReset() {
		ParseUser.requestPasswordResetInBackground(emailField.getText().toString(),
				new ForgotPasswordResetCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.fragment_forgot_password, container, false);

		emailField = (EditText) v.findViewById(R.id.emailField);
		resetButton = (Button) v.findViewById(R.id.resetPasswordButton);
		resetButton.setOnClickListener(new ForgotPasswordSubmitListener(this));

		return v;
	}
}
