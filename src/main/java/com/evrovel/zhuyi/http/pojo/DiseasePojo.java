/*
 * Tree node for diseases. DiseaseChildAdapter shows these as groups and their childDiseases as
 * children, treating a null child list as none.
 */
package com.evrovel.zhuyi.http.pojo;

import java.util.List;

/**
 * A disease group of the second level, or a disease inside one (childDiseases then null).
 */
public class DiseasePojo {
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
