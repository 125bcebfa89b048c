package com.evrovel.zhuyi.http.pojo;

import java.util.List;

/**
 * First-level disease category holding its second-level groups.
 */
public class DiseaseCatePojo {
    private String id;
    private String name;
    private List<DiseasePojo> childDiseases;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DiseasePojo> getChildDiseases() {
        return childDiseases;
    }
}
