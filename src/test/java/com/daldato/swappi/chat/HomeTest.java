/*
 * Covers the swipe-card home screen, the fragment tagged "SwappiFragment" in MainActivity. Tests
 * check its fields (items, adapter, swipeView, statusText), the screens it opens, and cloud calls
 * made as the signed-in user. aliceAtHome is the usual start: bob lists a guitar, alice signs up
 * with a photo and a lamp, image loads are held and the main screen opens. Buttons are clicked
 * with TestSupport.click, which only runs tasks due now. settle then moves the clock two seconds
 * so delayed work after a like or dislike finishes before asserting. close destroys the started
 * activities after each test.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.daldato.swappi.MainActivity;
import com.daldato.swappi.MatchedItemActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.TestSupport;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.SharedPrefs;
import com.daldato.swappi.widget.ViewFlow;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseQuery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.daldato.swappi.TestSupport.addItem;
import static com.daldato.swappi.TestSupport.click;
import static com.daldato.swappi.TestSupport.cloud;
import static com.daldato.swappi.TestSupport.idle;
import static com.daldato.swappi.TestSupport.logIn;
import static com.daldato.swappi.TestSupport.params;
import static com.daldato.swappi.TestSupport.picture;
import static com.daldato.swappi.TestSupport.signUp;
import static com.daldato.swappi.TestSupport.start;
import static com.daldato.swappi.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The swipe cards: search, like, dislike, match, hot items, the item detail and the tips. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set by aliceAtHome; its id is what cloud results are compared against.
     */
    private Item bobsGuitar;

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /** Bob lists a guitar; Alice signs up with a lamp of her own and opens the main screen. */
    private HomeFragment aliceAtHome() {
        signUp("bob");
        bobsGuitar = addItem("Guitar", 100, "music");
        User alice = signUp("alice");
        alice.setProfilePhoto(TestSupport.photo());
        alice.saveInBackground();
        addItem("Lamp", 80, "forniture");
        SharedPrefs.saveBoolean("introMessageShown", true);
        TestSupport.holdPictures();
        MainActivity main = start(MainActivity.class);
        return home(main);
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("SwappiFragment");
    }

    private static void settle() {
        // Unlike idle, idleFor moves the clock forward, so tasks posted with a delay of up to two
        // seconds run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Saves without idling, so the location is stored at the next idle, which the following
     * addItem or signUp performs.
     */
    private static void place(Item item, double latitude, double longitude) {
        item.setLocation(new ParseGeoPoint(latitude, longitude));
        item.saveInBackground();
    }

    @Test
    public void browseNearbyItemsAsCards() throws ParseException {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.7128);
        here.setLongitude(-74.0060);
        // The simulated fix is alice's position. The guitar is placed about 3 km away and the
        // piano about 5,500 km away, so with the default 200 search distance only the guitar
        // should come up.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        signUp("bob");
        place(addItem("Guitar", 100, "music"), 40.7306, -73.9866);
        place(addItem("Piano", 900, "music"), 51.5074, -0.1278);
        signUp("alice");
        addItem("Lamp", 80, "forniture");
        SharedPrefs.saveBoolean("introMessageShown", true);
        HomeFragment home = home(start(MainActivity.class));
        // One card: the far piano is out of range and alice's own lamp is not offered to her.
        assertEquals(1, home.items.size());
        assertEquals("Guitar", ((Item) home.items.get(0)).getName());
        assertTrue(texts(home.getView()).contains("Guitar"));
        // The liked-items list holds alice's one item, her lamp.
        assertEquals(1, Swappi.getInstance().getLikedItems().size());
        // The main screen must have stored the simulated fix on alice's user, to within 1e-9
        // degrees, along with a country code.
        User stored = (User) ParseQuery.getQuery(User.class).whereEqualTo("username", "alice").find().get(0);
        assertEquals(40.7128, stored.getLocation().getLatitude(), 1e-9);
        assertEquals(-74.0060, stored.getLocation().getLongitude(), 1e-9);
        assertNotNull(stored.getCurrentCountryCode());
    }

    @Test
    public void aCardOfAnItemWithNoPhotoDropsThePreviousPicture() {
        signUp("bob");
        addItem("Guitar", 100, "music");
        Item drum = addItem("Drum", 50, "music");
        // The drum is saved with an empty photo list, so its card has no picture to load.
        drum.setImages(new java.util.ArrayList());
        drum.saveInBackground();
        signUp("alice");
        SharedPrefs.saveBoolean("introMessageShown", true);
        TestSupport.holdPictures();
        HomeFragment home = home(start(MainActivity.class));
        // Card order is not fixed, so the guitar's index is found first and the drum is at 1 -
        // guitarAt.
        int guitarAt = "Guitar".equals(((Item) home.items.get(0)).getName()) ? 0 : 1;
        android.view.View card = home.adapter.getView(guitarAt, null, home.swipeView);
        assertNotNull(picture(card.findViewById(R.id.icon)));
        // The guitar's card view is reused for the drum. With no photo, its icon must fall back to
        // the placeholder (null) rather than keep the guitar's URL.
        home.adapter.getView(1 - guitarAt, card, home.swipeView);
        assertNull(picture(card.findViewById(R.id.icon)));
    }

    @Test
    public void likeAnItem() {
        HomeFragment home = aliceAtHome();
        click(home.getView().findViewById(R.id.likeBtn));
        settle();
        // The like is stored on the server and the card leaves the stack.
        List<?> likes = (List<?>) cloud("getUserLikes", params("amount", 50));
        assertEquals(bobsGuitar.getObjectId(), ((Item) likes.get(0)).getObjectId());
        assertTrue(home.items.isEmpty());
    }

    @Test
    public void dislikeAnItemAndResetTheDislike() {
        HomeFragment home = aliceAtHome();
        click(home.getView().findViewById(R.id.nopeBtn));
        settle();
        assertTrue(home.items.isEmpty());
        // The disliked guitar is left out of a plain search. resetDislikedItems with style 0
        // reports one reset item, after which the same search finds it again.
        assertTrue(((List<?>) cloud("getSwapItemsVer2", searchParams())).isEmpty());
        assertEquals(1, cloud("resetDislikedItems", params("resetStyle", 0)));
        assertEquals(1, ((List<?>) cloud("getSwapItemsVer2", searchParams())).size());
    }

    private static java.util.Map<String, Object> searchParams() {
        // Search options matching a default user: 200 km, no price or value filters, automatic
        // swap value, no country or category limit and nothing skipped.
        return params("priceTags", new java.util.ArrayList(), "swapValueFilters", new java.util.ArrayList(), "autoSwapValue", true,
                "searchDistance", 200, "isKm", true, "countryCode", "", "categories", "", "skipItems", new java.util.ArrayList());
    }

    @Test
    public void aMutualLikeShowsTheMatchScreen() {
        HomeFragment home = aliceAtHome();
        // Bob likes alice's lamp first, so alice's like of the guitar then completes a match.
        Item lamp = (Item) Swappi.getInstance().getLikedItems().get(0);
        logIn("bob");
        cloud("itemLiked", params("likedItemId", lamp.getObjectId(), "itemOwnerId", lamp.getOwner().getObjectId()));
        logIn("alice");

        click(home.getView().findViewById(R.id.likeBtn));
        settle();
        // The like starts MatchedItemActivity. The test starts it again without that intent and
        // expects both item names on it.
        Intent match = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(MatchedItemActivity.class.getName(), match.getComponent().getClassName());
        MatchedItemActivity screen = start(MatchedItemActivity.class);
        List<String> shown = texts(screen);
        assertTrue(shown.contains("Guitar"));
        assertTrue(shown.contains("Lamp"));
    }

    @Test
    public void searchHotItemsWhenNothingNewIsAround() {
        HomeFragment home = aliceAtHome();
        click(home.getView().findViewById(R.id.nopeBtn));
        settle();
        // After the only card is disliked, the status text says nothing new is around.
        assertEquals(home.getString(R.string.theres_no_new_items_around_you), home.statusText.getText().toString());
        // Resets the dislikes with style 1 before pressing the hot items button, which brings the
        // guitar back as the first card.
        cloud("resetDislikedItems", params("resetStyle", 1));
        click(home.getView().findViewById(R.id.hotItemsButton));
        assertEquals("Guitar", ((Item) home.items.get(0)).getName());
    }

    @Test
    public void viewAnItemsDetailAndKeepItAsFavourite() {
        HomeFragment home = aliceAtHome();
        click(home.getView().findViewById(R.id.infoBtn));
        MainActivity main = (MainActivity) home.getActivity();
        ItemDetailFragment detail = (ItemDetailFragment) main.getSupportFragmentManager().findFragmentByTag("ItemDetailFragment");
        List<String> shown = texts(detail.getView());
        assertTrue(shown.contains("Guitar"));
        assertTrue(shown.contains("bob"));
        // Bob has no profile photo, so the owner's picture gets only the placeholder.
        assertNull(picture(detail.getView().findViewById(R.id.swapperPicture)));

        click(detail.getView().findViewById(R.id.offerSwapBtn));
        assertEquals("Coming soon...", ShadowToast.getTextOfLatestToast());

        click(detail.getView().findViewById(R.id.favoriteBtn));
        // getUserFavorites answers with a map whose "favoriteItems" list must now start with the
        // guitar.
        List<?> favorites = (List<?>) ((java.util.Map<?, ?>) cloud("getUserFavorites", params())).get("favoriteItems");
        assertEquals(bobsGuitar.getObjectId(), ((Item) favorites.get(0)).getObjectId());

        // Going back shows the home screen again with the card still in place: opening the detail
        // did not take it off the stack.
        click(detail.getView().findViewById(R.id.leftTitleBtn));
        assertTrue(home.isVisible());
        assertEquals(1, home.items.size());
    }

    @Test
    public void theDetailPagesThroughThePhotos() {
        HomeFragment home = aliceAtHome();
        logIn("bob");
        // Signed in as bob, the guitar gets a second photo, so the detail has two pages.
        bobsGuitar.setImages(new java.util.ArrayList(java.util.Arrays.asList(bobsGuitar.getImage0(), TestSupport.photo())));
        bobsGuitar.saveInBackground();
        logIn("alice");
        click(home.getView().findViewById(R.id.infoBtn));
        ViewFlow photos = (ViewFlow) home.getActivity().findViewById(R.id.viewflow);
        assertEquals(2, photos.getChildCount());
        long now = android.os.SystemClock.uptimeMillis();
        int y = photos.getHeight() / 2;
        // A synthetic right-to-left drag at half height, from 10 px inside the right edge to x =
        // 10 over 100 ms, should turn to the second photo.
        photos.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, photos.getWidth() - 10, y, 0));
        photos.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, y, 0));
        photos.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, y, 0));
        idle();
        assertSame(photos.getChildAt(1), photos.getSelectedView());
        // After the drag ends, the main screen's sliding menu must be enabled.
        assertTrue(((MainActivity) home.getActivity()).getSlidingMenu().isSlidingEnabled());
    }

    @Test
    public void likeFromTheDetailGoesBackHomeAndLikes() {
        HomeFragment home = aliceAtHome();
        click(home.getView().findViewById(R.id.infoBtn));
        MainActivity main = (MainActivity) home.getActivity();
        // Liking from the detail must return to the home fragment and store one like.
        click(main.getSupportFragmentManager().findFragmentByTag("ItemDetailFragment").getView().findViewById(R.id.likeBtn));
        settle();
        assertTrue(home(main).isVisible());
        assertEquals(1, ((List<?>) cloud("getUserLikes", params("amount", 50))).size());
    }

    @Test
    public void firstRunIntroTips() {
        // Carol never had "introMessageShown" set, so the first start shows the tips. OK moves to
        // tip 2 in the same dialog, and a second OK closes it and saves the flag.
        signUp("carol");
        start(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(R.id.msg);
        assertEquals(dialog.getContext().getString(R.string.INTRO_TIP_1), message.getText().toString());
        click(dialog.findViewById(R.id.ok));
        assertEquals(dialog.getContext().getString(R.string.INTRO_TIP_2), message.getText().toString());
        click(dialog.findViewById(R.id.ok));
        assertFalse(dialog.isShowing());
        assertTrue(SharedPrefs.loadBoolean("introMessageShown", false));
    }

    @Test
    public void firstSwipeShowsTheTutorial() {
        HomeFragment home = aliceAtHome();
        // A half-way scroll from the swipe listener stands for the first swipe, and must bring up
        // the tutorial dialog.
        new SwipeListener(home).onScroll(0.5f);
        idle();
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.contains(home.getString(R.string.dragging_a_picture_to_the_right_indicates_that_you_want_this_item)));
    }
}
