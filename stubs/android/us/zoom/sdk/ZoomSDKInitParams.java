// Stand-in for the video-meeting SDK (not to be had here): what ZoomSDK.initialize is given.
package us.zoom.sdk;

/**
 * The stand-in signs in nowhere, so it needs nothing from it.
 */
public class ZoomSDKInitParams {
}
