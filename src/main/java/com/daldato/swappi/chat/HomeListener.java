/*
 * An interface that declares no methods or constants.
 */
package com.daldato.swappi.chat;

public interface HomeListener  {
}
