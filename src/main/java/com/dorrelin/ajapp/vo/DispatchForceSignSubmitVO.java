/*
 * Wraps one UploadDispatchSignSubmitVo as signParam. It stores the reference passed in, not a
 * copy, so later changes to that object show through.
 */
package com.dorrelin.ajapp.vo;

public class DispatchForceSignSubmitVO {
    private UploadDispatchSignSubmitVo signParam;

    public DispatchForceSignSubmitVO(UploadDispatchSignSubmitVo signParam) {
        this.signParam = signParam;
    }

    public UploadDispatchSignSubmitVo getSignParam() {
        return signParam;
    }

    public void setSignParam(UploadDispatchSignSubmitVo signParam) {
        this.signParam = signParam;
    }
}
