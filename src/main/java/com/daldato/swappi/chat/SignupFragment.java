/*
 * Shows the sign-up form and creates the account. newInstance puts an optional username and
 * password in the fragment arguments, onCreate reads them, and onCreateView prefills the fields
 * and wires the create button to SignupClickListener. That listener calls attemptSignup, which
 * validates the fields and, if they pass, signs up a new User in the background with SignUpHandler
 * handling the result.
 */
package com.daldato.swappi.chat;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daldato.swappi.R;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.AppUtils;
import com.daldato.swappi.utility.ProgressHud;

/**
 * Use the {@link SignupFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SignupFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_USERNAME = "param1";
    /**
     * Argument keys. onCreateView prefills the username and the password from them.
     */
    private static final String ARG_PASSWORD = "param2";

    /**
     * Null when there are no arguments or the key is absent; onCreateView prefills a field only
     * when its value is non-null.
     */
    private String prefilledUsername;
    private String prefilledPassword;

    private HomeListener presenter;
    private EditText usernameField;
    private EditText passwordField;
    private EditText emailField;
    private Button createAccountButton;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param username the username to prefill
     * @param password the password to prefill
     * @return A new instance of fragment SignupFragment.
     */
    public static SignupFragment newInstance(String username, String password) {
        // Values go into the arguments Bundle rather than fields because the framework keeps a
        // fragment's arguments when it recreates the fragment, where plain fields would be lost.
        SignupFragment fragment = new SignupFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        args.putString(ARG_PASSWORD, password);
        fragment.setArguments(args);
        return fragment;
    }

    public SignupFragment() {
        // Required empty public constructor
    }

    /**
     * Checks run in order and only the first failure is reported: username of at least 2
     * characters, password of at least 6, then an email that AppUtils.isValidEmail accepts. Input
     * is not trimmed, so spaces count; for example "ab" with "12345" gets the password toast and
     * the email is never checked.
     */
    final void attemptSignup() {
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        String email = emailField.getText().toString();

        if(username.length() < 2) {
            showToast(R.string.username_must_be_at_least_2_characters_long);
        } else if(password.length() < 6) {
            showToast(R.string.password_must_be_at_least_6_characters_long);
        } else if(!AppUtils.isValidEmail(email)) {
            showToast(R.string.e_mail_format_not_valid);
        } else {

            // The new user starts with the default settings map, which
            // SettingsFragment.loadSettings later reads key by key.
            User signedUser = new User();
            signedUser.setUsername(username);
            signedUser.setPassword(password);
            signedUser.setEmail(email);
            //init fb name as username
            signedUser.setFirstName(username);
            //starting settings
            signedUser.setAppSettings(AppUtils.getDefaultSettings());
            // The overlay is shown before the background sign-up starts; SignUpHandler gets this
            // fragment for the result.
            ProgressHud.show(getActivity(), "", "");
            signedUser.signUpInBackground(new SignUpHandler(this));
        }
    }

    /**
     * Resolves the string resource and uses the CharSequence overload; both need the fragment
     * attached, since they use getActivity for the toast.
     */
    protected void showToast(int textResourceId) {
        showToast(getString(textResourceId));
    }

    protected void showToast(CharSequence text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was made with the empty constructor instead of
        // newInstance, leaving both prefills null.
        if (getArguments() != null) {
            prefilledUsername = getArguments().getString(ARG_USERNAME);
            prefilledPassword = getArguments().getString(ARG_PASSWORD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_signup, container, false);

        usernameField = (EditText) view.findViewById(R.id.usernameField);
        passwordField = (EditText) view.findViewById(R.id.passwordField);
        if(prefilledUsername != null) {
            usernameField.setText(prefilledUsername);
        }
        if(prefilledPassword != null) {
            passwordField.setText(prefilledPassword);
        }
        // Only username and password can be prefilled; the email field always starts as laid out.
        emailField = (EditText) view.findViewById(R.id.emailField);
        createAccountButton = (Button) view.findViewById(R.id.createAccountButton);
        createAccountButton.setOnClickListener(new SignupClickListener(this));

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the presenter reference when the fragment leaves its activity.
        presenter = null;
    }


}
