/*
 * Carries the full record of one appointment as plain fields, each with a getter and a setter. The
 * fields cover where and with whom the appointment is booked, the schedule date and time window,
 * and where and when to collect the number. They also hold the patient's identity and card, the
 * price and several status flags. No method computes, checks or converts anything, so each value
 * comes back exactly as last set. A field never set reads as null for text or 0 for numbers.
 * Yes/no style values are held as strings, so callers compare them as text rather than as
 * booleans.
 */
package com.evrovel.zhuyi.http.pojo;

public class AppointDetailPojo {
    /**
     * Held as a string, not a boolean, so a check must compare text; null means it was never set.
     */
    private String allowCancel;
    /**
     * Numeric code with no range check; a record that was never filled in reports 0 here, which
     * cannot be told apart from a real code of 0.
     */
    private int apptState;
    private String deptName;
    private int diagType;
    private String drName;
    /**
     * Both ends of the time window are raw strings; nothing here parses them or checks that the
     * end falls after the start.
     */
    private String endTime;
    private String getResAddress;
    private String getResTime;
    private String hosName;
    private String hospitalAddr;
    private String id;
    private String isDetailTime;
    private String isFirst;
    private String isIf;
    private String medCardNo;
    private int medCardType;
    /**
     * Kept as text, so any sum or comparison of prices needs parsing by the caller first.
     */
    private String price;
    /**
     * The date is a string and the weekday a separate int; nothing keeps the two consistent, so a
     * caller that sets one must set the other.
     */
    private String schDate;
    private int schType;
    private String startTime;
    private String visitIdCardNo;
    private String visitName;
    private String visitTel;
    private int weekday;

    //是否允许取消
    public String getAllowCancel() {
        return allowCancel;
    }

    //预约状态
    public int getApptState() {
        return apptState;
    }

    //科室
    public String getDeptName() {
        return deptName;
    }

    //号别
    public int getDiagType() {
        return diagType;
    }

    //医生姓名
    public String getDrName() {
        return drName;
    }

    //结束时间
    public String getEndTime() {
        return endTime;
    }

    //取号地点
    public String getGetResAddress() {
        return getResAddress;
    }

    //取号时间
    public String getGetResTime() {
        return getResTime;
    }

    //医院名称
    public String getHosName() {
        return hosName;
    }

    //医院地址
    public String getHospitalAddr() {
        return hospitalAddr;
    }

    //预约id
    public String getId() {
        return id;
    }

    //是否有明确挂号时间
    public String getIsDetailTime() {
        return isDetailTime;
    }

    //是否头诊
    public String getIsFirst() {
        return isFirst;
    }

    /**
     * Returns the stored text as set, with no default, so an unset value reads as null.
     */
    public String getIsIf() {
        return isIf;
    }

    //就诊卡号
    public String getMedCardNo() {
        return medCardNo;
    }

    //就诊卡类型
    public int getMedCardType() {
        return medCardType;
    }

    //价格
    public String getPrice() {
        return price;
    }

    //挂号日期
    public String getSchDate() {
        return schDate;
    }

    //号种
    public int getSchType() {
        return schType;
    }

    //开始时间
    public String getStartTime() {
        return startTime;
    }

    //就诊人身份证号
    public String getVisitIdCardNo() {
        return visitIdCardNo;
    }

    //就诊人姓名
    public String getVisitName() {
        return visitName;
    }

    //就诊人手机号码
    public String getVisitTel() {
        return visitTel;
    }

    //周几
    public int getWeekday() {
        return weekday;
    }

    /**
     * Setters accept any value, null included, and overwrite the field without validation; no
     * field depends on another, so the order of setter calls does not matter.
     */
    public void setAllowCancel(String allowCancel) {
        this.allowCancel = allowCancel;
    }

    public void setApptState(int apptState) {
        this.apptState = apptState;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDiagType(int diagType) {
        this.diagType = diagType;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGetResAddress(String getResAddress) {
        this.getResAddress = getResAddress;
    }

    public void setGetResTime(String getResTime) {
        this.getResTime = getResTime;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setHospitalAddr(String hospitalAddr) {
        this.hospitalAddr = hospitalAddr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDetailTime(String isDetailTime) {
        this.isDetailTime = isDetailTime;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public void setIsIf(String isIf) {
        this.isIf = isIf;
    }

    public void setMedCardNo(String medCardNo) {
        this.medCardNo = medCardNo;
    }

    public void setMedCardType(int medCardType) {
        this.medCardType = medCardType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSchDate(String schDate) {
        this.schDate = schDate;
    }

    public void setSchType(int schType) {
        this.schType = schType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVisitIdCardNo(String visitIdCardNo) {
        this.visitIdCardNo = visitIdCardNo;
    }

    public void setVisitName(String visitName) {
        this.visitName = visitName;
    }

    public void setVisitTel(String visitTel) {
        this.visitTel = visitTel;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }
}
