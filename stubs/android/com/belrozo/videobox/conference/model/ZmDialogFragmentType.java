// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model;

public enum ZmDialogFragmentType {
    ARCHIVE_REMINDER, LanguageInterpretationDialog, LiveStreamDialog, NDI_BROADCAST_STATUS_CHANGED, RECORDING_REMINDER_DIALOG, RecordControl
}
