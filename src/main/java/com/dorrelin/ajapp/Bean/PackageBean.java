/*
 * Describes one package through a BaseBean subclass: its barcode number, the bag, collect order
 * and scanning user it links to, its scan time, image reference and collect status, and its
 * measured weight and dimensions. Field and accessor names keep their underscores, so anything
 * that maps properties by name sees names such as package_number and bag_id.
 */
package com.dorrelin.ajapp.Bean;

import java.math.BigDecimal;
import java.util.Date;

public class PackageBean extends BaseBean {

    //条码编号
    private String package_number;

    public String getPackage_number() {
        return package_number;
    }

    public void setPackage_number(String package_number) {
        this.package_number = package_number;
    }

    /**
     * The id and status fields use wrapper types, so null stands for a value that was never set,
     * unlike a primitive 0.
     */
    private Long bag_id;

    private Long collect_order_id;

    private Long scan_user_id;

    private Date scan_time;

    private String package_img;

    private Integer collect_status;

    /**
     * Weight and the three dimensions use BigDecimal, which keeps decimal readings exact instead
     * of rounding them as a double would.
     */
    private BigDecimal weight;

    private BigDecimal length;

    private BigDecimal width;

    private BigDecimal height;

    public Long getBag_id() {
        return bag_id;
    }

    public void setBag_id(Long bag_id) {
        this.bag_id = bag_id;
    }

    public Long getCollect_order_id() {
        return collect_order_id;
    }

    public void setCollect_order_id(Long collect_order_id) {
        this.collect_order_id = collect_order_id;
    }

    public Long getScan_user_id() {
        return scan_user_id;
    }

    public void setScan_user_id(Long scan_user_id) {
        this.scan_user_id = scan_user_id;
    }

    public Date getScan_time() {
        return scan_time;
    }

    public void setScan_time(Date scan_time) {
        this.scan_time = scan_time;
    }

    public String getPackage_img() {
        return package_img;
    }

    public void setPackage_img(String package_img) {
        this.package_img = package_img;
    }

    public Integer getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(Integer collect_status) {
        this.collect_status = collect_status;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getLength() {
        return length;
    }

    public void setLength(BigDecimal length) {
        this.length = length;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

}
