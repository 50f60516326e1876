// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.render;

public class RenderUnitBorder {
    public interface AttendeesRouter {
        int getBorderActiveColor();

        int getBorderNormalColor();

        int getBorderStrokeWidth();

        int getBorderRoundRadius();
    }
}
