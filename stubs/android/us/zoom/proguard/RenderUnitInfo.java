// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class RenderUnitInfo {
    public RenderUnitInfo(int p0, int p1, int p2, int p3) {
    }
}
