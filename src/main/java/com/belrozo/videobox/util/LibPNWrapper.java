/*
 * Parses, formats, validates, compares and classifies phone numbers with libphonenumber, from a
 * raw number string, a country code given as calling-code digits or as a region code, and an area
 * code. parseNumber is the shared core. formatE164, formatE123, getPhoneNumberProto,
 * isValidPhoneNumber and the six-argument isNumberMatched each call it with different flag pairs,
 * which decide how loosely a number is accepted. Formatted strings are kept in a concurrent map
 * keyed by the inputs and format flags. setMyCountryCode empties that map whenever the stored
 * country or area code changes, because E.123 output reads sMyCountryCode.
 */
package com.belrozo.videobox.util;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonemetadata;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.ShortNumberInfo;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.services.ServiceManager;
import us.zoom.proguard.ExceptionReporter;

public class LibPNWrapper {
    private static final String TAG = "LibPNWrapper";
    /**
     * libphonenumber's unknown-region code, used when no usable country code is supplied; the
     * raw-digit fallback in parseNumber leaves the country code unset for it.
     */
    private static final String UNKNOWN_REGION = "ZZ";
    /**
     * Written only by setMyCountryCode and 0 until then; formatE123 compares a parsed country code
     * against sMyCountryCode to choose national output.
     */
    private static int sMyAreaCode;
    private static int sMyCountryCode;
    /**
     * Filled once by the static block and final, so it is never null; order matters because
     * formatByPattern uses the first pattern whose regex matches the whole national number.
     */
    private static final List<Phonemetadata.NumberFormat> sUSNumberFormat = new ArrayList<>();
    /**
     * Keys come from getCacheKey and values are formatted strings; lookups treat an empty cached
     * value as a miss, so an empty result is recomputed on every call.
     */
    private static final ConcurrentHashMap<String, String> sFormattedNumberCache = new ConcurrentHashMap<>();

    /**
     * With US formatting and country code 1, national number 4155552671 matches the first pattern,
     * so NATIONAL gives "(415) 555-2671" and INTERNATIONAL gives "+1 (415) 555-2671"; 5552671
     * matches the second and gives "555-2671".
     */
    private static String format(Phonenumber.PhoneNumber phoneNumber, PhoneNumberUtil.PhoneNumberFormat phoneNumberFormat, boolean useUSFormat) {
        // The US patterns apply only when useUSFormat is set and getCountryCode() equals 1.
        if (useUSFormat && phoneNumber.getCountryCode() == 1) {
            List<Phonemetadata.NumberFormat> list = sUSNumberFormat;
            if (list != null) {
                return PhoneNumberUtil.getInstance().formatByPattern(phoneNumber, phoneNumberFormat, list);
            }
        }
        return PhoneNumberUtil.getInstance().format(phoneNumber, phoneNumberFormat);
    }

    static {
        sUSNumberFormat.add(Phonemetadata.NumberFormat.newBuilder().setPattern("(\\d{3})(\\d{3})(\\d{4})").setFormat("($1) $2-$3"));
        sUSNumberFormat.add(Phonemetadata.NumberFormat.newBuilder().setPattern("(\\d{3})(\\d{4})").setFormat("$1-$2"));
    }

    /**
     * Passes isNationalFormat as false, so these calls share cache entries with explicit false
     * calls to the four-argument overload.
     */
    public static String formatE123(String phoneNumber, String countryCode, String areaCode) {
        return formatE123(phoneNumber, countryCode, areaCode, false);
    }

    /**
     * Parses with isPossibleNumber false and needKeepRawInput true, so valid, possible and
     * raw-digit numbers are all accepted, then requires a country code; a raw-digit result built
     * under region "ZZ" has none and yields "".
     */
    public static String formatE164(String phoneNumber, String countryCode, String areaCode) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // The e123Format flag is false here, which keeps E.164 entries apart from E.123 entries
        // for the same input.
        String formattedNumberFromCache = getFormattedNumberFromCache(phoneNumber, countryCode, areaCode, false, false);
        if (!TextUtils.isEmpty(formattedNumberFromCache)) {
            ZMLog.i(TAG, "formatE164, cache hit: result=%s, num=%s, cc=%s, ac=%s", formattedNumberFromCache, phoneNumber, countryCode, areaCode);
            return formattedNumberFromCache;
        }
        Phonenumber.PhoneNumber number = parseNumber(phoneNumber, countryCode, areaCode, false, true);
        if (number == null || !number.hasCountryCode()) {
            return "";
        }
        // US patterns are off here, so a US number comes out unspaced as "+14155552671".
        String result = format(number, PhoneNumberUtil.PhoneNumberFormat.E164, false);
        putFormattedNumberToCache(phoneNumber, countryCode, areaCode, false, false, result);
        ZMLog.i(TAG, "formatE164, num:%s, cc:%s, ac:%s result:%s", phoneNumber, countryCode, areaCode, result);
        return result;
    }

    /**
     * Parses with isPossibleNumber true, which turns off the possible-number and raw-digit
     * fallbacks, so only a number that is valid as a full or short number, with or without the
     * area code, formats to a non-empty string.
     */
    public static String formatE123(String phoneNumber, String countryCode, String areaCode, boolean isNationalFormat) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        String formattedNumberFromCache = getFormattedNumberFromCache(phoneNumber, countryCode, areaCode, true, isNationalFormat);
        if (!TextUtils.isEmpty(formattedNumberFromCache)) {
            ZMLog.i(TAG, "formatE123, cache hit: result=%s, num=%s, cc=%s, ac=%s, national=%b", formattedNumberFromCache, phoneNumber, countryCode, areaCode, Boolean.valueOf(isNationalFormat));
            return formattedNumberFromCache;
        }
        Phonenumber.PhoneNumber number = parseNumber(phoneNumber, countryCode, areaCode, true, false);
        if (number == null) {
            return "";
        }
        // NATIONAL is used when the caller asks for it, when getCountryCode() equals the stored sMyCountryCode,
        // or when the country code came from the region rather than the input. Otherwise
        // INTERNATIONAL is used.
        String result = (isNationalFormat || number.getCountryCode() == sMyCountryCode || number.getCountryCodeSource() == Phonenumber.PhoneNumber.CountryCodeSource.FROM_DEFAULT_COUNTRY) ? format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL, true) : format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL, true);
        // The cache key includes isNationalFormat, but the result also depends on sMyCountryCode;
        // setMyCountryCode clears the map when that value changes.
        putFormattedNumberToCache(phoneNumber, countryCode, areaCode, true, isNationalFormat, result);
        ZMLog.i(TAG, "formatE123, num:%s, cc:%s, ac:%s, national=%b, result:%s", phoneNumber, countryCode, areaCode, Boolean.valueOf(isNationalFormat), result);
        return result;
    }

    /**
     * For number "5552671", country code "1", area code "415", E.123 and not national, the key is
     * "5552671,1,415,1,0"; String.format writes null arguments as "null", so a null and an empty
     * code give different keys.
     */
    private static String getCacheKey(String phoneNumber, String countryCode, String areaCode, boolean e123Format, boolean isNationalFormat) {
        return String.format("%s,%s,%s,%s,%s", phoneNumber, countryCode, areaCode, e123Format ? "1" : "0", isNationalFormat ? "1" : "0");
    }

    private static String getFormattedNumberFromCache(String phoneNumber, String countryCode, String areaCode, boolean e123Format, boolean isNationalFormat) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return null;
        }
        return sFormattedNumberCache.get(getCacheKey(phoneNumber, countryCode, areaCode, e123Format, isNationalFormat));
    }

    /**
     * Parses with both flags false: possible numbers are accepted but the raw-digit fallback is
     * not, and null is returned when parsing fails; otherwise the bytes of a serialized
     * PhoneProtos.PhoneNumber are returned.
     */
    public static byte[] getPhoneNumberProto(String phoneNumber, String countryCode, String areaCode) {
        ZMLog.i(TAG, "getPhoneNumberProto, num:%s, cc:%s, ac:%s", phoneNumber, countryCode, areaCode);
        Phonenumber.PhoneNumber number = parseNumber(phoneNumber, countryCode, areaCode, false, false);
        if (number == null) {
            return null;
        }
        // getNationalNumber is a long and cannot hold leading zeros. When isItalianLeadingZero()
        // holds, getNumberOfLeadingZeros() zeros are prepended: 2 with national number 12 gives
        // "0012".
        StringBuilder sb = new StringBuilder();
        if (number.isItalianLeadingZero()) {
            for (int i = 0; i < number.getNumberOfLeadingZeros(); i++) {
                sb.append('0');
            }
        }
        sb.append(number.getNationalNumber());
        // The country code goes in as a decimal string such as "1", and the raw input comes from
        // parseAndKeepRawInput in parseNumber.
        return PhoneProtos.PhoneNumber.newBuilder().setCountryCode(String.valueOf(number.getCountryCode())).setNationalNumber(sb.toString()).setExtensionNumber(number.getExtension()).setRawInput(number.getRawInput()).build().toByteArray();
    }

    /**
     * cc may be a calling code in digits, converted to its main region, or a region code taken as
     * given; an empty cc means region "ZZ".
     */
    public static boolean isEmergencyNumber(String num, String cc) {
        if (TextUtils.isEmpty(num)) {
            return false;
        }
        if (!TextUtils.isEmpty(cc)) {
            if (TextUtils.isDigitsOnly(cc)) {
                try {
                    // Codes that libphonenumber does not know map to "ZZ"; digit strings too large
                    // for an int throw NumberFormatException and also end at "ZZ".
                    cc = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(cc));
                } catch (NumberFormatException e) {
                    String tag = TAG;
                    ZMLog.e(tag, e, "[isEmergencyNumber] parseInt,%s,%s", num, cc);
                    ExceptionReporter exceptionReporter = ServiceManager.getInstance().getService(ExceptionReporter.class);
                    if (exceptionReporter != null) {
                        exceptionReporter.reportException(Thread.currentThread(), e, tag + "[isEmergencyNumber] parseInt");
                    }
                    cc = "ZZ";
                }
            }
        } else {
            cc = "ZZ";
        }
        // Locale.US keeps the upper-casing of a lower-case region code such as "us" the same
        // whatever the device locale is.
        String region = cc.toUpperCase(Locale.US);
        try {
            Phonenumber.PhoneNumber number = PhoneNumberUtil.getInstance().parseAndKeepRawInput(num, region);
            // A number dialled with its country code is checked in that country: "+1 911" under
            // region "ZZ" becomes num "911" with region "US". Leading zeros are kept as in
            // getPhoneNumberProto.
            if (number.hasCountryCode()) {
                region = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(number.getCountryCode());
                StringBuilder sb = new StringBuilder();
                if (number.isItalianLeadingZero()) {
                    for (int i = 0; i < number.getNumberOfLeadingZeros(); i++) {
                        sb.append('0');
                    }
                }
                sb.append(number.getNationalNumber());
                num = sb.toString();
            }
        } catch (NumberParseException e) {
            String tag = TAG;
            ZMLog.e(tag, e, "[isEmergencyNumber] parseAndKeepRawInput, %s, %s", num != null ? num : "num is null", region);
            ExceptionReporter exceptionReporter = ServiceManager.getInstance().getService(ExceptionReporter.class);
            if (exceptionReporter != null) {
                exceptionReporter.reportException(Thread.currentThread(), e, tag + " [isEmergencyNumber] parseAndKeepRawInput");
            }
        }
        boolean isEmergency = ShortNumberInfo.getInstance().isEmergencyNumber(num, region);
        // Two fixed number/region pairs are treated as emergency numbers even when
        // ShortNumberInfo's isEmergencyNumber() returns false.
        if (!isEmergency) {
            if ("911".equals(num)) {
                isEmergency = "PE".equals(region);
            } else if ("933".equals(num)) {
                isEmergency = "US".equals(region);
            }
        }
        ZMLog.i(TAG, "isEmergencyNumber, num:%s, cc:%s, result:%b", num, region, Boolean.valueOf(isEmergency));
        return isEmergency;
    }

    /**
     * Returns 0 for a match, 1 when either string is empty or not a number, and 2 otherwise. The
     * strings are compared without a default region, so "+14155552671" and "4155552671" give
     * NSN_MATCH, which counts as 0 only when ignorecc is set.
     */
    public static int isNumberMatched(String num1, String num2, boolean ignorecc) {
        int result;
        if (TextUtils.isEmpty(num1) || TextUtils.isEmpty(num2)) {
            return 1;
        }
        // Identical strings return 0 at once, without calling libphonenumber and without logging.
        if (num1.equals(num2)) {
            return 0;
        }
        switch (PhoneNumberUtil.getInstance().isNumberMatch(num1, num2)) {
            case EXACT_MATCH:
                result = 0;
                break;
            case NSN_MATCH:
            case SHORT_NSN_MATCH:
                if (ignorecc) {
                    result = 0;
                    break;
                } else {
                    result = 2;
                    break;
                }
            case NOT_A_NUMBER:
                result = 1;
                break;
            default:
                result = 2;
                break;
        }
        ZMLog.i(TAG, "isNumberMatched, num1:%s, num2:%s, ignoreCC:%b, result:%d", num1, num2, Boolean.valueOf(ignorecc), Integer.valueOf(result));
        return result;
    }

    /**
     * Uses the same loose settings as getPhoneNumberProto, so a possible but invalid number, or
     * one that is only valid with the area code in front, also counts as valid here.
     */
    public static boolean isValidPhoneNumber(String phoneNumber, String countryCode, String areaCode) {
        return parseNumber(phoneNumber, countryCode, areaCode, false, false) != null;
    }

    /**
     * Tries, in order: the number as given, then with the area code in front, each accepted if
     * valid as a full or short number. Unless isPossibleNumber is set, it then accepts either
     * parse if merely possible. Finally, with needKeepRawInput, it builds a number from the raw
     * digits. It returns null for empty or alphanumeric input or when nothing is accepted.
     */
    public static Phonenumber.PhoneNumber parseNumber(String phoneNumber, String countryCode, String areaCode, boolean isPossibleNumber, boolean needKeepRawInput) {
        String loggedNumber = phoneNumber;
        if (TextUtils.isEmpty(phoneNumber)) {
            return null;
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        ShortNumberInfo shortNumberInfo = ShortNumberInfo.getInstance();
        // Numbers that contain letters, such as vanity numbers, are rejected before any parsing.
        if (util.isAlphaNumber(phoneNumber)) {
            return null;
        }
        // A null area code becomes "", which skips the second attempt and keeps the log readable.
        if (areaCode == null) {
            areaCode = "";
        }
        String region;
        if (!TextUtils.isEmpty(countryCode)) {
            // A non-digit value is taken as a region code; "gb" becomes "GB" at the upper-casing
            // below.
            if (!TextUtils.isDigitsOnly(countryCode)) {
                region = countryCode;
            } else {
                try {
                    // A digit value is a calling code; "44" maps to "GB", and an unknown code maps
                    // to "ZZ".
                    region = util.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
                } catch (Exception e) {
                    String tag = TAG;
                    ZMLog.e(tag, e, "[parseNumber]parseInt: %s, num:%s, cc:%s, ac:%s", e.getMessage(), phoneNumber, countryCode, areaCode);
                    ExceptionReporter exceptionReporter = ServiceManager.getInstance().getService(ExceptionReporter.class);
                    if (exceptionReporter != null) {
                        exceptionReporter.reportException(Thread.currentThread(), e, tag + " [parseNumber]parseInt: %s, num:%s, cc:%s, ac:%s", e.getMessage(), phoneNumber, countryCode, areaCode);
                    }
                    region = UNKNOWN_REGION;
                }
            }
        } else {
            region = UNKNOWN_REGION;
        }
        region = region.toUpperCase(Locale.US);
        Phonenumber.PhoneNumber validNumber = null;
        Phonenumber.PhoneNumber parsedNumber = null;
        boolean tooLong = false;
        boolean found = false;
        try {
            parsedNumber = util.parseAndKeepRawInput(phoneNumber, region);
            if (util.isValidNumber(parsedNumber) || shortNumberInfo.isValidShortNumber(parsedNumber)) {
                validNumber = parsedNumber;
                found = true;
            }
        } catch (NumberParseException e) {
            // Only the first parse sets tooLong, and it blocks the raw-digit fallback below.
            tooLong = e.getErrorType() == NumberParseException.ErrorType.TOO_LONG;
            ZMLog.i(TAG, "parseNumber1: %s, num:%s, cc:%s, ac:%s", e.getMessage(), phoneNumber, region, areaCode);
        }
        // Second attempt with the area code put in front of the number
        Phonenumber.PhoneNumber resultNumber = null;
        // Number "5552671" with area code "415" and country code "1" is not a valid US number, but
        // "4155552671" is, so that second parse is returned.
        if (!found && !TextUtils.isEmpty(areaCode)) {
            try {
                resultNumber = util.parseAndKeepRawInput(areaCode + phoneNumber, region);
                if (util.isValidNumber(resultNumber) || shortNumberInfo.isValidShortNumber(resultNumber)) {
                    validNumber = resultNumber;
                    found = true;
                }
            } catch (NumberParseException e) {
                ZMLog.i(TAG, "parseNumber2: %s, num:%s, cc:%s, ac:%s", e.getMessage(), phoneNumber, region, areaCode);
            }
        }
        // When nothing was valid, the first parse is kept if it is possible, possible only
        // locally, has an invalid country code, or is a possible short number. Otherwise
        // parsedNumber takes validNumber, which is then null.
        if (!found && !isPossibleNumber && parsedNumber != null) {
            PhoneNumberUtil.ValidationResult validationResult = util.isPossibleNumberWithReason(parsedNumber);
            if (validationResult == PhoneNumberUtil.ValidationResult.IS_POSSIBLE || validationResult == PhoneNumberUtil.ValidationResult.IS_POSSIBLE_LOCAL_ONLY || validationResult == PhoneNumberUtil.ValidationResult.INVALID_COUNTRY_CODE || shortNumberInfo.isPossibleShortNumber(parsedNumber)) {
                found = true;
            } else {
                parsedNumber = validNumber;
            }
        } else {
            parsedNumber = validNumber;
        }
        // The same test for the area-code parse runs only if the first parse was not accepted.
        // Otherwise resultNumber takes parsedNumber, which holds the valid number, the possible
        // first parse, or null.
        if (!found && !isPossibleNumber && resultNumber != null) {
            PhoneNumberUtil.ValidationResult validationResult = util.isPossibleNumberWithReason(resultNumber);
            if (validationResult == PhoneNumberUtil.ValidationResult.IS_POSSIBLE || validationResult == PhoneNumberUtil.ValidationResult.IS_POSSIBLE_LOCAL_ONLY || validationResult == PhoneNumberUtil.ValidationResult.INVALID_COUNTRY_CODE || shortNumberInfo.isPossibleShortNumber(resultNumber)) {
                found = true;
            } else {
                resultNumber = parsedNumber;
            }
        } else {
            resultNumber = parsedNumber;
        }
        // Fall back to building the number from its raw digits
        if (!found && !isPossibleNumber && needKeepRawInput && !tooLong) {
            resultNumber = new Phonenumber.PhoneNumber();
            loggedNumber = PhoneNumberUtil.normalizeDigitsOnly(phoneNumber);
            if (!TextUtils.isEmpty(loggedNumber)) {
                if (!UNKNOWN_REGION.equals(region)) {
                    resultNumber.setCountryCode(util.getCountryCodeForRegion(region));
                }
                char[] charArray = loggedNumber.toCharArray();
                int leadingZeros = 0;
                while (true) {
                    if (leadingZeros >= charArray.length) {
                        leadingZeros = 0;
                        break;
                    } else if (charArray[leadingZeros] != '0') {
                        break;
                    } else {
                        leadingZeros++;
                    }
                }
                try {
                    // Long.parseLong fails for more than 18 or 19 digits, and the result stays
                    // null; input with no digits also leaves found false.
                    resultNumber.setNationalNumber(Long.parseLong(loggedNumber));
                    found = true;
                } catch (Exception ignored) {
                }
                if (leadingZeros > 0) {
                    resultNumber.setNumberOfLeadingZeros(leadingZeros);
                    resultNumber.setItalianLeadingZero(true);
                } else {
                    resultNumber.clearNumberOfLeadingZeros();
                    resultNumber.clearItalianLeadingZero();
                }
            }
        }
        ZMLog.i(TAG, "parseNumber result:%b, num:%s, cc:%s, ac:%s", Boolean.valueOf(found), loggedNumber, region, areaCode);
        return found ? resultNumber : null;
    }

    /**
     * Stores empty results too, which getFormattedNumberFromCache then treats as misses.
     */
    private static void putFormattedNumberToCache(String phoneNumber, String countryCode, String areaCode, boolean e123Format, boolean isNationalFormat, String result) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            sFormattedNumberCache.put(getCacheKey(phoneNumber, countryCode, areaCode, e123Format, isNationalFormat), result);
        }
    }

    /**
     * Returns 0, 1 or 2 as the three-argument overload does. The numbers are parsed with their own
     * country and area codes and the raw-digit fallback. Either parse failing gives 1, and NSN and
     * SHORT_NSN matches count as 2 here.
     */
    public static int isNumberMatched(String num1, String num2, String countryCode1, String areaCode1, String countryCode2, String areaCode2) {
        int result;
        if (TextUtils.isEmpty(num1) || TextUtils.isEmpty(num2)) {
            return 1;
        }
        // TextUtils.equals treats two nulls as equal, so identical triples, nulls included, return
        // 0 without parsing.
        if (TextUtils.equals(num1, num2) && TextUtils.equals(countryCode1, countryCode2) && TextUtils.equals(areaCode1, areaCode2)) {
            return 0;
        }
        Phonenumber.PhoneNumber number1 = parseNumber(num1, countryCode1, areaCode1, false, true);
        if (number1 != null) {
            Phonenumber.PhoneNumber number2 = parseNumber(num2, countryCode2, areaCode2, false, true);
            if (number2 != null) {
                switch (PhoneNumberUtil.getInstance().isNumberMatch(number1, number2)) {
                    case EXACT_MATCH:
                        result = 0;
                        break;
                    case NOT_A_NUMBER:
                        result = 1;
                        break;
                    default:
                        result = 2;
                        break;
                }
            } else {
                result = 1;
            }
        } else {
            result = 1;
        }
        ZMLog.i(TAG, "isNumberMatched, num1:%s, cc1:%s, ac1:%s, num2:%s, cc2:%s, ac2:%s, result:%d", num1, countryCode1, areaCode1, num2, countryCode2, areaCode2, Integer.valueOf(result));
        return result;
    }

    /**
     * The cache is cleared only when either value changes, so repeated calls with the same pair
     * keep cached results.
     */
    public static void setMyCountryCode(int myCountryCode, int myAreaCode) {
        if (!(sMyCountryCode == myCountryCode && sMyAreaCode == myAreaCode)) {
            sMyCountryCode = myCountryCode;
            sMyAreaCode = myAreaCode;
            sFormattedNumberCache.clear();
        }
    }
}
