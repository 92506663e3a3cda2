/*
 * Lets the user create a new swap item or edit an existing one: name, value, description,
 * category, location mode and up to six photos. onCreate takes the item from the application
 * attribute map and the edit flag from the arguments. onCreateView wires the views, then either
 * fills them from the item or builds a fresh item, and pads the photo list to six slots. A photo
 * comes from the camera, or from the gallery and then the crop activity. onActivityResult reads
 * the resulting bitmap from the shared attributes, compresses it and uploads it as a ParseFile.
 * saveItem checks the form, copies the fields into the item and saves it in the background.
 */
package com.daldato.swappi.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daldato.swappi.CropActivity;
import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.camera.CameraActivity;
import com.daldato.swappi.model.Digit;
import com.daldato.swappi.model.FilterState;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.SwapItemLocation;
import com.daldato.swappi.model.SwapItemState;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.AppUtils;
import com.parse.ParseACL;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class AddUpdateItemFragment extends Fragment {

	/**
	 * Tag under which refreshMyItems looks up MyItemsFragment in the activity's fragment manager.
	 */
	final static String MyItemsFragmentTAG = "MyItemsFragment";

	EditText nameEdit, valueEdit, descEdit;
	ImageView rightTitleBtn;
	ImageView leftTitleBtn;
	ImageView photo1View, photo2View, photo3View, photo4View, photo5View,
			photo6View;
	TextView titleView, categoryNameTxt, categorySubTxt, saveTextView;
	Button deleteBtn, minusBtn, plusBtn;
	RelativeLayout categoryContainer;
	/**
	 * Read from the "is_item_editable" argument in onCreate and false without arguments. It
	 * chooses edit mode (title, visible delete button, fields filled from item) or add mode (a new
	 * item).
	 */
	boolean isEditable;
	/**
	 * Taken from the "ITEM" attribute in onCreate and replaced by a fresh Item in add mode. In
	 * edit mode it can stay null, and then the fields are left empty.
	 */
	Item item;
	TextView locFixedBtn, locDynamicBtn;

	MainActivity activity;
	/**
	 * Category picked through the "is_from_setting" attribute in onResume. When non-null it beats
	 * the item's stored category in the labels and is written to the item on save.
	 */
	FilterState category;

	/**
	 * Index i belongs to photo view i+1. A ParseFile entry is a filled slot and any other object is an
	 * empty one. onCreateView pads the list to six entries.
	 */
	ArrayList photos;

	int photoSlot = 0;

	private DisplayImageOptions imageOptions;
	ImageLoader imageLoader;
	Uri imageFileUri;
	/**
	 * Ordinal of SwapItemLocation. It starts as dynamic, takes the item's mode in edit mode and is
	 * written to the item's location mode on save.
	 */
	int locationType;

	private AlertDialog photoSourceDialog;
	AlertDialog deletePhotoDialog;
	/**
	 * Stays set across later resumes once read, even after the attribute is gone.
	 */
	String settingCategoryId = null;

	boolean isLoading = false;

	/**
	 * Uri of the picture picked in the gallery. It is handed to the crop activity through the
	 * attribute map, and after cropping it names the cache copy to delete.
	 */
	private Uri imageUri;

	/**
	 * Request codes for startActivityForResult; the crop activity uses the literal 4 in
	 * openCropper.
	 */
	static final int ADD_FROM_GALLERY = 3;
	static final int ADD_FROM_CAMERA = 1;

	public AddUpdateItemFragment() {
	}

	/**
	 * The progress dialog can't be cancelled by the user. ImageUploadCallback gets the fragment,
	 * the file and the dialog, so closing the dialog is left to it.
	 */
	private void uploadPhoto(Bitmap image) {
		ParseFile pf = buildParseFile(image);
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setCancelable(false);
		pd.setMessage(getText(R.string.Uploading));
		pd.show();

		pf.saveInBackground(new ImageUploadCallback(this, pf, pd));
	}

	private void openCropper(boolean fromCamera) {
		// The uri travels through the application attribute map under "imageUri", not through the
		// intent. The crop result comes back as request code 4.
		Swappi.getInstance().putAttribute("imageUri", this.imageUri);

		Intent intent = new Intent(this.activity, CropActivity.class);
		intent.putExtra("fromCamera", fromCamera);
		startActivityForResult(intent, 4);
	}

	private ParseFile buildParseFile(Bitmap cropImage) {
		byte[] scaledData = compressBitmap(cropImage);
		ParseFile pf = new ParseFile("image.jpg", scaledData);
		return pf;
	}

	/**
	 * Order of precedence: a pending category first, then the item's stored category id resolved
	 * by AppUtils.findCategory, and otherwise the placeholder prompt.
	 */
	private void updateCategoryLabels() {
		if (item.getCategory() == null && category == null) {

			categoryNameTxt.setText(getText(R.string.Category));
			categorySubTxt
					.setText(getText(R.string.press_to_selected_item_category));
		} else if (category != null) {
			categoryNameTxt.setText(category.getCategory());
			categorySubTxt
					.setText(getText(R.string.press_to_change_item_category));
		} else if (item.getCategory() != null) {
			FilterState cat = AppUtils.findCategory(item.getCategory());
			categoryNameTxt.setText(cat.getCategory());
			categorySubTxt
					.setText(getText(R.string.press_to_change_item_category));
		}
	}

	/**
	 * The image is always scaled to exactly 640 by 640 with filtering, whatever its aspect ratio,
	 * then stored as JPEG at quality 90. For example, a 1280x720 bitmap is stretched to a 640x640
	 * square.
	 */
	private byte[] compressBitmap(Bitmap cropImage) {

		Bitmap scaled = Bitmap.createScaledBitmap(cropImage, 640, 640, true);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		scaled.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		return baos.toByteArray();
	}

	/**
	 * Defaults for a new item: active state, current user as owner, swapiness 1 and dynamic
	 * location. The ACL lets the owner read and write and everyone read, with no public write.
	 */
	private void initNewItem() {
		this.item = new Item();
		this.item.setState(SwapItemState.SwapItemStateActive.ordinal());
		this.item.setOwner(User.getCurrentUser());
		this.item.setSwapinessLevel(new Integer(1));
		this.item.setLocationMode(SwapItemLocation.SwapItemLocationDynamic
				.ordinal());

		ParseACL acl = new ParseACL();
		acl.setReadAccess(ParseUser.getCurrentUser(), true);

		acl.setWriteAccess(ParseUser.getCurrentUser(), true);
		acl.setPublicReadAccess(true);
		acl.setPublicWriteAccess(false);
		this.item.setACL(acl);
	}

	/**
	 * Slots are matched by class name, ignoring case. A subclass of ParseFile or a plain Object
	 * placeholder does not count as a photo.
	 */
	private boolean hasPhoto() {
		boolean hasPhoto = false;
		// Stops at the first filled slot. An empty list, or one holding only placeholders, gives
		// false.
		for (int i = 0; i < photos.size(); i++) {
			if (photos.get(i).getClass().getName()
					.equalsIgnoreCase(ParseFile.class.getName())) {
				hasPhoto = true;
				break;
			}
		}
		return hasPhoto;
	}

	/**
	 * The checks run in order: name, value, at least one photo, category. Only the first failure
	 * is toasted and nothing is saved. For example, with an empty name and no photo, only the name
	 * toast appears.
	 */
	final void saveItem() {

		// length counts characters, so a name made only of spaces passes.
		if (nameEdit.length() <= 0) {
			Toast.makeText(activity,
					getText(R.string.please_give_your_item_a_name), Toast.LENGTH_LONG)
					.show();
		} else if (valueEdit.length() <= 0) {

			Toast.makeText(activity,
					getText(R.string.please_give_your_item_a_value), Toast.LENGTH_LONG)
					.show();
		}

		else if (hasPhoto() == false) {
			Toast.makeText(activity,
					getText(R.string.you_must_have_at_least_1_photo), Toast.LENGTH_LONG)
					.show();
		}

		else if (this.item.getCategory() == null && this.category == null) {

			Toast.makeText(activity,
					getText(R.string.please_select_item_category), Toast.LENGTH_LONG)
					.show();
		} else {

			// Name and description are copied before the value is parsed. A rejected value
			// therefore leaves them set on the in-memory item, though nothing is saved.
			this.item.setName(nameEdit.getText().toString());
			this.item.setLongDescription(descEdit.getText().toString());

			// A value beyond the int range is refused with a toast, and nothing is saved.
			try {
				this.item.setSwapPrice(Integer.parseInt(valueEdit.getText()
						.toString()));
			} catch (NumberFormatException e) {
				Toast.makeText(activity, getText(R.string.the_value_is_too_large),
						Toast.LENGTH_LONG).show();
				return;
			}

			User user = (User) User.getCurrentUser();

			this.item.put("owner", user);
			this.item.setLocationMode(this.locationType);
			// Each save, edits included, resets the state to active and the swapiness to
			// Digit.one's ordinal.
			this.item
					.setState(SwapItemState.SwapItemStateActive
							.ordinal());
			this.item.setSwapinessLevel(Digit.one.ordinal());

			// Location and country code are copied from the current user only when present;
			// otherwise the item keeps what it had.
			if (user.getLocation() != null)
				this.item.setLocation(user.getLocation());

			String countryCode = user.getCurrentCountryCode();
			if (countryCode != null)
				this.item.setCountryCode(countryCode);

			// Without a pending category, the item's existing category is left as it is.
			if (this.category != null)
				this.item.setCategory(this.category.getName());

			// The full list is passed, Object placeholders included.
			this.item.setImages(this.photos);
			final ProgressDialog pd = new ProgressDialog(activity);
			pd.setCancelable(false);
			pd.setMessage("Saving item...");
			pd.show();
			// SaveItemCallback gets the fragment and the dialog it must close.
			this.item.saveInBackground(new SaveItemCallback(this, pd));
		}
	}

	/**
	 * Does nothing when no fragment is registered under the tag; otherwise it only sets a flag for
	 * the other fragment to act on.
	 */
	final void refreshMyItems() {
		MyItemsFragment myItemsFragment = (MyItemsFragment) activity.getSupportFragmentManager()
				.findFragmentByTag(MyItemsFragmentTAG);
		if (myItemsFragment != null) {
			myItemsFragment.setNeedsRefresh(true);
		}
	}

	/**
	 * Built once in onCreateView and kept for reuse. The Delete or Cancel choice goes to
	 * ResetPhotoDialogListener, with Delete at index 0.
	 */
	private void createDeleteDialog() {
		String[] items = { getText(R.string.Delete).toString(),
				getText(R.string.Cancel).toString() };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.select_dialog_item, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getText(R.string.delete_this_photo));

		builder.setAdapter(adapter, new ResetPhotoDialogListener(this));

		deletePhotoDialog = builder.create();

	}

	/**
	 * The captured bitmap comes back through the "imageTaken" attribute, not through the result
	 * intent.
	 */
	final void openCamera() {
		Intent intent;
		intent = new Intent(activity, CameraActivity.class);
		startActivityForResult(intent, ADD_FROM_CAMERA);
	}

	/**
	 * Entries are ordered take photo, then library. CameraOrGalleryDialogListener receives the
	 * chosen index.
	 */
	private void createPhotoSourceDialog() {

		String[] items = { getText(R.string.take_a_photo).toString(),
				getText(R.string.choose_from_library).toString() };

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.select_dialog_item, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(activity.getString(R.string.add_image));

		builder.setAdapter(adapter, new CameraOrGalleryDialogListener(this));

		photoSourceDialog = builder.create();
	}

	/**
	 * Index i drives photo view i+1. Entries past index 5 are never shown. A ParseFile slot with a
	 * URL is loaded with the rounded options and gets the delete background; any other entry is
	 * cleared and gets the add background.
	 */
	final void refreshPhotoViews() {
		for (int i = 0; i < photos.size(); i++) {
			if (photos.get(i).getClass().getName()
					.equalsIgnoreCase(ParseFile.class.getName())) {
				ParseFile img = (ParseFile) photos.get(i);
				String url = img.getUrl();
				// A file with no URL is skipped, so its view keeps whatever it showed.
				if (url != null) {
					switch (i) {
					case 0:
						imageLoader.displayImage(url, photo1View, imageOptions, null);
						photo1View.setBackgroundResource(R.drawable.delete_item_bg);
						break;
					case 1:
						imageLoader.displayImage(url, photo2View, imageOptions, null);
						photo2View.setBackgroundResource(R.drawable.delete_item_bg);
						break;
					case 2:
						imageLoader.displayImage(url, photo3View, imageOptions, null);
						photo3View.setBackgroundResource(R.drawable.delete_item_bg);
						break;
					case 3:
						imageLoader.displayImage(url, photo4View, imageOptions, null);
						photo4View.setBackgroundResource(R.drawable.delete_item_bg);
						break;
					case 4:
						imageLoader.displayImage(url, photo5View, imageOptions, null);
						photo5View.setBackgroundResource(R.drawable.delete_item_bg);
						break;
					case 5:
						imageLoader.displayImage(url, photo6View, imageOptions, null);
						photo6View.setBackgroundResource(R.drawable.delete_item_bg);
						break;
					}
				}
			} else {
				switch (i) {
				case 0:
					photo1View.setImageBitmap(null);
					photo1View.setBackgroundResource(R.drawable.add_item_bg);
					break;
				case 1:
					photo2View.setImageBitmap(null);
					photo2View.setBackgroundResource(R.drawable.add_item_bg);
					break;
				case 2:
					photo3View.setImageBitmap(null);
					photo3View.setBackgroundResource(R.drawable.add_item_bg);
					break;
				case 3:
					photo4View.setImageBitmap(null);
					photo4View.setBackgroundResource(R.drawable.add_item_bg);
					break;
				case 4:
					photo5View.setImageBitmap(null);
					photo5View.setBackgroundResource(R.drawable.add_item_bg);
					break;
				case 5:
					photo6View.setImageBitmap(null);
					photo6View.setBackgroundResource(R.drawable.add_item_bg);
					break;
				}
			}
		}
	}

	/**
	 * Yes goes to DiscardAndCloseDialogListener and No to KeepEditingDialogListener. The window
	 * background is fully transparent.
	 */
	public void showDiscardDialog() {
		final Dialog dialog = new Dialog(this.activity);
		// The title feature must be requested before setContentView, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.confirm_dialog_layout);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		final Button confirmButton = (Button) dialog.findViewById(R.id.confirm);
		final Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
		TextView titleView = (TextView) dialog
				.findViewById(R.id.titleTextView);
		TextView msgView = (TextView) dialog.findViewById(R.id.msg);
		titleView.setText(getText(R.string.discard_changes));
		msgView.setText(getString(R.string.the_item_isnt_saved));
		confirmButton.setText(this.activity.getResources().getString(R.string.Yes));
		cancelButton.setText(this.activity.getResources().getString(R.string.No));
		confirmButton.setOnClickListener(new DiscardAndCloseDialogListener(this,
				dialog));
		cancelButton.setOnClickListener(new KeepEditingDialogListener(this, dialog));
		dialog.show();
	}

	/**
	 * Asks for any image type through a chooser. The picked uri comes back in data under
	 * ADD_FROM_GALLERY.
	 */
	public void openGallery() {

		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);

		startActivityForResult(Intent.createChooser(intent, "Complete action using"), ADD_FROM_GALLERY);

	}

	/**
	 * Camera results are uploaded directly. Gallery results store the uri and open the cropper.
	 * Crop results (request 4) upload the cropped bitmap and remove the cached copy.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// result code returned when the gallery should be opened instead
		if (resultCode == 267) {
			openGallery();
		}
		// The 267 check runs first, so that result opens the gallery even though it is not
		// RESULT_OK.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case ADD_FROM_CAMERA:
			Bitmap image;
			// A missing bitmap skips the upload without any message.
			image = (Bitmap) Swappi.getInstance().getAttribute("imageTaken");
			if (image != null)
				uploadPhoto(image);
			break;
		case ADD_FROM_GALLERY:
			this.imageUri = data.getData();
			openCropper(false);

			break;
		case 4:
			image = (Bitmap) Swappi.getInstance()
					.getAttribute("croppedImage");
			if (image != null)
				uploadPhoto(image);
			// Only a copy in the app's own cache is removed; the picked picture stays.
			File f = new File(imageUri.getPath());
			if (f.exists() && f.getPath().startsWith(activity.getCacheDir().getPath()))
				f.delete();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the attribute map is null, item stays null.
		Map<String, Object> params = ((Swappi) getActivity().getApplication())
				.getAttributes();
		if (params != null)
			this.item = (Item) params.get("ITEM");
		if (getArguments() != null) {
			this.isEditable = getArguments().getBoolean("is_item_editable");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_update, null);

		leftTitleBtn = (ImageView) view.findViewById(R.id.leftTitleBtn);
		this.saveTextView = (TextView) view.findViewById(R.id.txtViewEdit);
		this.locationType = SwapItemLocation.SwapItemLocationDynamic.ordinal();

		imageLoader = ImageLoader.getInstance();
		// Images are cached in memory and on disk, EXIF orientation is applied and corners are
		// rounded with radius 5.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5)).build();

		// The host must be a MainActivity, or this cast throws ClassCastException.
		this.activity = (MainActivity) getActivity();

		nameEdit = (EditText) view.findViewById(R.id.name);
		valueEdit = (EditText) view.findViewById(R.id.value);
		descEdit = (EditText) view.findViewById(R.id.desc);
		plusBtn = (Button) view.findViewById(R.id.plusBtn);

		minusBtn = (Button) view.findViewById(R.id.minusBtn);
		photo1View = (ImageView) view.findViewById(R.id.img1);
		photo2View = (ImageView) view.findViewById(R.id.img2);
		photo3View = (ImageView) view.findViewById(R.id.img3);
		photo4View = (ImageView) view.findViewById(R.id.img4);
		photo5View = (ImageView) view.findViewById(R.id.img5);
		photo6View = (ImageView) view.findViewById(R.id.img6);
		deleteBtn = (Button) view.findViewById(R.id.delete);
		categoryContainer = (RelativeLayout) view
				.findViewById(R.id.categoryContainer);
		titleView = (TextView) view.findViewById(R.id.titleview);
		categoryNameTxt = (TextView) view.findViewById(R.id.categoryTxt);
		categorySubTxt = (TextView) view.findViewById(R.id.categorySubTxt);
		locDynamicBtn = (TextView) view.findViewById(R.id.btnLocDynamic);
		locFixedBtn = (TextView) view.findViewById(R.id.btnLocFixed);
		rightTitleBtn = (ImageView) view.findViewById(R.id.rightTitleBtn);

		leftTitleBtn.setImageResource(R.drawable.back_button);
		leftTitleBtn.setOnClickListener(new DiscardChangesClickListener(this));

		// These must come after activity is set, because createPhotoSourceDialog reads its title
		// through activity.
		this.createPhotoSourceDialog();
		this.createDeleteDialog();

		// Touch sliding is turned off while this screen is open. onPause and onResume only switch
		// the menu mode.
		this.activity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

		// The list starts empty here, takes the item's images in edit mode and is then padded at
		// the end.
		photos = new ArrayList();

		this.saveTextView.setVisibility(View.VISIBLE);
		this.saveTextView.setText(getText(R.string.Save));
		this.saveTextView.setOnClickListener(new SaveItemClickListener(this));

		this.rightTitleBtn.setOnClickListener(new NoOpClickListener(this));
		this.minusBtn.setOnClickListener(new DecreaseByTenClickListener(this));
		this.plusBtn.setOnClickListener(new IncreaseByTenClickListener(this));
		this.locDynamicBtn.setOnClickListener(new SelectDynamicLocationClickListener(this));
		this.locFixedBtn.setOnClickListener(new SelectFixedLocationClickListener(this));
		// Clicking runs the dynamic-location listener at start. In edit mode, the stored mode is
		// clicked again below.
		this.locDynamicBtn.performClick();

		// The file name is fixed, so every use of imageFileUri points at the same file in the
		// "Swappi" directory.
		File mediaStorageDir = new File(
				Environment.getExternalStorageDirectory(), "Swappi");
		// Create the storage directory
		mediaStorageDir.mkdirs();
		// Make filename

		imageFileUri = Uri.fromFile(new File(mediaStorageDir, "Img_" + ".png"));

		photo1View.setOnClickListener(new PhotoSlotOneListener(this));
		photo2View.setOnClickListener(new PhotoSlotTwoListener(this));
		photo3View.setOnClickListener(new PhotoSlotThreeListener(this)); 
		photo4View.setOnClickListener(new PhotoSlotFourListener(this));
		photo5View.setOnClickListener(new PhotoSlotFiveListener(this));
		photo6View.setOnClickListener(new PhotoSlotSixListener(this));

		deleteBtn.setOnClickListener(new DeleteItemClickListener(this));

		categoryContainer.setOnClickListener(new OpenCategoryClickListener(this));

		if (this.isEditable) {
			titleView.setText(getText(R.string.edit_item));
			deleteBtn.setVisibility(View.VISIBLE);
			if (item != null) {
				nameEdit.setText(item.getName());
				valueEdit.setText(item.getSwapPrice().toString());
				descEdit.setText(item.getLongDescription());

				updateCategoryLabels();
				this.locationType = item.getLocationMode();
				if (this.locationType == SwapItemLocation.SwapItemLocationDynamic
						.ordinal()) {
					this.locDynamicBtn.performClick();
				} else {
					this.locFixedBtn.performClick();
				}
				// The loaded images are added before padding, so they fill the first slots in the
				// order collectImages returns them.
				photos.addAll(item.collectImages());
				this.refreshPhotoViews();
			}
		} else {
			titleView.setText(getString(R.string.add_item));
			deleteBtn.setVisibility(View.GONE);
			this.initNewItem();
		}

		// Pads to six placeholders. A list already at six or more is left unchanged.
		while (photos.size() < 6) {
			photos.add(new Object());
		}

		return view;
	}

	@Override
	public void onPause() {
		this.activity.getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);
		super.onPause();
	}

	/**
	 * A new "is_from_setting" value is picked up each time the fragment resumes.
	 */
	@Override
	public void onResume() {

		if (((Swappi) this.activity.getApplication()).getAttribute("is_from_setting") != null) {
			settingCategoryId = (String) ((Swappi) this.activity.getApplication()).getAttribute(
					"is_from_setting");
		}

		if (settingCategoryId != null) {
			// An id that findCategory can't resolve sets category to null, which clears any
			// earlier pick.
			category = AppUtils.findCategory(settingCategoryId);
			if (category != null) {
				updateCategoryLabels();
			}
		}

		this.activity.getSlidingMenu().setMode(SlidingMenu.LEFT);
		super.onResume();
	}

}
