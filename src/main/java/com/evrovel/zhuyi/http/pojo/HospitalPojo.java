/*
 * Read-only holder of one hospital; HospitalListAdapter shows its name, rank, address and
 * appointNum.
 */
package com.evrovel.zhuyi.http.pojo;

/**
 * A hospital as the list and the detail screen show it.
 */
public class HospitalPojo {
    private String id;
    private String name; //医院名称
    private String hosRank; //医院等级
    private String hosType; //医院类别
    private String territory; //地区
    private String address; //地址
    /**
     * An int, so a hospital whose data lacks it reads 0 rather than null.
     */
    private int appointNum; //预约量

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHosRank() {
        return hosRank;
    }

    public String getHosType() {
        return hosType;
    }

    public String getTerritory() {
        return territory;
    }

    public String getAddress() {
        return address;
    }

    public int getAppointNum() {
        return appointNum;
    }
}
