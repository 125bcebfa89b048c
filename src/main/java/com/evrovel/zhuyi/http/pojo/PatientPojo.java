/*
 * Holds one patient registered under a user: identity card number, medical card number and type,
 * mobile, real name and owning user id, plus default and lock flags, with plain accessors.
 */
package com.evrovel.zhuyi.http.pojo;

public class PatientPojo {
    private String id;
    private String idCardNo;
    /**
     * Both flags are strings, not booleans, so picking the default patient means comparing text;
     * nothing here enforces a single default among a user's patients.
     */
    private String isDefault; //是否默认
    private String isLock;
    private String medCardNo;
    /**
     * Card type is an int code read as 0 until set; it is stored without any check that it matches
     * the card number.
     */
    private int medCardType; //就诊卡类型
    private String mobile;
    private String realName;
    private String userId;

    public String getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getMedCardNo() {
        return medCardNo;
    }

    public int getMedCardType() {
        return medCardType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setMedCardNo(String medCardNo) {
        this.medCardNo = medCardNo;
    }

    public void setMedCardType(int medCardType) {
        this.medCardType = medCardType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
