/*
 * Holds a flat list of id and name pairs, the one shape shared by the service-business class reply
 * and the parent-class reply.
 */
package com.bratenix.bean;

import java.util.List;

/**
 * Reply of service_business/classList and user/parentclass_list.
 */
public class ServiceProviderBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
