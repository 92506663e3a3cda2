// Stand-in for SimpleFacebook's OnPublishListener: the outcome of a publish.
package com.sromku.simple.fb.listeners;

public abstract class OnPublishListener {
    public abstract void onComplete(String postId);

    public void onFail(String reason) {
    }
}
