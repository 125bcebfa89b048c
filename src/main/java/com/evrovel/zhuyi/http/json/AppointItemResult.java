/*
 * Holds a response whose attach is a list of AppointItemPojo, plus the Result code and info; the
 * accessors only read and write fields.
 */
package com.evrovel.zhuyi.http.json;

import com.evrovel.zhuyi.http.pojo.AppointItemPojo;

import java.util.List;

public class AppointItemResult implements Result {
    /**
     * The list reference is stored and returned as given, and stays null until setAttach is
     * called.
     */
    private List<AppointItemPojo> attach = null;
    private int code = 0;
    private String info = "";

    public List<AppointItemPojo> getAttach() {
        return attach;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getInfo() {
        return info;
    }

    public void setAttach(List<AppointItemPojo> attach) {
        this.attach = attach;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
