// Stand-in for the video-meeting SDK (not to be had here): what ZoomSDK.initialize is given.
package us.zoom.sdk;

public class ZoomSDKInitParams {
    /** The SDK's sign-in token; the stand-in checks no token. */
    public String jwtToken;
    /** The meeting service's domain; the stand-in calls no server. */
    public String domain;
}
