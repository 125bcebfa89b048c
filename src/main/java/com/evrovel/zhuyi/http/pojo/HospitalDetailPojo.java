/*
 * Pairs one hospital's record with its department tree, a list of DeptCatePojo each carrying its
 * own second-level list; both references pass through unchanged and are null until set.
 */
package com.evrovel.zhuyi.http.pojo;

import java.util.List;

public class HospitalDetailPojo {
    private List<DeptCatePojo> deptList;
    private HospitalPojo hospital;

    public List<DeptCatePojo> getDeptList() {
        return deptList;
    }

    public HospitalPojo getHospital() {
        return hospital;
    }

    public void setDeptList(List<DeptCatePojo> deptList) {
        this.deptList = deptList;
    }

    public void setHospital(HospitalPojo hospital) {
        this.hospital = hospital;
    }
}
