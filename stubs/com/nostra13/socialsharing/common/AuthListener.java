// Stand-in for Android-Simple-Social-Sharing's AuthListener: a listener type for FacebookEvents.
package com.nostra13.socialsharing.common;

public interface AuthListener {
}
