// Stand-in for the video-meeting SDK (not to be had here): why a free meeting needs an upgrade (never, in the stand-in).
package us.zoom.sdk;

public enum FreeMeetingNeedUpgradeType {
}
