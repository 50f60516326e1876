// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class ABContactsHelper {
    public void getCaptchaAudioAndImage() {
    }
    public int registerPhoneNumber(String a, String b, String c, String d) {
        return 0;
    }
}
