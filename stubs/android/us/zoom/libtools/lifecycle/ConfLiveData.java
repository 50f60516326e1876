// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.lifecycle;

import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEventsInfo;
import us.zoom.proguard.HostChangeInfo;
import us.zoom.proguard.UserEventsInfo;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.proguard.UsersStatusInfo;

public class ConfLiveData {
    public boolean hasActiveObservers() {
        return false;
    }

    public void postValue(UserStatusInfo p0) {
    }

    public void setValue(boolean p0) {
    }

    public void setValue(UserUiEventsInfo p0) {
    }

    public void setValue(HostChangeInfo p0) {
    }

    public void setValue(UserEventsInfo p0) {
    }

    public void setValue(UserStatusInfo p0) {
    }

    public void setValue(UsersStatusInfo p0) {
    }
}
