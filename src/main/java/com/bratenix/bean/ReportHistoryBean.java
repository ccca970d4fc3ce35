/*
 * Lists the user's report history: each entry has a cargo id, a brand name, an image, a quantity,
 * a size, a time text and whether the report is closed.
 */
package com.bratenix.bean;

import java.util.List;

/**
 * Reply of cargo/baohuo/list.
 */
public class ReportHistoryBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String brandName;
        private int cargoId;
        /**
         * False when the reply omits it, so a missing flag reads as still open.
         */
        private boolean ifClose; //是否已关闭
        private String imageUrl;
        private int num;
        private String size;
        /**
         * Kept as the reply's text; no date parsing happens here.
         */
        private String time;

        public String getBrandName() {
            return brandName;
        }

        public int getCargoId() {
            return cargoId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getNum() {
            return num;
        }

        public String getSize() {
            return size;
        }

        public String getTime() {
            return time;
        }

        public boolean isIfClose() {
            return ifClose;
        }
    }
}
