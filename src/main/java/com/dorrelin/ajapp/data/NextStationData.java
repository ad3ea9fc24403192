/*
 * Describes one candidate next station: a numeric id, a code, a name and a site type number.
 */
package com.dorrelin.ajapp.data;

public class NextStationData {
    private Integer id;
    private String code;
    private String name;
    private Integer siteType;

    /**
     * Leaves every field null, for callers that fill it through the setters.
     */
    public NextStationData() {
    }

    /**
     * Sets all four fields at once; no argument is checked, so nulls pass straight through.
     */
    public NextStationData(Integer id, String code, String name, Integer siteType) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.siteType = siteType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSiteType() {
        return siteType;
    }

    public void setSiteType(Integer siteType) {
        this.siteType = siteType;
    }
}
