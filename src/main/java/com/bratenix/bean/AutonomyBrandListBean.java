/*
 * Serializable brand entry carrying an integer id, a name and a selection flag that callers flip
 * through setIfselected, so a list of these can track which brands are picked.
 */
package com.bratenix.bean;

import java.io.Serializable;

/**
 * 品牌信息
 */
public class AutonomyBrandListBean implements Serializable {

    private int id;
    private String name;
    /**
     * Starts false, so every entry reads as unselected until setIfselected(true) is called on it.
     */
    private boolean ifselected = false;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isIfselected() {
        return ifselected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIfselected(boolean ifselected) {
        this.ifselected = ifselected;
    }

    public void setName(String name) {
        this.name = name;
    }
}
