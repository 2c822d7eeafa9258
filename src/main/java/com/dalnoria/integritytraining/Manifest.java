/*
 * Exposes a custom permission name as a string constant for use in code.
 */
package com.dalnoria.integritytraining;

public final class Manifest {

	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.dalnoria.integritytraining.permission.JPUSH_MESSAGE";
	}
}
