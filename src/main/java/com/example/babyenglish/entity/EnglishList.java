/*
 * Gson target for the english list response, where the items sit under data.list. Gson fills the
 * fields by reflection from JSON keys with the same names, so the classes have only getters.
 */
package com.example.babyenglish.entity;

import java.util.List;

/**
 * The picture books of requestEnglishList; ErgeEnglishList's rhymes have the same items.
 */
public class EnglishList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        private int rid;
        private String resources;
        /**
         * Sent as the "name" extra when MoEarRecycleAdapter opens a book by name.
         */
        private String eresources;
        /**
         * Used by the adapters as the cover image address.
         */
        private String url;
        private String rurl;

        public int getRid() {
            return rid;
        }

        public String getResources() {
            return resources;
        }

        public String getEresources() {
            return eresources;
        }

        public String getUrl() {
            return url;
        }

        public String getRurl() {
            return rurl;
        }
    }
}
