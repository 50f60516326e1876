// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.sip.videomail;

public class RecordState {
    public static RecordState INIT;
    public static RecordState RECORDING;
    public static RecordState RECORD_FINISHED;
}
