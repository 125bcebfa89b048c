package com.evrovel.zhuyi.http.pojo;

/**
 * First-level disease category: its childDiseases are the second-level groups.
 */
public class DiseaseCatePojo extends DiseasePojo {
}
