/*
 * Drives the app's first screens under Robolectric: the welcome slider, opening a push, the
 * server-set version notice and the Facebook login hand-off to the main screen. Each test signs
 * users up through TestSupport and sets the "introMessageShown" preference, so the intro tips
 * dialog does not cover what is checked. The test then starts an activity and reads its visible
 * texts or the latest dialog. configure rewrites the stored AppConfig before MainActivity starts,
 * so the version check reads the new values. close clears the Facebook account and destroys every
 * started activity, so no session or timer reaches the next test.
 */
package com.daldato.swappi;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.daldato.swappi.chat.ChatFragment;
import com.daldato.swappi.model.AppConfig;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.PushReceiver;
import com.daldato.swappi.utility.SharedPrefs;
import com.daimajia.slider.library.SliderLayout;
import com.facebook.Session;
import com.parse.ParseException;
import com.parse.ParseQuery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static com.daldato.swappi.TestSupport.click;
import static com.daldato.swappi.TestSupport.idle;
import static com.daldato.swappi.TestSupport.signUp;
import static com.daldato.swappi.TestSupport.start;
import static com.daldato.swappi.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welcome slides, pushes, the version notice and the Facebook session of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void close() {
        // Clears the account that theMainScreenAsksFacebookForTheProfile sets, so a later test
        // does not start with a signed-in Facebook session.
        Session.setAccount(null, null, null, null, null);
        TestSupport.closeAll();
    }

    @Test
    public void welcomeSlidesMoveOnWhenTapped() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertTrue(texts(welcome).contains(welcome.getString(R.string.welcome_slide_1)));
        // One tap moves the slider one slide on. The position check below confirms it went from
        // index 0 to 1, not just that slide 2's text is somewhere on screen.
        click(welcome, R.id.welcomeSlider);
        assertTrue(texts(welcome).contains(welcome.getString(R.string.welcome_slide_2)));
        assertEquals(1, ((SliderLayout) welcome.findViewById(R.id.welcomeSlider)).getCurrentPosition());
    }

    @Test
    public void openingAPushBringsTheChatWithTheSender() {
        // signUp leaves the newest user signed in, so bob is made first and alice, made second, is
        // the one who receives bob's push.
        User bob = signUp("bob");
        signUp("alice");
        SharedPrefs.saveBoolean("introMessageShown", true);
        // The intent carries the Parse open action and a JSON data extra holding bob's objectId,
        // which the receiver uses to choose the chat to open.
        Intent push = new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data", "{\"senderId\":\"" + bob.getObjectId() + "\"}");
        new PushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        // The receiver starts MainActivity from the application context. The test takes that
        // intent and launches it itself, so the extras reach the activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());

        MainActivity main = TestSupport.launch(MainActivity.class, opened).get();
        // The open chat is registered under the tag "ChatListFragment", and finding bob's name in
        // it shows the push opened the right conversation.
        ChatFragment chat = (ChatFragment) main.getSupportFragmentManager().findFragmentByTag("ChatListFragment");
        assertTrue(texts(chat.getView()).contains("bob"));
    }

    /**
     * Takes the first stored AppConfig with a blocking find, so at least one must exist or get(0)
     * throws. The save runs in the background, so idle is needed for it to finish before the
     * activity reads the config.
     */
    private static void configure(String minVersion, String currentVersion) throws ParseException {
        AppConfig config = ParseQuery.getQuery(AppConfig.class).find().get(0);
        config.put(AppConfig.MIN_VERSION_KEY, minVersion);
        config.put(AppConfig.APP_VERSION_KEY, currentVersion);
        config.put(AppConfig.MESSAGE_TITLE_KEY, "New version");
        config.put(AppConfig.MESSAGE_TEXT_KEY, "Please update");
        config.saveInBackground();
        idle();
    }

    @Test
    public void anUnsupportedVersionCanOnlyBeClosed() throws ParseException {
        signUp("alice");
        SharedPrefs.saveBoolean("introMessageShown", true);
        // With a minimum of 2.0 the running app counts as unsupported, so the notice's confirm
        // button must finish MainActivity rather than only close the dialog.
        configure("2.0", "2.0");
        MainActivity main = start(MainActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Please update", ((TextView) notice.findViewById(R.id.msg)).getText().toString());
        click(notice.findViewById(R.id.confirm));
        assertTrue(main.isFinishing());
    }

    @Test
    public void anOutdatedVersionShowsADismissableNotice() throws ParseException {
        signUp("alice");
        SharedPrefs.saveBoolean("introMessageShown", true);
        // The minimum 1.0 is met but 1.1 is newer, so the notice shows its title and confirm only
        // dismisses it, leaving MainActivity running.
        configure("1.0", "1.1");
        MainActivity main = start(MainActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("New version", ((TextView) notice.findViewById(R.id.titleTextView)).getText().toString());
        click(notice.findViewById(R.id.confirm));
        assertFalse(notice.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theMainScreenAsksFacebookForTheProfile() {
        // Sets the account the Facebook session will report, before the login button is tapped.
        Session.setAccount("4711", "Gina", "Green", null, null);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        click(welcome, R.id.facebookLoginButton);
        SharedPrefs.saveBoolean("introMessageShown", true);
        // Launches MainActivity from the intent that the login started, the way the welcome screen
        // hands over after a Facebook login.
        TestSupport.launch(MainActivity.class, shadowOf(welcome).getNextStartedActivity());
        boolean profileRead = false;
        // The profile read is seen only through a line logged under the "facebook" tag. The |=
        // keeps the flag true once any logged line matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("facebook")) {
            profileRead |= item.msg.equals("User FirstName : Gina");
        }
        assertTrue(profileRead);
    }
}
