/*
 * Result list for a quick grab-order request. Each static OrderBean row holds brand, cargo id,
 * success flag and message, image URL, quantity, grab time, remark, size and nickname. Rows are
 * filled through setters and printed by toString for logging. Neither class implements
 * Serializable, unlike most classes in this package.
 */
package com.bratenix.bean;

import java.util.List;

public class QuicklyGrabOrderBean {

    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so a row can be created without an outer instance. Compared with
     * GradOrderHistoryBean.ListBean, it has no money or userId fields.
     */
    public static class OrderBean {

        private String brand;
        private int cargoId;
        /**
         * Defaults to false, so a row reads as unsuccessful until set otherwise.
         */
        private boolean ifsuccess;
        private String imageUrl;
        /**
         * Set and read like the other fields but left out of toString below.
         */
        private String msg;
        private int num;
        /**
         * Kept as a raw String, with no parsing here.
         */
        private String qiangdanCreateTime;
        private String remark;
        private String size;
        private String usernickname;

        public String getBrand() {
            return brand;
        }

        public int getCargoId() {
            return cargoId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMsg() {
            return msg;
        }

        public int getNum() {
            return num;
        }

        public String getQiangdanCreateTime() {
            return qiangdanCreateTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getSize() {
            return size;
        }

        public String getUsernickname() {
            return usernickname;
        }

        public boolean isIfsuccess() {
            return ifsuccess;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCargoId(int cargoId) {
            this.cargoId = cargoId;
        }

        public void setIfsuccess(boolean ifsuccess) {
            this.ifsuccess = ifsuccess;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setQiangdanCreateTime(String qiangdanCreateTime) {
            this.qiangdanCreateTime = qiangdanCreateTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUsernickname(String usernickname) {
            this.usernickname = usernickname;
        }

        /**
         * Prints every field except msg. Strings are wrapped in single quotes, so a null remark
         * appears as remark='null', while ints and the boolean print bare, such as num=3.
         */
        @Override
        public String toString() {
            return "OrderBean{" +
                    "brand='" + brand + '\'' +
                    ", cargoId=" + cargoId +
                    ", ifsuccess=" + ifsuccess +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", num=" + num +
                    ", qiangdanCreateTime='" + qiangdanCreateTime + '\'' +
                    ", remark='" + remark + '\'' +
                    ", size='" + size + '\'' +
                    ", usernickname='" + usernickname + '\'' +
                    '}';
        }
    }
}
