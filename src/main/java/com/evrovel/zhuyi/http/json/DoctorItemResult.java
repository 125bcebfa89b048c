/*
 * Holds a response carrying a list of DoctorPojo in attach, with the code and info of Result; the
 * accessors only read and write fields.
 */
package com.evrovel.zhuyi.http.json;

import com.evrovel.zhuyi.http.pojo.DoctorPojo;

import java.util.List;

public class DoctorItemResult implements Result {
    /**
     * Null, not an empty list, until setAttach runs.
     */
    private List<DoctorPojo> attach = null;
    private int code = 0;
    private String info = "";

    public List<DoctorPojo> getAttach() {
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

    public void setAttach(List<DoctorPojo> attach) {
        this.attach = attach;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
