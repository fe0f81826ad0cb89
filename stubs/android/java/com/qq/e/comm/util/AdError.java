// Stand-in for the Tencent GDT ad SDK (not served by any registry): why an ad request failed.
package com.qq.e.comm.util;

/** The placeholder ads never fail, so no error is ever made: it has no code and no message. */
public class AdError {
    public int getErrorCode() {
        return 0;
    }

    public String getErrorMsg() {
        return null;
    }
}
