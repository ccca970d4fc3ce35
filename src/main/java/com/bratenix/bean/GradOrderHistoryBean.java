/*
 * History list of grabbed orders. Each ListBean row holds brand, cargo id, result flag and
 * message, image URL, deal price, quantity, grab time, remark, size, user id and nickname. The
 * outer class only holds the list, and rows are filled through their setters. Neither class
 * implements Serializable, so these objects cannot go where a Serializable is required.
 */
package com.bratenix.bean;

import java.util.List;

public class GradOrderHistoryBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so each row keeps a reference to an enclosing GradOrderHistoryBean
     * and must be created through one, as in outer.new ListBean(). Compared with
     * QuicklyGrabOrderBean.OrderBean, it adds money and userId.
     */
    public class ListBean {

        private String brand;
        private int cargoId;
        /**
         * Pairs with msg, which carries the text for this row's result.
         */
        private boolean ifsuccess;
        private String imageUrl;
        /**
         * An int, so the deal price can hold no fractional part; the unit is not fixed by this
         * class.
         */
        private int money; //成交价格
        private String msg;
        private int num;
        /**
         * Kept as a raw String, with no parsing or time-zone handling here.
         */
        private String qiangdanCreateTime;   //时间
        private String remark;
        private String size;
        private int userId;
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

        public int getMoney() {
            return money;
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

        public int getUserId() {
            return userId;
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

        public void setMoney(int money) {
            this.money = money;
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

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUsernickname(String usernickname) {
            this.usernickname = usernickname;
        }
    }
}
