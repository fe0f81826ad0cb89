/*
 * Plain data holder for a user record and its nested AssetBean, exposing every field through a
 * getter and setter with no checks and no derived values. Fields never set keep Java defaults: 0
 * for numbers, false for booleans, and null for the strings and for asset. Several int fields,
 * namely sex, domain, isVip, showTbHbTip, master and bandPdd, are plain ints rather than booleans
 * or enums, so the values they may take are not enforced here.
 */
package com.solnofen.android.entity;

public class AssetData {

    /**
     * id and wxUserId are int while specialId is long, so only specialId can hold values above
     * Integer.MAX_VALUE.
     */
    private int id;
    private int wxUserId;
    private int sex;
    private String address;
    private int domain;
    private String nickName;
    private String avatar;
    /**
     * Boolean fields use is-prefixed getters such as isTmpToken, isNewUser, isWxBound, isQqBound
     * and isWbBond. Any code that matches properties by accessor name must follow that form.
     */
    private boolean tmpToken;
    /**
     * Null unless set, so code reading the amounts in AssetBean must check this field first.
     */
    private AssetBean asset;
    private boolean newUser;
    private String inviteCode;
    /**
     * Kept as a String; no parsing or format check happens in this class.
     */
    private String createTime;
    private int grade;
    /**
     * An int despite its is-prefixed name, read through getIsVip; any int value is accepted.
     */
    private int isVip;
    private int showTbHbTip;
    private int master;
    private long specialId;
    private int bandPdd;
    private boolean wxBound;
    private boolean qqBound;
    /**
     * The accessors isWbBond and setWbBond follow this field name exactly, so renaming it means
     * renaming both accessors.
     */
    private boolean wbBond;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWxUserId() {
        return wxUserId;
    }

    public void setWxUserId(int wxUserId) {
        this.wxUserId = wxUserId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDomain() {
        return domain;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isTmpToken() {
        return tmpToken;
    }

    public void setTmpToken(boolean tmpToken) {
        this.tmpToken = tmpToken;
    }

    /**
     * Returns the stored AssetBean itself, so changes made through the returned object affect this
     * record.
     */
    public AssetBean getAsset() {
        return asset;
    }

    public void setAsset(AssetBean asset) {
        this.asset = asset;
    }

    public int getMaster() {
        return master;
    }

    public void setMaster(int master) {
        this.master = master;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public long getSpecialId() {
        return specialId;
    }

    public void setSpecialId(long specialId) {
        this.specialId = specialId;
    }

    public int getBandPdd() {
        return bandPdd;
    }

    public void setBandPdd(int bandPdd) {
        this.bandPdd = bandPdd;
    }

    public int getShowTbHbTip() {
        return showTbHbTip;
    }

    public void setShowTbHbTip(int showTbHbTip) {
        this.showTbHbTip = showTbHbTip;
    }

    public boolean isWxBound() {
        return wxBound;
    }

    public void setWxBound(boolean wxBound) {
        this.wxBound = wxBound;
    }

    public boolean isQqBound() {
        return qqBound;
    }

    public void setQqBound(boolean qqBound) {
        this.qqBound = qqBound;
    }

    public boolean isWbBond() {
        return wbBond;
    }

    public void setWbBond(boolean wbBond) {
        this.wbBond = wbBond;
    }

    /**
     * Static nested class, so it can be created without an AssetData instance. It stores amounts
     * both as numbers and as separate String fields.
     */
    public static class AssetBean {

        private int userId;
        /**
         * totalPrinc and willIncome are ints, while totalIncome, remainIncome and lastIncome are
         * doubles, so setters for the int fields cannot take fractional amounts.
         */
        private int totalPrinc;
        private double totalIncome;
        private double remainIncome;
        private double lastIncome;
        private int willIncome;
        /**
         * Each String field is stored independently of its numeric counterpart. Nothing here keeps
         * the two in step, so setting totalPrinc leaves totalPrincString unchanged.
         */
        private String totalPrincString;
        private String totalIncomeString;
        private String remainIncomeString;
        private String lastIncomeString;
        /**
         * activeFactor and the apprentice counts are plain ints, each defaulting to 0 when unset.
         */
        private int activeFactor;
        private int apprenticeCount;
        private int apprenticeOrderCount;
        /**
         * The gold totals are ints, kept separately from the double income fields with the similar
         * names.
         */
        private int totalIncomeGold;
        private int remainIncomeGold;
        /**
         * Declared last, but it is the String form of willIncome; like the others, it is not
         * derived from that number.
         */
        private String willIncomeString;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTotalPrinc() {
            return totalPrinc;
        }

        public void setTotalPrinc(int totalPrinc) {
            this.totalPrinc = totalPrinc;
        }

        public double getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(double totalIncome) {
            this.totalIncome = totalIncome;
        }

        public double getRemainIncome() {
            return remainIncome;
        }

        public void setRemainIncome(double remainIncome) {
            this.remainIncome = remainIncome;
        }

        public double getLastIncome() {
            return lastIncome;
        }

        public void setLastIncome(double lastIncome) {
            this.lastIncome = lastIncome;
        }

        public int getWillIncome() {
            return willIncome;
        }

        public void setWillIncome(int willIncome) {
            this.willIncome = willIncome;
        }

        public String getTotalPrincString() {
            return totalPrincString;
        }

        public void setTotalPrincString(String totalPrincString) {
            this.totalPrincString = totalPrincString;
        }

        public String getTotalIncomeString() {
            return totalIncomeString;
        }

        public void setTotalIncomeString(String totalIncomeString) {
            this.totalIncomeString = totalIncomeString;
        }

        public String getRemainIncomeString() {
            return remainIncomeString;
        }

        public void setRemainIncomeString(String remainIncomeString) {
            this.remainIncomeString = remainIncomeString;
        }

        public String getLastIncomeString() {
            return lastIncomeString;
        }

        public void setLastIncomeString(String lastIncomeString) {
            this.lastIncomeString = lastIncomeString;
        }

        public int getActiveFactor() {
            return activeFactor;
        }

        public void setActiveFactor(int activeFactor) {
            this.activeFactor = activeFactor;
        }

        public int getApprenticeCount() {
            return apprenticeCount;
        }

        public void setApprenticeCount(int apprenticeCount) {
            this.apprenticeCount = apprenticeCount;
        }

        public int getApprenticeOrderCount() {
            return apprenticeOrderCount;
        }

        public void setApprenticeOrderCount(int apprenticeOrderCount) {
            this.apprenticeOrderCount = apprenticeOrderCount;
        }

        public int getTotalIncomeGold() {
            return totalIncomeGold;
        }

        public void setTotalIncomeGold(int totalIncomeGold) {
            this.totalIncomeGold = totalIncomeGold;
        }

        public int getRemainIncomeGold() {
            return remainIncomeGold;
        }

        public void setRemainIncomeGold(int remainIncomeGold) {
            this.remainIncomeGold = remainIncomeGold;
        }

        public String getWillIncomeString() {
            return willIncomeString;
        }

        public void setWillIncomeString(String willIncomeString) {
            this.willIncomeString = willIncomeString;
        }
    }
}
