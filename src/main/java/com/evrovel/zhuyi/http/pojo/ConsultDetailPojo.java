/*
 * Pairs one consultation with its list of replies; both are plain references passed through
 * unchanged and null until set.
 */
package com.evrovel.zhuyi.http.pojo;

import java.util.List;

public class ConsultDetailPojo {
    private ConsultPojo consult;
    private List<ReplyPojo> replyList;

    public ConsultPojo getConsult() {
        return consult;
    }

    public List<ReplyPojo> getReplyList() {
        return replyList;
    }

    public void setConsult(ConsultPojo consult) {
        this.consult = consult;
    }

    public void setReplyList(List<ReplyPojo> replyList) {
        this.replyList = replyList;
    }
}
