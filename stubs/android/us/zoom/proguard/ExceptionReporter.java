// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.google.i18n.phonenumbers.NumberParseException;

public class ExceptionReporter {
    public void reportException(Thread p0, Exception p1, String p2, String p3, String p4, String p5, String p6) {
    }

    public void reportException(Thread p0, NumberFormatException p1, String p2) {
    }

    public void reportException(Thread p0, NumberParseException p1, String p2) {
    }
}
