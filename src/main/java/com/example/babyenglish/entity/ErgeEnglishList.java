package com.example.babyenglish.entity;

import java.util.List;

/**
 * The nursery rhymes of requestErGeList.
 */
public class ErgeEnglishList {

    private List<EnglishList.ListBean> data;

    public List<EnglishList.ListBean> getData() {
        return data;
    }
}
