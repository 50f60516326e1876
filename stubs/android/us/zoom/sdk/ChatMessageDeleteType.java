// Stand-in for the video-meeting SDK (not to be had here): who deleted a chat message (the stand-in deletes none).
package us.zoom.sdk;

public enum ChatMessageDeleteType {
}
