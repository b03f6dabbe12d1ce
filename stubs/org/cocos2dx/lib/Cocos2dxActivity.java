/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt): it only makes the view
 * that onCreateView() returns the activity's content.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content here is the bare view; cocos2d-x instead wraps it in a FrameLayout with its
		// edit text and gives it a renderer.
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
