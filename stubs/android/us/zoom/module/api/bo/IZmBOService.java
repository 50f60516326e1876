// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.module.api.bo;

import android.content.Context;
import us.zoom.bridge.template.AttendeeStatus;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

public interface IZmBOService {
    void closeAllBOUI();

    IModule createModule(ZmMainboardType type);

    boolean endAllBO();

    String getModuleName();

    void observe(Context context);

    void onClickJoinBO();

    <T> void onMessageReceived(AttendeeStatus<T> status);

    void removeObserve(Context context);

    void requestForHelp();
}
