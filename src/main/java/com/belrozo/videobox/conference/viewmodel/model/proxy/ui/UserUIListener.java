/*
 * Extends the shared listener contract, re-declares its four callbacks and adds an active-video
 * callback that always receives a non-null status info.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.proguard.UserItem;
import us.zoom.proguard.UserStatusInfo;

public interface UserUIListener extends UIListener {
    void onActiveVideo(@NonNull UserStatusInfo userStatusInfo);

    @Override
    void onReset();

    @Override
    void onListChanged(@NonNull List<UserItem> list);

    @Override
    void onVisibilityChanged(boolean z);

    @Override
    void onUpdate();
}
