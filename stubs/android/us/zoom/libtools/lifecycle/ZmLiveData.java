// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.lifecycle;

import androidx.lifecycle.Observer;
import us.zoom.proguard.AskToLeaveInfo;

public class ZmLiveData {
    public Object attachObserver(Observer<?> p0) {
        return null;
    }

    public void setValue(Boolean p0) {
    }

    public void setValue(String p0) {
    }

    public ObserverSubscription<Boolean> subscribe(Observer<?> p0) {
        return null;
    }

    public Observer<AskToLeaveInfo> toObserver(Observer<?> p0) {
        return null;
    }

    public Observer wrapObserver(Observer<?> p0) {
        return null;
    }
}
