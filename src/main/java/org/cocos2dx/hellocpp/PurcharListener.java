/*
 * Declares a private activity field and a private handler field, with no methods.
 */
package org.cocos2dx.hellocpp;

import android.app.Activity;
import android.os.Handler;

public class PurcharListener{
	 private Activity activity;
	 private Handler handler;
}
