/*
 * Shows the complaint list and lets the user filter it by finished or unfinished status, by a date
 * range, or by a set of waybill numbers passed in at start. The filter values live in fields. The
 * initial values reach ComplaintHandlingListFragment through newInstance, and each later change
 * posts a RefreshComplaintHandingListEvent over EventBus with the current values. Any status or
 * date change clears the waybill filter, so that filter holds only until the user's first change.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.Fragment.ComplaintHandlingListFragment;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.dialog.DatePickerDialog;
import com.dorrelin.ajapp.databinding.ActivityComplaintHandlingBinding;
import com.dorrelin.ajapp.event.RefreshComplaintHandingListEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 投诉处理-投诉列表页面
 */
public class ComplaintHandlingActivity extends BaseAJActivity<ActivityComplaintHandlingBinding> {

    /**
     * Empty start and end strings mean no date limit, which is what the all-dates button sets.
     */
    String startDateStr = "";
    String endDateStr = "";
    boolean isFinished = false;//是否已处理完成
    private List<String> filteredOrderList;//筛选的运单号
    private DatePickerDialog mDatePickerDialog;

    /**
     * Converts each Long waybill id to its string form. A null list is sent as an empty one, which
     * makes initView apply the default date range instead.
     */
    public static void start(Context context, List<Long> filteredOrderList) {
        Intent intent = new Intent(context, ComplaintHandlingActivity.class);
        ArrayList<String> ary = new ArrayList<>();
        if (filteredOrderList != null) {
            for (Long item : filteredOrderList) {
                ary.add(item.toString());
            }
        }
        intent.putStringArrayListExtra(IntentKeyConstant.COMPLAINT_HANDING_LIST_FILTER_ORDER_LIST, ary);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_complaint_handling;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.s_complaint_handling);
    }

    @Override
    public void initView() {
        filteredOrderList = getIntent().getStringArrayListExtra(IntentKeyConstant.COMPLAINT_HANDING_LIST_FILTER_ORDER_LIST);
        super.initView();
        initListener();
        // With a waybill filter, the list starts without dates and shows the all-dates button.
        // Otherwise it starts on a default range from DateUtils.dayReduceNum(today, 6) to today.
        if (!ValidationUtil.isEmpty(filteredOrderList)) {
            mBinding.tvAllDate.setVisibility(View.VISIBLE);
        } else {
            changeDate(DateUtils.dayReduceNum(new Date(), 6), new Date());
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_list, ComplaintHandlingListFragment.newInstance(startDateStr, endDateStr, isFinished, filteredOrderList))
                .commit();
    }

    private void initListener() {
        mBinding.rbgType.setOnCheckedChangeListener((group, checkedId) -> {
            // Switching tabs sets isFinished and colours the chosen tab with the main colour and
            // the other with the plain text colour. It then drops the waybill filter and refreshes
            // with the current dates.
            if (checkedId == R.id.rb_unfinished) {
                mBinding.rbUnfinished.setTextColor(GlobalUtil.getResColor(R.color.main_color));
                mBinding.rbFinished.setTextColor(GlobalUtil.getResColor(R.color.text_color_333));
                isFinished = false;
                filteredOrderList = new ArrayList<>();
                refreshList();
            } else if (checkedId == R.id.rb_finished) {
                mBinding.rbFinished.setTextColor(GlobalUtil.getResColor(R.color.main_color));
                mBinding.rbUnfinished.setTextColor(GlobalUtil.getResColor(R.color.text_color_333));
                isFinished = true;
                filteredOrderList = new ArrayList<>();
                refreshList();
            }
        });
        mBinding.btvDate.setOnClickListener(v -> {
            if (mDatePickerDialog == null) {
                mDatePickerDialog = new DatePickerDialog(this);
            }
            // The picker returns the selected dates in a list, and its first and last entries
            // become the range. A single picked date therefore gives the same start and end.
            mDatePickerDialog.setConfirmListener(ary -> changeDate(ary.get(0), ary.get(ary.size() - 1)));
            mDatePickerDialog.show();
        });
        mBinding.tvAllDate.setOnClickListener(v -> {
            // Clears both dates, the waybill filter and the picker's selection, hides the button
            // itself and refreshes, so the list covers every date.
            mBinding.btvDate.setText(R.string.s_please_choose_date);
            mBinding.tvAllDate.setVisibility(View.GONE);
            startDateStr = "";
            endDateStr = "";
            filteredOrderList = new ArrayList<>();
            if (mDatePickerDialog != null) {
                mDatePickerDialog.clearSelectedDates();
            }
            refreshList();
        });
    }

    //刷新列表内容
    private void refreshList() {
        EventBus.getDefault().post(new RefreshComplaintHandingListEvent(startDateStr, endDateStr, isFinished, filteredOrderList));
    }

    //更新时间筛选条件
    private void changeDate(Date startDate, Date endDate) {
        // A missing date leaves the filters unchanged and posts nothing.
        if (startDate == null || endDate == null) {
            return;
        }
        startDateStr = DateUtils.toDateStr(startDate);
        endDateStr = DateUtils.toDateStr(endDate);
        // Shows the range as start~end and reveals the all-dates button so the range can be
        // cleared.
        mBinding.btvDate.setText(String.format("%s~%s", startDateStr, endDateStr));
        mBinding.tvAllDate.setVisibility(View.VISIBLE);
        filteredOrderList = new ArrayList<>();
        refreshList();
    }

}
