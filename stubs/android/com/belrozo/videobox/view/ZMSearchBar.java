// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

public class ZMSearchBar {
    public static class OnSearchBarListener {
        public void afterTextChanged(Editable a) {
        }
        public void beforeTextChanged(CharSequence a, int b, int c, int d) {
        }
        public void onClearSearch() {
        }
        public boolean onEditorAction(TextView a, int b, KeyEvent c) {
            return false;
        }
        public void onTextChanged(CharSequence a, int b, int c, int d) {
        }
    }
    public Object getContext() {
        return null;
    }
    public Object getEditText() {
        return null;
    }
    public Object getText() {
        return null;
    }
    public Object setOnSearchBarListener(OnSearchBarListener a) {
        return null;
    }
    public void setText(String a) {
    }
}
