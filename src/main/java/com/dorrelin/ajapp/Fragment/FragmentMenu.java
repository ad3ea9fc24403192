/*
 * Fills the menu list from permission data and routes each tap by the item's code string. If
 * OfflineUploadUtils reports offline mode when initView runs, the list is parsed from a fixed
 * inline JSON tree; otherwise PermissionUtils supplies it. The two locker codes first open the
 * device-scan screen, and on success they open the pickup or dispatch screen with the scanned
 * locker number. The return-transit code jumps directly or posts an ExistDictEvent, depending on
 * DebugUtils. All other codes go to PermissionUtils.jumpActivity.
 */
package com.dorrelin.ajapp.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Activity.PickPackageActivity;
import com.dorrelin.ajapp.Activity.ScanDeviceActivity;
import com.dorrelin.ajapp.Activity.SendPackageActivity;
import com.dorrelin.ajapp.Adapter.MenuListAdapter;
import com.dorrelin.ajapp.Base.fragment.BaseFragment;
import com.dorrelin.ajapp.Bean.MenuBean;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.OfflineUploadUtils;
import com.dorrelin.ajapp.Util.PermissionUtils;
import com.dorrelin.ajapp.event.ExistDictEvent;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentMenu extends BaseFragment {
    private RecyclerView fm_menu_list;

    private TextView jumpToTest;

    @Override
    public void initView() {

        jumpToTest = (TextView) findActivityViewById(R.id.jumpToTest);
        fm_menu_list = (RecyclerView) findActivityViewById(R.id.fm_menu_list);

        List<MenuBean> mData;
        // The inline tree holds one parent (id 100476, code "linear_dispatch_do") and one child
        // (code "linear_dispatch_sign"), linked by parentId 100476.
        if (OfflineUploadUtils.getInstance().isOffline()) {
            //离线时只提供派件签收菜单
            mData = PermissionUtils.getMenuPermissions("[\n    {\n        \"permissionType\": 2, \n        \"id\": 100476, \n        \"parentId\": 0, \n        \"isParent\": true, \n        \"name\": \"\u6d3e\u9001\u64cd\u4f5c\", \n        \"code\": \"linear_dispatch_do\", \n        \"sort\": 2, \n        \"remark\": null, \n        \"children\": [\n            {\n                \"permissionType\": 2, \n                \"id\": 100479, \n                \"parentId\": 100476, \n                \"isParent\": false, \n                \"name\": \"\u6d3e\u4ef6\u7b7e\u6536\", \n                \"code\": \"linear_dispatch_sign\", \n                \"sort\": 4, \n                \"remark\": \"\", \n                \"children\": [ ]\n            }\n        ]\n    }\n]");
        } else {
            mData = PermissionUtils.getMenuPermissions();
        }
        MenuListAdapter fmListAdapter = new MenuListAdapter(mData, requireActivity());
        // flag is the code string of the tapped menu item.
        fmListAdapter.setOnMenuClickListener(flag -> {
            // These two codes need a locker number, so the scanner runs before any target screen
            // opens.
            if (flag.equals("linear_solicitation") || flag.equals("linear_distribute")) {
                // The anonymous listener captures flag, so the same code later decides which
                // screen follows a successful scan.
                ScanDeviceActivity.startJumpActivity(requireActivity(), new ScanDeviceActivity.OnScanResultListener() {
                    @Override
                    public void onScanSuccess(Activity activity, String lockerNum) {
                        if (flag.equals("linear_solicitation")) {
                            //揽件子菜单功能
                            startActivity(new Intent(requireActivity(), PickPackageActivity.class)
                                .putExtra("TAG_LOCKER_NUM", lockerNum));
                            // Finishes the scan activity handed to the callback, so Back from the
                            // new screen returns to the menu instead of the scanner.
                            activity.finish();
                        } else {
                            //派件子菜单功能
                            startActivity(new Intent(requireActivity(), SendPackageActivity.class)
                                .putExtra("TAG_LOCKER_NUM", lockerNum));
                            activity.finish();
                        }
                    }

                    @Override
                    public void onScanFail(String msg) {
                        // A failed scan only shows the message; no screen is opened.
                        ToastUtils.show(msg);
                    }
                });
            } else {
                // In express-system mode this code jumps like any other; otherwise the code is
                // posted on the EventBus as an ExistDictEvent for a subscriber to handle.
                if("linear_return_transit_ware".equals(flag)){
                    if(DebugUtils.getInstance().isExpressSystem()){
                        PermissionUtils.jumpActivity(flag);
                    }else {
                        EventBus.getDefault().post(new ExistDictEvent(flag));
                    }
                }else {
                    PermissionUtils.jumpActivity(flag);
                }
            }

        });
        // A LinearLayoutManager with default settings gives a vertical list.
        fm_menu_list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        fm_menu_list.setAdapter(fmListAdapter);



        jumpToTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_menu;
    }

    @Override
    public void initData() {
    }

}
