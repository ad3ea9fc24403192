/*
 * Pairs a latitude and longitude with an ordered list of address records, as the result of sorting
 * addresses by coordinate. Every field, in the outer and the nested class, is final and set once
 * by a constructor, with no null or range checks.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

/**
 * 按坐标重新排序后的地址排序对象
 *
 */
public class AddressSortVO {

    /**
     * 排序后排序运单的坐标
     */
    private final double sortLat;
    /**
     * Longitude paired with sortLat; it is stored as given, with no range check.
     */
    private final double sortLng;

    /**
     * 排序后的地址列表
     */
    private final List<AddressVO> addressList;

    /**
     * Keeps the list reference as passed rather than a copy, so later changes to that list show
     * through getAddressList.
     */
    public AddressSortVO(double sortLat, double sortLng, List<AddressVO> addressList) {
        this.sortLat = sortLat;
        this.sortLng = sortLng;
        this.addressList = addressList;
    }

    public double getSortLat() {
        return sortLat;
    }

    public double getSortLng() {
        return sortLng;
    }

    public List<AddressVO> getAddressList() {
        return addressList;
    }

    /**
     * One address record in the sorted list; as a static nested class it can be built without an
     * outer AddressSortVO instance.
     */
    public static class AddressVO {

        private final String id;

        private final String state;

        private final String city;

        private final String zipCode;

        private final String address;

        private final String area;

        private final String street;

        /**
         * Arguments are positional strings in the order id, state, city, zipCode, address, area,
         * street; since all share one type, swapping two still compiles.
         */
        public AddressVO(String id, String state, String city, String zipCode, String address, String area, String street) {
            this.id = id;
            this.state = state;
            this.city = city;
            this.zipCode = zipCode;
            this.address = address;
            this.area = area;
            this.street = street;
        }

        public String getArea() {
            return area;
        }

        public String getStreet() {
            return street;
        }

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }

        public String getZipCode() {
            return zipCode;
        }

        public String getAddress() {
            return address;
        }
    }
}
