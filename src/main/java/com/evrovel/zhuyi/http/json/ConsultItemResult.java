/*
 * Holds a response whose attach is a list of ConsultItemPojo, with the code and info from Result;
 * the accessors only read and write fields.
 */
package com.evrovel.zhuyi.http.json;

import com.evrovel.zhuyi.http.pojo.ConsultItemPojo;

import java.util.List;

public class ConsultItemResult implements Result {
    /**
     * Null until set; the list reference is kept and returned as passed in.
     */
    private List<ConsultItemPojo> attach = null;
    private int code = 0;
    private String info = "";

    public List<ConsultItemPojo> getAttach() {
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

    public void setAttach(List<ConsultItemPojo> attach) {
        this.attach = attach;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
