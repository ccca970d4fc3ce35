/*
 * Describes one reported cargo: its id, creation time, image, quantity, size and remark. It also
 * holds nested brand and reporting-user objects, of which only the brand name and the user
 * nickname are kept.
 */
package com.bratenix.bean;

/**
 * One reported cargo of cargo/supporterReportCargoApi.
 */
public class ReportCargoListBean {

    /**
     * Null when the reply has no brand object, and getBrand then returns null.
     */
    private Brand brand;
    private String createTime;
    private int id;
    private String imageUrl;
    private int number;
    private String remark;
    private String size;
    /**
     * Likewise null when the reply has no user object.
     */
    private User user;

    public Brand getBrand() {
        return brand;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getNumber() {
        return number;
    }

    public String getRemark() {
        return remark;
    }

    public String getSize() {
        return size;
    }

    public User getUser() {
        return user;
    }

    public static class Brand {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class User {

        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
