// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import us.zoom.libtools.lifecycle.ZmLiveData;

public class ConfLiveDataStore {
    public ZmLiveData findLiveData(ZmConfLiveDataType p0) {
        return null;
    }

    public ZmLiveData getCmdLiveData(ZmConfUICmdType p0) {
        return null;
    }

    public ZmLiveData getCmdLiveData(int p0) {
        return null;
    }

    public ZmLiveData getLiveData(LeaveLiveDataType p0) {
        return null;
    }

    public ZmLiveData getLiveData(ZmConfLiveDataType p0) {
        return null;
    }

    public Object removeLiveData(ZmConfLiveDataType p0) {
        return null;
    }
}
