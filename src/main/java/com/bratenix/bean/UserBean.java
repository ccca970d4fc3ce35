/*
 * Carries the user's profile, store data, follower and following counts, and chat and session
 * tokens. It also holds the ifsuccess and msg of the reply it came from. getUserBean goes back to
 * storage on every call, so it reflects only what was last stored under "user_info".
 */
package com.bratenix.bean;

import com.bratenix.AFQApplication;
import com.bratenix.util.SpUtils;

import java.io.Serializable;

/**
 * The user of user/login, user/reg, user/thirdReg, user/forgot, user/info and user/updateInfo,
 * with the status pair ifsuccess/msg beside the user fields. Stored under "user_info".
 */
public class UserBean implements Serializable {

    private String address;
    private int checkStatus;
    private int fensiNum;
    private int guanzhuNum;
    private String headImageUrl;
    private boolean ifAddBrand;
    /**
     * Describes the reply rather than the user, so a stored UserBean keeps whatever status its
     * last reply had.
     */
    private boolean ifsuccess;
    private String msg;
    private String nickname;
    private String qq;
    private int roleType;
    private String rongToken;
    private String sex; //"1" 男
    private String storeJieshao;
    private String storeName;
    private int userId;
    private String userToken;
    private String youpaiUrl;

    /**
     * The stored user ("user_info"), read afresh on every call; null when nobody is logged in.
     */
    public static UserBean getUserBean() {
        // The cast throws ClassCastException if "user_info" holds an object of some other type.
        return (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");
    }

    public String getAddress() {
        return address;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getFensiNum() {
        return fensiNum;
    }

    public int getGuanzhuNum() {
        return guanzhuNum;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getQq() {
        return qq;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getRongToken() {
        return rongToken;
    }

    public String getSex() {
        return sex;
    }

    public String getStoreJieshao() {
        return storeJieshao;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getYoupaiUrl() {
        return youpaiUrl;
    }

    public boolean isIfAddBrand() {
        return ifAddBrand;
    }

    public boolean isIfsuccess() {
        return ifsuccess;
    }

    /**
     * The only setter, so checkStatus is the one field that can change locally after parsing.
     */
    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }
}
