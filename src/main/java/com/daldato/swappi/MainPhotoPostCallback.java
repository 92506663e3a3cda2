/*
 * Forwards the result of a Facebook photo post to MainActivity.onPostActionResponse, labelled with
 * the photo_post string, together with the response's graph object and error.
 */
package com.daldato.swappi;

import com.facebook.Request;
import com.facebook.Response;

/**
 * Photo post callback from facebook
 */
class MainPhotoPostCallback implements Request.Callback
{
	final MainActivity activity;

	MainPhotoPostCallback(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompleted(Response response)
	{
		activity.onPostActionResponse(activity.getString(R.string.photo_post), response.getGraphObject(), response.getError());
	}
}
