/*
 * Holds one site returned by a site query: id, name, a site type number and a state string.
 */
package com.dorrelin.ajapp.data;

public class QuerySiteData {
    private Integer id;
    private String name;
    /**
     * An int rather than an Integer, so a missing type reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int siteType;
    private String state;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSiteType() {
        return siteType;
    }

    public void setSiteType(int siteType) {
        this.siteType = siteType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
