/*
 * Pairs a request holding a single code string, set by the constructor, with a nested GirdResponse
 * that carries department, preDeliverStationName and gridNums as strings. Unlike the outer class,
 * the response has both getters and setters, so its fields can be filled or changed after
 * construction.
 */
package com.dorrelin.ajapp.vo;

public class GirdNumVo {
    private String code;

    public GirdNumVo(String code) {
        this.code = code;
    }

    public static class GirdResponse {
        private String department;
        private String preDeliverStationName;
        private String gridNums;

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getPreDeliverStationName() {
            return preDeliverStationName;
        }

        public void setPreDeliverStationName(String preDeliverStationName) {
            this.preDeliverStationName = preDeliverStationName;
        }

        public String getGridNums() {
            return gridNums;
        }

        public void setGridNums(String gridNums) {
            this.gridNums = gridNums;
        }
    }
}
