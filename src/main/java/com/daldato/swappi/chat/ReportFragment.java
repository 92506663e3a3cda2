/*
 * Lets the user report another user, or one of that user's items, as spam, offensive or other,
 * with free text for the other reason. onCreateView picks the target from the arguments or the
 * application's attribute store, then binds the views. onClick handles every tap: it tracks the
 * chosen reason and, on submit, builds and saves a UserReport. While this screen is visible, the
 * sliding menu is limited to the left side.
 */
package com.daldato.swappi.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.UserReport;
import com.daldato.swappi.model.UserReportReason;
import com.parse.ParseACL;
import com.parse.ParseUser;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class ReportFragment extends Fragment implements View.OnClickListener {

	TextView submitButton;
	TextView inappropriateText;
	TextView spamText;
	TextView otherText;
	ImageView backButton;
	/**
	 * Null until a reason row is tapped; submitting reads its ordinal.
	 */
	UserReportReason reportReason;
	UserReport report;
	Item reportedItem;
	ParseUser reportedUser;
	EditText descriptionEdit;
	MainActivity mainActivity;
	RelativeLayout otherContainer;

	private void bindClickListeners() {
		spamText.setOnClickListener(this);
		inappropriateText.setOnClickListener(this);
		otherText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		otherContainer.setOnClickListener(this);
	}

	private void bindViews(View view) {
		backButton = (ImageView) view.findViewById(R.id.leftTitleBtn);
		otherText = (TextView) view.findViewById(R.id.other_txt);
		inappropriateText = (TextView) view.findViewById(R.id.inappropriate_txt);
		spamText = (TextView) view.findViewById(R.id.spam_txt);
		submitButton = (TextView) view.findViewById(R.id.txtViewEdit);
		descriptionEdit = (EditText) view.findViewById(R.id.description);
		otherContainer = (RelativeLayout) view.findViewById(R.id.other_txtContainer);
		submitButton.setText(getText(R.string.ivc_Report));
		submitButton.setVisibility(View.GONE);
		backButton.setImageResource(R.drawable.back_button);
		bindClickListeners();
	}

	@Override
	public void onClick(View view) {
		// Any tap, back included, reveals the submit button, which starts hidden.
		submitButton.setVisibility(View.VISIBLE);
		switch (view.getId()) {
		case R.id.leftTitleBtn:
			mainActivity.goBack();
			break;
		case R.id.spam_txt:
			// A tick marks the chosen row; the other reason has no tick of its own, so choosing it
			// clears both ticks.
			spamText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_tick, 0);
			inappropriateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			reportReason = UserReportReason.UserReportReasonSpam;
			descriptionEdit.setVisibility(View.GONE);
			break;
		case R.id.inappropriate_txt:
			spamText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			inappropriateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_tick, 0);
			reportReason = UserReportReason.UserReportReasonOffensive;
			descriptionEdit.setVisibility(View.GONE);
			break;
		case R.id.other_txtContainer:
			spamText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			inappropriateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			reportReason = UserReportReason.UserReportReasonOther;
			descriptionEdit.setVisibility(View.VISIBLE);
			break;
		case R.id.other_txt:
			// Forwards to the container, so tapping the label and tapping the row take the same
			// path.
			otherContainer.performClick();
			break;
		case R.id.txtViewEdit:
			report = new UserReport();
			// The reason is saved as its enum ordinal, so reordering UserReportReason changes what
			// the stored numbers mean.
			report.setReportReason(reportReason.ordinal());
			report.setReporter(ParseUser.getCurrentUser());
			if (reportReason == UserReportReason.UserReportReasonOther) {
				String description = descriptionEdit.getText().toString();
				if (description != null)
					report.setReportDescription(description);
			}
			// For an item report, the item's owner is the reported user; otherwise the user taken
			// from "otherUser" is reported.
			if (reportedItem != null) {
				report.setReportedUser(reportedItem.getOwner());
				report.setReportedItem(reportedItem);
			} else {
				report.setReportedUser(reportedUser);
			}
			// The report grants no public read or write access.
			ParseACL acl  = new ParseACL();
			acl.setPublicReadAccess(false);
			acl.setPublicWriteAccess(false);
			report.setACL(acl);
			// The save runs in the background; the screen goes back at once and ReportSaveCallback
			// shows the result later through the activity.
			report.saveInBackground(new ReportSaveCallback(this));
			
			Swappi.getInstance().hideKeyboard(getActivity());
			mainActivity.goBack();
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_report, null);

		// With arguments, only an "ITEM" key sets a target; with no arguments at all, the user
		// comes from the "otherUser" attribute.
		if (getArguments() != null) {
			if (getArguments().containsKey("ITEM")) {
				reportedItem = (Item) getArguments().getSerializable("ITEM");
			}
		} else {
			reportedUser = (ParseUser) Swappi.getInstance().getAttribute("otherUser");
		}

		mainActivity = (MainActivity) getActivity();
		bindViews(view);

		return view;
	}

	@Override
	public void onPause() {
		mainActivity.getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);
		super.onPause();
	}

	@Override
	public void onResume() {
		// The mode is switched only while visible; onPause sets LEFT_RIGHT again.
		mainActivity.getSlidingMenu().setMode(SlidingMenu.LEFT);
		super.onResume();
	}
}
