// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class RecordControlDialog extends DialogFragmentUtils {
    public static RecordControlDialog show(FragmentManager p0) {
        return null;
    }
}
