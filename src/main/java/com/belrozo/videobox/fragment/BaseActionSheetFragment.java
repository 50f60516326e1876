/*
 * Base for conference action sheets: the sheet's container height comes from ConfActivityHelper
 * for the hosting activity, and two methods queue named event actions that later dismiss or
 * refresh whatever UI element the event task manager passes them. Both post through
 * getNonNullEventTaskManagerOrThrowException, so that manager has to exist when they are called.
 */
package com.belrozo.videobox.fragment;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ActionSheetFragment;

public abstract class BaseActionSheetFragment extends ActionSheetFragment {
    @Override
    protected int getContainerHeight(ZMActivity zMActivity) {
        return ConfActivityHelper.getContainerHeight(zMActivity);
    }

    public void sinkDismissActionSheet() {
        getNonNullEventTaskManagerOrThrowException().post("sinkDismissActionSheet",
                new EventAction("sinkDismissActionSheet") {
                    @Override
                    public void run(IUIElement iUIElement) {
                        // The action can run against any UI element; one that is not an
                        // ActionSheetFragment is reported under the event name instead of being
                        // dismissed.
                        if (iUIElement instanceof ActionSheetFragment) {
                            ((ActionSheetFragment) iUIElement).dismiss();
                        } else {
                            ErrorReporter.report("sinkDismissActionSheet");
                        }
                    }
                });
    }

    public void sinkUpdateActionSheet() {
        getNonNullEventTaskManagerOrThrowException().post("sinkUpdateActionSheet",
                new EventAction("sinkUpdateActionSheet") {
                    @Override
                    public void run(IUIElement iUIElement) {
                        // Same guard as the dismiss path, but updateIfExists refreshes the sheet
                        // rather than closing it.
                        if (iUIElement instanceof ActionSheetFragment) {
                            ((ActionSheetFragment) iUIElement).updateIfExists();
                        } else {
                            ErrorReporter.report("sinkUpdateActionSheet");
                        }
                    }
                });
    }
}
