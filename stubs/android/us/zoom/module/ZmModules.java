// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.module;

public class ZmModules {
    public static final int MODULE_BO = 0;

    public static final int MODULE_IMCOMMON = 1;

    public static final int MODULE_MEETING = 2;
}
