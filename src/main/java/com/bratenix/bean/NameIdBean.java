/*
 * Carries only msg; splitting it at the '#' is left to callers.
 */
package com.bratenix.bean;

/**
 * Reply of user/head_image: msg is "头像地址#名字".
 */
public class NameIdBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
