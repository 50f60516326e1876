// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.receiver;

public class HeadsetUtil {
    public static HeadsetUtil getInstance() {
        return null;
    }

    public boolean isBluetoothHeadsetOn() {
        return false;
    }

    public boolean isWiredHeadsetOn() {
        return false;
    }

    public void addListener(IHeadsetConnectionListener listener) {
    }

    public void removeListener(IHeadsetConnectionListener listener) {
    }

    public interface IHeadsetConnectionListener {
        void onBluetoothStatusChanged(boolean enabledBluetooth);

        void onHeadsetStatusChanged(boolean headsetPlugged, boolean isPluggedByBluetooth);
    }
}
