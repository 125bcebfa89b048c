/*
 * Read-only holder of a second-level department's id and name, as listed by SecondDeptAdapter.
 */
package com.evrovel.zhuyi.http.pojo;

/**
 * Second-level department.
 */
public class DeptPojo {
    private String id; //二级科室id
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
