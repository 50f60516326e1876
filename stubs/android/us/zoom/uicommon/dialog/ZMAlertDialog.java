// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import androidx.appcompat.app.AlertDialog;

/**
 * AlertDialog subclass whose Builder builds nothing; only the constructor reaches the platform
 * class.
 */
public class ZMAlertDialog extends AlertDialog {
    public ZMAlertDialog(Context p0) {
        super(p0);
    }

    /**
     * Each setter and create return null, so a call chained after the first throws
     * NullPointerException; setAdapter alone returns the builder.
     */
    public static class Builder {
        public Builder(Context context) {
        }

        public ZMAlertDialog create() {
            return null;
        }

        public ZMAlertDialog.Builder setButtonsVertical(boolean p0) {
            return null;
        }

        public ZMAlertDialog.Builder setCancelable(boolean p0) {
            return null;
        }

        public ZMAlertDialog.Builder setContentText(String p0) {
            return null;
        }

        public ZMAlertDialog.Builder setMessage(CharSequence p0) {
            return null;
        }

        public ZMAlertDialog.Builder setMessage(String p0) {
            return null;
        }

        public ZMAlertDialog.Builder setMessage(int p0) {
            return null;
        }

        public ZMAlertDialog.Builder setMessageText(String p0) {
            return null;
        }

        public ZMAlertDialog.Builder setName(String p0, String p1) {
            return null;
        }

        public ZMAlertDialog.Builder setNegativeButton(String p0, Object p1) {
            return null;
        }

        public ZMAlertDialog.Builder setNegativeButton(int p0, DialogInterface.OnClickListener p1) {
            return null;
        }

        public ZMAlertDialog.Builder setPath(String p0) {
            return null;
        }

        public ZMAlertDialog.Builder setPositiveButton(String p0, DialogInterface.OnClickListener p1) {
            return null;
        }

        public ZMAlertDialog.Builder setPositiveButton(int p0, DialogInterface.OnClickListener p1) {
            return null;
        }

        public ZMAlertDialog.Builder setStyleFlag(boolean p0) {
            return null;
        }

        public ZMAlertDialog.Builder setTitle(CharSequence p0) {
            return null;
        }

        public ZMAlertDialog.Builder setTitle(String p0) {
            return null;
        }

        public ZMAlertDialog.Builder setTitle(int p0) {
            return null;
        }

        public ZMAlertDialog.Builder setView(View p0) {
            return null;
        }

        /**
         * Shows nothing.
         */
        public void show() {
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            return this;
        }
    }
}
