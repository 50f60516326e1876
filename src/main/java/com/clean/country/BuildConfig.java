package com.clean.country;

/**
 * The build's constants (a build script would write this class): a release build.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
    }
}
