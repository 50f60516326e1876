// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.login.model;

public class DomainLoginModel extends LoginModelInterface {
    public void startLogin(String a) {
    }
}
