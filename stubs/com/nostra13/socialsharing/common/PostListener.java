// Stand-in for Android-Simple-Social-Sharing's PostListener: a listener type for FacebookEvents.
package com.nostra13.socialsharing.common;

public interface PostListener {
}
