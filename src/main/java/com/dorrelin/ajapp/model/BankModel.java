/*
 * Holds a dictName string with a getter only. No code here assigns it, so it stays null unless set
 * by reflection.
 */
package com.dorrelin.ajapp.model;

public class BankModel {
    private String dictName;

    public String getDictName() {
        return dictName;
    }
}
