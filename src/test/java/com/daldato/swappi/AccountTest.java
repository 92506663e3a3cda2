/*
 * Robolectric tests that start activities through TestSupport helpers, fill fields directly and
 * press buttons with click. They read the outcome from toasts, dialogs, the next started intent
 * and ParseUser's current user. After each test, the account set on Session is cleared and
 * TestSupport.closeAll runs.
 */
package com.daldato.swappi;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldato.swappi.model.User;
import com.facebook.Session;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.daldato.swappi.TestSupport.click;
import static com.daldato.swappi.TestSupport.signUp;
import static com.daldato.swappi.TestSupport.start;
import static com.daldato.swappi.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log-in, sign-up, password reset, Facebook log-in, log-out and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @After
    public void close() {
        // Clears any Facebook account a test set, so facebookLogInWithoutAnAccountIsCancelled
        // finds none.
        Session.setAccount(null, null, null, null, null);
        TestSupport.closeAll();
    }

    /**
     * Only fills the two fields; the caller decides which button to press.
     */
    private static LoginActivity loginWith(String username, String password) {
        LoginActivity login = start(LoginActivity.class);
        login.usernameField.setText(username);
        login.passwordField.setText(password);
        return login;
    }

    private static String latestDialogText() {
        // Joins every text under the latest dialog's window, so the checks match with contains
        // rather than equality.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    @Test
    public void logInWithUsernameAndPassword() {
        // signUp evidently creates the user with password secret1, since both this login and the
        // one in deleteTheAccount use it. Logging out first makes the welcome screen offer the
        // login button.
        signUp("alice");
        ParseUser.logOut();
        org.robolectric.android.controller.ActivityController<WelcomeActivity> welcome = TestSupport.launch(WelcomeActivity.class, null);
        click(welcome.get(), R.id.loginButton);
        // The LoginActivity is launched from the exact intent the welcome screen started.
        LoginActivity login = TestSupport.launch(LoginActivity.class, shadowOf(welcome.get()).getNextStartedActivity()).get();
        login.usernameField.setText("alice");
        login.passwordField.setText("secret1");
        click(login, R.id.loginButton);
        assertTrue(login.isFinishing());
        assertEquals("alice", ParseUser.getCurrentUser().getUsername());
        // Pausing and resuming the welcome screen while signed in makes it go on to MainActivity.
        welcome.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInChecksTheFormAndTheServerAnswer() {
        signUp("alice");
        ParseUser.logOut();
        // The checks run in order: a one-letter username fails first, then an empty password, and
        // only a well-formed form reaches the server.
        LoginActivity login = loginWith("a", "secret1");
        click(login, R.id.loginButton);
        assertEquals(login.getString(R.string.username_must_be_at_least_2_characters_long), ShadowToast.getTextOfLatestToast());
        login.usernameField.setText("alice");
        login.passwordField.setText("");
        click(login, R.id.loginButton);
        assertEquals(login.getString(R.string.password_must_be_at_least_6_characters_long), ShadowToast.getTextOfLatestToast());
        login.passwordField.setText("wrong-password");
        click(login, R.id.loginButton);
        assertEquals(login.getString(R.string.com_parse_ui_parse_login_invalid_credentials_toast), ShadowToast.getTextOfLatestToast());
        // After rejected credentials, focus moves back to the password field and nobody is signed
        // in.
        assertTrue(login.passwordField.hasFocus());
        assertFalse(login.isFinishing());
        assertNull(ParseUser.getCurrentUser());
    }

    private static LoginActivity signUpForm(String username, String password, String email) {
        LoginActivity login = loginWith(username, password);
        click(login, R.id.signupButton);
        // Pressing sign-up hides the login layout; the email field belongs to the form shown in
        // its place.
        assertEquals(View.INVISIBLE, login.loginLayout.getVisibility());
        ((EditText) login.findViewById(R.id.emailField)).setText(email);
        click(login, R.id.createAccountButton);
        return login;
    }

    @Test
    public void signUpWithUsernamePasswordAndEmail() {
        LoginActivity login = signUpForm("bob", "secret1", "bob@example.com");
        assertTrue(login.isFinishing());
        User user = User.getSignedInUser();
        assertEquals("bob", user.getUsername());
        // A new account takes the username as its first name and starts with a search distance of
        // 200.
        assertEquals("bob", user.getFirstName());
        assertEquals(200, user.getAppSettings().get("searchDistance"));
    }

    @Test
    public void signUpChecksTheFormInOrderAndReportsTakenNames() {
        // Each call breaks exactly one rule, in the order checked: a one-letter username, a
        // five-character password, then an e-mail without a domain suffix.
        signUpForm("b", "123", "x");
        assertEquals("Username must be at least 2 characters long", ShadowToast.getTextOfLatestToast());
        signUpForm("bob", "12345", "x");
        assertEquals("Password must be at least 6 characters long", ShadowToast.getTextOfLatestToast());
        signUpForm("bob", "secret1", "bob@example");
        assertEquals("E-mail format is not valid", ShadowToast.getTextOfLatestToast());

        signUp("carol");
        ParseUser.logOut();
        LoginActivity taken = signUpForm("carol", "secret1", "other@example.com");
        assertEquals(taken.getString(R.string.com_parse_ui_username_taken_toast), ShadowToast.getTextOfLatestToast());
        taken = signUpForm("dave", "secret1", "carol@example.com");
        assertEquals(taken.getString(R.string.com_parse_ui_email_taken_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(taken.isFinishing());
    }

    @Test
    public void resetAForgottenPassword() {
        signUp("erin");
        ParseUser.logOut();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forgotPasswordButton);
        ((EditText) login.findViewById(R.id.emailField)).setText("erin@example.com");
        click(login, R.id.resetPasswordButton);
        assertTrue(latestDialogText().contains("An email with reset instructions has been sent to you."));

        ((EditText) login.findViewById(R.id.emailField)).setText("nobody@example.com");
        click(login, R.id.resetPasswordButton);
        // The failure message for an unknown e-mail includes the address that was entered.
        assertTrue(latestDialogText().contains("no user found with email nobody@example.com"));

        // Leaving the reset form through the back stack shows the login layout again.
        login.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(View.VISIBLE, login.loginLayout.getVisibility());
    }

    @Test
    public void welcomeGoesOnToTheMainScreenWhenSignedIn() throws ParseException {
        User user = signUp("frank");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        // Entering the welcome screen while signed in links the current installation to that user
        // on the server.
        assertEquals(installation.getObjectId(),
                ParseQuery.getQuery("_Installation").whereEqualTo("user", user).find().get(0).getObjectId());
    }

    @Test
    public void logInWithFacebook() {
        // The first Facebook login creates a user from the account details on Session; the second
        // finds that same user instead of creating a new one.
        Session.setAccount("4711", "Gina", "Green", "gina@example.com", "female");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        click(welcome, R.id.facebookLoginButton);
        assertTrue(welcome.isFinishing());
        User user = User.getSignedInUser();
        assertEquals("Gina", user.getFirstName());
        assertEquals("4711", user.getFacebookId());
        assertEquals("gina@example.com", user.getEmail());

        ParseUser.logOut();
        welcome = start(WelcomeActivity.class);
        click(welcome, R.id.facebookLoginButton);
        assertEquals(user.getObjectId(), ParseUser.getCurrentUser().getObjectId());
        assertFalse(ParseUser.getCurrentUser().isNew());
    }

    @Test
    public void facebookLogInWithoutAnAccountIsCancelled() {
        // No account is set here, so the login is cancelled: the screen stays open, its progress
        // dialog is hidden and nobody is signed in.
        WelcomeActivity welcome = start(WelcomeActivity.class);
        click(welcome, R.id.facebookLoginButton);
        assertFalse(welcome.isFinishing());
        assertFalse(welcome.progressDialog.isShowing());
        assertNull(ParseUser.getCurrentUser());
    }

    private static MainActivity settings() {
        MainActivity main = start(MainActivity.class);
        // idle lets the pending fragment transaction run, so the settings buttons exist before
        // they are clicked.
        main.showFragment("SettingFragment", com.daldato.swappi.chat.SettingsFragment.class, null);
        TestSupport.idle();
        return main;
    }

    @Test
    public void logOut() {
        signUp("hank");
        MainActivity main = settings();
        click(main, R.id.logoutBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.confirm));
        assertNull(ParseUser.getCurrentUser());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void deleteTheAccount() {
        signUp("ivy");
        MainActivity main = settings();
        click(main, R.id.deleteAccBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button's label shows this dialog is for account deletion, not log-out.
        assertEquals(main.getString(R.string.delete_account), ((TextView) dialog.findViewById(R.id.confirm)).getText().toString());
        click(dialog.findViewById(R.id.confirm));
        assertNull(ParseUser.getCurrentUser());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After deletion, the old credentials are rejected as invalid.
        LoginActivity login = loginWith("ivy", "secret1");
        click(login, R.id.loginButton);
        assertEquals(login.getString(R.string.com_parse_ui_parse_login_invalid_credentials_toast), ShadowToast.getTextOfLatestToast());
    }
}
