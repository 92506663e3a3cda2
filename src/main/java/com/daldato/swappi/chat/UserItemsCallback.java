/*
 * Interface that declares no methods. UserItemsFragment holds a field of this type and clears it
 * on detach.
 */
package com.daldato.swappi.chat;

public interface UserItemsCallback {
}
