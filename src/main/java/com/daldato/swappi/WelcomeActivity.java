package com.daldato.swappi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldato.swappi.slider.SwappiSliderView;
import com.daldato.swappi.utility.AppUtils;
import com.daimajia.slider.library.SliderLayout;
import com.parse.ParseCloud;
import com.parse.ParseFacebookUtils;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The entry screen while signed out: the welcome slides, Facebook log-in and the way to the
 * e-mail log-in. A signed-in user goes straight on to the main screen.
 */
public class WelcomeActivity extends Activity implements View.OnClickListener
{
	private static final int[] SLIDES = {R.string.welcome_slide_1, R.string.welcome_slide_2, R.string.welcome_slide_3};

	ProgressDialog progressDialog;
	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_welcome);
		progressDialog = AppUtils.createProgressDialog(getString(R.string.loading), this);

		SliderLayout slider = (SliderLayout) findViewById(R.id.welcomeSlider);
		for (int slide : SLIDES)
		{
			slider.addSlider(new SwappiSliderView(this).description(getString(slide)).image(R.drawable.app_icon));
		}
		findViewById(R.id.facebookLoginButton).setOnClickListener(new WelcomeFacebookClickListener(this));
		findViewById(R.id.loginButton).setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		checkLogin();
	}

	/**
	 * Opens the e-mail log-in.
	 */
	@Override
	public void onClick(View view)
	{
		startActivity(new Intent(this, LoginActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		ParseFacebookUtils.finishAuthentication(requestCode, resultCode, data);
	}

	/**
	 * With a signed-in user, registers this installation for the user's pushes and goes on to
	 * the main screen.
	 */
	void checkLogin()
	{
		if (ParseUser.getCurrentUser() == null)
		{
			return;
		}
		progressDialog.dismiss();

		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		installation.saveInBackground(new WelcomeInstallationSaveCallback(this));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("installationId", installation.getInstallationId());
		ParseCloud.callFunctionInBackground("setInstallationUser", params, new WelcomeSaveCallback(this));

		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
