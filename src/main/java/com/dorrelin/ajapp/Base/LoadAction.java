/*
 * Lets implementers show and hide progress dialogs through default methods that delegate to the
 * app's LoadingAnim helper and to DialogX's WaitDialog.
 */
package com.dorrelin.ajapp.Base;

import android.app.Dialog;
import android.content.Context;

import com.dorrelin.ajapp.Util.LoadingAnim;
import com.kongzue.dialogx.dialogs.WaitDialog;

public interface LoadAction {

    default Dialog showLoading(Context context) {
        return LoadingAnim.show(context);
    }

    default Dialog showLoading(Context context, String message) {
        return LoadingAnim.show(context,message);
    }

    /**
     * showComplete and showSimpleComplete make the same LoadingAnim.dismiss call, so either one
     * closes a dialog opened by any showLoading variant.
     */
    default void showComplete() {
        LoadingAnim.dismiss();
    }
    default Dialog showSimpleLoading(Context context) {
        return LoadingAnim.showSimple(context);
    }

    default void showSimpleComplete() {
        LoadingAnim.dismiss();
    }

    /**
     * Unlike the LoadingAnim methods, this needs no Context and returns nothing, so the dialog is
     * closed only through dismissWaitDialog.
     */
    default void showWaitDialog(String message) {
        WaitDialog.show(message);
    }

    default void dismissWaitDialog() {
        WaitDialog.dismiss();
    }
}
