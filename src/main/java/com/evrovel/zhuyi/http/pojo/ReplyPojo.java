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
