// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.core.interfaces;

import android.os.Bundle;

public interface OnFragmentResultListener {
    void onFragmentResult(Bundle bundle);

    final class DefaultImpls {
        public static void onFragmentResult(OnFragmentResultListener listener, Bundle bundle) {
        }
    }
}
