/*
 * Combines one UploadResultVo with a list of SiteQueryVo.WaybillCheckData entries. There is no
 * constructor, so both references stay null until their setters run.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class SignReturnWareScanResultVO {

    private UploadResultVo uploadUniversalVO;

    private List<SiteQueryVo.WaybillCheckData> waybillOrderInfoVOList;

    public UploadResultVo getUploadUniversalVO() {
        return uploadUniversalVO;
    }

    public void setUploadUniversalVO(UploadResultVo uploadUniversalVO) {
        this.uploadUniversalVO = uploadUniversalVO;
    }

    public List<SiteQueryVo.WaybillCheckData> getWaybillOrderInfoVOList() {
        return waybillOrderInfoVOList;
    }

    public void setWaybillOrderInfoVOList(List<SiteQueryVo.WaybillCheckData> waybillOrderInfoVOList) {
        this.waybillOrderInfoVOList = waybillOrderInfoVOList;
    }
}
