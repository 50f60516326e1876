// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import com.belrozo.videobox.conference.ui.container.AbstractContainer;

import us.zoom.proguard.ContainerContext;

public class DynamicContainer extends AbstractContainer {
    public DynamicContainer(ContainerContext containerContext) {
    }
}
