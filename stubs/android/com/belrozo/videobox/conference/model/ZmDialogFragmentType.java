// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model;

public class ZmDialogFragmentType {
    public static class LanguageInterpretationDialog {
    }
    public static class LiveStreamDialog {
    }
    public static class RecordControl {
    }
}
