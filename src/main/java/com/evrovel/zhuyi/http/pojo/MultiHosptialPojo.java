/*
 * Read-only campus entry for a doctor; no constructor or setter here fills id or hosName.
 */
package com.evrovel.zhuyi.http.pojo;

/**
 * One campus a doctor sees patients at; its id is the doctor's id there.
 */
public class MultiHosptialPojo {
    private String id;
    private String hosName;

    public String getId() {
        return id;
    }

    public String getHosName() {
        return hosName;
    }
}
