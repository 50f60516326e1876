// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import us.zoom.uicommon.activity.ZMActivity;

public class SimpleActivity extends ZMActivity {
    public interface ActivityListener {
        default boolean canInterceptBack() {
            return false;
        }
        default boolean handleBackPressed() {
            return false;
        }
        default boolean handleOutsideTouch() {
            return false;
        }
        default void onCancelled() {
        }
        default void onDetached() {
        }
        default void onKeyboardClosed() {
        }
        default void onKeyboardHidden() {
        }
        default void onKeyboardOpen() {
        }
        default void onKeyboardShown() {
        }
        default boolean onTipLayerTouched() {
            return false;
        }
    }
    public static void a(Fragment a, String b, Bundle c, int d, int e, int f) {
    }
    public static void show(Fragment a, String b, Bundle c, int d, int e, boolean f, int g) {
    }
    public static void show(Fragment a, String b, Bundle c, int d, boolean e) {
    }
    public static void show(ZMActivity a, String b, Bundle c, int d, boolean e) {
    }
    public static void show(ZMActivity a, String b, Bundle c, int d, int e, boolean f, int g) {
    }
    public static void show(Fragment a, String b, Bundle c, int d, int e) {
    }
    public static void show(Fragment a, String b, Bundle c, int d, boolean e, int f) {
    }
    public static void show(ZMActivity a, String b, Bundle c, int d, boolean e, int f) {
    }
    public static void show(Fragment a, String b, Bundle c, int d, int e, int f) {
    }
    public static void showForResult(Fragment a, String b, Bundle c, int d, int e) {
    }
    public static void showFragment(Fragment a, String b, Bundle c, int d) {
    }
    public static void showFragmentFromActivity(ZMActivity a, String b, Bundle c, int d) {
    }
    public static void showFragmentFromActivityWithMode(ZMActivity a, String b, Bundle c, int d, boolean e, int f) {
    }
    public static void showFragmentWithMode(Fragment a, String b, Bundle c, int d, boolean e, int f) {
    }
    public static void showFragmentWithOptions(Fragment a, String b, Bundle c, int d, int e, boolean f, int g) {
    }
    public static void showWithOptions(Fragment a, String b, Bundle c, int d, int e, int f) {
    }
    public static void start(Fragment a, String b, Bundle c, int d) {
    }
    public static void start(ZMActivity a, String b, Bundle c, int d) {
    }
    public static void startFragment(ZMActivity a, String b, Bundle c, int d, boolean e) {
    }
    public Fragment k() {
        return null;
    }
    public static void showWithSessionType(ZMActivity a, int b, String c, Object d, int e, int f, boolean g, int h) {
    }
    public static void show(ZMActivity a, int b, String c, Bundle d, int e, int f, boolean g, int h) {
    }
}
