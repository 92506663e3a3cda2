/*
 * Drives the signed-in user's item screens: the item list, the add and edit form with its camera,
 * gallery, crop and category steps, the order of the form's checks, editing with a discard prompt,
 * deleting and changing an item's state. Before each test alice is signed up and the
 * introMessageShown preference is set. The list is opened through myItems, which launches the main
 * activity and keeps it and its controller in fields that form, open and returnResult read.
 * Activities the form starts are launched by hand with open, and returnResult hands their result
 * back to the main activity. Outcomes are checked by reading stored Item objects back with
 * ParseQuery.
 */
package com.daldato.swappi.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldato.swappi.CategoryActivity;
import com.daldato.swappi.CropActivity;
import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.TestSupport;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.camera.CameraActivity;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.utility.SharedPrefs;
import com.edmodo.cropper.CropImageView;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.daldato.swappi.TestSupport.addItem;
import static com.daldato.swappi.TestSupport.click;
import static com.daldato.swappi.TestSupport.idle;
import static com.daldato.swappi.TestSupport.signUp;
import static com.daldato.swappi.TestSupport.start;
import static com.daldato.swappi.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My items: the list, the item form with its photos and category, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
    /**
     * Set only by myItems, so form, open and returnResult throw a NullPointerException if called
     * before it; the add test also uses it to pause and resume the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Runs before each test and before any activity is launched, so MainActivity already sees the
     * introMessageShown preference when myItems starts it.
     */
    @Before
    public void signedIn() {
        signUp("alice");
        SharedPrefs.saveBoolean("introMessageShown", true);
    }

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /**
     * showFragment only schedules the transaction, so idle runs the main looper until it is
     * committed; without it findFragmentByTag can return null.
     */
    private MyItemsFragment myItems() {
        controller = TestSupport.launch(MainActivity.class, null);
        main = controller.get();
        main.showFragment("MyItemsFragment", MyItemsFragment.class, null);
        idle();
        return (MyItemsFragment) main.getSupportFragmentManager().findFragmentByTag("MyItemsFragment");
    }

    /**
     * Adding and editing both show the form under the EditItemFragment tag; this returns null
     * until a click has shown it.
     */
    private AddUpdateItemFragment form() {
        return (AddUpdateItemFragment) main.getSupportFragmentManager().findFragmentByTag("EditItemFragment");
    }

    /** Starts the activity that the form asked for and hands its result back to the main screen. */
    private <T extends Activity> T open(Class<T> activityClass) {
        // peek leaves the request queued, so a later returnResult can take the same request with
        // getNextStartedActivityForResult and answer it.
        Intent request = shadowOf(main).peekNextStartedActivity();
        // Fails at once if the form started some other activity than the one the test expects.
        assertEquals(activityClass.getName(), request.getComponent().getClassName());
        return TestSupport.launch(activityClass, request).get();
    }

    private void returnResult(Activity activity) {
        // Takes the oldest for-result request and gives main the finished activity's result code
        // and data, as the system would on return; idle lets onActivityResult's work finish before
        // the test goes on.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        idle();
    }

    /** Plays the device's part: the camera's autofocus reports that it is done. */
    private static void focus(CameraActivity camera) {
        // The preview fragment keeps its Camera in a field named camera, read by reflection so the
        // shadow can fire the autofocus callback with success set to true.
        Camera device = ReflectionHelpers.getField(camera.getFragmentManager().findFragmentById(R.id.cameraContainer), "camera");
        shadowOf(device).invokeAutoFocusCallback(true, device);
        idle();
    }

    private static Uri galleryImage() throws Exception {
        // A real 300 by 200 PNG lets the crop screen decode actual image data behind a file Uri;
        // the stream is closed first so the file is complete when the Uri is handed out.
        File file = File.createTempFile("gallery", ".png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    @Test
    public void viewMyActiveItems() {
        // The item exists before the list opens, so the first load already includes it.
        addItem("Lamp", 80, "forniture");
        MyItemsFragment fragment = myItems();
        assertTrue(texts(fragment.getView()).contains("Lamp"));
    }

    @Test
    public void aRowOfAnItemWithNoPhotoDropsThePreviousPicture() {
        addItem("Lamp", 80, "forniture");
        Item vase = addItem("Vase", 20, "forniture");
        signUp("bob");
        addItem("Guitar", 100, "music");
        TestSupport.logIn("alice");
        TestSupport.holdPictures();
        MyItemsFragment fragment = myItems();
        // After the list has loaded, the vase loses its images, and reloading from offset 0 gives
        // one row with a picture and one without.
        vase.setImages(new java.util.ArrayList());
        vase.saveInBackground();
        fragment.loadItems(0);
        idle();
        ListView list = (ListView) fragment.getView().findViewById(R.id.myItemsListView);
        // The test does not fix the order of the two rows, so the lamp's position is looked up;
        // with the lamp at 0 the vase is at 1 - 0 = 1, and the other way round.
        int lampAt = "Lamp".equals(((Item) list.getAdapter().getItem(0)).getName()) ? 0 : 1;
        View row = list.getAdapter().getView(lampAt, null, list);
        assertNotNull(TestSupport.picture(row.findViewById(R.id.imgViewIcon)));
        // Passing the lamp's row as convertView makes the adapter reuse it for the vase, whose
        // empty image list must clear the picture left from the lamp.
        list.getAdapter().getView(1 - lampAt, row, list);
        assertNull(TestSupport.picture(row.findViewById(R.id.imgViewIcon)));
    }

    @Test
    public void addAnItemWithACameraPhotoAGalleryPhotoAndACategory() throws Exception {
        // The right title button of the list opens an empty form.
        click(myItems().getView().findViewById(R.id.rightTitleBtn));
        AddUpdateItemFragment form = form();

        click(form.getView().findViewById(R.id.img1));
        // The first photo slot starts the camera screen; the flow is shoot, let autofocus report
        // done, then confirm with the use button, which finishes the screen.
        CameraActivity camera = open(CameraActivity.class);
        click(camera, R.id.takePictureButton);
        focus(camera);
        // The preview layout is checked only after the autofocus callback has run.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.previewLayout).getVisibility());
        click(camera, R.id.useButton);
        assertTrue(camera.isFinishing());
        returnResult(camera);

        click(form.getView().findViewById(R.id.img2));
        camera = open(CameraActivity.class);
        // The library button finishes the camera screen; once its result is returned, main starts
        // a chooser for the gallery, answered below with the temp PNG.
        click(camera, R.id.libraryButton);
        returnResult(camera);
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        Uri picked = galleryImage();
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        // A picked image goes on to the crop screen.
        CropActivity crop = open(CropActivity.class);
        click(crop, R.id.rotateButton);
        click(crop, R.id.rotateButton);
        // Two clicks must total 180 degrees, read from the crop view's saved state, so each click
        // turns the image by 90.
        assertEquals(180, ((Bundle) ((CropImageView) crop.findViewById(R.id.cropView)).onSaveInstanceState()).getInt("DEGREES_ROTATED"));
        click(crop, R.id.saveButton);
        returnResult(crop);
        assertTrue(new File(picked.getPath()).exists());

        click(form.getView().findViewById(R.id.categoryContainer));
        CategoryActivity categories = open(CategoryActivity.class);
        ListView list = (ListView) categories.findViewById(R.id.categoryList);
        // Taps the category at position 1, which the save must store as music.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(categories.isFinishing());
        // Pausing and resuming main, instead of returnResult, is how this test brings the form
        // back from the category screen.
        controller.pause().resume();
        idle();

        ((EditText) form.getView().findViewById(R.id.name)).setText("Bike");
        ((EditText) form.getView().findViewById(R.id.value)).setText("150");
        // Saving with a name, a value, two photos and a category writes a new Item, which the
        // queries below read back by name.
        click(form.getView().findViewById(R.id.txtViewEdit));

        Item bike = (Item) ParseQuery.getQuery("Item").whereEqualTo("name", "Bike").find().get(0);
        assertEquals("music", bike.getCategory());
        assertEquals(150, bike.getSwapPrice().intValue());
        assertEquals(2, bike.collectImages().size());
        assertEquals(ParseUser.getCurrentUser().getObjectId(), bike.getOwner().getObjectId());
        // Once the save is done the form is either being removed or already detached.
        assertTrue(form.isRemoving() || !form.isAdded());
    }

    @Test
    public void theItemFormChecksNameValuePhotoAndCategoryInOrder() {
        click(myItems().getView().findViewById(R.id.rightTitleBtn));
        AddUpdateItemFragment form = form();
        View save = form.getView().findViewById(R.id.txtViewEdit);
        // Each click comes after one more field is filled, so each toast names the next check in
        // turn; the category is never set here, so the last toast asks for it.
        click(save);
        assertEquals(main.getString(R.string.please_give_your_item_a_name), ShadowToast.getTextOfLatestToast());
        ((EditText) form.getView().findViewById(R.id.name)).setText("Bike");
        click(save);
        assertEquals(main.getString(R.string.please_give_your_item_a_value), ShadowToast.getTextOfLatestToast());
        ((EditText) form.getView().findViewById(R.id.value)).setText("150");
        click(save);
        assertEquals(main.getString(R.string.you_must_have_at_least_1_photo), ShadowToast.getTextOfLatestToast());
        // Puts a photo straight into the form's first slot instead of running the camera flow.
        form.photos.set(0, TestSupport.photo());
        click(save);
        assertEquals(main.getString(R.string.please_select_item_category), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the lamp's detail from the first list row, checks that its button reads as edit for an
     * item of one's own, and returns the form filled with the lamp.
     */
    private AddUpdateItemFragment editLamp() {
        addItem("Lamp", 80, "forniture");
        MyItemsFragment fragment = myItems();
        ListView list = (ListView) fragment.getView().findViewById(R.id.myItemsListView);
        click(list.getChildAt(0).findViewById(R.id.layoutItem));
        ItemDetailFragment detail = (ItemDetailFragment) main.getSupportFragmentManager().findFragmentByTag("ItemDetailFragment");
        TextView edit = (TextView) detail.getView().findViewById(R.id.txtViewEdit);
        assertEquals(main.getString(R.string.str_edit), edit.getText().toString());
        click(edit);
        return form();
    }

    @Test
    public void editAnOwnItem() throws ParseException {
        AddUpdateItemFragment form = editLamp();
        EditText name = (EditText) form.getView().findViewById(R.id.name);
        assertEquals("Lamp", name.getText().toString());
        name.setText("Desk lamp");
        // Going back with an unsaved change opens a prompt; cancel keeps the form open with the
        // change intact.
        click(form.getView().findViewById(R.id.leftTitleBtn));
        Dialog discard = ShadowDialog.getLatestDialog();
        assertEquals("The item isn't saved. Leave without saving?", ((TextView) discard.findViewById(R.id.msg)).getText().toString());
        click(discard.findViewById(R.id.cancel));
        assertTrue(form.isAdded());
        click(form.getView().findViewById(R.id.txtViewEdit));
        List<Item> items = ParseQuery.getQuery(Item.class).whereEqualTo("owner", ParseUser.getCurrentUser()).find();
        // A single item for alice after the save shows that editing updated the lamp rather than
        // adding a copy.
        assertEquals(1, items.size());
        assertEquals("Desk lamp", items.get(0).getName());
    }

    @Test
    public void deleteAnOwnItem() throws ParseException {
        AddUpdateItemFragment form = editLamp();
        click(form.getView().findViewById(R.id.delete));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // In this dialog the negative button confirms the delete.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The item is kept but its state becomes 2, so no item is left with state 0 and the only
        // stored item reads 2.
        assertTrue(ParseQuery.getQuery(Item.class).whereEqualTo("state", 0).find().isEmpty());
        assertEquals(2, ParseQuery.getQuery(Item.class).find().get(0).getNumber("state"));
    }

    @Test
    public void putAnItemOnHoldFromTheStateList() throws ParseException {
        Item lamp = addItem("Lamp", 80, "forniture");
        MyItemsFragment fragment = myItems();
        assertNotNull(fragment.itemEditAdapter);
        // Calls the adapter directly with the lamp and the arguments 0, 0 and false; afterwards
        // the lamp has state 1 and is the first child of group 1.
        fragment.itemEditAdapter.handleItemAction(lamp, 0, 0, false);
        idle();
        assertEquals(1, ParseQuery.getQuery(Item.class).find().get(0).getNumber("state"));
        assertEquals(lamp, fragment.itemEditAdapter.getChild(1, 0));
    }
}
