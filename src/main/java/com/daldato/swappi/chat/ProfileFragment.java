/*
 * Shows the signed-in user's name and profile photo, and lets a user without a Facebook id replace
 * that photo. A tap on the photo opens a chooser built once in onCreateView. Taking a picture
 * (request 1) or picking one (request 3) leads to startCropImage, which launches a crop app
 * directly or through a chooser dialog. The crop result (request 2) is then scaled, compressed and
 * uploaded. The upload passes through ImageSaveCallback and ProfileSaveCallback, which call
 * refreshProfilePicture once the user record is saved, and mImageCaptureUri is shared by these
 * steps and CropCancelListener.
 */
package com.daldato.swappi.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.CircleImageView;
import com.daldato.swappi.utility.ProfilePhotoUrls;
import com.parse.ParseFile;
import com.parse.ParseUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends Fragment{
	ImageLoader imageLoader;
	/**
	 * Set in onCreateView; the listeners and callbacks in this package reach the activity through
	 * this field, so it must be set before any of them runs.
	 */
	MainActivity mainActivity;
	ImageView menuButton;
	ImageView titleLogo;
	TextView textUserName;
	CircleImageView profileImage;
	/**
	 * URI of the image being captured or picked; it is set before a crop starts, read as the crop
	 * input, and cleared by CropCancelListener when the crop chooser is cancelled.
	 */
	Uri mImageCaptureUri;
	ImageView messageButton;
	private DisplayImageOptions displayOptions;
	TextView likedItems;
	TextView favoriteItems;
	
	/**
	 * Loads the current user's photo URL into both the profile image and the sliding menu's
	 * picture. Without a URL, only the profile image falls back to the blank placeholder and the
	 * menu picture is left as it was.
	 */
	public void refreshProfilePicture(){
		String url = ProfilePhotoUrls.getCurrentUserPhotoUrl();
		if(url != null){
			imageLoader.displayImage(url, profileImage, displayOptions, null);
			CircleImageView civMenuImage = (CircleImageView) mainActivity.getSlidingMenu().getMenu().findViewById(R.id.profilePicture);
			imageLoader.displayImage(url, civMenuImage, displayOptions, null);

		}
		else{
			profileImage.setImageResource(R.drawable.com_facebook_profile_picture_blank_square);
		}
		
	}
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled camera, crop or picker leaves all state
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
 
            // 1: photo taken, 2: crop finished, 3: photo picked from the library
            switch (requestCode) {
            case 1:
                startCropImage();
                break;
            case 2:
                // get the returned data
                Bundle extras = data.getExtras();
                // get the cropped bitmap
                if(extras != null){
                	// The cropped bitmap comes back in the "data" extra because the crop intent
                	// asked for return-data.
                	ParseFile parseFile = toParseFile((Bitmap)extras.getParcelable("data"));
                	final ProgressDialog progress = new ProgressDialog(mainActivity);
                	// Not cancelable, so the dialog stays open until ImageSaveCallback or
                	// ProfileSaveCallback dismisses it.
                	progress.setCancelable(false);
                	progress.setMessage(getText(R.string.Uploading));
                	progress.show();
                	parseFile.saveInBackground(new ImageSaveCallback(this, parseFile, progress));
                	
                }
 
                // The file at the capture URI's path is deleted after the crop, whether or not a
                // bitmap came back.
                File f = new File(mImageCaptureUri.getPath());
                if (f.exists())
                    f.delete();
                break;
 
            case 3:
                Uri selectedImage = data.getData();
                // The picked image's URI becomes the crop input, so startCropImage reads it from
                // mImageCaptureUri just as it does after a camera capture.
                mImageCaptureUri = selectedImage;
                startCropImage();
                break;
            }
        }
    }

	private ParseFile toParseFile(Bitmap bitmap) {
		byte[] compressedData = compressBitmap(bitmap);
		// The upload is always named image.jpg and holds the JPEG bytes from compressBitmap.
		return new ParseFile("image.jpg", compressedData);
	}

	/**
	 * The photo chooser; built by buildPhotoChooser in onCreateView and shown by
	 * ProfileImageClickListener.
	 */
	AlertDialog alertDialog;
	
    /**
     * Builds the dialog without showing it: row 0 starts the camera and row 1 starts the image
     * picker.
     */
    private void buildPhotoChooser() {
    	String[] items = new String[] { getText(R.string.take_a_photo).toString(), getText(R.string.choose_from_library).toString()};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(getString(R.string.add_image));

		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The current millisecond count in the name gives each capture its own file in
					// external storage.
					File file = new File(Environment.getExternalStorageDirectory(), "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
					mImageCaptureUri = Uri.fromFile(file);        
					// The camera writes the full image to this URI, which startCropImage later
					// hands to the crop app.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
					try {
						intent.putExtra("return-data", true);
						ProfileFragment.this.startActivityForResult(intent, 1);
					} catch (ActivityNotFoundException e) {
						// If no camera app exists, the failure is only printed and no result
						// arrives.
						e.printStackTrace();
					}
				} else if (item == 1) {
					Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
					photoPickerIntent.setType("image/*");
					startActivityForResult(photoPickerIntent, 3);
				} else {
					dialog.dismiss();
				}
			}
		});
    	
    	alertDialog = builder.create();
	}

    
	/**
	 * Always scales to exactly 640 by 640 whatever the source shape, so a 1200 by 800 bitmap is
	 * stretched into a square, then encodes it as JPEG at quality 100.
	 */
	private byte[] compressBitmap(Bitmap b){
		Bitmap outImage = Bitmap.createScaledBitmap(b, 640, 640, true);
		ByteArrayOutputStream blob = new ByteArrayOutputStream();
		outImage.compress(Bitmap.CompressFormat.JPEG, 100, blob);
		return blob.toByteArray();
	}
	
	/**
	 * Finds the apps that answer the camera CROP action. With none it shows a toast and stops;
	 * with one it launches it directly; with two or more it lists them in a dialog. Every launch
	 * uses request code 2.
	 */
	private void startCropImage() {

		ArrayList<CropAppInfo> cropOptions = new ArrayList<CropAppInfo>();
	    
	        Intent intent = new Intent("com.android.camera.action.CROP");
	        intent.setType("image/*");
	 
	        List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(intent, 0 );
	 
	        int size = list.size();
	 
	        if (size == 0) {
	 
	            Toast.makeText(getActivity(), "Can not find image crop app", Toast.LENGTH_SHORT).show();

	            return;
	        } else {
	        	// The crop input is mImageCaptureUri, so the capture or pick step must have set it
	        	// already.
	        	intent.setData(mImageCaptureUri);
	          	// Asks for a square 1:1 crop of 200 by 200 pixels, returned inline as a bitmap.
	          	intent.putExtra("outputX", 200);
	            intent.putExtra("outputY", 200);
	            intent.putExtra("aspectX", 1);
	            intent.putExtra("aspectY", 1);
	            intent.putExtra("scale", true);
	            intent.putExtra("return-data", true);
	            
	        	if (size == 1) {
	                // A copy is launched, so the template intent itself never gets a component.
	                Intent i = new Intent(intent);
	                ResolveInfo res = list.get(0);
	 
	                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
	 
	                startActivityForResult(i, 2);
	            } else {
	                for (ResolveInfo res : list) {
	                    final CropAppInfo info = new CropAppInfo(this);
	
	                    info.appLabel = getActivity().getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
	                    info.appIcon = getActivity().getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
	                    // Each app gets its own copy of the configured intent with its component
	                    // set; with two apps, tapping dialog row 1 launches the second app's copy.
	                    info.cropIntent = new Intent(intent);
	 
	                    info.cropIntent.setComponent( new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
	 
	                    cropOptions.add(info);
	                }
		            
			        CropAppAdapter adapter = new CropAppAdapter(this, getActivity().getApplicationContext(), cropOptions);
			 
			        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			        builder.setTitle("Choose Crop App");
			        builder.setAdapter( adapter, new CropAppClickListener(this, cropOptions));
			 
			        // Cancelling the chooser deletes the captured image through
			        // CropCancelListener.
			        builder.setOnCancelListener( new CropCancelListener(this));
			        AlertDialog alert = builder.create();
			        alert.show();
	            }
	        }
	}
	
	private void bindViews(View view){
		menuButton = (ImageView)view.findViewById(R.id.menuBtn);	
		messageButton  = (ImageView)view.findViewById(R.id.messageMenubtn);
		textUserName = (TextView)view.findViewById(R.id.textViewUserName);
		likedItems = (TextView)view.findViewById(R.id.likedItems);
		favoriteItems = (TextView)view.findViewById(R.id.favoriteItems);
		// The name shown is the firstName field of the current Parse user.
		String userName = ParseUser.getCurrentUser().getString("firstName");
		textUserName.setText(userName);
		titleLogo = (ImageView)view.findViewById(R.id.titleview);
		titleLogo.setImageResource(R.drawable.swappi_logo);
		menuButton.setOnClickListener(new ProfileMenuClickListener(this));
		messageButton.setOnClickListener(new MessageMenuClickListener(this));
		likedItems.setOnClickListener(new LikedItemsClickListener(this));
		favoriteItems.setOnClickListener(new FavoriteItemsClickListener(this));
		profileImage = (CircleImageView)view.findViewById(R.id.profilePicture);
		// Runs after profileImage is found, since it writes into that view.
		refreshProfilePicture();
		User user = (User)User.getCurrentUser();
		// Only users without a Facebook id get the click that opens the photo chooser, so Facebook
		// users cannot change their photo here.
		if(user.getFacebookId() == null)
			profileImage.setOnClickListener(new ProfileImageClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profile, null);
		// mainActivity, imageLoader and displayOptions must all be set before bindViews, because
		// refreshProfilePicture uses all three.
		mainActivity = (MainActivity) getActivity();
		buildPhotoChooser();
		imageLoader = ImageLoader.getInstance();
		// Caches images in memory and on disk and follows EXIF orientation.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

		bindViews(view);
		return view;
	}
	
	@Override
	public void onPause() {
		// Turns sliding of the menu back on when the profile leaves the screen.
		mainActivity.getSlidingMenu().setSlidingEnabled(true);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
	}
}
