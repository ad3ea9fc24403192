/*
 * One line item with a name and a quantity. quantity is a boxed Integer and may be null; unboxing
 * it then throws.
 */
package com.dorrelin.ajapp.Bean;

public class OrderItemByWaybill {
    private String name;
    private Integer quantity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
