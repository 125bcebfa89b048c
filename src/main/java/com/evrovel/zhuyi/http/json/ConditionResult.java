/*
 * Holds a response carrying one ConditionPojo in attach, with the code and info of Result; the
 * accessors just read and write the fields.
 */
package com.evrovel.zhuyi.http.json;

import com.evrovel.zhuyi.http.pojo.ConditionPojo;

public class ConditionResult implements Result {
    /**
     * Null until setAttach is called.
     */
    private ConditionPojo attach = null;
    private int code = 0;
    private String info = "";

    public ConditionPojo getAttach() {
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

    public void setAttach(ConditionPojo attach) {
        this.attach = attach;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
