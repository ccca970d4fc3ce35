/*
 * Serializable detail record for one brand: id, image data, introduction text (jieshao), name and
 * year, each set and read through plain accessors.
 */
package com.bratenix.bean;

import java.io.Serializable;

public class BrandDetailBen implements Serializable {

    private int brandId;
    /**
     * A single String rather than a list, so any splitting into separate image URLs is left to the
     * caller.
     */
    private String imageUrlArray;
    private String jieshao;
    private String name;
    /**
     * Kept as a String, not a number, so no parsing or year validation happens here.
     */
    private String year;

    public int getBrandId() {
        return brandId;
    }

    public String getImageUrlArray() {
        return imageUrlArray;
    }

    public String getJieshao() {
        return jieshao;
    }

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setImageUrlArray(String imageUrlArray) {
        this.imageUrlArray = imageUrlArray;
    }

    public void setJieshao(String jieshao) {
        this.jieshao = jieshao;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
