/*
 * Holds two permission key strings as shared constants.
 */
package com.dorrelin.ajapp.Util;

public class PermissionConstants {
    public static final String P_SEND_GOOD_CHOOSE_SERVER = "linear_choose_system_server";

    public static final String P_LINEAR_DELIVERY_TASK = "linear_delivery_task";
}
