package com.daldato.swappi.utility;

/**
 * Keeps its FacebookEventObserver and is registered and removed by that observer.
 */
class FacebookLogoutListener implements com.nostra13.socialsharing.common.LogoutListener {
    final FacebookEventObserver owner;
    FacebookLogoutListener(FacebookEventObserver owner) { this.owner = owner; }

}
