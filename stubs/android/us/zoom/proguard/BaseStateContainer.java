// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.view.View;
import android.view.ViewGroup;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;
import us.zoom.uicommon.activity.ZMActivity;

public class BaseStateContainer {
    public boolean isInit;

    public ZmLeaveContainer leaveContainer;

    public LiveDataHolder liveDataBinder;

    public View rootView;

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
}
