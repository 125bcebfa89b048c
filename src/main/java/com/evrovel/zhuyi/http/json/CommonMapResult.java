/*
 * Holds a response whose attach is a string-to-string map, with the code and info of Result; the
 * accessors are plain field reads and writes.
 */
package com.evrovel.zhuyi.http.json;

import java.util.Map;

public class CommonMapResult implements Result {
    /**
     * Null until setAttach runs; code starts at 0.
     */
    private Map<String,String> attach = null;
    private int code = 0;
    private String info = "";

    public Map<String,String> getAttach() {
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

    public void setAttach(Map<String,String> attach) {
        this.attach = attach;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
