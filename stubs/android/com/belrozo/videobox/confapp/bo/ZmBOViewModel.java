// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.bo;

import androidx.lifecycle.ViewModel;

public class ZmBOViewModel extends ViewModel {
}
