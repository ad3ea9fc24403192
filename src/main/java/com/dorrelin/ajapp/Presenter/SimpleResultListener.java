/*
 * Handles every failure the same way, closing the wait dialog and showing the message as an error
 * toast, so subclasses only have to write onResultSuccess.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Util.PDAUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

public abstract class SimpleResultListener implements BaseCallBackPresenter.OnResultListener {
    @Override
    public void onResultFail(String message) {
        // Dismissing first keeps a spinner started before the request from staying up after a
        // failed call.
        WaitDialog.dismiss();
        PDAUtils.showErrorToast(message);
    }
}
