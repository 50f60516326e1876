// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;

/**
 * All four bodies are empty, so no passed observer is registered in this stub.
 */
public class LifecycleObserverBinder {
    public static void addConfCmdObservers(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, SparseArray<Observer> sparseArray) {
    }

    public static void addConfLiveDataObservers(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, HashMap<?, Observer> hashMap) {
    }

    public static void addConfUICmdObservers(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, HashMap<?, Observer> hashMap) {
    }

    public static void addUserCmdObservers(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, SparseArray<Observer> sparseArray) {
    }
}
