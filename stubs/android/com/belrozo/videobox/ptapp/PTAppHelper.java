// Stand-in for the meeting SDK's vendored meeting UI (not to be had here): opens a web address in the browser.
package com.belrozo.videobox.ptapp;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

public final class PTAppHelper {
    private PTAppHelper() {
    }

    public static void openURL(String url) {
        Application application = currentApplication();
        if (application == null || url == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            application.startActivity(intent);
        } catch (RuntimeException e) {
            // No browser.
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
