/*
 * Shows the boxes of one parcel locker in a 3-column grid and opens the box the courier picks. The
 * locker number comes from the "TAG_LOCKER_NUM" intent extra. getLockerBox fetches the locker
 * details, shows the waiting count, leaves box 22 out of the grid and builds a new adapter.
 * Picking a box stores it in `chooseBoxData` and updates the open button's label. The open button
 * sends the chosen box and locker number to the server, reloads the grid on success, and shows an
 * extra confirmation when box 23 was opened.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.PickPackageAdapter;
import com.dorrelin.ajapp.Base.GridSpacingItemDecoration;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Locker.LockerDetailData;
import com.dorrelin.ajapp.Locker.OpenLockerData;
import com.dorrelin.ajapp.Presenter.LockerPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DialogUtil;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;

import java.util.Iterator;
import java.util.List;

public class PickPackageActivity extends BaseActivity implements View.OnClickListener, LockerPresenter {
    private ImageView appa_back;
    private TextView appa_locker_num,appa_pick_num;
    private RecyclerView appa_list_box;
    private TextView appa_open_box;

    private String lockerNum = "";
    private PickPackageAdapter pickAdapter;
    /**
     * Holds the box last reported by the adapter, or null when none is chosen. The open button
     * refuses to act while it is null.
     */
    private LockerDetailData.BoxDetailData chooseBoxData;

    @Override
    public void initView() {
        appa_back = findViewById(R.id.appa_back);
        appa_locker_num = findViewById(R.id.appa_locker_num);
        appa_pick_num = findViewById(R.id.appa_pick_num);
        appa_list_box = findViewById(R.id.appa_list_box);
        appa_open_box = findViewById(R.id.appa_open_box);

        appa_back.setOnClickListener(this);
        appa_open_box.setOnClickListener(this);
    }

    @Override
    public void initData() {
        lockerNum = getIntent().getStringExtra("TAG_LOCKER_NUM");
        appa_locker_num.setText(StringUtils.getString(R.string.s_locker_num) + lockerNum);

        getLockerBox();
    }

    /**
     * Called on start and again after each successful opening; each call replaces the adapter with
     * a fresh one built from the server's current box list.
     */
    private void getLockerBox(){
        getLockerDetails(lockerNum, new LockerPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String data) {
                LockerDetailData lockerData = JSONObject.parseObject(data, LockerDetailData.class);
                appa_pick_num.setText(StringUtils.getString(R.string.s_wait_pick_num) + lockerData.getCollectQty());

                List<LockerDetailData.BoxDetailData> boxList = lockerData.getDoorList();
                // 22号格口不展示
                Iterator<LockerDetailData.BoxDetailData> boxIterator = boxList.iterator();
                while (boxIterator.hasNext()){
                    if (boxIterator.next().getLattice_number() == 22){
                        boxIterator.remove();
                    }
                }
                pickAdapter = new PickPackageAdapter(boxList,PickPackageActivity.this);
                // The adapter reports null when a box is unselected, which resets the button text
                // to plain "open box".
                pickAdapter.setOnChooseBoxListener(chosenData -> {
                    chooseBoxData = chosenData;
                    if (chooseBoxData != null){
                        appa_open_box.setText(StringUtils.getString(R.string.s_open_box) +
                                chooseBoxData.getLattice_number());
                    }else {
                        appa_open_box.setText(StringUtils.getString(R.string.s_open_box));
                    }
                });
                GridLayoutManager manager = new GridLayoutManager(PickPackageActivity.this, 3);
                appa_list_box.setLayoutManager(manager);
                // getLockerBox runs again after every opening, so this check stops the spacing
                // decoration from being added again and the gaps from growing on each reload.
                if (appa_list_box.getItemDecorationCount() == 0){
                    appa_list_box.addItemDecoration(new GridSpacingItemDecoration(3,10,false));
                }
                appa_list_box.setAdapter(pickAdapter);
            }

            @Override
            public void onResultFail(String error) {
                ToastUtils.show(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == appa_back){
            finish();
        }else if (v == appa_open_box){
            if (chooseBoxData == null){
                ToastUtils.show(R.string.s_choose_box_num_first);
                return;
            }
            Dialog pDialog = showLoading(this);
            // The box number and the locker number together identify the door to open.
            openPickLocker(new OpenLockerData(chooseBoxData.getLattice_number(),lockerNum), new LockerPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> result, String data) {
                    ToastUtils.show(R.string.s_open_box_success);
                    // The reload runs asynchronously, so chooseBoxData below still refers to the
                    // box that was just opened.
                    getLockerBox();

                    pDialog.dismiss();

                    // Box 23 is the only one that shows this confirmation dialog; both of its
                    // buttons just close it.
                    if (chooseBoxData.getLattice_number() == 23){
                        DialogUtil.showOKDialog(PickPackageActivity.this,
                                StringUtils.getString(R.string.s_largest_locker_open_tip_confirm), true,
                                new DialogUtil.OnDialogListener() {
                                    @Override
                                    public void onDone(Dialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onDismiss(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }

                @Override
                public void onResultFail(String error) {
                    pDialog.dismiss();
                    ToastUtils.show(error);
                }
            });
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pick_package_activtiy;
    }
}
