/*
 * Holds a response whose attach is one DoctorDetailPojo, together with the code and info from
 * Result; each accessor is a plain field read or write.
 */
package com.evrovel.zhuyi.http.json;

import com.evrovel.zhuyi.http.pojo.DoctorDetailPojo;

public class DoctorDetailResult implements Result {

    /**
     * Stays null until setAttach is called.
     */
    private DoctorDetailPojo attach = null;
    private int code = 0;
    private String info = "";

    public DoctorDetailPojo getAttach() {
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

    public void setAttach(DoctorDetailPojo attach) {
        this.attach = attach;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
