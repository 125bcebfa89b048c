/*
 * Holds a response whose attach is one HospitalDetailPojo, together with the code and info from
 * Result; each accessor is a plain field read or write.
 */
package com.evrovel.zhuyi.http.json;

import com.evrovel.zhuyi.http.pojo.HospitalDetailPojo;

public class HospitalDetailResult implements Result {
    /**
     * Stays null until setAttach is called; code starts at 0.
     */
    private HospitalDetailPojo attach = null;
    private int code = 0;
    private String info = "";

    public HospitalDetailPojo getAttach() {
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

    public void setAttach(HospitalDetailPojo attach) {
        this.attach = attach;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
