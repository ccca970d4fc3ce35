/*
 * Each entry pairs an upload key, imageName, with its token; list is null if the reply omits it.
 */
package com.bratenix.bean;

import java.util.List;

/**
 * Reply of common/qiniu_token: one upload key and token per file.
 */
public class TokenBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String imageName;
        private String token;

        public String getImageName() {
            return imageName;
        }

        public String getToken() {
            return token;
        }
    }
}
