/*
 * Holds a response whose attach is one AppointDetailPojo, plus the code and info of Result; the
 * accessors only read and write fields.
 */
package com.evrovel.zhuyi.http.json;

import com.evrovel.zhuyi.http.pojo.AppointDetailPojo;

public class AppointDetailResult implements Result {
    /**
     * Null until setAttach runs; code starts at 0 and info empty.
     */
    private AppointDetailPojo attach = null;
    private int code = 0;
    private String info = "";

    public AppointDetailPojo getAttach() {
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

    public void setAttach(AppointDetailPojo attach) {
        this.attach = attach;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
