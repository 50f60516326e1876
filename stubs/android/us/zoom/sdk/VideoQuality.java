// Stand-in for the video-meeting SDK (not to be had here): a video's quality (the stand-in shows no video).
package us.zoom.sdk;

public enum VideoQuality {
}
