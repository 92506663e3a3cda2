/*
 * Two location modes: dynamic at ordinal 0 and fixed at 1.
 */
package com.daldato.swappi.model;

public enum SwapItemLocation {
    SwapItemLocationDynamic,
    SwapItemLocationFixed
}
