/*
 * Holds a list of orders with a status code and a message. Each CheckListOrder carries an order
 * number and a receive address, city and complement, with getters and setters named after those
 * snake-case fields.
 */
package com.dorrelin.ajapp.Response;

import java.util.List;

public class CheckListResponse {
    /**
     * Null until set. getOrders returns this same list reference, so changes a caller makes to it
     * show here.
     */
    private List<CheckListOrder> orders;
    /**
     * A primitive int, so it reads 0 when never set, unlike the other fields, which read null.
     */
    private int statusCode;
    private String message;

    public List<CheckListOrder> getOrders() {
        return orders;
    }

    public void setOrders(List<CheckListOrder> orders) {
        this.orders = orders;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so an instance needs no enclosing CheckListResponse. All four of its String
     * fields stay null until set.
     */
    public static class CheckListOrder {
        private String order_number;
        private String receive_address;
        private String receive_city;
        private String receive_complement;

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getReceive_address() {
            return receive_address;
        }

        public void setReceive_address(String receive_address) {
            this.receive_address = receive_address;
        }

        public String getReceive_city() {
            return receive_city;
        }

        public void setReceive_city(String receive_city) {
            this.receive_city = receive_city;
        }

        public String getReceive_complement() {
            return receive_complement;
        }

        public void setReceive_complement(String receive_complement) {
            this.receive_complement = receive_complement;
        }
    }
}
