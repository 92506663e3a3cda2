package com.daldato.swappi.utility;

/**
 * Keeps its FacebookEventObserver and is registered and removed by that observer.
 */
class FacebookPostListener implements com.nostra13.socialsharing.common.PostListener {
    final FacebookEventObserver owner;
    FacebookPostListener(FacebookEventObserver owner) { this.owner = owner; }

}
