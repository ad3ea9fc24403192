/*
 * Extends the time-picker listener with empty default bodies for its three callbacks, so
 * implementers override only those they need.
 */
package com.dorrelin.ajapp.Base;

import android.view.View;

import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Date;

public interface MyTimePickListener extends TimePickerListener {
    default void onTimeChanged(Date date){};
    default void onTimeConfirm(Date date, View view){};
    default void onCancel(){};
}
