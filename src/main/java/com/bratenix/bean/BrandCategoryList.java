/*
 * Serializable record for one brand listed under a category: brand id, review status, whether the
 * current user made it, image URL, name and pClassName. The two status values are plain ints whose
 * meanings are given only in the getter comments, and the class never checks them. Each setter
 * stores its argument unchanged and each getter returns the stored value.
 */
package com.bratenix.bean;

import java.io.Serializable;

/**
 * 分类下的品牌类
 */
public class BrandCategoryList implements Serializable {

    private int brandId;
    private int checkStatus;
    private int ifIsUser;
    private String imageUrl;
    private String name;
    private String pClassName;

    public int getBrandId() {
        return brandId;
    }

    /**
     *
     * @return	1.待审核(刷到才有)。2.通过（品牌信息表里的所有品牌都是该状态）3.未通过（刷到才有，刷不到无该条记录）
     */
    public int getCheckStatus() {
        return checkStatus;
    }

    /**
     * 是否是自己制作的品牌
     * @return      1是，2不是
     */
    public int getIfIsUser() {
        return ifIsUser;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getpClassName() {
        return pClassName;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    /**
     * No range check is made, so a value such as 0 or 4 is stored and later returned exactly as
     * given.
     */
    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * Any int is accepted here, not only the 1 and 2 the getter comment lists.
     */
    public void setIfIsUser(int ifIsUser) {
        this.ifIsUser = ifIsUser;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setpClassName(String pClassName) {
        this.pClassName = pClassName;
    }
}
