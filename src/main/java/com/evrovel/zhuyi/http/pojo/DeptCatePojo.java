/*
 * A first-level department with its id and name and the DeptPojo list beneath it, all passed
 * through unchanged.
 */
package com.evrovel.zhuyi.http.pojo;

import java.util.List;

public class DeptCatePojo {
    private String id; //一级科室id
    private String name;
    private List<DeptPojo> secDeptList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list reference itself, so edits by callers change this object; null when no list
     * was set.
     */
    public List<DeptPojo> getSecDeptList() {
        return secDeptList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecDeptList(List<DeptPojo> secDeptList) {
        this.secDeptList = secDeptList;
    }
}
