/*
 * Forwards taps on the create-account button to SignupFragment.attemptSignup, which validates the
 * fields and signs up.
 */
package com.daldato.swappi.chat;

import android.view.View;

class SignupClickListener implements View.OnClickListener {
    private final SignupFragment fragment;

    SignupClickListener(SignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.attemptSignup();
    }
}
