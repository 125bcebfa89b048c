/*
 * Holds one consultation as listed: its id, text, time and state code, with getters and setters
 * that store values as given.
 */
package com.evrovel.zhuyi.http.pojo;

public class ConsultItemPojo {
    /**
     * The state is an int code that defaults to 0 when never set; no check limits which values it
     * may hold.
     */
    private int consultState;
    private String consultTime;
    private String content;
    private String id;

    public int getConsultState() {
        return consultState;
    }

    public String getConsultTime() {
        return consultTime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public void setConsultState(int consultState) {
        this.consultState = consultState;
    }

    public void setConsultTime(String consultTime) {
        this.consultTime = consultTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }
}
