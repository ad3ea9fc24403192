/*
 * Collects the app's fixed settings as static fields: service ports and full service roots,
 * language codes, date patterns, two permission trees held as JSON text, location thresholds,
 * public-key text, input regexes and key strings. Most fields are compile-time constants, but
 * DEBUG_STATUS and ACTION_GET_LOCATION are computed when the class first loads. getBaseUrl,
 * getBaseUrlNoPort and getLockerUrl build an http address around the IP text stored under
 * MyKey.TAG_IP and read it on every call, so that value must be saved before they are used. Port
 * strings are meant to be appended to getBaseUrlNoPort, whose result ends in a colon.
 */
package com.dorrelin.ajapp.Constant;

import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.blankj.utilcode.util.ObjectUtils;

public class Config {
    /**
     * Computed once, when Config is first initialized. The stored tag_debug_status value is read,
     * and if ObjectUtils.isEmpty reports it as null or empty the field falls back to "1";
     * otherwise it holds the stored text, which is read a second time. It is not a compile-time
     * constant, so it is not inlined into callers. A later write to the store still leaves it
     * unchanged for the rest of the process, and getDebugStatus returns this captured value.
     */
    public static final String DEBUG_STATUS = ObjectUtils.isEmpty(MmkvUtlis.getInstance().getValues(MyKey.TAG_DEBUG_STATUS)) ? "1" : MmkvUtlis.getInstance().getValues(MyKey.TAG_DEBUG_STATUS);
    /**
     * Fixed at "1" and returned unchanged by getUseStatus; unlike DEBUG_STATUS it never consults
     * the store.
     */
    public static final String USE_STATUS ="1";
    /**
     * Ends in a colon so that one of the port strings below can be appended directly. For example,
     * BASE_URL + ORDER_PORT gives the host followed by ":6101". No trailing slash is added, so a
     * caller must supply it before a path.
     */
    public static final String BASE_URL = "http://192.168.2.89:";
    /**
     * Marker text whose value is the same as its own name.
     */
    public static final String LOG_OUT= "LOG_OUT";
    public static final String LOGIN_PORT = "7070";
    public static final String USER_PORT= "6100";
    /**
     * Shares the value "6636" with SUPPLIER_NO_WMS_PORT; the two are separate fields, so changing
     * one leaves the other as it is.
     */
    public static final String CHECK_UPDATE_PORT = "6636";
    public static final String COLLECT_PORT = "6686";
    public static final String ORDER_PORT = "6101";
    public static final String UPLOAD_PORT = "7072";
    /**
     * Lowercase two-letter language codes; BR_LN holds "pt", and comparisons against a stored
     * language must use these exact strings.
     */
    public static final String BR_LN = "pt";
    public static final String EN_LN = "en";
    public static final String ZH_LN = "zh";
    public static final String CHECK_UPDATE_NAME = "新快递揽收app-Android";
    /**
     * Port text like the others; getLockerUrl does not append it, so a caller that needs it must
     * add it.
     */
    public static final String PORT_LOCKER = "8010";
    public static final String UPLOAD_COLLECT_PORT = "7075";
    public static final String WMS_PORT = "3021";
    /**
     * Full service roots, each with scheme and host and each ending in "/", so a relative path can
     * be appended with no separator. None of them depends on the IP held in the store.
     */
    public static final String SERVER_URL_COLLECT = "https://collection.courier.example/";
    public static final String SERVER_URL_TEST = "https://test.v1.courier.example/";
    public static final String SERVER_URL_SUPPLIER_NO_WMS = "https://supplierapi.courier.example/";
    public static final String SERVER_URL_ADDRESS = "https://new.address.schedule.courier.example/";
    public static final String SUPPLIER_NO_WMS_PORT = "6636";
    public static final String SERVER_URL_ORDER = "https://order.courier.example/";
    /**
     * Equals SERVER_URL_SUPPLIER_NO_WMS plus the path segment "wms/", so both roots point at the
     * same host.
     */
    public static final String SERVER_URL_SUPPLIER = "https://supplierapi.courier.example/wms/";
    public static final String SERVER_URL_WMS = "https://wms.courier.example/";
    public static final String SERVER_URL_LOCKER = "https://locker.courier.example/";
    public static final String SERVER_URL_ROUTE = "https://route-guide.courier.example/";
    /**
     * Unlike the other roots, this one uses plain http and carries an explicit port in the address
     * itself.
     */
    public static final String SERVER_URL_HZH = "http://203.0.113.10:8080/";
    public static final String SERVER_URL_ORDER_REFACTOR = "https://newmanage.courier.example/";
    public static final String SERVER_URL_SUPPLIER_REFACTOR = "https://newsupplier.courier.example/";
    public static final String SERVER_URL_SYSTEM = "https://system.courier.example/";

    /**
     * Pattern in java.text.SimpleDateFormat syntax. It puts the date first and uses HH, the 0–23
     * hour field, so 2 pm prints its hour as 14.
     */
    public static final String  TIME_FORMAT_CHINA = "yyyy-MM-dd HH:mm:ss";
    /**
     * Puts the time before the date and uses hh, the 1–12 hour field, with no am/pm letter in the
     * pattern.
     */
    public static final String  TIME_FORMAT_OTHER = "hh:mm:ss yyyy-MM-dd";
    /**
     * Sentinel text whose value matches its name. It contains no digits, so it can never equal
     * output produced by either pattern above.
     */
    public static final String  TIME_ERROR = "TIME_ERROR";

    /**
     * JSON array with a single top-level permission node (parentId 0) whose children array holds
     * one leaf. The leaf's parentId of 100476 matches the parent's id, and its own children array
     * is empty. Every node carries the same nine fields, and code (a "linear_..." string), name,
     * sort and children describe the entry. The name values are Chinese text and must stay as
     * written for anything that displays or matches them.
     */
    public static final String OFFLINE_PERMISSIONS = "[\n" +
            "    {\n" +
            "        \"permissionType\": 2, \n" +
            "        \"id\": 100476, \n" +
            "        \"parentId\": 0, \n" +
            "        \"isParent\": true, \n" +
            "        \"name\": \"派送操作\", \n" +
            "        \"code\": \"linear_dispatch_do\", \n" +
            "        \"sort\": 2, \n" +
            "        \"remark\": null, \n" +
            "        \"children\": [\n" +
            "            {\n" +
            "                \"permissionType\": 2, \n" +
            "                \"id\": 100479, \n" +
            "                \"parentId\": 100476, \n" +
            "                \"isParent\": false, \n" +
            "                \"name\": \"派件签收\", \n" +
            "                \"code\": \"linear_dispatch_sign\", \n" +
            "                \"sort\": 4, \n" +
            "                \"remark\": \"\", \n" +
            "                \"children\": [ ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "]";
    /**
     * JSON array of seven top-level nodes, each with parentId 0. Their children arrays hold, in
     * order, 5, 4, 2, 3, 2, 2 and 1 leaves, and every node uses the same field layout as
     * OFFLINE_PERMISSIONS. In this tree permissionType and isParent are null in every node, and
     * the code "linear_dispatch_do" also appears in the offline tree. Each code string occurs only
     * once in this text, while several ids repeat (100440 four times, for example), so code is the
     * field that identifies a single entry here.
     */
    public static final String PERMISSIONS = "[\n" +
            "    {\n" +
            "        \"permissionType\": null, \n" +
            "        \"id\": 100427, \n" +
            "        \"parentId\": 0, \n" +
            "        \"isParent\": null, \n" +
            "        \"name\": \"揽收操作\", \n" +
            "        \"code\": \"linear_scan_do\", \n" +
            "        \"sort\": 1, \n" +
            "        \"remark\": null, \n" +
            "        \"children\": [\n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100441, \n" +
            "                \"parentId\": 100427, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"大卖家\", \n" +
            "                \"code\": \"linear_ad_big_seller\", \n" +
            "                \"sort\": 9, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }, \n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100440, \n" +
            "                \"parentId\": 100427, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"小卖家\", \n" +
            "                \"code\": \"linear_ad_small_seller\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }, \n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100440, \n" +
            "                \"parentId\": 100427, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"签收\", \n" +
            "                \"code\": \"linear_sign_order\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }, \n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100440, \n" +
            "                \"parentId\": 100427, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"网点揽收入库\", \n" +
            "                \"code\": \"linear_scan_to_warehouse\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }, \n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100440, \n" +
            "                \"parentId\": 100427, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"网点揽收出库\", \n" +
            "                \"code\": \"linear_scan_out_warehouse\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }, \n" +
            "    {\n" +
            "        \"permissionType\": null, \n" +
            "        \"id\": 100439, \n" +
            "        \"parentId\": 0, \n" +
            "        \"isParent\": null, \n" +
            "        \"name\": \"派送操作\", \n" +
            "        \"code\": \"linear_dispatch_do\", \n" +
            "        \"sort\": 1, \n" +
            "        \"remark\": null, \n" +
            "        \"children\": [\n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100441, \n" +
            "                \"parentId\": 100427, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"网点派件入库\", \n" +
            "                \"code\": \"linear_site_dispatch\", \n" +
            "                \"sort\": 9, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }, \n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100441, \n" +
            "                \"parentId\": 100427, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"派件\", \n" +
            "                \"code\": \"linear_dispatch_scan\", \n" +
            "                \"sort\": 9, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }, \n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100441, \n" +
            "                \"parentId\": 100427, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"派件签收\", \n" +
            "                \"code\": \"linear_dispatch_sign\", \n" +
            "                \"sort\": 9, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }, \n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100441, \n" +
            "                \"parentId\": 100427, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"交付清单\", \n" +
            "                \"code\": \"linear_checklist_deliver\", \n" +
            "                \"sort\": 9, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }, \n" +
            "    {\n" +
            "        \"permissionType\": null, \n" +
            "        \"id\": 100428, \n" +
            "        \"parentId\": 0, \n" +
            "        \"isParent\": null, \n" +
            "        \"name\": \"智能柜操作\", \n" +
            "        \"code\": \"linear_smart_do\", \n" +
            "        \"sort\": 2, \n" +
            "        \"remark\": null, \n" +
            "        \"children\": [\n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100443, \n" +
            "                \"parentId\": 100428, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"揽件\", \n" +
            "                \"code\": \"linear_solicitation\", \n" +
            "                \"sort\": 1, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }, \n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100442, \n" +
            "                \"parentId\": 100428, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"派送\", \n" +
            "                \"code\": \"linear_distribute\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }, \n" +
            "    {\n" +
            "        \"permissionType\": null, \n" +
            "        \"id\": 100436, \n" +
            "        \"parentId\": 0, \n" +
            "        \"isParent\": null, \n" +
            "        \"name\": \"大包操作\", \n" +
            "        \"code\": \"linear_bag_do\", \n" +
            "        \"sort\": 3, \n" +
            "        \"remark\": null, \n" +
            "        \"children\": [\n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100444, \n" +
            "                \"parentId\": 100436, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"封袋\", \n" +
            "                \"code\": \"linear_awh_cover_bag\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }, \n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100444, \n" +
            "                \"parentId\": 100436, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"装车\", \n" +
            "                \"code\": \"linear_in_car\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }, \n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100444, \n" +
            "                \"parentId\": 100436, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"卸车\", \n" +
            "                \"code\": \"linear_out_car\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }, \n" +
            "    {\n" +
            "        \"permissionType\": null, \n" +
            "        \"id\": 100438, \n" +
            "        \"parentId\": 0, \n" +
            "        \"isParent\": null, \n" +
            "        \"name\": \"查询\", \n" +
            "        \"code\": \"linear_query_do\", \n" +
            "        \"sort\": 4, \n" +
            "        \"remark\": null, \n" +
            "        \"children\": [\n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100444, \n" +
            "                \"parentId\": 100436, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"扫描记录查询\", \n" +
            "                \"code\": \"linear_query_scan\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }, \n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100444, \n" +
            "                \"parentId\": 100436, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"包裹详情查询\", \n" +
            "                \"code\": \"linear_pkg_query\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }, \n" +
            "    {\n" +
            "        \"permissionType\": null, \n" +
            "        \"id\": 100431, \n" +
            "        \"parentId\": 0, \n" +
            "        \"isParent\": null, \n" +
            "        \"name\": \"备货揽收\", \n" +
            "        \"code\": \"linear_stock_do\", \n" +
            "        \"sort\": 5, \n" +
            "        \"remark\": null, \n" +
            "        \"children\": [\n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100444, \n" +
            "                \"parentId\": 100436, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"揽收扫描\", \n" +
            "                \"code\": \"linear_as_to_scan\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }, \n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100444, \n" +
            "                \"parentId\": 100436, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"签收扫描\", \n" +
            "                \"code\": \"linear_as_to_sign\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }, \n" +
            "    {\n" +
            "        \"permissionType\": null, \n" +
            "        \"id\": 100432, \n" +
            "        \"parentId\": 0, \n" +
            "        \"isParent\": null, \n" +
            "        \"name\": \"问题件\", \n" +
            "        \"code\": \"linear_problem_do\", \n" +
            "        \"sort\": 5, \n" +
            "        \"remark\": null, \n" +
            "        \"children\": [\n" +
            "            {\n" +
            "                \"permissionType\": null, \n" +
            "                \"id\": 100444, \n" +
            "                \"parentId\": 100436, \n" +
            "                \"isParent\": null, \n" +
            "                \"name\": \"揽收异常登记\", \n" +
            "                \"code\": \"linear_un_normal\", \n" +
            "                \"sort\": 10, \n" +
            "                \"remark\": null, \n" +
            "                \"children\": [ ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "]";

    /**
     * Holds 30000, which is 30 seconds if read as milliseconds as the MS suffix indicates.
     */
    public static final long S_MINTIMEMS = 30000;
    /**
     * Holds 10, in metres as the M suffix indicates; it pairs with S_MINTIMEMS as a time and
     * distance threshold.
     */
    public static final long S_MINDISTANCEM = 10;
    /**
     * Base64 text of a public key. It differs from ADDRESS_RSA_PUBLIC_KEY, so each key only works
     * with the side holding its matching private key, and replacing one must keep that key pair
     * intact.
     */
    public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMpkV/EUX35Lp57YaAJ34DTc7nKfDjzCX/vjAdqI57CQadoMDBzn+BbKkLEbG45D52I1ko2gLMEA/rpY/qQw1+4mvivBAl68q3SUd/c9HnqhZjKGd/fcsLnebMDns0ZeG331q0rNEmwhZB4gGwjzNMLQ1nVt1YSQLosgV4t08P0wIDAQAB";
    public static final String ADDRESS_RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDhGKKHr/9B5AOhMsjwPCN0V40NKnLEBjfA6J17cKZo1X6XGEDvDVcXirfCruNUa6kkFPTo8mDyv9wQEUvnFZ1hce6bFwEcKEJa1PyRNar5qgDJvRbVnfFK9y4vn2YEMHu18R0LHEvRlskiCh4A7SH3jobL/zx7PDvUl88WRw7YwQIDAQAB";
    public static final String STRING_SEPARATOR = ",";
    /**
     * Log tag strings; TAG's value "TAG_ME" differs from its field name, so filters must use the
     * value.
     */
    public static final String TAG = "TAG_ME";
    public static final String TAG_LOGGER = "TAG_LOGGER";
    /**
     * Keys for latitude and longitude. They are distinct from TAG_SAVE_LAT and TAG_SAVE_LON below,
     * so a value written under one pair is never found under the other.
     */
    public static final String ACTION_TAG_LAT = "action_tag_lat";
    public static final String ACTION_TAG_LON = "action_tag_lon";
    /**
     * Built from the class name at load time, so it is not a compile-time constant and can't be a
     * switch case label. Its value is "com.dorrelin.ajapp.Constant.Config:action_get_location".
     * Moving or renaming Config changes it, so senders and receivers must both use this field.
     */
    public static final String ACTION_GET_LOCATION = Config.class.getName().concat(":action_get_location");
    /**
     * A second lat/lon key pair; the lowercase text is the exact key used.
     */
    public static final String TAG_SAVE_LAT = "tag_save_lat";
    public static final String TAG_SAVE_LON ="tag_save_lon";
    /**
     * Anchored at both ends, so the whole input must match. It takes the two-character prefix 5C
     * or 5P, with either letter case, then exactly six ASCII letters or digits, for eight
     * characters in total. For example, "5pAB12cd" matches, while "5X123456" (wrong prefix) and
     * "5C12345" (only five after the prefix) fail.
     */
    public static final String REGEX_VERIFY_CODE = "^(?:5C|5P|5c|5p)[A-Za-z0-9]{6}$";
    /**
     * The first lookahead needs a digit and the second needs an upper- or lowercase letter. The
     * body then takes 8 to 12 non-whitespace characters up to the end. There is no leading ^, so a
     * full-input match needs String.matches or Matcher.matches; with find, the tail of a longer
     * string could match. For example, "abc12345" passes, "12345678" fails for lack of a letter,
     * and "abc 1234" fails on the space.
     */
    public static final String REGEX_PASSWORD = "(?=.*\\d)" + "((?=.*[A-Z])|(?=.*[a-z]))" + "([^\\s]){8,12}$";
    /**
     * Joins getBaseUrlNoPort, LOGIN_PORT and "/", so the IP is re-read from the store each call
     * and a changed IP takes effect at once, unlike DEBUG_STATUS.
     */
    public static String getBaseUrl(){
        return getBaseUrlNoPort() + LOGIN_PORT+ "/";
    }
   public static String getLockerUrl(){
        return "http://" + MmkvUtlis.getInstance().getValues(MyKey.TAG_IP)+"/";
    }
    /**
     * Result ends in a colon and expects a port string to be appended; nothing here checks that an
     * IP was stored.
     */
    public static String getBaseUrlNoPort(){
        return "http://" + MmkvUtlis.getInstance().getValues(MyKey.TAG_IP)+":";
    }
    /**
     * Returns the value captured at class load, not the current store contents.
     */
    public static String getDebugStatus() {
        return DEBUG_STATUS;
    }

    /**
     * Always returns the fixed "1".
     */
    public static String getUseStatus() {
        return USE_STATUS;
    }
}
