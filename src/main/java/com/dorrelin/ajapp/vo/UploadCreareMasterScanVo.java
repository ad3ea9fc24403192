/*
 * Wraps a list of CreateMasterScanData items under paramsList; the only constructor requires that
 * list, and the setter can replace it later.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.data.CreateMasterScanData;

import java.util.List;

public class UploadCreareMasterScanVo {
    private List<CreateMasterScanData> paramsList;

    public UploadCreareMasterScanVo(List<CreateMasterScanData> paramsList) {
        this.paramsList = paramsList;
    }

    public List<CreateMasterScanData> getParamsList() {
        return paramsList;
    }

    public void setParamsList(List<CreateMasterScanData> paramsList) {
        this.paramsList = paramsList;
    }
}
