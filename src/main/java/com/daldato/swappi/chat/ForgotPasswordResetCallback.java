/*
 * Reports the outcome of the reset request in an OK dialog on the fragment's activity. On success
 * it shows a fixed confirmation; on failure it shows the exception's localized message.
 */
package com.daldato.swappi.chat;

import com.daldato.swappi.utility.AppUtils;
import com.parse.ParseException;
import com.parse.RequestPasswordResetCallback;

class ForgotPasswordResetCallback extends RequestPasswordResetCallback {
	final ForgotPasswordFragment fragment;

	ForgotPasswordResetCallback(ForgotPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			AppUtils.showOkDialog(fragment.getActivity(),
					"An email with reset instructions has been sent to you.");
		} else {
			AppUtils.showOkDialog(fragment.getActivity(),
					e.getLocalizedMessage());
		}
	}

}
