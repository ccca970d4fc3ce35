/*
 * Lists messages about reported cargo: each entry has the report id, brand name, image, quantity,
 * size, time and a read flag.
 */
package com.bratenix.bean;

import java.util.List;

/**
 * Reply of msg/report_cargo/list.
 */
public class ReportedMsgBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String brandName;
        /**
         * Defaults to false when absent, so a missing flag shows the message as read.
         */
        private boolean ifWeidu; //是否是未读的
        private String imageUrl;
        private int num;
        /**
         * The only id in each entry; there is no separate message id.
         */
        private int reportCargoId;
        private String size;
        private String time;

        public String getBrandName() {
            return brandName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getNum() {
            return num;
        }

        public int getReportCargoId() {
            return reportCargoId;
        }

        public String getSize() {
            return size;
        }

        public String getTime() {
            return time;
        }

        public boolean isIfWeidu() {
            return ifWeidu;
        }
    }
}
