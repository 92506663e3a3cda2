/*
 * Builds the settings screen. onCreateView inflates the layout, finds the views, registers this
 * fragment as click and checked-change listener, then fills the views from the signed-in user's
 * app settings map. Edits stay in the views until the Save text is tapped; saveSettings writes
 * them back into that map and saves the user in the background, and SaveSettingsCallback finishes
 * the flow. The dialog methods hand small listener classes for logout, account deletion and the
 * lookback reset, which call back into this fragment through its package-visible fields and
 * methods.
 */
package com.daldato.swappi.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.daldato.swappi.CategoryActivity;
import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.WebViewActivity;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.AppUtils;
import com.daldato.swappi.utility.ProgressHud;
import com.daldato.swappi.utility.Region;

import java.util.Map;

public class SettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onCreateView and read by SaveSettingsCallback and SettingsSeekBarListener, so it must
     * be assigned before either can run.
     */
    MainActivity mainActivity;
    TextView titleView;
    /**
     * Package-visible so SettingsSeekBarListener can rewrite it while the seek bar moves.
     */
    TextView distanceText;

    ImageView rightTitleButton;
    ImageView leftTitleButton;
    SeekBar distanceSeekBar;
    View privaceyContainer;
    View termsOfServicesConatiner;
    View intrestContainer;
    View lookbackContainer;
    View searchCriteriacontainer;
    Button contactusBtn;
    Button logoutBtn;
    Button deleteAccBtn;

    ToggleButton toggleBtnSwapDecide;
    ToggleButton toggleButtonNewSwap;
    ToggleButton toggleBtnNewOffers;
    ToggleButton toggleBtnNewLikes;
    ToggleButton toggleBtnMessage;
    ToggleButton toggleBtnInappVibrat;
    /**
     * Minimum and maximum swap values; saveSettings parses them, treating blank as 0.
     */
    EditText criteraFrom;
    EditText criteraTo;
    /**
     * Shows the Save label; tapping it runs saveSettings, and ViewLookbackResultsClickListener
     * triggers it through performClick.
     */
    TextView txtViewEdit;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_setting, null);

    leftTitleButton = (ImageView) view.findViewById(R.id.leftTitleBtn);
    this.mainActivity = (MainActivity) getActivity();

    // findViews must run before bindListeners and loadSettings, because both use the fields it
    // assigns.
    findViews(view);
    bindListeners();
    loadSettings();

    // Attached after loadSettings, so the setProgress call there does not go through this
    // listener; loadSettings sets the distance text itself.
    distanceSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this));

    return view;
}

/**
 * Formats a distance with the unit string chosen by region: Region.otherRegion gets the
 * distence_km resource and any other region gets distence_ml, with i as the format argument, so 25
 * fills the chosen string with 25. saveSettings uses the same test for its distanceKM flag.
 */
String formatDistance(int i){
    boolean addK = Region.getCurrent() == Region.otherRegion;
    String measureString;
    if (addK) {
        measureString = getResources().getString(R.string.distence_km, i);
    }
    else {
        measureString = getResources().getString(R.string.distence_ml, i);
    }
    return measureString;
}

/**
 * Sends every click to onClick, which tells views apart by id, and every toggle change to
 * onCheckedChanged, where only toggleBtnSwapDecide triggers an action.
 */
private void bindListeners() {
    leftTitleButton.setOnClickListener(this);
    txtViewEdit.setOnClickListener(this);
    privaceyContainer.setOnClickListener(this);
    termsOfServicesConatiner.setOnClickListener(this);

    intrestContainer.setOnClickListener(this);
    lookbackContainer.setOnClickListener(this);
    contactusBtn.setOnClickListener(this);
    logoutBtn.setOnClickListener(this);
    deleteAccBtn.setOnClickListener(this);

    toggleBtnSwapDecide.setOnCheckedChangeListener(this);
    toggleButtonNewSwap.setOnCheckedChangeListener(this);
    toggleBtnNewOffers.setOnCheckedChangeListener(this);
    toggleBtnNewLikes.setOnCheckedChangeListener(this);
    toggleBtnMessage.setOnCheckedChangeListener(this);
    toggleBtnInappVibrat.setOnCheckedChangeListener(this);
}


/**
 * Besides looking up views, this sets up the header: the title text, a hidden right button, and
 * txtViewEdit made visible as the Save action.
 */
private void findViews(View view) {

    criteraFrom = (EditText) view.findViewById(R.id.criteraFrom);
    criteraTo = (EditText) view.findViewById(R.id.criteraTo);
    titleView = (TextView) view.findViewById(R.id.titleview);
    txtViewEdit = (TextView) view.findViewById(R.id.txtViewEdit);
    titleView.setText(getResources().getText(R.string.Settings));

    distanceText = (TextView) view.findViewById(R.id.distanceText);
    //right title button
    rightTitleButton = (ImageView) view.findViewById(R.id.rightTitleBtn);

    distanceSeekBar = (SeekBar) view.findViewById(R.id.seekBar1);

    searchCriteriacontainer = view.findViewById(R.id.searchCriteriacontainer);
    privaceyContainer = view.findViewById(R.id.privaceyContainer);
    termsOfServicesConatiner = view.findViewById(R.id.termsOfServicesConatiner);
    intrestContainer = view.findViewById(R.id.intrestContainer);
    contactusBtn = (Button) view.findViewById(R.id.contactusBtn);
    lookbackContainer = view.findViewById(R.id.lookbackContainer);
    logoutBtn = (Button) view.findViewById(R.id.logoutBtn);
    deleteAccBtn = (Button) view.findViewById(R.id.deleteAccBtn);

    toggleBtnSwapDecide = (ToggleButton) view.findViewById(R.id.toggleBtnSwapDecide);
    toggleButtonNewSwap = (ToggleButton) view.findViewById(R.id.toggleButtonNewSwap);
    toggleBtnNewOffers = (ToggleButton) view.findViewById(R.id.toggleBtnNewOffers);
    toggleBtnNewLikes = (ToggleButton) view.findViewById(R.id.toggleBtnNewLikes);
    toggleBtnMessage = (ToggleButton) view.findViewById(R.id.toggleBtnMessage);
    toggleBtnInappVibrat = (ToggleButton) view.findViewById(R.id.toggleBtnInappVibrat);


    rightTitleButton.setVisibility(View.GONE);
    txtViewEdit.setVisibility(View.VISIBLE);
    txtViewEdit.setText(getResources().getString(R.string.Save));
}


/**
 * Search criteria are hidden while auto swap is on; called from loadSettings and from
 * onCheckedChanged for the auto swap toggle.
 */
private void hideSearchCriteria(boolean hidden) {
    if (hidden) {
        searchCriteriacontainer.setVisibility(View.GONE);
    } else {
        searchCriteriacontainer.setVisibility(View.VISIBLE);
    }
}

/**
 * Shows a full-width dialog anchored at the bottom with two reset buttons, each given a listener
 * that calls resetDislikedItems with its own resetStyle and then closes this dialog.
 */
public boolean showLookbackDialog(final Context context, String msg){
    final Dialog dialog = new Dialog(context);
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    // Must come before setContentView, because the window rejects feature requests once content
    // has been set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    dialog.setContentView(R.layout.lookback_dialog_view);
    // Applied after setContentView so the dialog spans the screen width and is only as tall as its
    // content.
    dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    // set the custom dialog components - text, image and button
    TextView past7Btn = (TextView)dialog.findViewById(R.id.past7Btn);
    TextView past30Btn = (TextView)dialog.findViewById(R.id.past30Btn);

    past7Btn.setOnClickListener(new ResetDislikedPast7ClickListener(this, context, dialog));
    past30Btn.setOnClickListener(new ResetDislikedPast30ClickListener(this, context, dialog));

    dialog.show();
    return false;
}

/**
 * Called by both reset callbacks with the server's count. A count of 0 shows a plain ok dialog;
 * any other value, such as 3, shows a confirm dialog where Yes refreshes and saves through
 * ViewLookbackResultsClickListener and Not now only closes it.
 */
final void showLookbackResult(int numReset){
    if(numReset == 0){
        AppUtils.showOkDialog(getActivity(), getString(R.string.no_items_found_for_lookback));
    }else{
        String msg = getString(R.string.lookback_success) + ".\n " + getString(R.string.would_you_like_to_view_these_items);
        final Dialog dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_dialog_layout);
        dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // set the custom dialog components - text, image and button
        Button btnYes = (Button)dialog.findViewById(R.id.confirm);
        Button btnNo  = (Button) dialog.findViewById(R.id.cancel);

        TextView txtView = (TextView) dialog.findViewById(R.id.msg);

        txtView.setText(msg);
        btnYes.setText( mainActivity.getResources().getString(R.string.Yes));
        btnNo.setText( mainActivity.getResources().getString(R.string.not_now));

        btnYes.setOnClickListener(new ViewLookbackResultsClickListener(this, dialog));
        btnNo.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();

    }
}

/**
 * Reuses the shared confirm layout, labelled Logout and Cancel; LogoutClickListener does the
 * logout, and CancelDialogListener only closes the dialog.
 */
private boolean showLogoutDialog(Activity activity, String msg){

    final Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    dialog.setContentView(R.layout.confirm_dialog_layout);
    dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    // set the custom dialog components - text, image and button
    Button btnYes = (Button)dialog.findViewById(R.id.confirm);
    Button btnNo  = (Button)dialog.findViewById(R.id.cancel);

    TextView txtView = (TextView) dialog.findViewById(R.id.msg);

    txtView.setText(msg);
    btnYes.setText(getText(R.string.Logout));
    btnNo.setText(getText(R.string.Cancel));

    btnYes.setOnClickListener(new LogoutClickListener(this, dialog, activity));
    btnNo.setOnClickListener(new CancelDialogListener(this, dialog));
    dialog.show();

    return false;
}

/**
 * reads the settings from the views and stores them on the signed-in user's settings object
 */
private void saveSettings() {
    // Progress is stored as searchDistance unchanged; the unit is recorded separately by the
    // distanceKM flag.
    int distanceValue = distanceSeekBar.getProgress();
    //settings are stored as int
    Integer distance = new Integer(distanceValue);
    // Each toggle is stored as 1 or 0, the same encoding loadSettings reads back with its == 1
    // test.
    Integer autoSwap = toggleBtnSwapDecide.isChecked()?1:0;
    Integer msgPush = toggleBtnMessage.isChecked()?1:0;
    Integer offersPush = toggleBtnNewOffers.isChecked()?1:0;
    Integer likesPush = toggleBtnNewLikes.isChecked()?1:0;
    Integer matchesPush = toggleButtonNewSwap.isChecked()?1:0;
    Integer appVibration = toggleBtnInappVibrat.isChecked()?1:0;
    Integer distanceKM = Region.getCurrent() == Region.otherRegion?1:0;
    int minValue = 0;
    int maxValue = 0;
    // A blank or whitespace-only field counts as 0. A value that is not an int is refused with a
    // dialog, and nothing is saved.
    try {
    // For example "12" in the first field and "5" in the second parse to 12 and 5, and the range
    // check below then refuses them.
    if(criteraFrom.getText().toString().trim().length() > 0)
        minValue = Integer.parseInt(criteraFrom.getText().toString().trim());

    if(criteraTo.getText().toString().trim().length() > 0)
        maxValue = Integer.parseInt(criteraTo.getText().toString().trim());
    } catch (NumberFormatException e) {
        AppUtils.showOkDialog(mainActivity, getResources().getString(R.string.the_value_is_too_large));
        return;
    }

    // The maximum must be strictly greater: two blank fields give 0 and 0, and equal values such
    // as 5 and 5 are also refused.
    if (maxValue > minValue) {
        //settings are stored as int
        Integer minCriteria = new Integer(minValue);
        Integer maxCriteria = new Integer(maxValue);

        // The user's own map is changed and set back; these keys must match the ones loadSettings
        // reads.
        Map settings = User.getSignedInUser().getAppSettings();
        //new settings value
        settings.put("searchDistance", distance);
        settings.put("distanceKM", distanceKM);
        settings.put("autoSwapValue", autoSwap);
        settings.put("minSwapValue", minCriteria);
        settings.put("maxSwapValue", maxCriteria);
        settings.put("messagesPush", msgPush);
        settings.put("matchesPush", matchesPush);
        settings.put("offersPush", offersPush);
        settings.put("likesPush", likesPush);
        settings.put("appVibration", appVibration);
        //storing value
        User.getSignedInUser().setAppSettings(settings);
        //dismiss keyboad
        Swappi.getInstance().hideKeyboard(mainActivity);
        //show loading circle
        ProgressHud.show(getActivity(), "", "");
        // The overlay shown just before is dismissed by SaveSettingsCallback on both outcomes.
        User.getSignedInUser().saveInBackground(new SaveSettingsCallback(this));
    }
    else {
        // Nothing is written to the user in this branch.
        AppUtils.showOkDialog(mainActivity, getResources().getString(R.string.the_minimum_value_must_be_smaller_than_the_maximum_value));
    }
}

/**
 * Shows the delete-account confirm dialog: DeleteAccountClickListener on the confirm button runs
 * the cloud deletion, and the cancel button only closes the dialog.
 */
private boolean showDeleteAccountDialog(Activity activity, String msg){

    final Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    dialog.setContentView(R.layout.confirm_dialog_layout);
    dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    // set the custom dialog components - text, image and button
    Button btnYes = (Button)dialog.findViewById(R.id.confirm);
    Button btnNo  = (Button)dialog.findViewById(R.id.cancel);
    TextView txtView = (TextView) dialog.findViewById(R.id.msg);
    txtView.setText(msg);
    btnYes.setText(getText(R.string.delete_account));
    btnNo.setText(getText(R.string.Cancel));

    btnYes.setOnClickListener(new DeleteAccountClickListener(this, dialog, activity));
    btnNo.setOnClickListener(new CancelDeleteAccountClickListener(this, dialog));
    dialog.show();

    return false;
}


/**
 * Every key read here must hold an Integer: a missing key makes the unboxing in the == 1 tests or
 * in formatDistance and setProgress throw a NullPointerException.
 */
private void loadSettings() {
    //user settings
    Map settings = User.getSignedInUser().getAppSettings();

    //autoswap value
    boolean autoSwap = (Integer)settings.get("autoSwapValue") == 1;
    //pushfields
    boolean message = (Integer)settings.get("messagesPush") == 1;
    boolean matches = (Integer)settings.get("matchesPush") == 1;
    boolean offers = (Integer)settings.get("offersPush") == 1;
    boolean likes = (Integer)settings.get("likesPush") == 1;
    boolean appVibration = (Integer)settings.get("appVibration") == 1;
    //search distance field
    Integer search = (Integer)settings.get("searchDistance");
    //min value field -> search criteria
    Integer minValueSwap = (Integer)settings.get("minSwapValue");
    //max value field -> search criteria
    Integer maxValueSwap = (Integer)settings.get("maxSwapValue");

    // The search criteria container is hidden when autoSwapValue is 1.
    hideSearchCriteria(autoSwap);

    // Listeners are bound before this runs, so a change here can fire onCheckedChanged, which
    // applies the same visibility again.
    toggleBtnSwapDecide.setChecked(autoSwap);
    toggleButtonNewSwap.setChecked(matches);
    toggleBtnNewOffers.setChecked(offers);
    toggleBtnNewLikes.setChecked(likes);
    toggleBtnMessage.setChecked(message);
    toggleBtnInappVibrat.setChecked(appVibration);

    //distance text field
    String measureString = formatDistance(search);
    // Set directly because the seek bar listener is not attached yet when this runs.
    distanceText.setText(measureString);
    distanceSeekBar.setProgress(search);
    // Concatenating with an empty string turns the stored Integer into text; a null value would
    // show as null.
    criteraFrom.setText(minValueSwap+"");
    criteraTo.setText(maxValueSwap+"");
}


/**
 * Routes every bound click by view id: the left title button goes back to the main activity, Save
 * runs saveSettings, privacy and terms open WebViewActivity with a title and a URL from the app
 * config, contact opens a send intent, and the rest open dialogs or CategoryActivity.
 */
@Override
public void onClick(View v) {
    switch (v.getId()) {
        case R.id.leftTitleBtn:
            mainActivity.onLeftTitleButtonClick();
            break;
        case R.id.txtViewEdit:
            saveSettings();
            break;
        case R.id.privaceyContainer:
            Intent privacy = new Intent(mainActivity, WebViewActivity.class);
            privacy.putExtra("webview_title", getString(R.string.privacy_policy));
            // The URL comes from the config key privacyUrl; the terms case below uses termsUrl.
            privacy.putExtra("webview_url", Swappi.getInstance().getConfig().getString("privacyUrl"));
            startActivity(privacy);
            break;
        case R.id.termsOfServicesConatiner:
            Intent terms = new Intent(mainActivity, WebViewActivity.class);
            terms.putExtra("webview_title", getString(R.string.terms_of_service));
            terms.putExtra("webview_url", Swappi.getInstance().getConfig().getString("termsUrl"));
            startActivity(terms);
            break;
        case R.id.contactusBtn:
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("text/plain");
            // EXTRA_EMAIL expects a String array of recipients, not a single String.
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{ "support@company.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.contact_us_subject));
            mainActivity.startActivity(email);
            break;
        case R.id.lookbackContainer:
            showLookbackDialog(mainActivity, "test");
            break;
        case R.id.intrestContainer:
            Intent proceed = new Intent(mainActivity, CategoryActivity.class);
            // Marks the launch as coming from settings for CategoryActivity.
            proceed.putExtra("is_from_setting", true);
            startActivity(proceed);
            break;
        case R.id.logoutBtn:
            showLogoutDialog(mainActivity, getResources().getString(R.string.Logout_msg_warning));
            break;
        case R.id.deleteAccBtn:
            showDeleteAccountDialog(mainActivity, getResources().getString(R.string.Delete_account_warnning));
            break;
    }

}

/**
 * Only the auto swap toggle acts at once; the other toggles are read when saveSettings runs.
 */
@Override
public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    switch (button.getId()) {
        case R.id.toggleBtnSwapDecide:
            hideSearchCriteria(isChecked);
            break;
    }
}

@Override
public void onResume() {
    super.onResume();

}

/**
 * Re-enables the main activity's sliding menu, which SettingsSeekBarListener turns off while the
 * seek bar is touched, so leaving the screen mid-drag does not leave it disabled.
 */
@Override
public void onPause() {
    mainActivity.getSlidingMenu().setSlidingEnabled(true);
    super.onPause();
}
}
