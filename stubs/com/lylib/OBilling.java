/*
 * Stand-in for the OBilling billing library (billing services are not rebuilt): both calls answer
 * nothing.
 */
package com.lylib;

import android.app.Activity;
import android.content.Context;

public class OBilling {

	public static void init(Activity activity) {
	}

	public static void startBilling(Context context) {
	}
}
