/*
 * Delegates emptiness checks for any object type to the utilcode ObjectUtils.isEmpty helper.
 */
package com.dorrelin.ajapp.Util;

import com.blankj.utilcode.util.ObjectUtils;

/**
 * 校验工具类
 */
public class ValidationUtil {

    /**
     * null、空字符串、空集合、空 Map、空数组均为空
     */
    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }
}
