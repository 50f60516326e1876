// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.deeplink;

public enum DeepLinkSessionAccessStatus {
    CheckError,
    NotInSession
}
