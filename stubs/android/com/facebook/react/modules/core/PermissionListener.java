// Stand-in for React Native (its engine can't run here): receives the result of a permission request.
package com.facebook.react.modules.core;

public interface PermissionListener {
    /** True when the listener is done and can be dropped. */
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
