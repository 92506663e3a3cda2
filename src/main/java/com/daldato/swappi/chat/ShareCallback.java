package com.daldato.swappi.chat;

import com.sromku.simple.fb.listeners.OnPublishListener;

/**
 * Publish listener for FacebookShareListener. Only completion is handled, and it does nothing.
 */
class ShareCallback extends OnPublishListener {

	final FacebookShareListener listener;
	ShareCallback(FacebookShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void onComplete(String result) {
		// Nothing to do once the post is published.
	}
}
