/*
 * Holds a VerItem and a ConfigItem under the names ver and conf, with plain accessors; both stay
 * null until set.
 */
package com.solnofen.android.entity;

public class AppInfoData extends BaseData {
    private VerItem ver;
    private ConfigItem conf;

    public VerItem getVer() {
        return ver;
    }

    public void setVer(VerItem ver) {
        this.ver = ver;
    }

    public ConfigItem getConf() {
        return conf;
    }

    public void setConf(ConfigItem conf) {
        this.conf = conf;
    }
}
