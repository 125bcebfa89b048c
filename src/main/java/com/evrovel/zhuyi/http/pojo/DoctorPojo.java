/*
 * Holds one doctor's profile entirely as strings: booking rule, specialty, fees, hospital, level,
 * score, picture, first- and second-level department ids and names, and a favourite flag, each
 * with plain accessors. Every field is text, so numeric values such as fees and score must be
 * parsed by the caller before any arithmetic or sorting, and flags compare as strings.
 */
package com.evrovel.zhuyi.http.pojo;

public class DoctorPojo {
    private String apptRule; //预约规则
    private String expert; //专长
    private String firstDiagFee; //初诊费
    private String hospitalName; //医院名称
    private String id;
    private String intro; //简介
    /**
     * Kept as a string rather than a boolean; under JavaBean naming its accessors form a property
     * named isInFav.
     */
    private String isInFav; //是否收藏
    private String isMultiPri;
    private String level;//级别
    private String name;
    private String picture;
    /**
     * Department ids and names sit in separate fields; nothing here keeps an id and its name in
     * step, so update both together.
     */
    private String priDepHosId; //一级科室id
    private String priDepHosName;//一级科室名称
    /**
     * Score arrives as text, so ordering doctors by it as a string would put a value like 10
     * before 9.
     */
    private String score;
    private String secDepHosId;//二级科室id
    private String secDepHosName;//二级科室名称
    private String secondDiagFee; //复诊费

    public String getApptRule() {
        return apptRule;
    }

    public String getExpert() {
        return expert;
    }

    public String getFirstDiagFee() {
        return firstDiagFee;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getIsInFav() {
        return isInFav;
    }

    public String getIsMultiPri() {
        return isMultiPri;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getPriDepHosId() {
        return priDepHosId;
    }

    public String getPriDepHosName() {
        return priDepHosName;
    }

    public String getScore() {
        return score;
    }

    public String getSecDepHosId() {
        return secDepHosId;
    }

    public String getSecDepHosName() {
        return secDepHosName;
    }

    public String getSecondDiagFee() {
        return secondDiagFee;
    }

    /**
     * Setters store the passed value unchecked, null included, and each touches only its own
     * field.
     */
    public void setApptRule(String apptRule) {
        this.apptRule = apptRule;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsInFav(String isInFav) {
        this.isInFav = isInFav;
    }

    public void setIsMultiPri(String isMultiPri) {
        this.isMultiPri = isMultiPri;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPriDepHosId(String priDepHosId) {
        this.priDepHosId = priDepHosId;
    }

    public void setPriDepHosName(String priDepHosName) {
        this.priDepHosName = priDepHosName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSecDepHosId(String secDepHosId) {
        this.secDepHosId = secDepHosId;
    }

    public void setSecDepHosName(String secDepHosName) {
        this.secDepHosName = secDepHosName;
    }
}
