/*
 * Pages through complaint work orders filtered by a date range, a finished flag and a list of
 * order values, and shows each as a card with status, time left or result. The filters come from
 * the newInstance arguments, and a RefreshComplaintHandingListEvent can replace all four and
 * reload. getDataList passes the current filters and page to the presenter's
 * getComplaintHandlingList and feeds the parsed records to the load-more base. isFinished also
 * decides per row whether the remaining time or the result line is shown, and tapping a row opens
 * ComplaintHandlingDetailActivity for that record.
 */
package com.dorrelin.ajapp.Fragment;

import android.os.Bundle;

import androidx.cardview.widget.CardView;

import com.dorrelin.ajapp.Activity.ComplaintHandlingDetailActivity;
import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.fragment.BaseAJLoadMoreFragment;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.ComplaintHandlingListPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.SpannableStringUtil;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.event.RefreshComplaintHandingListEvent;
import com.dorrelin.ajapp.model.ComplaintHandlingModel;
import com.dorrelin.ajapp.vo.GetComplaintHandlingListResultVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComplaintHandlingListFragment extends BaseAJLoadMoreFragment<ComplaintHandlingModel> implements ComplaintHandlingListPresenter {
    private String startDateStr = "";
    private String endDateStr = "";
    private boolean isFinished = false;
    private List<String> filteredOrderList;

    /**
     * filteredOrderList must not be null, because it is copied into a new ArrayList, which is the
     * type putStringArrayList takes.
     */
    public static ComplaintHandlingListFragment newInstance(String startDateStr, String endDateStr, boolean isFinished, List<String> filteredOrderList) {
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeyConstant.COMPLAINT_HANDING_LIST_START_DATE, startDateStr);
        bundle.putString(IntentKeyConstant.COMPLAINT_HANDING_LIST_END_DATE, endDateStr);
        bundle.putBoolean(IntentKeyConstant.COMPLAINT_HANDING_LIST_IS_FINISHED, isFinished);
        bundle.putStringArrayList(IntentKeyConstant.COMPLAINT_HANDING_LIST_FILTER_ORDER_LIST, new ArrayList<>(filteredOrderList));
        ComplaintHandlingListFragment fragment = new ComplaintHandlingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: empty dates, unfinished, and a null
        // order list.
        if (bundle != null) {
            startDateStr = bundle.getString(IntentKeyConstant.COMPLAINT_HANDING_LIST_START_DATE);
            endDateStr = bundle.getString(IntentKeyConstant.COMPLAINT_HANDING_LIST_END_DATE);
            isFinished = bundle.getBoolean(IntentKeyConstant.COMPLAINT_HANDING_LIST_IS_FINISHED);
            filteredOrderList = bundle.getStringArrayList(IntentKeyConstant.COMPLAINT_HANDING_LIST_FILTER_ORDER_LIST);
        }
    }

    @Override
    protected void getDataList(int pageNum, String trackingNum, OnLoadDataListener<ComplaintHandlingModel> notifier) {
        // The filters are read when each page is requested, so pages loaded after a refresh event
        // use the new values.
        getComplaintHandlingList(pageNum, startDateStr, endDateStr, isFinished, filteredOrderList, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String json) {
                GetComplaintHandlingListResultVO result = convertJson(json, GetComplaintHandlingListResultVO.class);
                // Only a null result or a null record list is replaced; an empty list is passed on
                // as it is, with the same effect.
                if (null == result || null == result.getRecords()) {
                    notifier.notifyAdapterData(new ArrayList<>());
                } else {
                    notifier.notifyAdapterData(result.getRecords());
                }
            }
        });
    }

    @Override
    protected boolean registerEvent() {
        return true;
    }

    /**
     * The fields are set before refresh() so that the reload already uses the new filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListEvent(RefreshComplaintHandingListEvent event) {
        startDateStr = event.getStartDateStr();
        endDateStr = event.getEndDateStr();
        isFinished = event.isFinished();
        filteredOrderList = event.getFilteredOrderList();

        refresh();
    }

    @Override
    protected BaseRecyclerAdapter<ComplaintHandlingModel> getAdapter() {
        SimpleRecyclerAdapter<ComplaintHandlingModel> adapter = new SimpleRecyclerAdapter<>(requireContext(), R.layout.item_complaint_handling_list, (holder, position, data) -> {
            // Finished lists hide the remaining time and unfinished lists hide the result, so each
            // card shows exactly one of the two.
            holder.setText(R.id.tv_waybill_num, data.getWaybillNumber())
                    .setText(R.id.tv_complaint_date, getString(R.string.s_complaint_date) + "：" + data.getRegisterTime())
                    .setText(R.id.tv_complaint_type, getString(R.string.s_complaint_type) + "：" + data.getWorkOrderTypeDesc())
                    .setText(R.id.tv_remaining_time, getString(R.string.s_remaining_time) + "：")
                    .setText(R.id.tv_result, getString(R.string.s_deal_result) + "：" + data.getProcessingResultStr())
                    .setGone(R.id.tv_remaining_time, isFinished)
                    .setGone(R.id.tv_result, !isFinished);

            // Minutes left until the abort time, truncated and floored at zero. E.g. 150 minutes
            // left shows "2h30m" in red because it is under 180, and 200 minutes shows "3h20m" in
            // dark grey. When toDateTime gives null the row shows "0h0m" in red.
            Date abortDate = DateUtils.toDateTime(data.getAbortTime());
            long diffMinute = 0;
            if (null != abortDate) {
                diffMinute = (abortDate.getTime() - System.currentTimeMillis()) / (1000 * 60);
            }
            diffMinute = diffMinute < 0 ? 0 : diffMinute;
            long diffHour = diffMinute / 60;
            long diffMinuteOfHour = diffMinute % 60;
            // A fixed locale keeps the formatted digits from following the device's locale.
            String remainTimeStr = String.format(Locale.CHINA, "%dh%dm", diffHour, diffMinuteOfHour);
            SpannableStringUtil.addColorStyleSpan(holder.getTextView(R.id.tv_remaining_time),
                    remainTimeStr,
                    GlobalUtil.getResColor(diffMinute < 3 * 60 ? R.color.redColor : R.color.text_color_333));

            CardView cv_status = holder.findViewById(R.id.cv_status);
            // State 0 is pending (main colour), 1 is processing (yellow), and any other value is
            // shown as finished (grey).
            if (data.getProcessingState() == 0) {
                holder.setText(R.id.tv_status, getString(R.string.s_pending));
                cv_status.setCardBackgroundColor(GlobalUtil.getResColor(R.color.main_color));
            } else if (data.getProcessingState() == 1) {
                holder.setText(R.id.tv_status, getString(R.string.s_processing));
                cv_status.setCardBackgroundColor(GlobalUtil.getResColor(R.color.tip_yellow));
            } else {
                holder.setText(R.id.tv_status, getString(R.string.s_finished));
                cv_status.setCardBackgroundColor(GlobalUtil.getResColor(R.color.gray_99));
            }

            // The whole record is passed to the detail screen, not only its waybill number.
            holder.itemView.setOnClickListener(v -> {
                ComplaintHandlingDetailActivity.start(requireContext(), data);
            });
        });
        return adapter;
    }
}
