/*
 * Holds the code and state of a WeChat authorization result. When the receiver in WxSocialPlatform
 * reads this type from a broadcast extra, it hands it to the listener's onSuccess.
 */
package app.share.wechat;

import app.share.ShareData;

public class AuthWxData extends ShareData {

    private String code;

    private String state;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public void setState(String state) {
        this.state = state;
    }


    @Override
    public String toString() {
        return "SocialAuthWXData{" +
                "code='" + code + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
