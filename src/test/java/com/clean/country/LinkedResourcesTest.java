package com.clean.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt links reach Robolectric: the app's theme resolves Material's attributes. */
@RunWith(RobolectricTestRunner.class)
public class LinkedResourcesTest {
    @Test
    public void appThemeResolvesMaterialAttributes() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App);
        TypedArray values = context.obtainStyledAttributes(new int[] {com.google.android.material.R.attr.colorPrimary});
        assertTrue(values.hasValue(0));
        values.recycle();
        assertEquals("Syrefen", context.getString(R.string.app_name));
    }
}
