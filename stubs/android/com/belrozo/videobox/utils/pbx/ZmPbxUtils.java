// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.pbx;

import java.util.List;

/**
 * Every formatter and normalizer returns null, not its input number. Every test answers false and
 * getSipNumberType gives 0, for any argument.
 */
public class ZmPbxUtils {
    public static String formatPhoneNumber(String a) {
        return null;
    }
    public static String formatPhoneNumber(String a, String b, String c, boolean d) {
        return null;
    }
    public static String formatPhoneNumber(String a, boolean b) {
        return null;
    }
    public static String formatPhoneNumberAsE123(String a) {
        return null;
    }
    public static String formatPhoneNumberAsE164(String a) {
        return null;
    }
    public static String formatPhoneNumberAsE164(String a, String b, String c) {
        return null;
    }
    public static List<String> formatPhoneNumbers(List<String> a) {
        return null;
    }
    public static int getSipNumberType(String a) {
        return 0;
    }
    public static boolean isE164Format(String a) {
        return false;
    }
    public static boolean isExtensionNumber(String a) {
        return false;
    }
    public static boolean isNumberMatched(String a, String b) {
        return false;
    }
    public static boolean isWhiteListNumber(String a) {
        return false;
    }
    public static String normalizeNumber(String a) {
        return null;
    }
    public static boolean isValidJid(String a) {
        return false;
    }
}
