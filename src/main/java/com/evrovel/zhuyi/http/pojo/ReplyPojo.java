/*
 * Holds one consult message: its text, sender name, time and picture list. The no-argument
 * constructor leaves every field null so they can be filled from outside. The two-argument
 * constructor copies a question's content, time and pictures, so the question can be listed in the
 * same way as a reply.
 */
package com.evrovel.zhuyi.http.pojo;

import java.util.List;

/**
 * One message in a consult: the patient's question again or a doctor's reply.
 */
public class ReplyPojo {
    private String id;
    private String content;
    private String replyName; //回复人
    private String replyTime;
    private List<String> pictures;

    public ReplyPojo() {
    }

    /** The consult's own question, shown as one more message under replyName. */
    public ReplyPojo(String replyName, ConsultPojo question) {
        // This constructor leaves id null, because it copies no id from the question.
        this.replyName = replyName;
        this.content = question.getContent();
        this.replyTime = question.getConsultTime();
        this.pictures = question.getPictures();
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public List<String> getPictures() {
        return pictures;
    }
}
