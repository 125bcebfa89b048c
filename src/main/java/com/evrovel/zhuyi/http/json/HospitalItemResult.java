/*
 * Holds a response carrying a list of HospitalPojo in attach, with the code and info of Result;
 * the accessors only read and write fields.
 */
package com.evrovel.zhuyi.http.json;

import com.evrovel.zhuyi.http.pojo.HospitalPojo;

import java.util.List;

public class HospitalItemResult implements Result {
    /**
     * Null, not an empty list, until setAttach runs.
     */
    private List<HospitalPojo> attach = null;
    private int code = 0;
    private String info = "";

    public List<HospitalPojo> getAttach() {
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

    public void setAttach(List<HospitalPojo> attach) {
        this.attach = attach;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
