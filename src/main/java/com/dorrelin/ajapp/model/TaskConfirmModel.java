/*
 * Holds the data for confirming a dispatch task: a task number, a creation time, a name, a package
 * count and a list of RecordVO entries, each pairing a waybill number with a scan order number.
 * The getters and setters only pass values in and out, and getPackageSizeSpannable is the one
 * method that computes anything. No code here ties packageSize to the size of waybillNumberList,
 * so whoever fills the model must set both.
 */
package com.dorrelin.ajapp.model;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;

import java.util.List;

public class TaskConfirmModel {

    private String dispatchTaskNumber;
    private String taskCreateTime;
    private String dispatchName;
    /**
     * Primitive int, so it reads 0 until set, and getPackageSizeSpannable then renders "0".
     */
    private int packageSize;
    /**
     * The getter returns this same list reference, so changes made through it alter the model; it
     * stays null until the setter runs.
     */
    private List<RecordVO> waybillNumberList;

    public String getDispatchTaskNumber() {
        return dispatchTaskNumber;
    }

    public void setDispatchTaskNumber(String dispatchTaskNumber) {
        this.dispatchTaskNumber = dispatchTaskNumber;
    }

    public String getTaskCreateTime() {
        return taskCreateTime;
    }

    public void setTaskCreateTime(String taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    public String getDispatchName() {
        return dispatchName;
    }

    public void setDispatchName(String dispatchName) {
        this.dispatchName = dispatchName;
    }

    public int getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(int packageSize) {
        this.packageSize = packageSize;
    }

    public List<RecordVO> getWaybillNumberList() {
        return waybillNumberList;
    }

    public void setWaybillNumberList(List<RecordVO> waybillNumberList) {
        this.waybillNumberList = waybillNumberList;
    }

    /**
     * Builds a new SpannableString on each call from the decimal text of packageSize. It lays two
     * spans over the full length: a foreground colour looked up through GlobalUtil.getResColor for
     * R.color.main_color, and bold. For 12 the text is "12" and both spans cover 0 to 2; for -3
     * the minus sign is styled too. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
     * from taking the style.
     */
    public CharSequence getPackageSizeSpannable() {
        SpannableString s = new SpannableString(String.valueOf(packageSize));
        s.setSpan(new ForegroundColorSpan(GlobalUtil.getResColor(R.color.main_color))
                , 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD)
                , 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Static nested, so instances are built without an outer TaskConfirmModel; both fields stay
     * null until their setters run.
     */
    public static class RecordVO {

        /**
         * waybillNumber : 111111
         * scanOrderNumber : 222222
         */

        private String waybillNumber;
        private String scanOrderNumber;

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public void setWaybillNumber(String waybillNumber) {
            this.waybillNumber = waybillNumber;
        }

        public String getScanOrderNumber() {
            return scanOrderNumber;
        }

        public void setScanOrderNumber(String scanOrderNumber) {
            this.scanOrderNumber = scanOrderNumber;
        }
    }
}
