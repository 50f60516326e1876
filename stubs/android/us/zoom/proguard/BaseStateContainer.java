// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.view.ViewGroup;
import us.zoom.uicommon.activity.ZMActivity;

public class BaseStateContainer {
    public Object isInit;
    public Object leaveContainer;
    public Object liveDataBinder;
    public Object rootView;
    public ZMActivity getActivity() {
        return null;
    }
    public int getVisibility() {
        return 0;
    }
    protected String getLogTag() {
        return null;
    }
    public void initViews(ViewGroup parentView) {
    }
    public void onContentInsetsChanged(ContentInsets contentInsets) {
    }
    public void onDestroyView() {
    }
    public void onVisibilityChanged(int visibility) {
    }
    public void updateUI() {
    }
    public static class h3_2 {
    }
}
