// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.module;

public enum ZmModules {
    MODULE_BO, MODULE_IMCOMMON, MODULE_MEETING;
}
