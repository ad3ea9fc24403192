/*
 * Wraps a list of package numbers, given once in the constructor and with no accessors.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class UploadDispatchOutStoreVo {
    private List<String> packageNumbers;

    public UploadDispatchOutStoreVo(List<String> packageNumbers) {
        this.packageNumbers = packageNumbers;
    }
}
