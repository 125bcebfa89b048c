/*
 * Holds a response whose attach is a single string, plus the Result code and info; the accessors
 * only read and write fields.
 */
package com.evrovel.zhuyi.http.json;

public class CommonResult implements Result {
    /**
     * Null until set; code defaults to 0.
     */
    private String attach = null;
    private int code = 0;
    private String info = "";

    public String getAttach() {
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

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
