/*
 * Filters sign records by date range and scanned order number, and shows the total that a hosted
 * list fragment reports back. Picking dates or scanning a code updates the stored filters and
 * posts a sticky refresh event that carries all three. Totals come back on the event bus and are
 * shown on the main thread. The initial range is set during initView, after the fragment
 * transaction is committed.
 */
package com.dorrelin.ajapp.Activity;

import com.dorrelin.ajapp.Base.activity.BaseAJScanActivity;
import com.dorrelin.ajapp.Fragment.SignRecordQueryListFragment;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.dialog.DatePickerDialog;
import com.dorrelin.ajapp.databinding.ActivitySignRecordQueryBinding;
import com.dorrelin.ajapp.event.RefreshSignRecordQueryListEvent;
import com.dorrelin.ajapp.event.SignRecordDisplayTotalEvent;

import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignRecordQueryActivity extends BaseAJScanActivity<ActivitySignRecordQueryBinding> {
    /**
     * Range bounds in DateUtils string form; they stay empty only until initView sets the default
     * range.
     */
    private String startDateStr = "";
    private String endDateStr = "";
    /**
     * Empty until the first scan, so early refreshes filter by date alone.
     */
    private String searchOrderNum = "";
    private DatePickerDialog mDatePickerDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sign_record_query;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.s_sign_record_query);
    }

    @Override
    public void initView() {
        super.initView();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_list,new SignRecordQueryListFragment()).commit();

        // Default range: the last seven days including today
        changeDate(DateUtils.dayReduceNum(new Date(),6),new Date());

        mBinding.llDate.setOnClickListener(v -> {
            // Created on first tap and then reused, so later taps show the same dialog instance.
            if (mDatePickerDialog == null) {
                mDatePickerDialog = new DatePickerDialog(this);
            }
            // Set again on every tap; each call replaces the previous listener rather than adding
            // one.
            mDatePickerDialog.setConfirmListener(list -> {
                if (ValidationUtil.isEmpty(list)) {
                    return;
                }
                Date start = list.get(0);
                // One picked day gives a one-day range with start equal to end; with several, the
                // first and last entries become the bounds.
                Date end = list.size() > 1 ? list.get(list.size() - 1) : start;
                changeDate(start, end);
            });
            mDatePickerDialog.show();
        });
    }

    private void changeDate(Date start, Date end) {
        startDateStr = DateUtils.toDateStr(start);
        endDateStr = DateUtils.toDateStr(end);
        // Shown as the two date strings joined by a tilde, for example start~end.
        mBinding.tvDate.setText(String.format("%s~%s", startDateStr, endDateStr));
        refreshList();
    }

    /**
     * Every refresh sends all three filters. A scan keeps the date range, and a date change keeps
     * the last scanned order number. Sticky, so the list fragment, added after the default range
     * is set, gets that range when it registers.
     */
    private void refreshList() {
        EventBus.getDefault().postSticky(new RefreshSignRecordQueryListEvent(startDateStr, endDateStr, searchOrderNum));
    }

    @Override
    protected void handleCode(String code) {
        // Replaces any earlier order number, and the current date range stays in place.
        this.searchOrderNum = code;
        refreshList();
    }

    @Override
    protected boolean registerEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowTotalEvent(SignRecordDisplayTotalEvent event) {
        // Renders the label, a colon and the integer total, for example label:12.
        mBinding.tvTotal.setText(String.format(Locale.CHINA, "%s:%d", getString(R.string.s_total), event.getTotal()));
    }
}
