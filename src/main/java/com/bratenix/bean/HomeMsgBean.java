/*
 * Serializable summary of two latest items, each a title plus a time: a message (msgTitle,
 * msgTime) and a report-cargo entry (reportCargoTitle, reportCargoTime). Times stay plain strings,
 * so no parsing or formatting happens here.
 */
package com.bratenix.bean;

import java.io.Serializable;

public class HomeMsgBean implements Serializable {
    private String msgTitle;
    private String msgTime;
    private String reportCargoTitle;
    private String reportCargoTime;

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getReportCargoTime() {
        return reportCargoTime;
    }

    public String getReportCargoTitle() {
        return reportCargoTitle;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setReportCargoTime(String reportCargoTime) {
        this.reportCargoTime = reportCargoTime;
    }

    public void setReportCargoTitle(String reportCargoTitle) {
        this.reportCargoTitle = reportCargoTitle;
    }
}
