/*
 * Opens the signup form over the login screen, prefilled with whatever username and password have
 * been typed.
 */
package com.daldato.swappi;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.daldato.swappi.chat.SignupFragment;

/**
 * Signup OnClick
 */
class OpenSignupClickListener implements View.OnClickListener
{
	final LoginActivity activity;

	OpenSignupClickListener(final LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view)
	{
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		SignupFragment fragment = SignupFragment.newInstance(activity.usernameField.getText().toString(), activity.passwordField.getText().toString());
		// The login layout is only hidden, not removed, and addToBackStack lets Back pop the
		// signup fragment off the container.
		activity.loginLayout.setVisibility(View.INVISIBLE);
		transaction.replace(R.id.loginLayoutContainer, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
