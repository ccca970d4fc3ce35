/*
 * Describes one reported cargo by name, image, quantity, size and remark, and lists every supplier
 * reply with the supplier's id, name, avatar, time, remark and quoted price.
 */
package com.bratenix.bean;

import java.util.List;

/**
 * Reply of cargo/baohuo/detail: the reported cargo and the suppliers who quoted for it.
 */
public class ReportedDetailBean {

    /**
     * Null if the reply omits the field; an empty JSON array gives an empty list.
     */
    private List<BaohuoUserListBean> baohuoUserList;
    private String imageUrl;
    private String name;
    private int num;
    private String remark;
    private String size;

    public List<BaohuoUserListBean> getBaohuoUserList() {
        return baohuoUserList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public String getSize() {
        return size;
    }

    public static class BaohuoUserListBean {

        private String headImageUrl;
        /**
         * A string as received, so no number format or rounding is applied here.
         */
        private String money; //报价
        private String name;
        private String remark;
        private String time;
        /**
         * Zero when absent, because Gson leaves an int field at its default.
         */
        private int userId;

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getTime() {
            return time;
        }

        public int getUserId() {
            return userId;
        }
    }
}
