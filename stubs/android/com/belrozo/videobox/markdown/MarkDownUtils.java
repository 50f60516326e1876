// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.markdown;

import com.belrozo.videobox.tempbean.MarkDownLabelItem;
import java.util.List;

public class MarkDownUtils {
    public static void addMarkDownLabel(List<MarkDownLabelItem> a) {
    }
}
