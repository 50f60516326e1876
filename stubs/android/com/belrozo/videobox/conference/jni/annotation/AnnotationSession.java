// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.jni.annotation;

public class AnnotationSession {
    public void setAttendeeAnnotateDisable(boolean flag) {
    }
}
