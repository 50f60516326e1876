/*
 * A gallery item that pages through the spotlight order from ZmNativeUIMgr via
 * GalleryLayoutHelper. A single tap hides or toggles the toolbar, and a double tap does nothing.
 */
package com.belrozo.videobox.view.video;

import android.view.MotionEvent;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;

import java.util.List;

public class SpotlightVideoLayout extends AttendeeItem {
    public SpotlightVideoLayout(SceneHost sceneHost) {
        super(sceneHost);
    }

    /**
     * A visible toolbar is hidden first. Otherwise the host toggles it, but only while the scene
     * is active and the host is a NotificationPresenter. onSingleTapHandled runs in every case.
     */
    @Override
    protected void handleSingleTapAction() {
        if (mToolbarController.isShowing()) {
            hideToolbar();
        } else if (isSceneActive()) {
            SceneHost host = getSceneHost();
            if (host instanceof NotificationPresenter) {
                ((NotificationPresenter) host).toggleToolbar();
            }
        }
        onSingleTapHandled();
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
    }

    @Override
    protected List<CmmUser> getUsersToDisplay() {
        return GalleryLayoutHelper.getInstance().getSpotlightPageUsers(getPageIndex(), getItemsCountInPage());
    }

    /**
     * Counts the whole spotlight list, not just the current page.
     */
    @Override
    protected int getUserCount() {
        return ZmNativeUIMgr.getInstance().getOrderedUsersForSpolightedView().size();
    }
}
