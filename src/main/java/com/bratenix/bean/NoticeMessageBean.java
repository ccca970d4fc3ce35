/*
 * Groups notice messages by creation time: each list entry pairs a time with its messages, and
 * each message has an id, a title and an image URL.
 */
package com.bratenix.bean;

import java.util.List;

/**
 * Reply of msg/list.
 */
public class NoticeMessageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String createTime;
        /**
         * Kept as its own field; nothing here checks whether msgList also contains it.
         */
        private MsgListBean first; //第一条消息
        /**
         * Null when the reply omits it, because Gson leaves unmapped fields unset.
         */
        private List<MsgListBean> msgList;

        public String getCreateTime() {
            return createTime;
        }

        public MsgListBean getFirst() {
            return first;
        }

        public List<MsgListBean> getMsgList() {
            return msgList;
        }

        public static class MsgListBean {

            private String imageUrl;
            private int msgId;
            private String title;

            public String getImageUrl() {
                return imageUrl;
            }

            public int getMsgId() {
                return msgId;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
