// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds no text, so getText and getEditText give null and setText and setOnSearchBarListener do
 * nothing; the listener's onEditorAction returns false, which leaves the editor action unhandled.
 */
public class ZMSearchBar extends FrameLayout {
    public ZMSearchBar(Context a, AttributeSet b) {
        super(a, b);
    }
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
    public void setText(String a) {
    }
    public String getText() {
        return null;
    }
    public EditText getEditText() {
        return null;
    }
    public void setOnSearchBarListener(ZMSearchBar.OnSearchBarListener a) {
    }
}
