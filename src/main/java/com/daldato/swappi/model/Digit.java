/*
 * Six constants declared in order, so each one's ordinal equals its spelled number.
 */
package com.daldato.swappi.model;

public enum Digit {
    zero,one,two,three,four,five
}
