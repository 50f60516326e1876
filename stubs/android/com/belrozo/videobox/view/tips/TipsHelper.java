// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.tips;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.conference.viewmodel.model.ui.TipModel;

public class TipsHelper {
    public static void resetInterpretationTipState() {
    }
    public static boolean shouldShowInterpretationTip(FragmentManager a) {
        return false;
    }
    public static void showTip(FragmentManager a, TipModel b) {
    }
}
