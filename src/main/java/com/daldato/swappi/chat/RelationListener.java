/*
 * Empty type; RelationFragment holds a field of it and clears that field in onDetach.
 */
package com.daldato.swappi.chat;

public interface RelationListener{
}
