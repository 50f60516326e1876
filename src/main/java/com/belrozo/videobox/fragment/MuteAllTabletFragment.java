/*
 * A tablet fragment on TabletBaseFragment whose empty-state setup hook is overridden to do
 * nothing.
 */
package com.belrozo.videobox.fragment;

import com.belrozo.videobox.fragment.tablet.TabletBaseFragment;

public class MuteAllTabletFragment extends TabletBaseFragment {

	@Override
	protected void onSetupEmpty() {
		// do nothing
	}

}
