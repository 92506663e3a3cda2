/*
 * Exercises matches and chats through MainActivity, with data made by the Parse client and cloud
 * functions. matched builds the common state: bob and alice each list an item and like the other's
 * through itemLiked, and alice ends signed in with the main screen open and image loads held.
 * openChat, send and option then drive the messages panel, the chat fragment and its options
 * dialog. Tests check either the visible texts, the URL a picture view was given, or the server's
 * answer to a cloud call made as alice. close destroys all started activities so chat timers do
 * not outlive a test.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.TestSupport;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.SharedPrefs;
import com.daldato.swappi.widget.HorizontalListView;

import org.junit.After;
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
import static com.daldato.swappi.TestSupport.logIn;
import static com.daldato.swappi.TestSupport.params;
import static com.daldato.swappi.TestSupport.picture;
import static com.daldato.swappi.TestSupport.signUp;
import static com.daldato.swappi.TestSupport.start;
import static com.daldato.swappi.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Matches and chats: the chat list, messages, unmatching, the swap relation, reports, offers. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Filled by matched (reportAnItem sets only main) and kept for the asserts; logIn switches
     * users but leaves these objects as they are.
     */
    private User bob;
    private Item guitar;
    private Item lamp;
    private MainActivity main;

    @After
    public void close() {
        TestSupport.closeAll();
    }

    private static void like(Item item) {
        // itemLiked needs both the item's id and its owner's id, and runs as whoever is signed in
        // at the time.
        cloud("itemLiked", params("likedItemId", item.getObjectId(), "itemOwnerId", item.getOwner().getObjectId()));
    }

    /** Bob and Alice like each other's items; Alice opens the main screen. */
    private void matched() {
        // Order matters, since signUp signs the new user in: the guitar becomes bob's, and the
        // lamp, added after alice signs up, becomes hers.
        bob = signUp("bob");
        guitar = addItem("Guitar", 100, "music");
        User alice = signUp("alice");
        alice.setProfilePhoto(TestSupport.photo());
        alice.saveInBackground();
        lamp = addItem("Lamp", 80, "forniture");
        // Alice likes the guitar, then bob likes the lamp, which makes the like mutual. logIn
        // switches the user each cloud call runs as.
        like(guitar);
        logIn("bob");
        like(lamp);
        logIn("alice");
        SharedPrefs.saveBoolean("introMessageShown", true);
        // Held before the activity starts, so each picture view keeps the first URL it is given,
        // which picture() then reads.
        TestSupport.holdPictures();
        main = start(MainActivity.class);
    }

    private ChatFragment openChat() {
        // Opens the messages panel. Tapping its first row opens the chat with the only match;
        // getChildAt(0) needs the list already laid out.
        click(main.findViewById(R.id.messageMenubtn));
        ListView chats = (ListView) main.findViewById(R.id.messageList);
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        idle();
        return (ChatFragment) main.getSupportFragmentManager().findFragmentByTag("ChatListFragment");
    }

    private void send(ChatFragment chat, String text) {
        ((EditText) chat.getView().findViewById(R.id.edtMessage)).setText(text);
        click(chat.getView().findViewById(R.id.imgBtnSend));
    }

    /**
     * Opens the chat's options menu and taps the given button in the newest dialog. The dialog is
     * returned so a test can tap another option on it later.
     */
    private Dialog option(ChatFragment chat, int option) {
        click(chat.getView().findViewById(R.id.imgViewOptionMenu));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(option));
        return dialog;
    }

    @Test
    public void seeMyChatsInTheMessagesPanel() {
        matched();
        click(main.findViewById(R.id.messageMenubtn));
        assertTrue(main.getSlidingMenu().isSecondaryMenuShowing());
        assertTrue(texts(main.findViewById(R.id.messageList)).contains("bob"));
        // Bob has no profile photo, so his row's picture view gets only the placeholder, which
        // picture() reports as null.
        assertNull(picture(((ListView) main.findViewById(R.id.messageList)).getChildAt(0).findViewById(R.id.userPic)));
    }

    @Test
    public void aChatRowWithNoMessageDropsThePreviousMessage() {
        // Carol and her drum come first, so after matched alice likes the drum and carol likes the
        // lamp. Alice then has two chats, only the one with bob holding a message.
        signUp("carol");
        Item drum = addItem("Drum", 50, "music");
        matched();
        like(drum);
        logIn("carol");
        like(lamp);
        logIn("alice");
        // The sender id is the lamp owner's, which is alice's own id.
        cloud("sendMessage", params("msgSenderId", lamp.getOwner().getObjectId(), "msgReceiverId", bob.getObjectId(), "msgText", "Hi bob"));
        click(main.findViewById(R.id.messageMenubtn));
        ListView chats = (ListView) main.findViewById(R.id.messageList);
        android.view.View row = chats.getAdapter().getView(0, null, chats);
        assertEquals("Hi bob", ((android.widget.TextView) row.findViewById(R.id.lastMsg)).getText().toString());
        // Reuses row 0's view for row 1. Carol's chat has no message, so lastMsg must be cleared
        // rather than keep "Hi bob".
        chats.getAdapter().getView(1, row, chats);
        assertEquals("", ((android.widget.TextView) row.findViewById(R.id.lastMsg)).getText().toString());
    }

    @Test
    public void chatWithAMatchedUser() {
        matched();
        ChatFragment chat = openChat();
        assertTrue(texts(chat.getView()).contains("bob"));
        send(chat, "Still have the guitar?");
        assertTrue(texts(chat.getView()).contains("Still have the guitar?"));

        logIn("bob");
        // Bob's reply goes through the cloud as bob, then alice is signed in again before the
        // clock moves.
        cloud("sendMessage", params("msgSenderId", bob.getObjectId(), "msgReceiverId", lamp.getOwner().getObjectId(), "msgText", "Yes!"));
        logIn("alice");
        // Advancing the clock six seconds lets timed work posted by the chat run. The reply must
        // then appear exactly once, so indexOf equals lastIndexOf.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        List<String> shown = texts(chat.getView());
        assertTrue(shown.contains("Yes!"));
        assertEquals(shown.indexOf("Yes!"), shown.lastIndexOf("Yes!"));
        assertNull(picture(chat.getView().findViewById(R.id.imgViewProfileIcon)));
        assertNull(picture(chat.getView().findViewById(R.id.imgViewReceiver)));

        // After leaving the chat, another six seconds and a new message from bob must not grow the
        // loaded list: the chat stops loading once closed.
        click(chat.getView().findViewById(R.id.imgBtnBack));
        int loaded = chat.messages.size();
        logIn("bob");
        cloud("sendMessage", params("msgSenderId", bob.getObjectId(), "msgReceiverId", lamp.getOwner().getObjectId(), "msgText", "Hello?"));
        logIn("alice");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(loaded, chat.messages.size());
    }

    @Test
    public void aMatchedUsersOwnPhotoShowsInTheChat() {
        matched();
        // Bob's photo is set and saved while he is signed in, so the save is made as him.
        logIn("bob");
        bob.setProfilePhoto(TestSupport.photo());
        bob.saveInBackground();
        logIn("alice");
        ChatFragment chat = openChat();
        // picture() strips the loader's size suffix, so it compares directly with the file's URL
        // in both the chat header and the list row.
        String photo = bob.getProfilePhoto().getUrl();
        assertEquals(photo, picture(chat.getView().findViewById(R.id.imgViewProfileIcon)));
        assertEquals(photo, picture(((ListView) main.findViewById(R.id.messageList)).getChildAt(0).findViewById(R.id.userPic)));
    }

    @Test
    public void unmatchAUser() {
        matched();
        ChatFragment chat = openChat();
        option(chat, R.id.unmatchedBtn);
        // Unmatching asks for a second confirm dialog. After it, userChats as alice is empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertTrue(((List<?>) cloud("userChats", params())).isEmpty());
    }

    @Test
    public void seeTheSwapRelationWithAMatchedUser() {
        matched();
        ChatFragment chat = openChat();
        option(chat, R.id.showSwapBtn);
        RelationFragment relation = (RelationFragment) main.getSupportFragmentManager().findFragmentByTag("RelationFragment");
        List<String> shown = texts(relation.getView());
        assertTrue(shown.contains(main.getString(R.string.you_wanted, "bob")));
        // The relation shows one liked item in its horizontal list.
        assertEquals(1, ((HorizontalListView) relation.getView().findViewById(R.id.listview)).getAdapter().getCount());
        assertNull(picture(relation.getView().findViewById(R.id.userPicture)));
        // The cloud answer covers both sides: userLikedItems holds alice's like (the guitar) and
        // matchedUserLikedItems holds bob's (the lamp).
        Map<?, ?> both = (Map<?, ?>) cloud("getUserRelation", params("matchedUserId", bob.getObjectId()));
        assertEquals(guitar.getObjectId(), ((Item) ((List<?>) both.get("userLikedItems")).get(0)).getObjectId());
        assertEquals(lamp.getObjectId(), ((Item) ((List<?>) both.get("matchedUserLikedItems")).get(0)).getObjectId());
    }

    @Test
    public void browseAMatchedUsersItems() {
        matched();
        ChatFragment chat = openChat();
        option(chat, R.id.showItemsBtn);
        UserItemsFragment items = (UserItemsFragment) main.getSupportFragmentManager().findFragmentByTag("UserItemsFragment");
        assertTrue(texts(items.getView()).contains("Guitar"));
        assertNull(picture(items.getView().findViewById(R.id.imgViewProfileIcon)));
    }

    @Test
    public void reportAUserThenOpenTheRelation() {
        matched();
        ChatFragment chat = openChat();
        // The options dialog is kept so that, once the report is sent, its swap button can still
        // open the relation.
        Dialog options = option(chat, R.id.reportBtn);
        ReportFragment report = (ReportFragment) main.getSupportFragmentManager().findFragmentByTag("ReportFragment");
        // Picks the spam reason, then txtViewEdit sends the report, which is confirmed by the
        // toast.
        click(report.getView().findViewById(R.id.spam_txt));
        click(report.getView().findViewById(R.id.txtViewEdit));
        assertEquals(main.getString(R.string.we_received_your_report_and_will_look_into_that), ShadowToast.getTextOfLatestToast());

        click(options.findViewById(R.id.showSwapBtn));
        RelationFragment relation = (RelationFragment) main.getSupportFragmentManager().findFragmentByTag("RelationFragment");
        assertTrue(texts(relation.getView()).contains("bob"));
    }

    @Test
    public void reportAnItem() {
        // No match here: carol's bike is the only card alice sees, so infoBtn opens its detail.
        signUp("carol");
        addItem("Bike", 90, "sports");
        signUp("alice");
        SharedPrefs.saveBoolean("introMessageShown", true);
        main = start(MainActivity.class);
        click(main.findViewById(R.id.infoBtn));
        ItemDetailFragment detail = (ItemDetailFragment) main.getSupportFragmentManager().findFragmentByTag("ItemDetailFragment");
        click(detail.getView().findViewById(R.id.reportBtn));
        ReportFragment report = (ReportFragment) main.getSupportFragmentManager().findFragmentByTag("ReportFragment");
        // The "other" reason comes with a written description before sending.
        click(report.getView().findViewById(R.id.other_txt));
        ((EditText) report.getView().findViewById(R.id.description)).setText("Not a real bike");
        click(report.getView().findViewById(R.id.txtViewEdit));
        assertEquals(main.getString(R.string.we_received_your_report_and_will_look_into_that), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swapOffersTabSaysComingSoon() {
        matched();
        click(main.findViewById(R.id.messageMenubtn));
        // The offers tab only answers with an alert titled "Coming soon".
        click(main.findViewById(R.id.btnOffers));
        assertEquals("Coming soon", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
