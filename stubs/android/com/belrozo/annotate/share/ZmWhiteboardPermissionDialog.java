// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.share;

import androidx.fragment.app.FragmentManager;
import com.belrozo.annotate.protos.AnnotationProtos;

public class ZmWhiteboardPermissionDialog {
    public static void show(FragmentManager a, AnnotationProtos.CloudWBUser b, int c) {
    }
}
