// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import us.zoom.libtools.helper.EventTaskManager;

/**
 * Fixed answers: checkSelfPermission returns 0, the value of PackageManager.PERMISSION_GRANTED,
 * while isShowing, shouldShow and onBackPressed return false.
 */
public class DialogFragmentUtils extends DialogFragment {
    public int checkSelfPermission(String p0) {
        return 0;
    }

    public Dialog createEmptyDialog() {
        return null;
    }

    public static DialogFragment findDialog(FragmentManager p0, int p1) {
        return null;
    }

    public void finishFragment(boolean p0) {
    }

    public void finishFragment(int p0) {
    }

    public void finishFragment(int p0, Intent p1) {
    }

    public EventTaskManager getEventTaskManager() {
        return null;
    }

    public FragmentManager getFragmentManagerByType(int p0) {
        return null;
    }

    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        return null;
    }

    public boolean isShowing() {
        return false;
    }

    public static boolean shouldShow(FragmentManager p0, String p1, Bundle p2) {
        return false;
    }

    public static void updateDialogSize(FragmentManager p0, int p1, int p2, int p3) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean onSearchRequested() {
        return false;
    }

    protected void adjustDialogSize(Dialog dialog) {
    }

    public View getContentView() {
        return null;
    }
}
