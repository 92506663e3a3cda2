/*
 * Hides the login form and replaces R.id.loginLayoutContainer with a new ForgotPasswordFragment on
 * the back stack; LoginActivity shows the form again when the back stack empties.
 */
package com.daldato.swappi;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.daldato.swappi.chat.ForgotPasswordFragment;

/**
 * Password Reset form
 */
class OpenForgotPasswordClickListener implements View.OnClickListener
{
	final LoginActivity activity;

	OpenForgotPasswordClickListener(final LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view)
	{
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		ForgotPasswordFragment fragment = new ForgotPasswordFragment();
		// Hides the login form before placing the forgot-password fragment in the shared
		// loginLayoutContainer.
		activity.loginLayout.setVisibility(View.INVISIBLE);
		transaction.replace(R.id.loginLayoutContainer, fragment);
		// The entry lets back undo the replace and lets the count drop to zero again.
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
