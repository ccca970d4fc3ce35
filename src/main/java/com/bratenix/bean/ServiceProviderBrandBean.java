/*
 * Lists service businesses, each with its serviceBusinessId, name and image URL; list is null if
 * the reply omits it.
 */
package com.bratenix.bean;

import java.util.List;

/**
 * Reply of service_business/list.
 */
public class ServiceProviderBrandBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String imageUrl;
        private String name;
        private int serviceBusinessId;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        /**
         * Zero if the reply omits the id, which cannot be told apart from a real id of 0 here.
         */
        public int getServiceBusinessId() {
            return serviceBusinessId;
        }
    }
}
