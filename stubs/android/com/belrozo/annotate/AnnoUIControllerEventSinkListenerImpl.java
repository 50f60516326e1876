// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate;

import com.belrozo.annotate.protos.AnnotationProtos;
import java.util.List;

public class AnnoUIControllerEventSinkListenerImpl implements AnnoUIControllerEventSink.IAnnoUIControllerEventSinkListener {
    public void onUpdateUndoRedoStatus(boolean a, boolean b) {
    }

    public void onUpdateCurrentTool(AnnoToolType a) {
    }

    public void onUpdateWbPageStatus(long a, int b) {
    }

    public void onUpdateCurrentToolWidth(int a) {
    }

    public void onUserJoined(int a) {
    }

    public void onUserLeft(int a) {
    }

    public void onUserRoleChanged(int a) {
    }

    public void onUpdateColor(int a) {
    }

    public void onUpdatePageList(long[] a) {
    }

    public void onUpdateCurrentPage(long a) {
    }

    public void onUpdatePenWidth(int a) {
    }

    public void onUpdateScaleFactor(int a) {
    }

    public void setProfileAvatarVisible(boolean a) {
    }

    public void onUpdateTitle(String a) {
    }

    public void onCurrentUserUpdate() {
    }

    public void onLoadBegin() {
    }

    public void onLoadEnd(int a) {
    }

    public void onHideScaleMenu() {
    }

    public void onShowScaleMenu() {
    }

    public void onHideTitleMenu() {
    }

    public void onShowTitleMenu() {
    }

    public void onHideToolMenu() {
    }

    public void onShowToolMenu() {
    }

    public void onShowContextualMenuLine(float a, float b, float c, float d, int e, int f, int g, int h, int i, int j) {
    }

    public void onShowContextualMenuMulti(float a, float b, float c, float d, int e, boolean f, boolean g, int h, int i) {
    }

    public void onShowContextualMenuNote(float a, float b, float c, float d, int e, int f, int g, boolean h, boolean i, boolean j, String k) {
    }

    public void onShowContextualMenuScribble(float a, float b, float c, float d, int e, int f) {
    }

    public void onShowContextualMenuShape(float a, float b, float c, float d, int e, int f, int g) {
    }

    public void onShowContextualMenuText(float a, float b, float c, float d, int e, int f, int g, boolean h, boolean i, boolean j, String k) {
    }

    public void hideAllMenuBar() {
    }

    public void onReady(long a) {
    }

    public void onAsyncRespondShareLink(int a, int b, String c, int d, int e) {
    }

    public void onAsyncRespondDASUserList(int a, int b, List<AnnotationProtos.AnnoUserInfo> c, String d) {
    }

    public void onAsyncRespondUserAvatar(int a, int b, String c, String d) {
    }

    public void onAsyncRespondQueryUsers(int a, String b, List<AnnotationProtos.CloudWBContact> c) {
    }

    public void onAsyncRespondSharing(int a, int b) {
    }

    public void onAsyncRespondDASUserRemove(int a, int b) {
    }

    public void onAsyncRespondChangingDASUserRole(int a, int b) {
    }
}
