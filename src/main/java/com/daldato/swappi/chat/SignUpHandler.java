/*
 * Completes a sign-up attempt: dismisses the progress indicator, closes the host activity on
 * success, and otherwise maps the error code to a toast.
 */
package com.daldato.swappi.chat;

import com.daldato.swappi.R;
import com.daldato.swappi.utility.ProgressHud;
import com.parse.ParseException;
import com.parse.SignUpCallback;

class SignUpHandler extends SignUpCallback
{
    final SignupFragment signupFragment;

    SignUpHandler(SignupFragment fragment)
    {
        super();
        this.signupFragment = fragment;
    }

    @Override
    public void done(ParseException e) {
        // Dismissed first so the indicator goes away on both success and failure.
        ProgressHud.dismissCurrent();
        if (e == null) {
            signupFragment.getActivity().finish();
        } else {
            if (e != null) {
                // Codes 125, 202 and 203 get the invalid email, username taken and email taken
                // toasts; any other code gets the generic failure toast.
                switch (e.getCode()) {
                    case 125:
                        signupFragment.showToast(R.string.com_parse_ui_invalid_email_toast);
                        break;
                    case 202:
                        signupFragment.showToast(R.string.com_parse_ui_username_taken_toast);
                        break;
                    case 203:
                        signupFragment.showToast(R.string.com_parse_ui_email_taken_toast);
                        break;
                    default:
                        signupFragment.showToast(R.string.com_parse_ui_signup_failed_unknown_toast);
                }
            }
        }
    }
}
