/*
 * Serializable contact-style record holding a head image URL, id, name, phone number, relation
 * type and a youpai string. It has the same core fields as ContactsBean but none of that class's
 * pinyin sort keys, so it cannot be ordered by name. Setters store values as given, and toString
 * prints every field for logging.
 */
package com.bratenix.bean;

import java.io.Serializable;

public class BussinessBean implements Serializable {
    private String headImageUrl;
    private int id;
    private String name;
    private String tel;
    private int relationType;
    private String youpai;

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRelationType() {
        return relationType;
    }

    public String getTel() {
        return tel;
    }

    public String getYoupai() {
        return youpai;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setYoupai(String youpai) {
        this.youpai = youpai;
    }

    /**
     * Wraps each String field in single quotes and leaves ints bare, so a null name prints as
     * name='null'. An id of 5 prints as id=5.
     */
    @Override
    public String toString() {
        return "BussinessBean{" +
                "headImageUrl='" + headImageUrl + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", tel='" + tel + '\'' +
                ", relationType=" + relationType +
                ", youpai='" + youpai + '\'' +
                '}';
    }
}
