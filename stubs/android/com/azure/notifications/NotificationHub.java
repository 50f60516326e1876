// Stand-in for Azure Notification Hubs (a push service, not rebuilt): records registrations instead of sending them.
package com.azure.notifications;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * It records the device token and the tags registered; the record is kept for the process, as hubs are created
 * privately by their users.
 */
public class NotificationHub {
    private static String registeredToken;
    private static List<String> registeredTags = Collections.emptyList();

    private final String hubName;
    private final String connectionString;

    public NotificationHub(String hubName, String connectionString, OkHttpClient client) {
        if (hubName == null || hubName.isEmpty()) throw new IllegalArgumentException("No hub name");
        if (connectionString == null || connectionString.isEmpty()) throw new IllegalArgumentException("No connection string");
        this.hubName = hubName;
        this.connectionString = connectionString;
    }

    /** Registers the device's push token with the tags, replacing the last registration. */
    public void register(String pnsHandle, Collection<String> tags) {
        if (pnsHandle == null || pnsHandle.isEmpty()) throw new IllegalArgumentException("No push token");
        synchronized (NotificationHub.class) {
            registeredToken = pnsHandle;
            registeredTags = Collections.unmodifiableList(new ArrayList<>(tags));
        }
    }

    /** The token registered last, or null. */
    public static synchronized String getRegisteredToken() {
        return registeredToken;
    }

    /** The tags registered last. */
    public static synchronized List<String> getRegisteredTags() {
        return registeredTags;
    }
}
