/*
 * Opens an appearance-change dialog set up with a meeting number and a template plist, and
 * subscribes it to session-branding UI commands only while it is resumed. showDialog packs the
 * arguments into a Bundle. onResume creates one ConfUiHandler, or points the existing one back at
 * this dialog, and registers it for the static command set. onPause unregisters that same handler,
 * so each resume registration is paired with a pause unregistration.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.ConfUiCmdHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ChangeAppearanceDialog;

import java.util.HashSet;

import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.UIListenerHelper;

public class ChangePlistAppearanceDialog extends ChangeAppearanceDialog {
    private static final String DIALOG_TAG = "ChangePlistAppearanceDialog";
    /**
     * Created on the first resume and kept across pauses, so register and unregister always
     * receive the same handler object.
     */
    private ConfUiHandler handler;
    // UI commands this dialog listens for while resumed
    private static final HashSet<ZmConfUICmdType> uiCmdTypes = new HashSet<>();

    static {
        uiCmdTypes.add(ZmConfUICmdType.ON_SESSIONBRANDING_APPEARANCEINFO_SET_RESULT);
    }
    /**
     * Returns without showing anything when fm is null. The meeting number is stored under the
     * "userId" key and the plist under "templateid", with type fixed at 1.
     */
    public static void showDialog(FragmentManager fm, long meetingNumber, String templatePlist) {
        if (fm == null) {
            return;
        }

        ChangePlistAppearanceDialog dialog = new ChangePlistAppearanceDialog();
        Bundle args = new Bundle();
        args.putLong("userId", meetingNumber);
        args.putString("templateid", templatePlist);
        args.putInt("type", 1);
        dialog.setArguments(args);
        dialog.show(fm, DIALOG_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(this.handler != null) {
            UIListenerHelper.unregister(this, ZmUISessionType.Dialog, this.handler, uiCmdTypes, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.handler == null) {
            this.handler = new ConfUiHandler(this);
        } else {
            // Retargeting refreshes the handler's reference to this dialog before it is registered
            // again below.
            this.handler.setTarget(this);

        }

        if(this.handler != null) {
            UIListenerHelper.register(this, ZmUISessionType.Dialog, this.handler, uiCmdTypes);
        }
    }

    private static class ConfUiHandler extends ConfUiCmdHandler<ChangePlistAppearanceDialog> {
        public ConfUiHandler(ChangePlistAppearanceDialog target) {
            super(target);
        }

        /**
         * Logs each command, then returns false in every branch: when mRef is null, when the
         * referenced dialog is gone, and after reading the command's type and data.
         */
        @Override
        public <T> boolean handleUICommand(UICommand<T> cmd) {
            ZMLog.d(this.getClass().getName(), "handleUICommand cmd=%s", cmd.toString());
            if (this.mRef == null) {
                return false;
            } else {
                ChangePlistAppearanceDialog dlg = this.mRef.get();
                if (dlg == null) {
                    return false;
                } else {
                    cmd.getInfo().getType();
                    cmd.getData();
                    return false;
                }
            }
        }
    }
}
