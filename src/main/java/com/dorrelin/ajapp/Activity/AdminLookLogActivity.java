/*
 * Shows one reported log record to an admin and lets them change its processing status. loadData
 * reads the record from the launching intent and fills the labelled text views. The segment tab
 * sends the chosen status through updateStatus. mCurrentStatus holds the last confirmed status,
 * and the tab only moves to a new status after the request succeeds. Tapping the content or
 * extra-info text opens a dialog with the full text.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.AdminPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DialogUtil;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.data.LogPlatData;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kongzue.dialogx.dialogs.WaitDialog;

public class AdminLookLogActivity extends BaseActivity implements View.OnClickListener, AdminPresenter {

    private ImageView aall_back;// 返回按钮
    private TextView aall_log_title;// 标题
    private TextView aall_log_user_id;// 司机账号
    private TextView aall_log_system;// 所属系统
    private TextView aall_log_count;// 日志数量
    private TextView aall_log_device;// 设备类型
    private TextView aall_log_app_version;// app版本
    private TextView aall_log_android_version;// 安卓版本
    private TextView aall_log_device_num;// 设备编号
    private TextView aall_log_first_time;// 首次上报时间
    private TextView aall_log_last_time;// 最后上报时间
    private TextView aall_log_content;// 日志内容
    private TextView aall_log_info;// 附加说明
    private SegmentTabLayout aall_status_choose;// 状态选择

    private LogPlatData mLogData;
    /**
     * Tab index of the last status known to be saved. It is seeded from the record in loadData and
     * changed only in the updateStatus success callback.
     */
    private int mCurrentStatus = 0;// 当前已保存的状态

    @Override
    public int getLayout() {
        return R.layout.activity_admin_look_log;
    }

    @Override
    public void initView() {

        aall_back = findViewById(R.id.aall_back);
        aall_log_title = findViewById(R.id.aall_log_title);
        aall_log_user_id = findViewById(R.id.aall_log_user_id);
        aall_log_system = findViewById(R.id.aall_log_system);
        aall_log_count = findViewById(R.id.aall_log_count);
        aall_log_device = findViewById(R.id.aall_log_device);
        aall_log_app_version = findViewById(R.id.aall_log_app_version);
        aall_log_android_version = findViewById(R.id.aall_log_android_version);
        aall_log_device_num = findViewById(R.id.aall_log_device_num);
        aall_log_first_time = findViewById(R.id.aall_log_first_time);
        aall_log_last_time = findViewById(R.id.aall_log_last_time);
        aall_log_content = findViewById(R.id.aall_log_content);
        aall_log_info = findViewById(R.id.aall_log_info);
        aall_status_choose = findViewById(R.id.aall_status_choose);

        // The tab position is sent as the status value, so the order of these labels fixes the
        // codes 0, 1 and 2.
        aall_status_choose.setTabData(new String[]{"未处理","处理中","已处理"});
        aall_status_choose.setCurrentTab(0);
        aall_status_choose.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // With no record loaded there is no id to send, so no update is sent.
                if (mLogData == null)
                    return;
                // Snaps the tab back to the saved status so the bar never shows an unconfirmed
                // choice. For example, with saved status 0 and a tap on tab 2, the bar returns to
                // 0, the request sends "2", and only on success does the bar move to 2.
                aall_status_choose.setCurrentTab(mCurrentStatus);
                WaitDialog.show("");
                // Both the record id and the tab position go to the presenter as strings.
                updateStatus(String.valueOf(mLogData.getId()), position + "", new SimpleResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> object, String successMsg) {
                        WaitDialog.dismiss();
                        mCurrentStatus = position;
                        aall_status_choose.setCurrentTab(position);
                    }
                });
            }
            @Override
            public void onTabReselect(int position) {
            }
        });

        aall_back.setOnClickListener(this);
        aall_log_content.setOnClickListener(this);
        aall_log_info.setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadData();
    }

    /**
     * Must run after initView, because it writes into the views found there.
     */
    private void loadData(){
        // The record must be a Parcelable stored under this key by the caller.
        mLogData = getIntent().getParcelableExtra("TAG_LOG_DATA");

        // On a missing record only a tip is shown. The views keep their layout text, and
        // mCurrentStatus stays 0.
        if (mLogData == null){
            TipUtils.showTip("数据异常！");
            return;
        }

        aall_log_title.setText(mLogData.getLogtitle());
        aall_log_user_id.setText("司机账号：" + mLogData.getLoguser() + "(" + mLogData.getLoguserid() + ")");
        aall_log_system.setText("所属系统：" + mLogData.getLogsys());
        aall_log_count.setText(mLogData.getLogcount());
        aall_log_device.setText("设备类型：" + mLogData.getLogdevice());
        aall_log_app_version.setText("APP版本：" + mLogData.getLogappversion());
        aall_log_android_version.setText("安卓版本：" + mLogData.getLogandroidversion());
        aall_log_device_num.setText("设备编号：" + mLogData.getLogdevicenum());
        aall_log_first_time.setText("首次上报时间：" + mLogData.getLogfirsttime());
        aall_log_last_time.setText("最后上报时间：" + mLogData.getLogtime());
        aall_log_content.setText(mLogData.getLogcontent());
        aall_log_info.setText(mLogData.getLoginfo());

        // logjudge must be an integer string or parseInt throws NumberFormatException. Its value
        // is used directly as the tab index.
        mCurrentStatus = Integer.parseInt(mLogData.getLogjudge());
        aall_status_choose.setCurrentTab(mCurrentStatus);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference against the fields set in initView.
        if (view == aall_back){
            finish();
        }else if (view == aall_log_content){
            if (mLogData == null)
                return;
            // Opens the content dialog even when the content is empty. The dialog's text view
            // dsi_text receives the full log content, and onDone closes the dialog.
            DialogUtil.showDialogWithoutConfirm(this, R.layout.dialog_show_info, true, new DialogUtil.OnNewDialogListener() {
                @Override
                public void onBind(View page, Dialog dialog) {
                    TextView tv = page.findViewById(R.id.dsi_text);
                    tv.setText(mLogData.getLogcontent());
                }

                @Override
                public void onDone(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }else if (view == aall_log_info){
            if (mLogData == null)
                return;
            // StrUtil.isEmpty is true for null or "", so no dialog opens when there is no extra
            // info.
            if (StrUtil.isEmpty(mLogData.getLoginfo()))
                return;
            DialogUtil.showDialogWithoutConfirm(this, R.layout.dialog_show_info, true, new DialogUtil.OnNewDialogListener() {
                @Override
                public void onBind(View page, Dialog dialog) {
                    TextView tv = page.findViewById(R.id.dsi_text);
                    tv.setText(mLogData.getLoginfo());
                }

                @Override
                public void onDone(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }
}
