/*
 * Bottom dialog with a calendar picker that returns the chosen dates on confirm. The selection
 * mode defaults to a range. The picker opens on today's date and covers a fixed start year up to
 * ten years ahead. Confirm closes the dialog and passes the selected dates to the listener in
 * ascending order. Cancel just closes it.
 */
package com.dorrelin.ajapp.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Base.dialog.BaseDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.databinding.DialogDatePickerBinding;
import com.savvi.rangedatepicker.CalendarPickerView.SelectionMode;

import java.util.Date;
import java.util.List;

public class DatePickerDialog extends BaseDialog<DialogDatePickerBinding> {
    private OnConfirmListener mConfirmListener;
    /**
     * Read only in initView, so set it before the picker is set up. A later change does not reach
     * a picker already set up.
     */
    private SelectionMode selectionMode = SelectionMode.RANGE;

    public DatePickerDialog(Context context) {
        super(context);
    }

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setConfirmListener(OnConfirmListener listener) {
        mConfirmListener = listener;
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.tvCancel.setOnClickListener(v -> DatePickerDialog.this.dismiss());
        mBinding.tvConfirm.setOnClickListener(v -> {
            // The dialog closes on confirm even when nothing is selected. An empty or null
            // selection, or no listener, skips the callback.
            DatePickerDialog.this.dismiss();
            List<Date> dates = mBinding.cpvDate.getSelectedDates();
            if (mConfirmListener != null && !ValidationUtil.isEmpty(dates)) {
                // Sorted so callers get the earliest date first, whatever order the picker returns
                // them in.
                dates = CollectionUtil.sort(dates, Date::compareTo);
                mConfirmListener.onConfirm(dates);
            }
        });
        // The end is the first day of the current year plus ten. For example, a current year Y
        // gives "Y+10-1-1", and that string is parsed by DateUtils.toDate.
        mBinding.cpvDate.init(DateUtils.toDate("1900-1-1"), DateUtils.toDate((DateUtils.getNowYear() + 10) + "-1-1"))
                        .withSelectedDate(new Date())
                        .inMode(selectionMode);
    }

    public void clearSelectedDates() {
        // The binding may not exist before the dialog has been set up, so the call does nothing
        // then.
        if (mBinding != null) {
            mBinding.cpvDate.clearSelectedDates();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_date_picker;
    }

    public interface OnConfirmListener {
        void onConfirm(List<Date> dates);
    }
}
