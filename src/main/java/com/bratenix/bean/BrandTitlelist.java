/*
 * Serializable group that pairs a heading string, brandName, with the BrandCategoryList items
 * under it. BrandListBean holds a list of these groups, which gives a two-level listing of
 * headings and their brands.
 */
package com.bratenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类下的品牌列表
 */
public class BrandTitlelist implements Serializable {

    private String brandName;
    private List<BrandCategoryList> list;

    public String getBrandName() {
        return brandName;
    }

    public List<BrandCategoryList> getList() {
        return list;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setList(List<BrandCategoryList> list) {
        this.list = list;
    }
}
