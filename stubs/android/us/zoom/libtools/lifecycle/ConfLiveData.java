// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.lifecycle;

import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEventsInfo;
import us.zoom.proguard.HostChangeInfo;

public class ConfLiveData {
    public boolean hasActiveObservers() {
        return false;
    }
    public void setValue(boolean p0) {
    }
    public void setValue(UserUiEventsInfo p0) {
    }
    public void setValue(HostChangeInfo p0) {
    }
}
