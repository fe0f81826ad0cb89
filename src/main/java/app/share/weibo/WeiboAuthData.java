/*
 * Authorization result that WeiboPlatform builds from a valid Oauth2AccessToken, giving the uid
 * and access token to the ShareListener that requested login.
 */
package app.share.weibo;

import app.share.ShareData;

/**
 * 当授权成功后返回的数据
 */
public class WeiboAuthData extends ShareData {

    public void setRefreshToken(String refreshToken) {
    }

    public void setPhoneNum(String phoneNum) {
    }

    private String uid;
    private String accessToken;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
