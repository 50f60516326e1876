// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.cmmlib;

public class CmmTime {
    public static long getMMNow() {
        return 0;
    }
}
