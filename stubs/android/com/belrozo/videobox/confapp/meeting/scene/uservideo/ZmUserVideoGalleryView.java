// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.content.Context;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.model.render.ZmAbsRenderView;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.GalleryUnit;

public class ZmUserVideoGalleryView extends ZmAbsRenderView {
    public interface IOnUserActionListener {
        void onClick();

        void onDoubleClickUser(int index, long userId);
    }

    public interface IUserSource {
        List<CmmUser> getDisplayUsers(int from, int to);
    }

    public ZmUserVideoGalleryView(Context context) {
        super(context);
    }

    public int getPageContentIndex() {
        return 0;
    }

    public ArrayList<GalleryUnit> getUnits() {
        return new ArrayList<>();
    }

    public void onPageContentIndexChanged(int index) {
    }

    public void release() {
    }

    public void setOnUserActionListener(IOnUserActionListener listener) {
    }

    public void setUserSource(IUserSource userSource) {
    }

    public void startRunning() {
    }

    public void stopRunning(boolean clear) {
    }

    public void updateSubscription() {
    }

    public void initPageContentIndex(int value) {
    }

    public void init(Context context, VideoRenderer.Type type, boolean gallery, boolean pip) {
    }
}
