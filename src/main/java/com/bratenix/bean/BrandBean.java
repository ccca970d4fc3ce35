/*
 * Holds the brand list that a brand reply deserializes into; each entry carries an id, an image
 * URL and a name taken from the reply.
 */
package com.bratenix.bean;

import java.util.List;

/**
 * Reply of brand/list and brand/sysList.
 */
public class BrandBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int brandId;
        private String imageUrl;
        private String name;
        private String sortChar; //首字母，本地设置

        public int getBrandId() {
            return brandId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getSortChar() {
            return sortChar;
        }

        /**
         * sortChar is the only field with a setter, so it is the one value callers can change
         * after parsing.
         */
        public void setSortChar(String sortChar) {
            this.sortChar = sortChar;
        }
    }
}
