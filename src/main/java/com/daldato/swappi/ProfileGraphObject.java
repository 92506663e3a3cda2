/*
 * A typed view of a Facebook Graph object that exposes a display name getter.
 */
package com.daldato.swappi;

import com.facebook.model.GraphObject;

interface ProfileGraphObject extends GraphObject
{
	String getDisplayName();
}
