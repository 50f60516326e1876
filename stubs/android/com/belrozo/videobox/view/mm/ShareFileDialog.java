// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;

public class ShareFileDialog {
    public static void show(FragmentManager a, ArrayList<String> b, String c, String d, String e, Bundle f, Fragment g, int h) {
    }
}
