// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class UrlLaunchErrorCode {
    public static class UrlLaunchError_InValidNonce {
    }
    public static class UrlLaunchError_InValidProtocol {
    }
    public static class UrlLaunchError_MessageNotFound {
    }
    public static class UrlLaunchError_OK {
    }
    public static class UrlLaunchError_SessionNotFound {
    }
    public static class UrlLaunchError_UrlParse {
    }
    public static class UrlLaunchError_WebRequestFailed {
    }
}
