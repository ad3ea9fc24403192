/*
 * Request holding a bag number and a waybill number. It also contains a nested QueryResponse type
 * with strings for waybill number, date, receiver name and phone, and content.
 */
package com.dorrelin.ajapp.Bean;

public class ServerQueryBagPkgBean {
    private String waybillNumber;
    private String bagNumber;

    /**
     * The parameters take the bag number first and the waybill number second. If the arguments are
     * swapped, the code still compiles but each value lands in the other field.
     */
    public ServerQueryBagPkgBean(String bagNumber, String waybillNumber) {
        this.waybillNumber = waybillNumber;
        this.bagNumber = bagNumber;
    }

    /**
     * A static nested class, so it can be created on its own through its implicit no-arg
     * constructor, without an outer instance.
     */
    public static class QueryResponse {
        private String waybillNumber;
        /**
         * Kept as text, so this class does no date parsing.
         */
        private String date;
        private String receiveName;
        private String receivePhone;
        private String content;

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public void setWaybillNumber(String waybillNumber) {
            this.waybillNumber = waybillNumber;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
