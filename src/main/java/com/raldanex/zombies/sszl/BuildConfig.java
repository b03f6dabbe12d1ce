package com.raldanex.zombies.sszl;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
