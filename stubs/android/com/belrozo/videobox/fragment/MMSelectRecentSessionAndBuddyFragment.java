// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import java.io.Serializable;
import java.util.ArrayList;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

/**
 * Only the shape of the selection screen is kept: onFragmentResult ignores its bundle, and the
 * nested parameter type holds plain public fields left at Java defaults.
 */
public class MMSelectRecentSessionAndBuddyFragment extends DialogFragmentUtils {
    /**
     * Chained setters return this but drop their values, so the getters still give zero, false or
     * null after setup, and show() opens nothing.
     */
    public static class SelectParams {
        public SelectParams(Fragment a) {
        }

        public Parcelable getActionSendIntent() {
            return null;
        }
        public String getEditHint() {
            return null;
        }
        public String getHint() {
            return null;
        }
        public int getMax() {
            return 0;
        }
        public int getMin() {
            return 0;
        }
        public ArrayList<String> getPreSelected() {
            return null;
        }
        public Serializable getRecentSessionParameter() {
            return null;
        }
        public int getRouteRequestCode() {
            return 0;
        }
        public boolean isContainBlock() {
            return false;
        }
        public boolean isContainE2E() {
            return false;
        }
        public boolean isContainMyNotes() {
            return false;
        }
        public boolean isExternalUserCanBeAdded() {
            return false;
        }
        public boolean isExternalUsersCanAddExternalUsers() {
            return false;
        }
        public boolean isOnlySameOrg() {
            return false;
        }
        public boolean isPreSelectedDisable() {
            return false;
        }
        public void setPreSelectedIds(ArrayList<String> a) {
        }
        public void show() {
        }

        public SelectParams setIncludeRobot(boolean a) {
            return this;
        }

        public SelectParams setIncludeMe(boolean a) {
            return this;
        }

        public SelectParams setOnlySameOrg(boolean a) {
            return this;
        }

        public SelectParams setMultiSelect(boolean a) {
            return this;
        }

        public SelectParams setRequestCode(int a) {
            return this;
        }

        public SelectParams setMaxSelectCount(int a) {
            return this;
        }

        public SelectParams setMinSelectCount(int a) {
            return this;
        }

        public SelectParams setSelectHint(String a) {
            return this;
        }

        public SelectParams setBuddyHint(String a) {
            return this;
        }

        public SelectParams setSessionParameter(SelectRecentSessionParameter a) {
            return this;
        }

        public SelectParams setTitle(String a) {
            return this;
        }

        public SelectParams setShowGroups(boolean a) {
            return this;
        }

        public SelectParams setShowMyself(boolean a) {
            return this;
        }

        public SelectParams setHint(String a) {
            return this;
        }

        public SelectParams setSelectedHint(String a) {
            return this;
        }

        public SelectParams setPreSelectedItems(ArrayList<String> a) {
            return this;
        }

        public SelectParams setAllowExternal(boolean a) {
            return this;
        }
    }
    public static class SelectRecentSessionParameter {
        public String createFolderName;
        public String folderId;
        public boolean isCreateFolder;
        public boolean isNotReturnSelectedData;
        public boolean isUpdateFolder;
        public boolean jump2FolderMember;
        public int maxFolderIndex;
        public ArrayList<String> orgFolderMembers;
    }
    public void onFragmentResult(Bundle a) {
    }
}
