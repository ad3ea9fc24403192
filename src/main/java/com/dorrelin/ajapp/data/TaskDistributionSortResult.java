/*
 * Holds one entry of a sorted delivery order: an id, its coordinates and its position in the
 * order.
 */
package com.dorrelin.ajapp.data;

public class TaskDistributionSortResult {
    private String id;
    /**
     * Latitude and longitude arrive as Strings and have to be parsed before any numeric use.
     */
    private String lat;
    private String lng;
    /**
     * Boxed, so a missing sort position is null rather than 0.
     */
    private Integer sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
