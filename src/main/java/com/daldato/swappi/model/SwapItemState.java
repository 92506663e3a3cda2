/*
 * Three item states: active, on hold and swapped, at ordinals 0 to 2.
 */
package com.daldato.swappi.model;

public enum SwapItemState {
    SwapItemStateActive,
    SwapItemStateOnHold,
    SwapItemStateSwapped,
}
