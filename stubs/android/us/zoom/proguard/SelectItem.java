// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Context;

public interface SelectItem {
    String getLabel();

    String getSubLabel();

    boolean isSelected();

    void onItemClick(Context ctx);
}
