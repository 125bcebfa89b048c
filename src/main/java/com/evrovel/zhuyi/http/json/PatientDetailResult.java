/*
 * Holds a response whose attach is one PatientPojo, with the code and info from Result; each
 * accessor is a plain field read or write.
 */
package com.evrovel.zhuyi.http.json;

import com.evrovel.zhuyi.http.pojo.PatientPojo;

public class PatientDetailResult implements Result {
    /**
     * Stays null until setAttach is called.
     */
    private PatientPojo attach = null;
    private int code = 0;
    private String info = "";

    public PatientPojo getAttach() {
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

    public void setAttach(PatientPojo attach) {
        this.attach = attach;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
