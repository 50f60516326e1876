// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GreenRoomTransformAction implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public int getReason() {
        return 0;
    }

    public boolean isJoiningBackstage() {
        return false;
    }
}
