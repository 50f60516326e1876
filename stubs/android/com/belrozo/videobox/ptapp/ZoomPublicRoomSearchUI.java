// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;


public class ZoomPublicRoomSearchUI {
    public interface IZoomPublicRoomSearchUIListener {
        default void onForbidJoinRoom(String a, int b) {
        }
        default void onJoinRoom(String a, int b) {
        }
        default void onSearchResponse(int a, int b, int c) {
        }
    }
    public static ZoomPublicRoomSearchUI getInstance() {
        return null;
    }
    public void addListener(IZoomPublicRoomSearchUIListener a) {
    }
    public void removeListener(IZoomPublicRoomSearchUIListener a) {
    }
}
