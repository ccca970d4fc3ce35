/*
 * Reads the same detail reply for contact and follow data: the address, telephone, owner user id
 * and follow state, beside the name, introduction and image.
 */
package com.bratenix.bean;

/**
 * Reply of service_business/detail as FacilitatorActivity reads it.
 */
public class ServiceProviderFacilitaorBean {

    private String address;
    /**
     * Any value other than 1, including the 0 left when the field is absent, means not followed.
     */
    private int follow; //1 已关注
    private String imageUrl;
    private String jieshao;
    private String name;
    private String telephone;
    private int userId;

    public String getAddress() {
        return address;
    }

    public int getFollow() {
        return follow;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJieshao() {
        return jieshao;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getUserId() {
        return userId;
    }
}
