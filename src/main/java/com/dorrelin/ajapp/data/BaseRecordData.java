/*
 * Base for locally stored scan records: it extends SugarRecord and adds a scan time, a local
 * arrival-group link code, a deletion flag, and helpers that join a string list with commas and
 * split it back.
 */
package com.dorrelin.ajapp.data;

import android.text.TextUtils;

import com.dorrelin.ajapp.Util.GlobalUtil;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @program: BaseRecordData
 * @description:
 **/
public class BaseRecordData extends SugarRecord {

    //扫描时间
    private String scanTime = "";

    //本地到件组关联码
    private String appLocalScanNum = "";

    /**
     * Defaults to true, so a new record counts as locally deletable until this is set false.
     */
    private boolean appLocalCanDelete = true;

    public boolean isAppLocalCanDelete() {
        return appLocalCanDelete;
    }

    public void setAppLocalCanDelete(boolean appLocalCanDelete) {
        this.appLocalCanDelete = appLocalCanDelete;
    }

    public String getAppLocalScanNum() {
        return appLocalScanNum;
    }

    public void setAppLocalScanNum(String appLocalScanNum) {
        this.appLocalScanNum = appLocalScanNum;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * Joins with a comma through GlobalUtil, and stringToStringList splits on that same comma, so
     * an element that itself contains a comma comes back as two elements.
     */
    protected String stringListToString(List<String> list) {
        return GlobalUtil.list2StringWithSeparator(list, ",");
    }

    /**
     * Null or empty input gives an empty list, and text without a comma gives one element.
     * Otherwise split drops trailing empty parts, so "a,b," gives [a, b] while ",a" gives ["", a].
     */
    protected List<String> stringToStringList(String values) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(values)) return result;

        if (!values.contains(",")) {
            result.add(values);
            return result;
        }

        // addAll copies into the ArrayList, so the returned list stays resizable even though
        // Arrays.asList is fixed-size.
        result.addAll(Arrays.asList(values.split(",")));
        return result;
    }
}
