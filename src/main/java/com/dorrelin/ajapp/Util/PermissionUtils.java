/*
 * Turns the user's saved permission tree into navigation. It stores the tree as JSON in key-value
 * storage, reads it back as top-level groups with child codes, and maps each code to an icon, a
 * label and a target screen. savePermission writes the key that every reader uses.
 * getMenuPermissions falls back to a built-in menu when nothing is stored, while the other readers
 * expect a saved tree. jumpActivity records the tapped code as the current code before opening a
 * screen from the activity on top, and getSecondPermissions reads that code back. The two
 * showUISort methods build one tappable card per code, tying getImageResource, getText and
 * jumpActivity together.
 */
package com.dorrelin.ajapp.Util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.dorrelin.ajapp.Activity.ArriveGoodsActivity;
import com.dorrelin.ajapp.Activity.BagAddPackageActivity;
import com.dorrelin.ajapp.Activity.BigPackageDeliveryActivity;
import com.dorrelin.ajapp.Activity.CarActionActivity;
import com.dorrelin.ajapp.Activity.CheckBoxCarActivity;
import com.dorrelin.ajapp.Activity.CheckCarActivity;
import com.dorrelin.ajapp.Activity.CheckListDeliverActivity;
import com.dorrelin.ajapp.Activity.CollectBagActivity;
import com.dorrelin.ajapp.Activity.ComplaintHandlingActivity;
import com.dorrelin.ajapp.Activity.CoverBagActivity;
import com.dorrelin.ajapp.Activity.CreateMasterOrderActivity;
import com.dorrelin.ajapp.Activity.DeliveryFailureActivity;
import com.dorrelin.ajapp.Activity.DeliveryTaskActivity;
import com.dorrelin.ajapp.Activity.DetainedBagActivity;
import com.dorrelin.ajapp.Activity.DispatchScanActivity;
import com.dorrelin.ajapp.Activity.DispatchSignScanActivity;
import com.dorrelin.ajapp.Activity.ExchangeBagNumActivity;
import com.dorrelin.ajapp.Activity.ExpressReturnActivity;
import com.dorrelin.ajapp.Activity.LargeLoadingContinueActivity;
import com.dorrelin.ajapp.Activity.ManualCollectBagActivity;
import com.dorrelin.ajapp.Activity.ManualSortActivity;
import com.dorrelin.ajapp.Activity.MultipleSignActivity;
import com.dorrelin.ajapp.Activity.NonForecastCollectActivity;
import com.dorrelin.ajapp.Activity.QueryBagPackageActivity;
import com.dorrelin.ajapp.Activity.QueryPkgActivity;
import com.dorrelin.ajapp.Activity.QuickScanNewActivity;
import com.dorrelin.ajapp.Activity.QuickScanNoCoverNewActivity;
import com.dorrelin.ajapp.Activity.RetainedShipmentScanActivity;
import com.dorrelin.ajapp.Activity.ReturnTransitWareActivity;
import com.dorrelin.ajapp.Activity.ReverseDeliveryActivity;
import com.dorrelin.ajapp.Activity.ReverseSignActivity;
import com.dorrelin.ajapp.Activity.ScanDIRFileActivity;
import com.dorrelin.ajapp.Activity.SealCarActivity;
import com.dorrelin.ajapp.Activity.SendGoodActivity;
import com.dorrelin.ajapp.Activity.ServerDispatchSignOfflineActivity;
import com.dorrelin.ajapp.Activity.SignOrderActivity;
import com.dorrelin.ajapp.Activity.SignRecordQueryActivity;
import com.dorrelin.ajapp.Activity.SignReturnWareActivity;
import com.dorrelin.ajapp.Activity.SiteDispatchNewActivity;
import com.dorrelin.ajapp.Activity.SiteOutWareActivity;
import com.dorrelin.ajapp.Activity.SiteQueryActivity;
import com.dorrelin.ajapp.Activity.SiteScanWareActivity;
import com.dorrelin.ajapp.Activity.StockActivity;
import com.dorrelin.ajapp.Activity.StockScanNewActivity;
import com.dorrelin.ajapp.Activity.StockSignNewActivity;
import com.dorrelin.ajapp.Activity.TaskDistributionActivity;
import com.dorrelin.ajapp.Activity.TrackQueryActivity;
import com.dorrelin.ajapp.Activity.UnLoadCarActivity;
import com.dorrelin.ajapp.Activity.UnNormalActivity;
import com.dorrelin.ajapp.Activity.UnSealCarActivity;
import com.dorrelin.ajapp.Activity.WareHouseActivity;
import com.dorrelin.ajapp.Activity.WeighingScanActivity;
import com.dorrelin.ajapp.Bean.ChildBean;
import com.dorrelin.ajapp.Bean.MenuBean;
import com.dorrelin.ajapp.Bean.PermissionBean;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.LargeLoadingData;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and no fields, so all shared state lives in key-value storage. It uses
 * two keys: tag_user_permission for the whole tree and tag_current_code for the last code passed
 * to saveCurrentFirstCode. The lookup chains below compare codes with case-sensitive
 * String.equals, so a code saved in the tree must match a branch string exactly to get an icon,
 * label or screen.
 */
public class PermissionUtils {

    /**
     * Serializes the whole list, nested children included, to one JSON array with fastjson and
     * overwrites whatever was stored before, so a second call replaces the tree rather than
     * merging with it. Nothing is cached in memory: every reader in this class parses this stored
     * string again on each call, so a new tree is seen by the very next call.
     */
    public static void savePermission(List<PermissionBean> list) {
        MmkvUtlis.getInstance().setValues("tag_user_permission", JSONObject.toJSONString(list));
    }

    /**
     * Answers by a plain text search over the stored JSON instead of walking the parsed tree, so a
     * code counts as held when it appears anywhere in the serialized text, at any nesting depth.
     * It costs one storage read and one string scan, with no parsing. The code argument must not
     * be null, because String.contains throws NullPointerException on a null argument.
     */
    public static boolean hasPermission(String code) {
        String values = MmkvUtlis.getInstance().getValues("tag_user_permission");
        // ObjectUtils.isEmpty is true both for a null read, when nothing has been saved, and for a
        // zero-length string. Either way the user is treated as holding no permission, and the
        // contains call below is never reached with a null value.
        if (ObjectUtils.isEmpty(values)) {
            return false;
        }
        // Substring match on the raw JSON text. For example, with a saved tree whose bag group
        // contains a child coded linear_in_car, hasPermission("linear_in_car") is true whichever
        // group holds that child.
        return values.contains(code);
    }


    //获取一级权限Bean
    public static List<PermissionBean> getFirstPermissionBeans() {
        // Reparses the stored text into the list of top-level groups on every call, and each
        // element carries its own children as saved. getFirstPermissions, getSecondPermissionBeans
        // and getSecondPermissions iterate or index this result directly, so they rely on
        // savePermission having stored an array first. Unlike getMenuPermissions, this method has
        // no default tree to fall back on.
        String values = MmkvUtlis.getInstance().getValues("tag_user_permission");
        // The JSON is parsed into PermissionBean objects, and nested children are mapped through
        // the same class. A change to the field names in PermissionBean must therefore match the
        // keys used by savePermission's serialized output.
        return JSONObject.parseArray(values, PermissionBean.class);
    }

    /**
     * Builds the two-level menu model. Each top-level group becomes one MenuBean holding the
     * group's name as title, its code, and one ChildBean per direct child with that child's name
     * and code. Grandchildren are not copied. Fields such as id, parentId and sort are never read,
     * so menu order is the order of the JSON array rather than the sort values.
     */
    public static List<MenuBean> getMenuPermissions() {
        // Only a null read selects the built-in tree; a stored string of any content goes to the
        // parse below. The default text is converted by the String overload and returned at once,
        // so the stored-value path is skipped in that case. The default holds seven groups with 19
        // children in all, and every group carries a non-null children array, which the inner loop
        // of the conversion requires.
        if (MmkvUtlis.getInstance().getValues("tag_user_permission") == null) {
            //未保存权限时使用默认菜单
            return getMenuPermissions("[\n" +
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
                    "]");
        }
        // Reached only when a value is stored. The parse result is iterated directly, so the
        // stored text must decode to a JSON array of groups for the loop below to run.
        List<PermissionBean> firstPermissionBeans = JSONObject.parseArray(MmkvUtlis.getInstance().getValues("tag_user_permission"),
                PermissionBean.class);
        List<MenuBean> list = new ArrayList<>();
        // Produces one MenuBean per group, in array order. A group whose children list is empty
        // still yields a menu entry, just with an empty child list.
        for (PermissionBean firstPermissionBean : firstPermissionBeans) {
            MenuBean menuBean = new MenuBean();
            List<ChildBean> childBeanList = new ArrayList<>();
            String menuTitle = firstPermissionBean.getName();
            List<PermissionBean> children = firstPermissionBean.getChildren();
            // Each group's children list must be non-null, because a Java for-each over null
            // throws NullPointerException. If getChildren returns null for any group, the whole
            // menu build fails instead of skipping that group.
            for (PermissionBean child : children) {
                String title = child.getName();
                String code = child.getCode();
                ChildBean childBean = new ChildBean();
                childBean.setName(title);
                childBean.setCode(code);
                childBeanList.add(childBean);
            }
            // The display name and the code are both copied onto the menu entry, so each entry
            // carries a label to show and a code to pass on to the code-based helpers such as
            // getImageResource or jumpActivity.
            menuBean.setTitle(menuTitle);
            menuBean.setCode(firstPermissionBean.getCode());
            menuBean.setChild(childBeanList);
            list.add(menuBean);
        }


        return list;
    }


    /**
     * Performs the same conversion as the no-argument version on caller-supplied JSON instead of
     * the stored value. It neither reads nor writes storage, so passing the default text here does
     * not make it the saved permission set. The input must parse to a non-null array, and each
     * group in it must have a non-null children list.
     */
    public static List<MenuBean> getMenuPermissions(String str) {
        List<PermissionBean> firstPermissionBeans = JSONObject.parseArray(str,
                PermissionBean.class);
        List<MenuBean> list = new ArrayList<>();
        for (PermissionBean firstPermissionBean : firstPermissionBeans) {
            MenuBean menuBean = new MenuBean();
            List<ChildBean> childBeanList = new ArrayList<>();
            String menuTitle = firstPermissionBean.getName();
            List<PermissionBean> children = firstPermissionBean.getChildren();
            for (PermissionBean child : children) {
                String title = child.getName();
                String code = child.getCode();
                ChildBean childBean = new ChildBean();
                childBean.setName(title);
                childBean.setCode(code);
                childBeanList.add(childBean);
            }
            menuBean.setTitle(menuTitle);
            menuBean.setCode(firstPermissionBean.getCode());
            menuBean.setChild(childBeanList);
            list.add(menuBean);
        }
        return list;
    }


    //获取一级的权限code
    public static List<String> getFirstPermissions() {
        // Collects the top-level codes in stored order and leaves out child codes. For example, a
        // tree saved with groups linear_scan_do and then linear_bag_do yields [linear_scan_do,
        // linear_bag_do]. There is no default here, so it depends on a prior savePermission call.
        List<String> list = new ArrayList<>();
        for (PermissionBean firstPermissionBean : getFirstPermissionBeans()) {
            list.add(firstPermissionBean.getCode());
        }
        return list;
    }

    //点击一级按钮之后的二级Bean
    public static List<PermissionBean> getSecondPermissionBeans(int childIndex) {
        // childIndex is a position in the stored top-level array, not an id or code, so it must
        // line up with the order in which the groups were saved and displayed. An index outside 0
        // to size minus 1 makes List.get throw IndexOutOfBoundsException.
        List<PermissionBean> firstPermissionBeans = PermissionUtils.getFirstPermissionBeans();
        // The returned list comes from a fresh parse made by this call, so changing it has no
        // effect on storage or on later calls.
        return firstPermissionBeans.get(childIndex).getChildren();
    }

    /**
     * Finds the group whose code equals the code stored under tag_current_code and returns that
     * group's child codes in stored order. For example, with a saved tree shaped like the default
     * menu and a current code of linear_bag_do, the result is [linear_awh_cover_bag,
     * linear_in_car, linear_out_car].
     */
    public static List<String> getSecondPermissions() {
        List<String> list = new ArrayList<>();
        for (PermissionBean firstPermissionBean : getFirstPermissionBeans()) {
            // The current code is read from storage again for every group visited. Each group's
            // code must be non-null, since equals is called on it. A null current code simply
            // matches nothing.
            if (firstPermissionBean.getCode().equals(getCurrentFirstCode())) {
                List<PermissionBean> children = firstPermissionBean.getChildren();
                for (PermissionBean child : children) {
                    list.add(child.getCode());
                }
                // Stops at the first matching group, so if two groups share a code only the
                // earlier group's children are returned.
                break;
            }

        }
        // Empty when no top-level code matches. jumpActivity saves whatever code it is given, so
        // after a tap on a child such as linear_in_car the stored code is a child code, and this
        // comparison against group codes finds nothing.
        return list;
    }

    /**
     * Reveals existing layout views in the current top activity whose resource id names equal the
     * given codes. It only switches views to VISIBLE and never hides any, so views for codes
     * absent from the list keep whatever visibility the layout gave them.
     */
    public static void showUiByPermissions(List<String> permissions) {
        AppCompatActivity topActivity = AppManager.getInstance().getTopActivity();
        //最终的Activity界面 展示
        for (String permission : permissions) {
            // Looks up the code as an id resource name in the app's own package, so a code like
            // linear_in_car must match an android:id of exactly that name in the activity layout.
            // Resources.getIdentifier returns 0 when no such id exists.
            int id = topActivity.getResources().getIdentifier(permission, "id", topActivity.getPackageName());
            View viewById = topActivity.findViewById(id);
            // The instanceof test also rejects a null lookup result, so a code with no matching
            // view, or a view that is not a LinearLayout, is passed over without error.
            if (viewById instanceof LinearLayout) {
                ((LinearLayout) viewById).setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Overwrites the single stored current code. jumpActivity calls this with every code it is
     * given before choosing a screen, and getSecondPermissions reads the value back.
     */
    public static void saveCurrentFirstCode(String code) {
        MmkvUtlis.getInstance().setValues("tag_current_code", code);
    }

    /**
     * Read from storage on every call, never held in memory. Before any save it returns whatever
     * the storage wrapper yields for a missing key.
     */
    public static String getCurrentFirstCode() {
        return MmkvUtlis.getInstance().getValues("tag_current_code");
    }


    /**
     * Maps a code to a drawable by testing the branches in turn with exact, case-sensitive equals;
     * no two branches test the same string, so branch order does not change the result. Top-level
     * group codes such as linear_scan_do have no branch here, although getText labels them. A null
     * code throws NullPointerException on the first equals.
     */
    public static int getImageResource(String permission) {
        if (permission.equals("linear_driver")) {
            return R.drawable.ic_driver_menu;
        } else if (permission.equals("linear_stock_scan")) {
            return R.drawable.ic_ready_collect;
        } else if (permission.equals("linear_dispatch_scan")) {
            return R.drawable.ic_dispatch_scan;
        } else if (permission.equals("linear_server_offline_dispatch_sign")) {
            return R.drawable.ic_server_offline;
        } else if (permission.equals("linear_dispatch_sign")) {
            return R.drawable.ic_dispatch_sign_scan;
        } else if (permission.equals("linear_scan_to_warehouse")) {
            return R.drawable.ic_site_scan_to_house;
        } else if (permission.equals("linear_scan_out_warehouse")) {
            return R.drawable.ic_site_out_house;
        } else if (permission.equals("linear_site_dispatch")) {
            return R.drawable.ic_site_dispatch;
        } else if (permission.equals("linear_in_car")) {
            return R.drawable.ic_in_car;
        } else if (permission.equals("linear_out_car")) {
            return R.drawable.ic_out_car;
        } else if (permission.equals("linear_warehouse")) {
            return R.drawable.ic_fast_scan;
        } else if (permission.equals("linear_un_normal")) {
            return R.drawable.ic_un_normal;
        } else if (permission.equals("linear_sign_order")) {
            return R.drawable.ic_sign_order;
        } else if (permission.equals("linear_query_scan")) {
            return R.drawable.ic_query_scan;
        } else if (permission.equals("linear_ad_big_seller")) {
            return R.drawable.ic_big_seller;
        } else if (permission.equals("linear_ad_small_seller")) {
            return R.drawable.ic_small_seller;
        } else if (permission.equals("linear_as_to_scan")) {
            return R.drawable.ic_stock_scan;
        } else if (permission.equals("linear_as_to_sign")) {
            return R.drawable.ic_stock_sign;
        } else if (permission.equals("linear_awh_cover_bag")) {
            return R.drawable.ic_saca;
        } else if (permission.equals("linear_pkg_query")) {
            return R.drawable.ic_pkg_query;
        } else if (permission.equals("linear_solicitation")) {
            return R.drawable.ic_solicitationl;
        } else if (permission.equals("linear_distribute")) {
            return R.drawable.ic_distribute;
        } else if (permission.equals("linear_ware_to_ware_scan")) {
            return R.drawable.ic_ware_to_ware_scan;
        } else if (permission.equals("linear_ware_to_ware_sign")) {
            return R.drawable.ic_ware_to_ware_sign;
        } else if (permission.equals("linear_checklist_deliver")) {
            return R.drawable.ic_check_delivery;
        } else if (permission.equals("linear_car_arrive")) {
            return R.drawable.ic_car_arrive;
        } else if (permission.equals("linear_car_leave")) {
            return R.drawable.ic_car_leave;
        } else if (permission.equals("linear_manual_sort")) {
            return R.drawable.ic_manual_sort;
        } else if (permission.equals("linear_non_forecast_scan")) {
            return R.drawable.ic_non_forecast_scan;
        } else if (permission.equals("linear_express_return")) {
            return R.drawable.ic_express_return;
        } else if (permission.equals("linear_return_ware_sign")) {
            return R.drawable.ic_return_ware_sign;
        } else if (permission.equals("linear_return_transit_ware")) {
            return R.drawable.ic_return_transit_ware;
        } else if (permission.equals("linear_site_query")) {
            return R.drawable.ic_site_query;
        } else if (permission.equals("linear_big_bag_out_ware")) {
            return R.drawable.ic_big_package_delivery;
        } else if (permission.equals("linear_create_master_order")) {
            return R.drawable.ic_create_master_order;
        } else if (permission.equals("linear_delivery_task")) {
            return R.drawable.ic_delivery_task;
        } else if (permission.equals("linear_task_distribution")) {
            return R.drawable.ic_task_distribution;
        } else if (permission.equals("linear_delivery_failure")) {
            return R.drawable.ic_delivery_failure;
        } else if (permission.equals("linear_reverse_sign")) {
            return R.drawable.ic_reverse_sign;
        } else if (permission.equals("linear_reverse_delivery")) {
            return R.drawable.ic_reverse_delivery;
        } else if (permission.equals("linear_arrive_good")) {
            return R.drawable.ic_arrive_goods;
        } else if (permission.equals("linear_send_good")) {
            return R.drawable.ic_send_goods;
        } else if (permission.equals("linear_collect_bag")) {
            return R.drawable.ic_collect_bag;
        } else if (permission.equals("linear_manual_collect_bag")) {
            return R.drawable.ic_manual_collect_bag;
        } else if (permission.equals("linear_weighing_scan")) {
            return R.drawable.ic_weighing_scan;
        } else if (permission.equals("linear_rebag_add_goods")) {
            return R.drawable.ic_re_bag_add_goods;
        } else if (permission.equals("linear_detained_bag")) {
            return R.drawable.ic_detained_bag;
        } else if (permission.equals("linear_multiple_sign")) {
            return R.drawable.ic_multiple_sign;
        } else if (permission.equals("linear_seal_car")) {
            return R.drawable.ic_seal_car;
        } else if (permission.equals("linear_unseal_car")) {
            return R.drawable.ic_unseal_car;
        } else if (permission.equals("linear_exchange_bag_num")) {
            return R.drawable.ic_exchange_bag_num;
        } else if (permission.equals("linear_query_dir_file")) {
            return R.drawable.ic_dir_file;
        } else if (permission.equals("linear_carga_grande")) {
            return R.drawable.ic_large_loading;
        } else if (permission.equals("linear_complaint_handling")) {
            return R.drawable.ic_complaint_handling;
        } else if (permission.equals("linear_retained_shipment_scan")) {
            return R.drawable.ic_retained_shipment_scan;
        } else if (permission.equals("linear_track_query")) {
            return R.drawable.ic_track_query;
        } else if (permission.equals("linear_receipt_recode_query")) {
            return R.drawable.ic_sign_record_query;
        } else {
            // Any code without a branch gets 0. Android never assigns 0 as a resource id, so a
            // card built by showUISort for such a code gets an ImageView with no image.
            return 0;
        }
    }

    /**
     * Maps a code to a label through string resources. It covers every code that getImageResource
     * handles, plus the top-level group codes and linear_service_order_handling_do, which have
     * labels but no icon. Both showUISort methods use this version rather than getNewText for
     * their card labels.
     */
    public static String getText(String permission) {
        if (permission.equals("linear_driver")) {
            return StringUtils.getString(R.string.s_driver_menu);
        } else if (permission.equals("linear_stock_scan")) {
            return StringUtils.getString(R.string.s_stock_scan);
        } else if (permission.equals("linear_server_offline_dispatch_sign")) {
            return StringUtils.getString(R.string.s_server_offline_sign);
        } else if (permission.equals("linear_dispatch_scan")) {
            return StringUtils.getString(R.string.s_dispatch_scan);
        } else if (permission.equals("linear_dispatch_sign")) {
            return StringUtils.getString(R.string.s_dispatch_sign_scan);
        } else if (permission.equals("linear_scan_to_warehouse")) {
            return StringUtils.getString(R.string.s_site_scan_to_warehouse);
        } else if (permission.equals("linear_scan_out_warehouse")) {
            return StringUtils.getString(R.string.s_site_scan_out_warehouse);
        } else if (permission.equals("linear_site_dispatch")) {
            return StringUtils.getString(R.string.s_site_dispatch_scan);
        } else if (permission.equals("linear_in_car")) {
            return StringUtils.getString(R.string.s_load_car);
        } else if (permission.equals("linear_out_car")) {
            return StringUtils.getString(R.string.s_unload_car);
        } else if (permission.equals("linear_warehouse")) {
            return StringUtils.getString(R.string.s_warehouse_menu);
        } else if (permission.equals("linear_un_normal")) {
            return StringUtils.getString(R.string.s_un_normal_save);
        } else if (permission.equals("linear_sign_order")) {
            return StringUtils.getString(R.string.s_sign_add);
        } else if (permission.equals("linear_query_scan")) {
            return StringUtils.getString(R.string.s_query_scan);
        } else if (permission.equals("linear_ad_big_seller")) {
            return StringUtils.getString(R.string.s_big_seller);
        } else if (permission.equals("linear_ad_small_seller")) {
            return StringUtils.getString(R.string.s_small_seller);
        } else if (permission.equals("linear_as_to_scan")) {
            return StringUtils.getString(R.string.s_scan_and_push);
        } else if (permission.equals("linear_as_to_sign")) {
            return StringUtils.getString(R.string.s_sign_and_scan);
        } else if (permission.equals("linear_awh_cover_bag")) {
            return StringUtils.getString(R.string.s_cover);
        } else if (permission.equals("linear_pkg_query")) {
            return StringUtils.getString(R.string.s_pkg_detail_info_query);
        } else if (permission.equals("linear_solicitation")) {
            return StringUtils.getString(R.string.s_solicitation);
        } else if (permission.equals("linear_distribute")) {
            return StringUtils.getString(R.string.s_distribute);
        } else if (permission.equals("linear_scan_do")) {
            return StringUtils.getString(R.string.s_scan_do);
        } else if (permission.equals("linear_dispatch_do")) {
            return StringUtils.getString(R.string.s_dispatch_do);
        } else if (permission.equals("linear_smart_do")) {
            return StringUtils.getString(R.string.s_smart_do);
        } else if (permission.equals("linear_bag_do")) {
            return StringUtils.getString(R.string.s_bag_do);
        } else if (permission.equals("linear_transit_ware_do")) {
            return StringUtils.getString(R.string.s_transit_ware_do);
        } else if (permission.equals("linear_query_do")) {
            return StringUtils.getString(R.string.s_query_do);
        } else if (permission.equals("linear_stock_do")) {
            return StringUtils.getString(R.string.s_stock_do);
        } else if (permission.equals("linear_problem_do")) {
            return StringUtils.getString(R.string.s_problem_do);
        } else if (permission.equals("linear_ware_to_ware_scan")) {
            return StringUtils.getString(R.string.s_ware_to_ware_scan);
        } else if (permission.equals("linear_ware_to_ware_sign")) {
            return StringUtils.getString(R.string.s_ware_to_ware_sign);
        } else if (permission.equals("linear_checklist_deliver")) {
            return StringUtils.getString(R.string.s_checklist_deliver);
        } else if (permission.equals("linear_car_arrive")) {
            return StringUtils.getString(R.string.s_car_arrive);
        } else if (permission.equals("linear_car_leave")) {
            return StringUtils.getString(R.string.s_car_leave);
        } else if (permission.equals("linear_manual_sort")) {
            return StringUtils.getString(R.string.s_manual_sort);
        } else if (permission.equals("linear_non_forecast_scan")) {
            return StringUtils.getString(R.string.s_non_forecast_scan_collect);
        } else if (permission.equals("linear_express_return")) {
            return StringUtils.getString(R.string.s_express_return);
        } else if (permission.equals("linear_return_ware_sign")) {
            return StringUtils.getString(R.string.s_return_ware_sign);
        } else if (permission.equals("linear_return_transit_ware")) {
            return StringUtils.getString(R.string.s_return_ware_send);
        } else if (permission.equals("linear_site_query")) {
            return StringUtils.getString(R.string.s_site_query);
        } else if (permission.equals("linear_big_bag_out_ware")) {
            return StringUtils.getString(R.string.s_big_package_delivery);
        } else if (permission.equals("linear_create_master_order")) {
            return StringUtils.getString(R.string.s_create_master_order);
        } else if (permission.equals("linear_delivery_task")) {
            return StringUtils.getString(R.string.s_delivery_task);
        } else if (permission.equals("linear_task_distribution")) {
            return StringUtils.getString(R.string.s_task_distribution);
        } else if (permission.equals("linear_delivery_failure")) {
            return StringUtils.getString(R.string.s_delivery_failure);
        } else if (permission.equals("linear_reverse_sign")) {
            return StringUtils.getString(R.string.s_reverse_sign);
        } else if (permission.equals("linear_reverse_delivery")) {
            return StringUtils.getString(R.string.s_reverse_delivery);
        } else if (permission.equals("linear_arrive_good")) {
            return StringUtils.getString(R.string.s_arrive_goods);
        } else if (permission.equals("linear_send_good")) {
            return StringUtils.getString(R.string.s_send_good);
        } else if (permission.equals("linear_collect_bag")) {
            return StringUtils.getString(R.string.s_collect_bag);
        } else if (permission.equals("linear_manual_collect_bag")) {
            return StringUtils.getString(R.string.s_manual_collect_bag);
        } else if (permission.equals("linear_weighing_scan")) {
            return StringUtils.getString(R.string.s_weighing_scan);
        } else if (permission.equals("linear_rebag_add_goods")) {
            return StringUtils.getString(R.string.s_rebag_add_goods);
        } else if (permission.equals("linear_detained_bag")) {
            return StringUtils.getString(R.string.s_detained_bag);
        } else if (permission.equals("linear_multiple_sign")) {
            return StringUtils.getString(R.string.s_multiple_sign);
        } else if (permission.equals("linear_seal_car")) {
            return StringUtils.getString(R.string.s_seal_car);
        } else if (permission.equals("linear_unseal_car")) {
            return StringUtils.getString(R.string.s_unseal_car);
        } else if (permission.equals("linear_exchange_bag_num")) {
            return StringUtils.getString(R.string.s_exchange_bag_num);
        } else if (permission.equals("linear_query_dir_file")) {
            return StringUtils.getString(R.string.s_dir_query);
        } else if (permission.equals("linear_carga_grande")) {
            return StringUtils.getString(R.string.s_large_loading);
        } else if (permission.equals("linear_complaint_handling")) {
            return StringUtils.getString(R.string.s_complaint_handling);
        } else if (permission.equals("linear_service_order_handling_do")) {
            return StringUtils.getString(R.string.s_service_order_handling);
        } else if (permission.equals("linear_retained_shipment_scan")) {
            return StringUtils.getString(R.string.s_retained_shipment_scan);
        } else if (permission.equals("linear_track_query")) {
            return StringUtils.getString(R.string.s_track_query);
        } else if (permission.equals("linear_receipt_recode_query")) {
            return StringUtils.getString(R.string.s_sign_record_query);
        } else {
            // Unknown codes get the literal text ERROR rather than null. A card built for such a
            // code therefore still appears, showing that word as its label instead of failing.
            return "ERROR";
        }
    }


    /**
     * Same lookup as getText, except that seven codes map to different string resources:
     * linear_dispatch_scan, linear_dispatch_sign, linear_scan_to_warehouse,
     * linear_scan_out_warehouse, linear_site_dispatch, linear_ad_big_seller and
     * linear_ad_small_seller. Every other code, including the ERROR fallback, resolves exactly as
     * in getText. A change to a shared label or a new code must be made in both chains to keep
     * them in step.
     */
    public static String getNewText(String permission) {
        if (permission.equals("linear_driver")) {
            return StringUtils.getString(R.string.s_driver_menu);
        } else if (permission.equals("linear_stock_scan")) {
            return StringUtils.getString(R.string.s_stock_scan);
        } else if (permission.equals("linear_server_offline_dispatch_sign")) {
            return StringUtils.getString(R.string.s_server_offline_sign);
        } else if (permission.equals("linear_dispatch_scan")) {
            // Shows where the two chains differ: for linear_dispatch_scan, getText returns
            // s_dispatch_scan while this method returns s_dis_do.
            return StringUtils.getString(R.string.s_dis_do);
        } else if (permission.equals("linear_dispatch_sign")) {
            return StringUtils.getString(R.string.s_dis_sign_do);
        } else if (permission.equals("linear_scan_to_warehouse")) {
            return StringUtils.getString(R.string.s_site_scan_to_warehouse_do);
        } else if (permission.equals("linear_scan_out_warehouse")) {
            return StringUtils.getString(R.string.s_site_scan_out_warehouse_do);
        } else if (permission.equals("linear_site_dispatch")) {
            return StringUtils.getString(R.string.s_site_dis_to_warehouse_do);
        } else if (permission.equals("linear_in_car")) {
            return StringUtils.getString(R.string.s_load_car);
        } else if (permission.equals("linear_out_car")) {
            return StringUtils.getString(R.string.s_unload_car);
        } else if (permission.equals("linear_warehouse")) {
            return StringUtils.getString(R.string.s_warehouse_menu);
        } else if (permission.equals("linear_un_normal")) {
            return StringUtils.getString(R.string.s_un_normal_save);
        } else if (permission.equals("linear_sign_order")) {
            return StringUtils.getString(R.string.s_sign_add);
        } else if (permission.equals("linear_query_scan")) {
            return StringUtils.getString(R.string.s_query_scan);
        } else if (permission.equals("linear_ad_big_seller")) {
            return StringUtils.getString(R.string.s_big_seller_do);
        } else if (permission.equals("linear_ad_small_seller")) {
            return StringUtils.getString(R.string.s_small_seller_do);
        } else if (permission.equals("linear_as_to_scan")) {
            return StringUtils.getString(R.string.s_scan_and_push);
        } else if (permission.equals("linear_as_to_sign")) {
            return StringUtils.getString(R.string.s_sign_and_scan);
        } else if (permission.equals("linear_awh_cover_bag")) {
            return StringUtils.getString(R.string.s_cover);
        } else if (permission.equals("linear_pkg_query")) {
            return StringUtils.getString(R.string.s_pkg_detail_info_query);
        } else if (permission.equals("linear_solicitation")) {
            return StringUtils.getString(R.string.s_solicitation);
        } else if (permission.equals("linear_distribute")) {
            return StringUtils.getString(R.string.s_distribute);
        } else if (permission.equals("linear_scan_do")) {
            return StringUtils.getString(R.string.s_scan_do);
        } else if (permission.equals("linear_dispatch_do")) {
            return StringUtils.getString(R.string.s_dispatch_do);
        } else if (permission.equals("linear_smart_do")) {
            return StringUtils.getString(R.string.s_smart_do);
        } else if (permission.equals("linear_bag_do")) {
            return StringUtils.getString(R.string.s_bag_do);
        } else if (permission.equals("linear_transit_ware_do")) {
            return StringUtils.getString(R.string.s_transit_ware_do);
        } else if (permission.equals("linear_query_do")) {
            return StringUtils.getString(R.string.s_query_do);
        } else if (permission.equals("linear_stock_do")) {
            return StringUtils.getString(R.string.s_stock_do);
        } else if (permission.equals("linear_problem_do")) {
            return StringUtils.getString(R.string.s_problem_do);
        } else if (permission.equals("linear_ware_to_ware_scan")) {
            return StringUtils.getString(R.string.s_ware_to_ware_scan);
        } else if (permission.equals("linear_ware_to_ware_sign")) {
            return StringUtils.getString(R.string.s_ware_to_ware_sign);
        } else if (permission.equals("linear_checklist_deliver")) {
            return StringUtils.getString(R.string.s_checklist_deliver);
        } else if (permission.equals("linear_car_arrive")) {
            return StringUtils.getString(R.string.s_car_arrive);
        } else if (permission.equals("linear_car_leave")) {
            return StringUtils.getString(R.string.s_car_leave);
        } else if (permission.equals("linear_manual_sort")) {
            return StringUtils.getString(R.string.s_manual_sort);
        } else if (permission.equals("linear_non_forecast_scan")) {
            return StringUtils.getString(R.string.s_non_forecast_scan_collect);
        } else if (permission.equals("linear_express_return")) {
            return StringUtils.getString(R.string.s_express_return);
        } else if (permission.equals("linear_return_ware_sign")) {
            return StringUtils.getString(R.string.s_return_ware_sign);
        } else if (permission.equals("linear_return_transit_ware")) {
            return StringUtils.getString(R.string.s_return_ware_send);
        } else if (permission.equals("linear_site_query")) {
            return StringUtils.getString(R.string.s_site_query);
        } else if (permission.equals("linear_big_bag_out_ware")) {
            return StringUtils.getString(R.string.s_big_package_delivery);
        } else if (permission.equals("linear_create_master_order")) {
            return StringUtils.getString(R.string.s_create_master_order);
        } else if (permission.equals("linear_delivery_task")) {
            return StringUtils.getString(R.string.s_delivery_task);
        } else if (permission.equals("linear_task_distribution")) {
            return StringUtils.getString(R.string.s_task_distribution);
        } else if (permission.equals("linear_delivery_failure")) {
            return StringUtils.getString(R.string.s_delivery_failure);
        } else if (permission.equals("linear_reverse_sign")) {
            return StringUtils.getString(R.string.s_reverse_sign);
        } else if (permission.equals("linear_reverse_delivery")) {
            return StringUtils.getString(R.string.s_reverse_delivery);
        } else if (permission.equals("linear_arrive_good")) {
            return StringUtils.getString(R.string.s_arrive_goods);
        } else if (permission.equals("linear_send_good")) {
            return StringUtils.getString(R.string.s_send_good);
        } else if (permission.equals("linear_collect_bag")) {
            return StringUtils.getString(R.string.s_collect_bag);
        } else if (permission.equals("linear_manual_collect_bag")) {
            return StringUtils.getString(R.string.s_manual_collect_bag);
        } else if (permission.equals("linear_weighing_scan")) {
            return StringUtils.getString(R.string.s_weighing_scan);
        } else if (permission.equals("linear_rebag_add_goods")) {
            return StringUtils.getString(R.string.s_rebag_add_goods);
        } else if (permission.equals("linear_detained_bag")) {
            return StringUtils.getString(R.string.s_detained_bag);
        } else if (permission.equals("linear_multiple_sign")) {
            return StringUtils.getString(R.string.s_multiple_sign);
        } else if (permission.equals("linear_seal_car")) {
            return StringUtils.getString(R.string.s_seal_car);
        } else if (permission.equals("linear_unseal_car")) {
            return StringUtils.getString(R.string.s_unseal_car);
        } else if (permission.equals("linear_exchange_bag_num")) {
            return StringUtils.getString(R.string.s_exchange_bag_num);
        } else if (permission.equals("linear_query_dir_file")) {
            return StringUtils.getString(R.string.s_dir_query);
        } else if (permission.equals("linear_carga_grande")) {
            return StringUtils.getString(R.string.s_large_loading);
        } else if (permission.equals("linear_complaint_handling")) {
            return StringUtils.getString(R.string.s_complaint_handling);
        } else if (permission.equals("linear_service_order_handling_do")) {
            return StringUtils.getString(R.string.s_service_order_handling);
        } else if (permission.equals("linear_retained_shipment_scan")) {
            return StringUtils.getString(R.string.s_retained_shipment_scan);
        } else if (permission.equals("linear_track_query")) {
            return StringUtils.getString(R.string.s_track_query);
        } else if (permission.equals("linear_receipt_recode_query")) {
            return StringUtils.getString(R.string.s_sign_record_query);
        } else {
            return "ERROR";
        }
    }


    /**
     * Opens the screen for one code from whatever activity AppManager reports on top. Most codes
     * go through doJump with no extras, a few add a type flag, and two choose their target only
     * after reading local data. Codes with no branch still overwrite the saved current code but
     * open nothing. These include linear_driver, linear_solicitation, linear_distribute,
     * linear_service_order_handling_do and every group code.
     */
    public static void jumpActivity(String permission) {
        // Saved before any branch runs. This way the opened screen, and later getSecondPermissions
        // calls, see the code even when the branch finishes asynchronously or does not navigate at
        // all.
        PermissionUtils.saveCurrentFirstCode(permission);
        if (permission.equals("linear_stock_scan")) {
            PermissionUtils.doJump(StockActivity.class);
        } else if (permission.equals("linear_dispatch_scan")) {
            doJump(DispatchScanActivity.class);
        } else if (permission.equals("linear_server_offline_dispatch_sign")) {
            doJump(ServerDispatchSignOfflineActivity.class);
        } else if (permission.equals("linear_dispatch_sign")) {
            doJump(DispatchSignScanActivity.class);
        } else if (permission.equals("linear_scan_to_warehouse")) {
            doJump(SiteScanWareActivity.class);
        } else if (permission.equals("linear_scan_out_warehouse")) {
            doJump(SiteOutWareActivity.class);
        } else if (permission.equals("linear_site_dispatch")) {
            doJump(SiteDispatchNewActivity.class);
        } else if (permission.equals("linear_in_car")) {
            // Loading and unloading both start in CheckCarActivity, and TAG_CAR_TYPE tells them
            // apart. It is "0" here, "1" for an unload with no pending records, and "2" for a
            // large-loading start with nothing to resume.
            AppCompatActivity topActivity = AppManager.getInstance().getTopActivity();
            Intent intent = new Intent(topActivity, CheckCarActivity.class);
            intent.putExtra("TAG_CAR_TYPE", "0");
            topActivity.startActivity(intent);
        } else if (permission.equals("linear_out_car")) {
            // The wait dialog is shown on the calling thread before the record check starts, so
            // the user sees progress while the local query runs.
            WaitDialog.show("");
            // The unload-record query runs on a new plain thread, not the caller's. Both branches
            // inside dismiss the dialog and start the next activity from that thread once the
            // count is known.
            new Thread(() -> {
                //去卸车界面判断
                if (DataUtils.findAllUnLoadCarNewData().size() != 0) {
                    WaitDialog.dismiss();
                    // The top activity is looked up again after the query, so the intent starts
                    // from whatever activity is on top at that moment rather than the one that was
                    // tapped.
                    AppCompatActivity topActivity = AppManager.getInstance().getTopActivity();
                    Intent intent = new Intent(topActivity, UnLoadCarActivity.class);
                    // Pending unload records exist, so the user goes straight into
                    // UnLoadCarActivity instead of choosing a car again. The car id and plate
                    // number come from the values stored under now_unload_car_id and
                    // now_unload_car_plate_number. Operation type and vehicle type are passed as
                    // empty strings.
                    intent.putExtra(IntentKeyConstant.TAG_CAR_ID, MmkvUtlis.getInstance().getValues("now_unload_car_id"));
                    intent.putExtra(IntentKeyConstant.TAG_CAR_NUM, MmkvUtlis.getInstance().getValues("now_unload_car_plate_number"));
                    intent.putExtra(IntentKeyConstant.TAG_CAR_OP_TYPE, "");
                    intent.putExtra(IntentKeyConstant.TAG_CAR_V_TYPE, "");
                    topActivity.startActivity(intent);
                } else {
                    // No pending unload records, so the dialog is dismissed and car selection
                    // opens with TAG_CAR_TYPE "1".
                    WaitDialog.dismiss();
                    AppCompatActivity topActivity = AppManager.getInstance().getTopActivity();
                    Intent intent = new Intent(topActivity, CheckCarActivity.class);
                    intent.putExtra("TAG_CAR_TYPE", "1");
                    topActivity.startActivity(intent);
                }
            }).start();
        } else if (permission.equals("linear_warehouse")) {
            doJump(WareHouseActivity.class);
        } else if (permission.equals("linear_un_normal")) {
            doJump(UnNormalActivity.class);
        } else if (permission.equals("linear_sign_order")) {
            doJump(SignOrderActivity.class);
        } else if (permission.equals("linear_query_scan")) {
            doJump(QueryBagPackageActivity.class);
        } else if (permission.equals("linear_ad_big_seller")) {
            doJump(QuickScanNewActivity.class);
        } else if (permission.equals("linear_ad_small_seller")) {
            doJump(QuickScanNoCoverNewActivity.class);
        } else if (permission.equals("linear_as_to_scan")) {
            doJump(StockScanNewActivity.class);
        } else if (permission.equals("linear_as_to_sign")) {
            doJump(StockSignNewActivity.class);
        } else if (permission.equals("linear_awh_cover_bag")) {
            doJump(CoverBagActivity.class);
        } else if (permission.equals("linear_pkg_query")) {
            doJump(QueryPkgActivity.class);
        } else if (permission.equals("linear_ware_to_ware_scan")) {
            // Warehouse-to-warehouse scan and sign share CheckBoxCarActivity and differ only in
            // TAG_OPERATION_TYPE: "0" for scan here and "1" for sign in the next branch.
            AppCompatActivity topActivity = AppManager.getInstance().getTopActivity();
            Intent intent = new Intent(topActivity, CheckBoxCarActivity.class);
            intent.putExtra("TAG_OPERATION_TYPE", "0");
            topActivity.startActivity(intent);
        } else if (permission.equals("linear_ware_to_ware_sign")) {
            AppCompatActivity topActivity = AppManager.getInstance().getTopActivity();
            Intent intent = new Intent(topActivity, CheckBoxCarActivity.class);
            intent.putExtra("TAG_OPERATION_TYPE", "1");
            topActivity.startActivity(intent);
        } else if (permission.equals("linear_checklist_deliver")) {
            doJump(CheckListDeliverActivity.class);
        } else if (permission.equals("linear_car_arrive")) {
            // Car arrival and departure share CarActionActivity. TAG_ACTION_TYPE is "0" for
            // linear_car_arrive here and "1" for linear_car_leave in the next branch.
            AppCompatActivity topActivity = AppManager.getInstance().getTopActivity();
            Intent intent = new Intent(topActivity, CarActionActivity.class);
            intent.putExtra("TAG_ACTION_TYPE", "0");
            topActivity.startActivity(intent);
        } else if (permission.equals("linear_car_leave")) {
            AppCompatActivity topActivity = AppManager.getInstance().getTopActivity();
            Intent intent = new Intent(topActivity, CarActionActivity.class);
            intent.putExtra("TAG_ACTION_TYPE", "1");
            topActivity.startActivity(intent);
        } else if (permission.equals("linear_manual_sort")) {
            doJump(ManualSortActivity.class);
        } else if (permission.equals("linear_non_forecast_scan")) {
            doJump(NonForecastCollectActivity.class);
        } else if (permission.equals("linear_express_return")) {
            doJump(ExpressReturnActivity.class);
        } else if (permission.equals("linear_return_ware_sign")) {
            doJump(SignReturnWareActivity.class);
        } else if (permission.equals("linear_return_transit_ware")) {
            doJump(ReturnTransitWareActivity.class);
        } else if (permission.equals("linear_site_query")) {
            doJump(SiteQueryActivity.class);
        } else if (permission.equals("linear_big_bag_out_ware")) {
            doJump(BigPackageDeliveryActivity.class);
        } else if (permission.equals("linear_create_master_order")) {
            doJump(CreateMasterOrderActivity.class);
        } else if (permission.equals("linear_delivery_task")) {
            doJump(DeliveryTaskActivity.class);
        } else if (permission.equals("linear_task_distribution")) {
            doJump(TaskDistributionActivity.class);
        } else if (permission.equals("linear_delivery_failure")) {
            doJump(DeliveryFailureActivity.class);
        } else if (permission.equals("linear_reverse_sign")) {
            doJump(ReverseSignActivity.class);
        } else if (permission.equals("linear_reverse_delivery")) {
            doJump(ReverseDeliveryActivity.class);
        } else if (permission.equals("linear_arrive_good")) {
            doJump(ArriveGoodsActivity.class);
        } else if (permission.equals("linear_send_good")) {
            doJump(SendGoodActivity.class);
        } else if (permission.equals("linear_collect_bag")) {
            doJump(CollectBagActivity.class);
        } else if (permission.equals("linear_manual_collect_bag")) {
            doJump(ManualCollectBagActivity.class);
        } else if (permission.equals("linear_weighing_scan")) {
            doJump(WeighingScanActivity.class);
        } else if (permission.equals("linear_rebag_add_goods")) {
            doJump(BagAddPackageActivity.class);
        } else if (permission.equals("linear_detained_bag")) {
            doJump(DetainedBagActivity.class);
        } else if (permission.equals("linear_multiple_sign")) {
            doJump(MultipleSignActivity.class);
        } else if (permission.equals("linear_seal_car")) {
            doJump(SealCarActivity.class);
        } else if (permission.equals("linear_unseal_car")) {
            doJump(UnSealCarActivity.class);
        } else if (permission.equals("linear_exchange_bag_num")) {
            doJump(ExchangeBagNumActivity.class);
        } else if (permission.equals("linear_query_dir_file")) {
            doJump(ScanDIRFileActivity.class);
        } else if (permission.equals("linear_carga_grande")) {
            // This code needs a data lookup before its screen can be chosen, so it is handed to
            // startLargeLoading. That method completes asynchronously after jumpActivity has
            // already returned.
            startLargeLoading();
        } else if (permission.equals("linear_complaint_handling")) {
            doJump(ComplaintHandlingActivity.class);
        } else if (permission.equals("linear_retained_shipment_scan")) {
            doJump(RetainedShipmentScanActivity.class);
        } else if (permission.equals("linear_track_query")) {
            doJump(TrackQueryActivity.class);
        } else if (permission.equals("linear_receipt_recode_query")) {
            doJump(SignRecordQueryActivity.class);
        }
    }

    /**
     * Chooses among three ways to start large loading. It resumes from the newest locally stored
     * loading records when any exist. Failing that, it resumes from car details kept in key-value
     * storage, or else it opens car selection. The record query runs on an RxJava io thread, and
     * the decision and navigation run on the Android main thread.
     */
    private static void startLargeLoading() {
        // Captured once before the asynchronous query, so the intent is built and started from
        // this activity even if another activity reaches the top while the query runs.
        final AppCompatActivity topActivity = AppManager.getInstance().getTopActivity();
        // Emits the query result as a single onNext without completing, and the subscriber below
        // acts on that one value.
        Observable.<List<LargeLoadingData>>create(emitter -> emitter.onNext(DataUtils.findDataForTypeByDESC(LargeLoadingData.class)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Stored records take priority over the key-value fallback. The first element
                    // of the returned list supplies everything passed to
                    // LargeLoadingUtil.getStarter: the car id, operation type, vehicle type and
                    // vehicle number, and the next station's id, type and name.
                    if (!ValidationUtil.isEmpty(list)) {
                        LargeLoadingData data = list.get(0);
                        Intent intent =
                                LargeLoadingUtil.getStarter(
                                        topActivity,
                                        LargeLoadingContinueActivity.class,
                                        data.getAppLocalCarId(),
                                        data.getAppLocalCarOperationType(),
                                        data.getAppLocalCarVechieleType(),
                                        data.getAppLocalCarVechieleNumber(),
                                        data.getAppLocalNextStationId(),
                                        data.getAppLocalNextStationType(),
                                        data.getAppLocalNextStationName());
                        // SCAN_COUNT is the number of stored records. For example, three saved
                        // records open the continue screen with a count of 3 and the car and
                        // station fields of the first record.
                        intent.putExtra(
                                IntentKeyConstant.SCAN_COUNT, list.size());
                        topActivity.startActivity(intent);
                    } else {
                        // No stored records, so the car id saved under largeLoadingCarVechieleID
                        // is checked instead. The remaining car and station details are read from
                        // their own keys in the branch below.
                        String carID =
                                MmkvUtlis.getInstance()
                                        .getValues("largeLoadingCarVechieleID");

                        // TextUtils.isEmpty is true for both null and a zero-length string, so
                        // either case skips the resume and falls through to car selection.
                        if (!TextUtils.isEmpty(carID)) {
                            Intent intent =
                                    LargeLoadingUtil.getStarter(
                                            topActivity,
                                            LargeLoadingContinueActivity.class,
                                            carID,
                                            MmkvUtlis.getInstance()
                                                    .getValues("largeLoadingCarOperationType"),
                                            MmkvUtlis.getInstance()
                                                    .getValues("largeLoadingCarVechieleType"),
                                            MmkvUtlis.getInstance()
                                                    .getValues("largeLoadingCarVechieleNum"),
                                            MmkvUtlis.getInstance()
                                                    .getIntValues("largeLoadingNextStationId"),
                                            MmkvUtlis.getInstance()
                                                    .getIntValues("largeLoadingNextStationType"),
                                            MmkvUtlis.getInstance()
                                                    .getValues("largeLoadingNextStationName"));
                            // The count is 0 because this resume path is taken only when the
                            // record query returned nothing.
                            intent.putExtra(
                                    IntentKeyConstant.SCAN_COUNT, 0);
                            topActivity.startActivity(intent);
                        } else {

                            // Neither records nor a saved car id exist, so car selection opens
                            // with TAG_CAR_TYPE "2", the large-loading value among the three that
                            // jumpActivity and this method pass to CheckCarActivity.
                            Intent intent = new Intent(topActivity, CheckCarActivity.class);
                            intent.putExtra("TAG_CAR_TYPE", "2");
                            topActivity.startActivity(intent);
                        }
                    }
                });
    }


    /**
     * Starts the given activity from the current top activity with no extras and no flags.
     * jumpActivity uses it for every target that needs no parameters.
     */
    public static void doJump(Class<?> cls) {
        AppCompatActivity topActivity = AppManager.getInstance().getTopActivity();
        Intent intent = new Intent(topActivity, cls);
        topActivity.startActivity(intent);
    }


    /**
     * Appends one card per code, in list order, to the linear_container view of the top activity.
     * It does not clear the container first, so calling it twice shows every card twice; the
     * overload below clears instead. The container must exist in that activity's layout, because
     * the lookup result is used without a null check.
     */
    public static void showUISort(List<String> permissionList) {
        AppCompatActivity topActivity = AppManager.getInstance().getTopActivity();
        LinearLayout mLinearLayout = topActivity.findViewById(R.id.linear_container);
        for (String permission : permissionList) {
            // The outer row is full width with a height that wraps the card, and it has 7 dp of
            // bottom margin to space consecutive cards. ConvertUtils.dp2px turns
            // density-independent units into pixels for the current screen, so spacing looks the
            // same across densities.
            LinearLayout bigLinearLayout = new LinearLayout(topActivity);
            bigLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((LinearLayout.LayoutParams) bigLinearLayout.getLayoutParams()).setMargins(0, 0, 0, ConvertUtils.dp2px(7));
            // The card gets 1 dp margins on every side and a 15 dp corner radius. Its margins are
            // set after setLayoutParams because getLayoutParams returns the same object that was
            // just attached, so the change takes effect.
            CardView cardView = new CardView(topActivity);
            cardView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((FrameLayout.LayoutParams) cardView.getLayoutParams()).setMargins(ConvertUtils.dp2px(1), ConvertUtils.dp2px(1), ConvertUtils.dp2px(1), ConvertUtils.dp2px(1));
            cardView.setRadius(ConvertUtils.dp2px(15));
            bigLinearLayout.addView(cardView);
            //===================================================下一个================================================
            LinearLayout linearLayout = new LinearLayout(topActivity);
            // The inner horizontal row fills the card and receives the taps. Its icon and label
            // are centred, and it has 20 dp of padding on each side. View.generateViewId gives
            // each row an id that is distinct from every other id that method has returned.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setId(View.generateViewId());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            // Each lambda captures its own loop value. A tap therefore sends that card's code to
            // jumpActivity, not the last code in the list.
            linearLayout.setOnClickListener(v -> jumpActivity(permission));
            linearLayout.setPadding(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20), ConvertUtils.dp2px(20), ConvertUtils.dp2px(20));
            cardView.addView(linearLayout);
            //===================================================下一个================================================
            ImageView imageView = new ImageView(topActivity);
            // The icon comes from getImageResource and is fixed at 45 by 45 dp, centred vertically
            // in the row.
            imageView.setImageResource(PermissionUtils.getImageResource(permission));
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dp2px(45), ConvertUtils.dp2px(45)));
            ((LinearLayout.LayoutParams) imageView.getLayoutParams()).gravity = Gravity.CENTER;
            //===================================================下一个================================================
            TextView textView = new TextView(topActivity);
            // Width 0 with weight 1 makes the label take all the row width left after the icon and
            // the label's 15 dp left margin, so the text never pushes the icon out of the card.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).gravity = Gravity.CENTER;
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).weight = 1;
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).leftMargin = ConvertUtils.dp2px(15);
            //===================================================下一个===============================================
            textView.setTextColor(Color.BLACK);
            // setTextSize with a single float uses scaled pixels, so labels follow the user's
            // font-size setting; the text is also set black and bold.
            textView.setTextSize(10);
            textView.setTypeface(null, Typeface.BOLD);
            //===================================================下一个===============================================
            String text1 = PermissionUtils.getText(permission);
            // Labels come from getText, not getNewText, so the seven codes whose wording differs
            // between the two chains show their getText wording on these cards.
            textView.setText(text1);
            //===================================================下一个===============================================
            linearLayout.addView(imageView);
            linearLayout.addView(textView);
            //===================================================下一个===============================================
            mLinearLayout.addView(bigLinearLayout);
        }
    }


    /**
     * Builds the same card layout as the version above, but the caller supplies the container and
     * the context. This lets it fill any LinearLayout, not only linear_container in the top
     * activity.
     */
    public static void showUISort(List<String> permissionList, LinearLayout mLinearLayout, Context topActivity) {
        // Clearing first means a rebuild replaces the old cards instead of adding to them. For
        // example, a call with five codes followed by one with three leaves exactly three cards.
        mLinearLayout.removeAllViews();
        for (String permission : permissionList) {
            LinearLayout bigLinearLayout = new LinearLayout(topActivity);
            bigLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((LinearLayout.LayoutParams) bigLinearLayout.getLayoutParams()).setMargins(0, 0, 0, ConvertUtils.dp2px(7));
            CardView cardView = new CardView(topActivity);
            // The card's sizing matches the other overload exactly: full width, 1 dp margins and,
            // below, a 15 dp radius. A visual change therefore has to be made in both methods.
            cardView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((FrameLayout.LayoutParams) cardView.getLayoutParams()).setMargins(ConvertUtils.dp2px(1), ConvertUtils.dp2px(1), ConvertUtils.dp2px(1), ConvertUtils.dp2px(1));
            cardView.setRadius(ConvertUtils.dp2px(15));
            bigLinearLayout.addView(cardView);
            //===================================================下一个================================================
            LinearLayout linearLayout = new LinearLayout(topActivity);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setId(View.generateViewId());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            // Taps still go through jumpActivity, which starts screens from AppManager's top
            // activity rather than from the context passed to this method.
            linearLayout.setOnClickListener(v -> jumpActivity(permission));
            linearLayout.setPadding(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20), ConvertUtils.dp2px(20), ConvertUtils.dp2px(20));
            cardView.addView(linearLayout);
            //===================================================下一个================================================
            ImageView imageView = new ImageView(topActivity);
            // The icon lookup is the same as above, so group codes and unknown codes again get no
            // image here.
            imageView.setImageResource(PermissionUtils.getImageResource(permission));
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dp2px(45), ConvertUtils.dp2px(45)));
            ((LinearLayout.LayoutParams) imageView.getLayoutParams()).gravity = Gravity.CENTER;
            //===================================================下一个================================================
            TextView textView = new TextView(topActivity);
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).gravity = Gravity.CENTER;
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).weight = 1;
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).leftMargin = ConvertUtils.dp2px(15);
            //===================================================下一个===============================================
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(10);
            textView.setTypeface(null, Typeface.BOLD);
            //===================================================下一个===============================================
            String text1 = PermissionUtils.getText(permission);
            // Unknown codes show ERROR as their label, while the card and its click handler are
            // still created.
            textView.setText(text1);
            //===================================================下一个===============================================
            linearLayout.addView(imageView);
            linearLayout.addView(textView);
            //===================================================下一个===============================================
            mLinearLayout.addView(bigLinearLayout);
        }
    }

}
