// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model;

public class ZmDialogFragmentType {
    public static class LanguageInterpretationDialog {
    }
    public static class LiveStreamDialog {
    }
    public static class RecordControl {
    }

    public static final int ARCHIVE_REMINDER = 0;

    public static Object LanguageInterpretationDialog;

    public static Object LiveStreamDialog;

    public static final int NDI_BROADCAST_STATUS_CHANGED = 1;

    public static final int RECORDING_REMINDER_DIALOG = 2;

    public static Object RecordControl;
}
