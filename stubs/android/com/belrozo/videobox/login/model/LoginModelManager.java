// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.login.model;

public class LoginModelManager {
    public static LoginModelManager getInstance() {
        return null;
    }
    public LoginModelInterface getCurrentModel() {
        return null;
    }
}
