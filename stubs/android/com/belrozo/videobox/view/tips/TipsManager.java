// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.tips;

import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.conference.viewmodel.model.ui.TipMessage;

public class TipsManager {
    public static void show(FragmentManager a, TipMessage b) {
    }
}
