/*
 * Starts the app's launcher activity under Robolectric and checks that it is HelloCpp, with the
 * engine's GL view as the content's first child. It also checks that HelloCpp.getContext() holds
 * this very activity, that the title is the app name, and that control() returns whatever is in
 * the static controlTag.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.raldanex.zombies.sszl.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelloCppTest {

	@Test
	public void launcherStartsHelloCppWithTheEngineViewAndControlTag() {
		Context app = RuntimeEnvironment.getApplication();
		// This is resolved from the merged manifest, so the test fails if the launcher entry moves
		// to another activity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(HelloCpp.class.getName(), launch.getComponent().getClassName());

		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class, launch).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, HelloCpp.getContext());
		assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
		HelloCpp.controlTag = 2;
		assertEquals(2, activity.control());
	}
}
