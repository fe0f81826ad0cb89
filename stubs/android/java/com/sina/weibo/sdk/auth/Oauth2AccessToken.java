// Stand-in for the Weibo SDK, old API (not served by any registry): a sign-in's token; with no Weibo, none is issued.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    public boolean isSessionValid() {
        return false;
    }

    public String getUid() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getRefreshToken() {
        return null;
    }

    public String getPhoneNum() {
        return null;
    }
}
