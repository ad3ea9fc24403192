/*
 * Wraps a list of scan packages, given once in the constructor, into one object that has no
 * accessors.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class InspectSubmitVO {
    private List<SubmitDetainedResultVO.ScanPackage> scanPackageList;

    public InspectSubmitVO(List<SubmitDetainedResultVO.ScanPackage> scanPackageList) {
        this.scanPackageList = scanPackageList;
    }
}
