/*
 * Serializable data for the first level of the home page: site URL, service phone, weibo string, a
 * list of banners and a list of top-level classes. Each class holds its own list of sub-classes,
 * so the data forms a tree of page, classes and sub-classes. Every nested type is static and
 * Serializable, so the whole tree can be serialized along with the page. Accessors store and
 * return references without copying.
 */
package com.bratenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页一级列表的信息
 */
public class HomePage implements Serializable {
    private String siteUrl;
    private String kefuPhone;
    /**
     * Each entry is a BannerListBean; the getter returns this list itself, so edits made through
     * it change the page data.
     */
    private List<BannerListBean> bannerList;
    private String weibo;
    private List<ClassListBean> classList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public String getKefuPhone() {
        return kefuPhone;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

    public void setKefuPhone(String kefuPhone) {
        this.kefuPhone = kefuPhone;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    /**
     * Static nested banner record holding an image URL, an int type, a string no and an open URL.
     * Being static, it can be created without a HomePage instance.
     */
    public static class BannerListBean implements Serializable {

        private String imageUrl;
        /**
         * A plain int with no range check, so any value set here is returned as is.
         */
        private int type;
        private String no;
        private String openUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getNo() {
            return no;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public int getType() {
            return type;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Static nested top-level class record holding an image URL, a parent name and id, and its
     * sub-classes. The getters are spelled getPId and getPName, with a capital P, while the fields
     * are pId and pName.
     */
    public static class ClassListBean implements Serializable {

        private String imageUrl;
        private String pName;
        private int pId;
        /**
         * Holds this class's children; each child also records parentClassId, which the code does
         * not force to match pId.
         */
        private List<SonClassListBean> sonClassList;

        public String getImageUrl() {
            return imageUrl;
        }

        public int getPId() {
            return pId;
        }

        public String getPName() {
            return pName;
        }

        public List<SonClassListBean> getSonClassList() {
            return sonClassList;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPId(int pId) {
            this.pId = pId;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public void setSonClassList(List<SonClassListBean> sonClassList) {
            this.sonClassList = sonClassList;
        }

        /**
         * Static nested leaf of the tree holding a name, an id and a parent class id, and
         * Serializable like its parents.
         */
        public static class SonClassListBean implements Serializable{

            private String name;
            private int id;
            private int parentClassId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getParentClassId() {
                return parentClassId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParentClassId(int parentClassId) {
                this.parentClassId = parentClassId;
            }
        }
    }
}
