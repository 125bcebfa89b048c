/*
 * Holds one notice: who created it and when, a contact mobile, the text, and two int codes for its
 * state and type, all behind plain getters and setters.
 */
package com.evrovel.zhuyi.http.pojo;

public class NewsPojo {
    private String createBy;
    /**
     * The creation date is a string, so sorting notices by it relies on the text format the sender
     * uses.
     */
    private String createDate;
    private String createName;
    private String id;
    private String mobile;
    private String noticeContent;
    /**
     * State and type are int codes with no range check; both read 0 until set, which cannot be
     * told apart from a code of 0 that was actually sent.
     */
    private int noticeState;
    private int noticeType;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateName() {
        return createName;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public int getNoticeState() {
        return noticeState;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeState(int noticeState) {
        this.noticeState = noticeState;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }
}
