/*
 * Submit-button handler; each click starts a password reset request for the email currently in the
 * fragment's field.
 */
package com.daldato.swappi.chat;

import android.view.View;
import android.view.View.OnClickListener;

class ForgotPasswordSubmitListener implements OnClickListener {
	final ForgotPasswordFragment fragment;

	ForgotPasswordSubmitListener(ForgotPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestPasswordReset();
	}
}
