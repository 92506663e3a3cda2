// Stand-in for Android-Simple-Social-Sharing's LogoutListener: a listener type for FacebookEvents.
package com.nostra13.socialsharing.common;

public interface LogoutListener {
}
