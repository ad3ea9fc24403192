/*
 * Checks an invitation code with the supplier service, sending it together with the device's PDA
 * code and passing the reply to the caller's listener.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Util.PDAUtils;

public interface InvitationRegisterPresenter extends BaseCallBackPresenter {


    //验证邀请码是否合法
    default void checkCode(String invitationCode, OnResultListener resultListener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6100().checkCode(invitationCode, PDAUtils.getPDACode()), resultListener);
    }



}
