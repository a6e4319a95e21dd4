/*
 * Empty Application subclass that adds nothing to the platform default.
 */
package com.zaltedex.amazingalwar;

import android.app.Application;

public class AmazingAlwarApp extends Application {

}
