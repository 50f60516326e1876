// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.message;

public enum ZmAlertDialogType {
    BANDWIDTH_LIMIT_DISABLE_VIDEO, CMR_TIMEOUT_MESSAGE, POLLING_RETRIEVE_DOC_FAILED
}
