/*
 * Bundles three independent filter option lists, each made of ConditionInfo items, behind getters
 * and setters that hand the list reference straight through.
 */
package com.evrovel.zhuyi.http.pojo;

import java.util.List;

/**
 * 医院搜索条件
 */
public class ConditionPojo {
    private List<ConditionInfo> hosRank; //医院等级
    private List<ConditionInfo> hosType; //医院类别
    private List<ConditionInfo> territory; //地区

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object; null until set.
     */
    public List<ConditionInfo> getHosRank() {
        return hosRank;
    }

    public List<ConditionInfo> getHosType() {
        return hosType;
    }

    public List<ConditionInfo> getTerritory() {
        return territory;
    }

    public void setHosRank(List<ConditionInfo> hosRank) {
        this.hosRank = hosRank;
    }

    public void setHosType(List<ConditionInfo> hosType) {
        this.hosType = hosType;
    }

    public void setTerritory(List<ConditionInfo> territory) {
        this.territory = territory;
    }
}
