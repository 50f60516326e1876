// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.List;

public class RenderingUnit extends RenderUnit implements UserRenderUnit, RenderingUnitListener, WatermarkListener {
    public void doRenderOperations(List<?> p0) {
    }

    public int getConfInstType() {
        return 0;
    }

    public long getRenderInfo() {
        return 0;
    }

    public void startOrStopExtensions(boolean p0) {
    }

    public void updateUnit() {
    }
}
