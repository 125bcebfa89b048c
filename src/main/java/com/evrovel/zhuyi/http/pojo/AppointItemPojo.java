/*
 * Holds the short form of an appointment: place, doctor, date, kind and weekday, with plain
 * getters and setters and no logic. Its state field is spelled appState, while the detail record
 * uses apptState, so code that copies or maps by name must treat them as different keys.
 */
package com.evrovel.zhuyi.http.pojo;

public class AppointItemPojo {
    /**
     * An int that reads 0 until set; the value is stored as given with no range check.
     */
    private int appState;
    private String deptName; //科室
    private String drName; //医生姓名
    private String hosName;//医院名称
    private String id; //挂号id
    private String schDate; //挂号时间
    private int schType; //号种
    private int weekday; //周几

    public int getAppState() {
        return appState;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDrName() {
        return drName;
    }

    public String getHosName() {
        return hosName;
    }

    public String getId() {
        return id;
    }

    public String getSchDate() {
        return schDate;
    }

    public int getSchType() {
        return schType;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setAppState(int appState) {
        this.appState = appState;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSchDate(String schDate) {
        this.schDate = schDate;
    }

    public void setSchType(int schType) {
        this.schType = schType;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }
}
