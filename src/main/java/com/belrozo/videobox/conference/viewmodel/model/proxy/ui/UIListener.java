/*
 * Declares the shared callback contract for list resets, list replacements, visibility changes and
 * plain updates.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.proguard.UserItem;

interface UIListener {
    void onReset();

    void onListChanged(@NonNull List<UserItem> list);

    void onVisibilityChanged(boolean z);

    void onUpdate();
}
