package com.telnodex.zuanshi;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
