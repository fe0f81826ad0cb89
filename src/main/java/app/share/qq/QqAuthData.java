/*
 * Authorization result that QqPlatform fills from the login response and hands back through
 * ShareListener.onSuccess.
 */
package app.share.qq;

import app.share.ShareData;

/**
 * QQ授权成功后返回的数据
 */
public class QqAuthData extends ShareData {

    private String accessToken;

    public void setOpenId(String openId) {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

}
