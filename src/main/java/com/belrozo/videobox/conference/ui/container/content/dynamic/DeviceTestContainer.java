/*
 * Hosts the device test state panel: after the base class attaches the view, it looks up the
 * device test mode text view and keeps it, and pausing does nothing.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.view.ViewGroup;
import android.widget.TextView;

import us.zoom.proguard.ContainerContext;
import us.zoom.videomeetings.R;

public class DeviceTestContainer extends DynamicContainer {
    private TextView deviceTestModeView;

    public DeviceTestContainer(ContainerContext containerContext) {
        super(containerContext);
    }

    @Override
    protected String getTag() {
        return "ZmDynamicDeviceTestContainer";
    }

    @Override
    public void onViewAttached(ViewGroup viewGroup) {
        super.onViewAttached(viewGroup);
        this.deviceTestModeView = (TextView) viewGroup.findViewById(R.id.txtDeviceTestMode);
    }

    @Override
    public void onPause() {
    }
}
