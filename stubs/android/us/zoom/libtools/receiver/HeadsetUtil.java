// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.receiver;

import com.belrozo.videobox.view.mm.MMRecordVideoFragment;

public class HeadsetUtil {
    public Object addListener(MMRecordVideoFragment p0) {
        return null;
    }
    public static HeadsetUtil getInstance() {
        return null;
    }
    public boolean isBluetoothHeadsetOn() {
        return false;
    }
    public boolean isWiredHeadsetOn() {
        return false;
    }
    public Object removeListener(MMRecordVideoFragment p0) {
        return null;
    }
    public interface IHeadsetConnectionListener {
        void onBluetoothStatusChanged(boolean enabledBluetooth);
        void onHeadsetStatusChanged(boolean headsetPlugged, boolean isPluggedByBluetooth);
    }
}
