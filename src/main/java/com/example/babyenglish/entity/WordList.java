package com.example.babyenglish.entity;

import java.util.List;

/**
 * The pages of a book from requestVideoList; item 0 carries the book's audio.
 */
public class WordList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String rurl;
        private String eresources;

        public String getUrl() {
            return url;
        }

        public String getRurl() {
            return rurl;
        }

        public String getEresources() {
            return eresources;
        }
    }
}
