/*
 * A ShareData subtype that carries only a state value, which its toString prints.
 */
package app.share.wechat;

import app.share.ShareData;

public class MsgWxData extends ShareData {

    private String state;

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "SocialMsgWXData{" +
                ", state='" + state + '\'' +
                '}';
    }
}
