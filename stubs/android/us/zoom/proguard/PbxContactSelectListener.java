// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.view.sip.sms.PBXMessageContact;

public interface PbxContactSelectListener {
    Object onContactSelected(PBXMessageContact p0, boolean p1);
}
