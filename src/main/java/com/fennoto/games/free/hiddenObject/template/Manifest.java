/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.fennoto.games.free.hiddenObject.template;

public final class Manifest {
    public static final class permission {
		public static final String C2D_MESSAGE = "com.fennoto.games.free.hiddenObjects.vikings.permission.C2D_MESSAGE";
	}
}
