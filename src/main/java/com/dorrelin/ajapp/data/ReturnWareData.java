/*
 * Stored through Sugar ORM; dataId can be read, while scanTime has no accessor in this class.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class ReturnWareData extends SugarRecord {
    private Integer dataId;
    private String scanTime;

    public Integer getDataId() {
        return dataId;
    }
}
