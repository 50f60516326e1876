// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.bo;

import us.zoom.module.data.model.LocaleProvider;

public interface IBOExternalEvent {
    default void onUserStatusChanged(LocaleProvider localeProvider) {
    }
}
