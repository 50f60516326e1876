// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

public class UrlUtils {
    public static String getCommunityStandardsUrl() {
        return null;
    }
    public static String getGrievanceOfficerUrl() {
        return null;
    }
    public static String getMainDomain() {
        return null;
    }
    public static String getTermsOfServiceUrl() {
        return null;
    }
    public static String getWebDomain() {
        return null;
    }
    public static void initMainDomain(int a) {
    }
}
