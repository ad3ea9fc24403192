/*
 * Stores one bag number with the time it was added as a Sugar ORM row, built either empty or with
 * both values at once.
 */
package com.dorrelin.ajapp.Bean;

import com.orm.SugarRecord;

public class BagData extends SugarRecord {
    private String bagNum;
    private String addTime;
    /**
     * Empty constructor so Sugar ORM can create instances when loading rows.
     */
    public BagData(){}
    public BagData(String bagNum, String addTime) {
        this.bagNum = bagNum;
        this.addTime = addTime;
    }

    public String getBagNum() {
        return bagNum;
    }

    public void setBagNum(String bagNum) {
        this.bagNum = bagNum;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
