/*
 * Holds one schedule slot: date and weekday, time window, remaining count, fees, state and kind
 * codes, plus a merge flag. It implements Serializable, so an instance can be written and read
 * back whole by Java serialization.
 */
package com.evrovel.zhuyi.http.pojo;

/**
 * Without an explicit serialVersionUID the JVM derives one from the class shape, so adding,
 * removing or renaming a field makes earlier serialized copies fail to load.
 */
public class SchedulePojo implements java.io.Serializable {
    /**
     * The remaining count is an int with no lower bound check; an unset slot reads 0, which looks
     * the same as a slot with nothing left to book.
     */
    private int availableNum;//剩余可预约数
    private String date;
    private int diagType;
    private String endTime;
    private String firstFee;//头诊费
    private String isDetailTime;//是否有固定挂号时间
    private String isFirst; //是否是头诊
    private String schId;
    private int schState;
    private int schType;
    private String secendFee; //复诊费
    private String startTime;
    private int weekDay; //周几
    /**
     * The only field with an explicit initializer; false is also the default, so new instances
     * start unmerged either way. Its accessors isMerge and setMerge form the JavaBean property
     * merge, while the field itself is named isMerge.
     */
    private boolean isMerge = false;

    public int getAvailableNum() {
        return availableNum;
    }

    public String getDate() {
        return date;
    }

    public int getDiagType() {
        return diagType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFirstFee() {
        return firstFee;
    }

    public String getIsDetailTime() {
        return isDetailTime;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public String getSchId() {
        return schId;
    }

    public int getSchState() {
        return schState;
    }

    public int getSchType() {
        return schType;
    }

    public String getSecendFee() {
        return secendFee;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public boolean isMerge() {
        return isMerge;
    }

    public void setAvailableNum(int availableNum) {
        this.availableNum = availableNum;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDiagType(int diagType) {
        this.diagType = diagType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFirstFee(String firstFee) {
        this.firstFee = firstFee;
    }

    public void setIsDetailTime(String isDetailTime) {
        this.isDetailTime = isDetailTime;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public void setMerge(boolean merge) {
        isMerge = merge;
    }

    public void setSchId(String schId) {
        this.schId = schId;
    }

    public void setSchState(int schState) {
        this.schState = schState;
    }

    public void setSchType(int schType) {
        this.schType = schType;
    }

    public void setSecendFee(String secendFee) {
        this.secendFee = secendFee;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }
}
