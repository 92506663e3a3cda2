/*
 * Defines a final public class with no members, so it cannot be subclassed.
 */
package com.daldato.swappi;

public final class EmptyHolder
{
}
