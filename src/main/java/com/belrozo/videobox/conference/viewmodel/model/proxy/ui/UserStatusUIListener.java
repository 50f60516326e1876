/*
 * Extends the shared listener contract, re-declares its four callbacks and adds one status-change
 * callback taking an int, a long and a boolean.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.proguard.UserItem;

public interface UserStatusUIListener extends UIListener {
    @Override
    void onListChanged(@NonNull List<UserItem> list);

    @Override
    void onReset();

    @Override
    void onVisibilityChanged(boolean z);

    @Override
    void onUpdate();

    void onUserStatusChanged(int i, long j, boolean z);
}
