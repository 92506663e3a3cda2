package com.daldato.swappi.utility;

/**
 * Keeps its FacebookEventObserver and is registered and removed by that observer.
 */
class FacebookAuthListener implements com.nostra13.socialsharing.common.AuthListener {
    final FacebookEventObserver owner;
    FacebookAuthListener(FacebookEventObserver owner) { this.owner = owner; }

}
