/*
 * Drives the screens reached from the main activity's menus: profile, liked items and favourites,
 * settings with their limits and failures, category choice, lookback reset, the info pages,
 * support mail and sharing. Before each test alice is signed up, the introMessageShown preference
 * is set and MainActivity is started, and every helper works through it. menu opens the left menu
 * and menuEntry taps a row by position, with 3 leading to settings and 4 to the share panel.
 * Results are read from the signed-in User's app settings, cloud function calls, started intents,
 * toasts and the latest dialog. After each test the Session account is cleared, because one test
 * sets it through a static call.
 */
package com.daldato.swappi.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.daldato.swappi.CategoryActivity;
import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.TestSupport;
import com.daldato.swappi.WebViewActivity;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.SharedPrefs;
import com.facebook.Session;
import com.sromku.simple.fb.SimpleFacebook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static com.daldato.swappi.TestSupport.addItem;
import static com.daldato.swappi.TestSupport.click;
import static com.daldato.swappi.TestSupport.cloud;
import static com.daldato.swappi.TestSupport.idle;
import static com.daldato.swappi.TestSupport.params;
import static com.daldato.swappi.TestSupport.signUp;
import static com.daldato.swappi.TestSupport.start;
import static com.daldato.swappi.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, liked items, favourites, settings, categories, lookback, pages, support and sharing. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {
    /**
     * Started fresh before each test and read by every helper.
     */
    private MainActivity main;

    @Before
    public void signedIn() {
        signUp("alice");
        SharedPrefs.saveBoolean("introMessageShown", true);
        main = start(MainActivity.class);
    }

    @After
    public void close() {
        Session.setAccount(null, null, null, null, null);
        TestSupport.closeAll();
    }

    /** Opens the left menu, as a swipe from the left edge does. */
    private ListView menu() {
        // Calls showMenu directly instead of simulating a swipe, then idles so the rows are laid
        // out before getChildAt.
        main.showMenu();
        idle();
        return (ListView) main.findViewById(R.id.menuList);
    }

    private void menuEntry(int position) {
        ListView menu = menu();
        // getChildAt only returns rows that are laid out; the position is passed as both the
        // position and the id.
        menu.performItemClick(menu.getChildAt(position), position, position);
        idle();
    }

    private View settings() {
        // Entry 3 is settings, as theSideMenuOpensEachEntry checks.
        menuEntry(3);
        return main.getSupportFragmentManager().findFragmentByTag("SettingFragment").getView();
    }

    @Test
    public void theSideMenuOpensEachEntry() {
        click(main.findViewById(R.id.menuBtn));
        assertTrue(main.getSlidingMenu().isMenuShowing());
        // The menu has five entries.
        assertEquals(5, menu().getCount());
        // Positions: 0 is home, 1 my items, 2 the secondary menu, 3 settings and 4 the share
        // panel.
        menuEntry(1);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MyItemsFragment").isVisible());
        menuEntry(2);
        assertTrue(main.getSlidingMenu().isSecondaryMenuShowing());
        settings();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("SettingFragment").isVisible());
        menuEntry(4);
        assertEquals(View.VISIBLE, main.findViewById(R.id.shareVia).getVisibility());
        // The share panel is closed with its cancel button before home is chosen.
        click(main.findViewById(R.id.txtViewShareCancel));
        menuEntry(0);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("SwappiFragment").isVisible());
        // Choosing home also closes the menu.
        assertFalse(main.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void viewMyProfileAndItsLists() {
        menu();
        // The profile header lives in the menu, so the menu is opened first.
        click(main.findViewById(R.id.profileView));
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("ProfileFragment");
        assertTrue(texts(profile.getView()).contains("alice"));
        click(profile.getView().findViewById(R.id.likedItems));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("LikedItemsFragment"));
        // Back from liked items returns to the profile, whose view is used again for the
        // favourites click.
        click(main.findViewById(R.id.leftTitleBtn));
        click(profile.getView().findViewById(R.id.favoriteItems));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("FavoriteItemsFragment"));
    }

    @Test
    public void changeMyProfilePicture() {
        Intent crop = new Intent("com.android.camera.action.CROP").setType("image/*");
        ResolveInfo cropApp = new ResolveInfo();
        cropApp.activityInfo = new ActivityInfo();
        cropApp.activityInfo.packageName = "com.example.crop";
        cropApp.activityInfo.name = "com.example.crop.Crop";
        // Registers a handler for the crop intent with the shadow package manager so the profile
        // flow finds one; its class name is what the cropping request must name.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(crop, cropApp);

        menu();
        click(main.findViewById(R.id.profileView));
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("ProfileFragment");
        click(profile.getView().findViewById(R.id.profilePicture));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the chooser dialog is the choice that starts the pick-for-result request
        // answered below.
        shadowOf(chooser).clickOnItem(1);
        idle();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///tmp/picked.jpg")));
        idle();
        Intent cropping = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.example.crop.Crop", cropping.getComponent().getClassName());
        // The cropped image comes back as a 200 by 200 bitmap in the data extra; after it the
        // profile photo must have a URL.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        shadowOf(main).receiveResult(cropping, Activity.RESULT_OK, cropped);
        idle();
        assertNotNull(User.getSignedInUser().getProfilePhoto().getUrl());
    }

    @Test
    public void viewMyLikedItemsAndFavourites() {
        // Taken while alice is signed in, so it still refers to her after bob signs up and alice
        // logs back in.
        User me = User.getSignedInUser();
        signUp("bob");
        com.daldato.swappi.model.Item guitar = addItem("Guitar", 100, "music");
        TestSupport.logIn("alice");
        // Calls the itemLiked cloud function as alice with the guitar's id and its owner's id,
        // putting it in her liked list.
        cloud("itemLiked", params("likedItemId", guitar.getObjectId(), "itemOwnerId", guitar.getOwner().getObjectId()));
        // Favourites are kept in a relation on the user; saving and idling finish before either
        // list loads.
        me.getRelation("favoriteItems").add(guitar);
        me.saveInBackground();
        idle();

        // The lists are shown directly by class name and tag rather than through the profile.
        main.replaceFragment(R.id.mainLayoutContainer, LikedItemsFragment.class.getName(), "LikedItemsFragment");
        idle();
        assertTrue(texts(main.findViewById(R.id.itemList)).contains("Guitar"));
        main.goBack();
        main.replaceFragment(R.id.mainLayoutContainer, FavoritesFragment.class.getName(), "FavoriteItemsFragment");
        idle();
        ListView favorites = (ListView) main.findViewById(R.id.itemList);
        assertTrue(texts(favorites).contains("Guitar"));
        click(favorites.getChildAt(0).findViewById(R.id.removefavoriteBtn));
        // Removing the only favourite must leave an empty favoriteItems list in the
        // getUserFavorites result.
        assertTrue(((List<?>) ((Map<?, ?>) cloud("getUserFavorites", params())).get("favoriteItems")).isEmpty());
    }

    @Test
    public void changeDiscoveryAndNotificationSettings() {
        signUp("bob");
        addItem("Guitar", 100, "music");
        TestSupport.logIn("alice");
        // Moves the main looper clock on by 21 seconds so delayed work on the home screen runs;
        // home must then hold only the guitar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("SwappiFragment");
        assertEquals(1, home.items.size());

        View settings = settings();
        ((SeekBar) settings.findViewById(R.id.seekBar1)).setProgress(50);
        ((ToggleButton) settings.findViewById(R.id.toggleBtnSwapDecide)).setChecked(false);
        ((EditText) settings.findViewById(R.id.criteraFrom)).setText("200");
        ((EditText) settings.findViewById(R.id.criteraTo)).setText("300");
        ((ToggleButton) settings.findViewById(R.id.toggleBtnMessage)).setChecked(false);
        click(settings.findViewById(R.id.txtViewEdit));
        // Turned-off toggles are stored as 0, and maxSwapValue takes the upper bound of 300.
        Map settingsSaved = User.getSignedInUser().getAppSettings();
        assertEquals(50, settingsSaved.get("searchDistance"));
        assertEquals(0, settingsSaved.get("autoSwapValue"));
        assertEquals(300, settingsSaved.get("maxSwapValue"));
        assertEquals(0, settingsSaved.get("messagesPush"));
        assertTrue(home.isVisible());
        // Saving returns to home, which must then be empty: the guitar's value of 100 is below the
        // new minimum of 200.
        assertTrue(home.items.isEmpty());
    }

    @Test
    public void settingsRefuseAMinimumAboveTheMaximum() {
        View settings = settings();
        ((EditText) settings.findViewById(R.id.criteraFrom)).setText("300");
        ((EditText) settings.findViewById(R.id.criteraTo)).setText("300");
        click(settings.findViewById(R.id.txtViewEdit));
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg);
        assertEquals(main.getString(R.string.the_minimum_value_must_be_smaller_than_the_maximum_value), message.getText().toString());
        assertEquals(5000, User.getSignedInUser().getAppSettings().get("maxSwapValue"));

        ((EditText) settings.findViewById(R.id.criteraTo)).setText("99999999999");
        click(settings.findViewById(R.id.txtViewEdit));
        message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg);
        assertEquals(main.getString(R.string.the_value_is_too_large), message.getText().toString());
    }

    @Test
    public void settingsThatFailToSaveSaySo() {
        View settings = settings();
        // With the signed-in user deleted, the next settings save fails, so the failure toast
        // appears and the settings screen stays visible.
        User.getSignedInUser().deleteInBackground(new com.parse.DeleteCallback() {
            public void done(com.parse.ParseException e) {
            }
        });
        idle();
        click(settings.findViewById(R.id.txtViewEdit));
        assertEquals(main.getString(R.string.fail_message), ShadowToast.getTextOfLatestToast());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("SettingFragment").isVisible());
    }

    @Test
    public void chooseCategoriesOfInterest() {
        click(settings().findViewById(R.id.intrestContainer));
        Intent request = shadowOf(main).getNextStartedActivity();
        CategoryActivity categories = TestSupport.launch(CategoryActivity.class, request).get();
        ListView list = (ListView) categories.findViewById(R.id.categoryList);
        // After tapping row 0 and saving, 12 categories are stored and gadgets is not among them.
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(categories, R.id.txtViewEdit);
        assertTrue(categories.isFinishing());
        List<?> chosen = (List<?>) User.getSignedInUser().getAppSettings().get("swapCategories");
        assertEquals(12, chosen.size());
        assertFalse(chosen.contains("gadgets"));
    }

    @Test
    public void resetDislikedItemsOfThePastWeek() {
        click(settings().findViewById(R.id.lookbackContainer));
        // With no disliked items yet, the past-seven-days lookback reports that nothing was found.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.past7Btn));
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg);
        assertEquals(main.getString(R.string.no_items_found_for_lookback), message.getText().toString());

        signUp("bob");
        com.daldato.swappi.model.Item guitar = addItem("Guitar", 100, "music");
        TestSupport.logIn("alice");
        // A dislike recorded through the itemDisliked cloud function gives the past-thirty-days
        // lookback something to reset, so its message starts with the success text.
        cloud("itemDisliked", params("dislikedItemId", guitar.getObjectId()));
        click(main.findViewById(R.id.lookbackContainer));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.past30Btn));
        message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg);
        assertTrue(message.getText().toString().startsWith(main.getString(R.string.lookback_success)));
    }

    @Test
    public void readThePrivacyPolicyAndTheTerms() {
        View settings = settings();
        click(settings.findViewById(R.id.privaceyContainer));
        // The page is launched by hand from the started intent; its title and loaded URL come from
        // that intent.
        WebViewActivity page = TestSupport.launch(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).get();
        assertEquals(main.getString(R.string.privacy_policy), ((TextView) page.findViewById(R.id.titleview)).getText().toString());
        assertEquals("http://www.barterly.example/privacy", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        click(settings.findViewById(R.id.termsOfServicesConatiner));
        // For the terms page only the webview_url extra of the started intent is checked; the page
        // itself is not launched.
        assertEquals("http://www.barterly.example/terms", shadowOf(main).getNextStartedActivity().getStringExtra("webview_url"));
    }

    @Test
    public void contactSupportByEmail() {
        click(settings().findViewById(R.id.contactusBtn));
        Intent mail = shadowOf(main).getNextStartedActivity();
        // Support mail is an ACTION_SEND intent whose first EXTRA_EMAIL entry is the support
        // address.
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void shareTheAppOnFacebookAndTwitter() {
        menuEntry(4);
        click(main.findViewById(R.id.txtViewShareViaFacebook));
        // Without an open session, sharing publishes nothing.
        assertTrue(SimpleFacebook.getInstance(main).published.isEmpty());

        // Sets an account and opens a session so the second share posts; the latest published feed
        // must carry the logo picture.
        Session.setAccount("4711", "Alice", "Apple", null, null);
        Session.openActiveSession(main, true, new Session.StatusCallback() {
            public void call(Session session, com.facebook.SessionState state, Exception exception) {
            }
        });
        idle();
        click(main.findViewById(R.id.txtViewShareViaFacebook));
        List<com.sromku.simple.fb.entities.Feed> posted = SimpleFacebook.getInstance(main).published;
        assertEquals("http://www.barterly.example/logo.png", posted.get(posted.size() - 1).getPicture());

        click(main.findViewById(R.id.txtViewShareViaTwitter));
        // No Twitter app is registered in this test, so sharing shows the not-found toast.
        assertEquals("Twitter not found. Please install Twitter first to share.", ShadowToast.getTextOfLatestToast());
    }
}
