/*
 * Read-only holder of one consultation. It has no setters, so a field absent from the data stays
 * null, or 0 for sex and consultState.
 */
package com.evrovel.zhuyi.http.pojo;

import java.util.List;

/**
 * The consult itself, shown above its replies.
 */
public class ConsultPojo {
    private String id;
    private int sex;
    private String content;
    private String his; //病史
    private String consultTime;
    private int consultState;
    /**
     * Picture uri strings; null when the data has none, and nothing here turns that into an empty
     * list.
     */
    private List<String> pictures;

    public String getId() {
        return id;
    }

    public int getSex() {
        return sex;
    }

    public String getContent() {
        return content;
    }

    public String getHis() {
        return his;
    }

    public String getConsultTime() {
        return consultTime;
    }

    public int getConsultState() {
        return consultState;
    }

    public List<String> getPictures() {
        return pictures;
    }
}
