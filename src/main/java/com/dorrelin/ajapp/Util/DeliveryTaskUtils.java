/*
 * Builds a one-line delivery address, either from a task record or from separate fields, skipping
 * blank parts and trimming the rest.
 */
package com.dorrelin.ajapp.Util;

import android.text.TextUtils;

import com.dorrelin.ajapp.data.TaskPkgListData;

/**
 * 派件任务工具类：显示地址
 */
public class DeliveryTaskUtils {

    public static String formatAddress(TaskPkgListData data) {
        return formatAddress(data.getStreet(), data.getReceiveHouseNumber(), data.getArea(), data.getCity(),
                data.getState(), data.getReceiveZipcode(), data.getReceiveAddress());
    }

    /**
     * 跳过空项，如 "街道, 门牌号, 地址, 区域, 城市 - 州, 邮编"
     */
    public static String formatAddress(String street, String houseNumber, String area, String city, String state, String zipcode, String address) {
        StringBuilder builder = new StringBuilder();
        // This order puts address after the house number and ahead of area and city, which differs
        // from the parameter order.
        for (String part : new String[]{street, houseNumber, address, area, city}) {
            append(builder, part, ", ");
        }
        // State joins with " - " and zipcode with ", ", e.g. city "X", state "Y", zip "Z" gives "X
        // - Y, Z"; if every earlier part is blank, state starts the text with no separator.
        append(builder, state, " - ");
        append(builder, zipcode, ", ");
        return builder.toString();
    }

    private static void append(StringBuilder builder, String part, String separator) {
        // The separator is added only when text already precedes, so a blank part never leaves a
        // doubled or leading separator.
        if (TextUtils.isEmpty(part) || TextUtils.isEmpty(part.trim())) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(separator);
        }
        builder.append(part.trim());
    }
}
