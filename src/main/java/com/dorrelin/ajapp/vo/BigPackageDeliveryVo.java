/*
 * Holds one big package delivery record: an id, a transit bag number, a package count, a vehicle
 * number and name, and a scan time, each with a getter and a setter.
 */
package com.dorrelin.ajapp.vo;

public class BigPackageDeliveryVo {

    /**
     * id : 1
     * transit_bag_number :
     * package_count :
     * vehicle_number :
     * vehicle_name :
     * scanningTime :
     */

    private Integer id;
    /**
     * Snake_case field names carry into the accessors, such as getTransit_bag_number, while
     * scanningTime uses camelCase; renaming a field means renaming its accessors too.
     */
    private String transit_bag_number;
    private Integer package_count;
    private String vehicle_number;
    private String vehicle_name;
    private String scanningTime;


    /**
     * Returns the boxed Integer, which is null until setId runs; package_count behaves the same
     * way.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTransit_bag_number() {
        return transit_bag_number;
    }

    public void setTransit_bag_number(String transit_bag_number) {
        this.transit_bag_number = transit_bag_number;
    }

    public Integer getPackage_count() {
        return package_count;
    }

    public void setPackage_count(Integer package_count) {
        this.package_count = package_count;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }

    public String getVehicle_name() {
        return vehicle_name;
    }

    public void setVehicle_name(String vehicle_name) {
        this.vehicle_name = vehicle_name;
    }

    public String getScanningTime() {
        return scanningTime;
    }

    public void setScanningTime(String scanningTime) {
        this.scanningTime = scanningTime;
    }
}
