/*
 * One row of DbUtil's lishi table, with one field per column. name is the table's primary key, so
 * saving a record under an existing name replaces that row. isColl is stored as text, and
 * searchIsCollByName reports any value other than "1" as "0".
 */
package com.example.babyenglish.entity;

/**
 * A book in the history; isColl "1" marks it collected.
 */
public class LishiInfo {

    private String name;
    private String isColl;
    private String imageUrl;
    private String url;
    /**
     * Stored as text in its own column and read back unchanged by searchAll.
     */
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsColl() {
        return isColl;
    }

    public void setIsColl(String isColl) {
        this.isColl = isColl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
