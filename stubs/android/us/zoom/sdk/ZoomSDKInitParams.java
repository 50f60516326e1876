// Stand-in for the video-meeting SDK (not to be had here): what ZoomSDK.initialize is given; the stand-in
// signs in nowhere, so it needs nothing from it.
package us.zoom.sdk;

public class ZoomSDKInitParams {
}
