/*
 * Serializable wrapper for the list of BrandTitlelist groups; the getter hands back the stored
 * list itself, not a copy.
 */
package com.bratenix.bean;

import java.io.Serializable;
import java.util.List;

public class BrandListBean implements Serializable {

    private List<BrandTitlelist> titlelist;

    public List<BrandTitlelist> getTitlelist() {
        return titlelist;
    }

    public void setTitlelist(List<BrandTitlelist> titlelist) {
        this.titlelist = titlelist;
    }
}
