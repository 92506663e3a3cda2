/*
 * Holds one crop app's label, icon and ready-to-launch intent, as filled in by
 * ProfileFragment.startCropImage.
 */
package com.daldato.swappi.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropAppInfo {
	public CharSequence appLabel;
	public Drawable appIcon;
	public Intent cropIntent;
	final ProfileFragment profile;

	public CropAppInfo(ProfileFragment fragment) {
		super();
		profile = fragment;
	}
}
