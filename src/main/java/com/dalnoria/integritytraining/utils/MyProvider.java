/*
 * Subclasses FileProvider with no added members, so it behaves exactly like FileProvider.
 */
package com.dalnoria.integritytraining.utils;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
