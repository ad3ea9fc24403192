/*
 * Holds a bag number, a PDA code and a list of order ids. setOrderIdList stores the caller's list
 * itself, not a copy, so later changes to that list show up here.
 */
package com.dorrelin.ajapp.Bean;

import java.util.List;

public class SmallCoverBagData {
    private String bagNumber;
    private String pdaCode;
    private List<Long> orderIdList;

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }

    public void setOrderIdList(List<Long> orderIdList) {
        this.orderIdList = orderIdList;
    }
}
