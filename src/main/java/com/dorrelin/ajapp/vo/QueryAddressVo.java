/*
 * Address query result: a list of QueryAddressData given once in the constructor. Each
 * QueryAddressData splits one address into zip code, state, city, area, street, address line and
 * house number, and adds latitude and longitude.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class QueryAddressVo {
    private List<QueryAddressData> addressList;

    public QueryAddressVo(List<QueryAddressData> addressList) {
        this.addressList = addressList;
    }

    /**
     * All ten fields are Strings, so coordinates stay as text and any conversion to numbers is
     * left to the reader. zipCode has a setter but no getter here, so it can be filled in but not
     * read back through an accessor.
     */
    public static class QueryAddressData {
        private String id;
        private String zipCode;
        private String state;
        private String city;
        private String area;
        private String street;
        private String address;
        private String houseNumber;
        /**
         * Latitude and longitude are kept as given, with no parsing or range check.
         */
        private String lat;
        private String lng;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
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
    }
}
