// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.popup;

import android.content.Context;
import android.view.View;
import com.belrozo.annotate.popup.menupopup.MenuMorePopup;
import com.belrozo.annotate.popup.menupopup.MenuTextSizePopup;
import us.zoom.uicommon.widget.popwindow.ZMPopupWindow;

public class PopupShowUtils {
    public static void showBottomPopup(MenuMorePopup a, Context b, View c, int d, int e, int f) {
    }
    public static void showBottomPopup(MenuTextSizePopup a, Context b, View c, int d, int e, int f) {
    }
    public static void showTopPopup(ZMPopupWindow a, View b, View c, int d, int e, int f) {
    }
}
