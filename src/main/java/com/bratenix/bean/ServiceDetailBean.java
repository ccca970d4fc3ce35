/*
 * Holds a service business's name, introduction text and images; splitting imageUrl at its commas
 * is left to the reader.
 */
package com.bratenix.bean;

/**
 * Reply of service_business/detail as ServiceDetailActivity reads it. imageUrl is a comma list.
 */
public class ServiceDetailBean {

    private String imageUrl;
    private String jieshao;
    private String name;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJieshao() {
        return jieshao;
    }

    public String getName() {
        return name;
    }
}
