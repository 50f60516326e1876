// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import us.zoom.libtools.lifecycle.ZmLiveData;

public class ConfLiveDataStore {
    public ZmLiveData findLiveData(ZmConfLiveDataType p0) {
        return null;
    }
}
