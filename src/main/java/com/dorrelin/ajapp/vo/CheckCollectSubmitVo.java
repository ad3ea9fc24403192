/*
 * Wraps a list of OrderIdVo entries, each pairing an order id with a package number, both as
 * Strings. Neither class has a no-argument constructor, so an instance is only made with all its
 * values given.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class CheckCollectSubmitVo {

    private List<OrderIdVo> collectOrderList;

    public CheckCollectSubmitVo(List<OrderIdVo> collectOrderList) {
        this.collectOrderList = collectOrderList;
    }

    public List<OrderIdVo> getCollectOrderList() {
        return collectOrderList;
    }

    public void setCollectOrderList(List<OrderIdVo> collectOrderList) {
        this.collectOrderList = collectOrderList;
    }

    public static class OrderIdVo {
        private String orderId;

        /**
         * 积包数
         */
        private String packageNumber;

        /**
         * Takes orderId first, then packageNumber; the count is a String, so callers turn numbers
         * into text before passing them.
         */
        public OrderIdVo(String orderId, String packageNumber) {
            this.orderId = orderId;
            this.packageNumber = packageNumber;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPackageNumber() {
            return packageNumber;
        }

        public void setPackageNumber(String packageNumber) {
            this.packageNumber = packageNumber;
        }
    }
}
