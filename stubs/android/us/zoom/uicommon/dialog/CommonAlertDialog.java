// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Dialog that never appears: show does nothing and isShowing always returns false.
 */
public class CommonAlertDialog {
    public boolean isShowing() {
        return false;
    }

    public void setCancelable(boolean p0) {
    }

    public void setCanceledOnTouchOutside(boolean p0) {
    }

    public void show() {
    }

    /**
     * Every setter and create return null, so a second chained call, or a call on the created
     * dialog, throws NullPointerException.
     */
    public static class Builder {
        public Builder(Context p0) {
        }

        public Builder(ZMActivity p0) {
        }

        public CommonAlertDialog create() {
            return null;
        }

        public CommonAlertDialog.Builder setButtonsVertical(boolean p0) {
            return null;
        }

        public CommonAlertDialog.Builder setCancelable(boolean p0) {
            return null;
        }

        public CommonAlertDialog.Builder setMessage(String p0) {
            return null;
        }

        public CommonAlertDialog.Builder setMessage(int p0) {
            return null;
        }

        public CommonAlertDialog.Builder setNegativeButton(int p0, DialogInterface.OnClickListener p1) {
            return null;
        }

        public CommonAlertDialog.Builder setNeutralButton(int p0, DialogInterface.OnClickListener p1) {
            return null;
        }

        public CommonAlertDialog.Builder setPositiveButton(int p0, DialogInterface.OnClickListener p1) {
            return null;
        }

        public CommonAlertDialog.Builder setPositiveButton(String p0, DialogInterface.OnClickListener p1) {
            return null;
        }

        public CommonAlertDialog.Builder setTitle(String p0) {
            return null;
        }

        public CommonAlertDialog.Builder setTitle(int p0) {
            return null;
        }
    }
}
