/*
 * Looks up the tracking history of a code that the user types or scans, either for a waybill or
 * for a bag. A two-entry spinner, added to the base screen's top container, sets mScanType, swaps
 * the input hint and clears the input. handleCode shows a wait dialog and sends the code to
 * queryTrack or queryBag according to mScanType. The success listener parses the returned JSON
 * into the matching result type and replaces the adapter's list. One adapter typed on
 * BaseTrackQueryResult draws both kinds of result. getItemTopStr and getItemBottomStr pick the
 * fields by checking the concrete class.
 */
package com.dorrelin.ajapp.Activity;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseAJScanActivity;
import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.Presenter.TrackQueryPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.databinding.ActivityTrackQueryBinding;
import com.dorrelin.ajapp.vo.BagTrackQueryResultVo;
import com.dorrelin.ajapp.vo.BaseTrackQueryResult;
import com.dorrelin.ajapp.vo.TrackQueryResultVO;

import java.util.ArrayList;
import java.util.List;

public class TrackQueryActivity extends BaseAJScanActivity<ActivityTrackQueryBinding> implements TrackQueryPresenter {

    @Override
    protected String getTitleText() {
        return getString(R.string.s_track_query);
    }

    @Override
    protected String getScanTip() {
        // The tip is empty and its view is hidden in initView, so no scan prompt appears on this
        // screen.
        return "";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_track_query;
    }

    /**
     * Typed on the common base class so that waybill and bag results can share one list and one
     * row layout.
     */
    private BaseRecyclerAdapter<BaseTrackQueryResult> mAdapter;
    /**
     * Entry order fixes the meaning of spinner positions: 0 is waybill and 1 is bag, as
     * onItemSelected assumes.
     */
    private List<String> mSpinnerList = new ArrayList<>();

    private final int REQUEST_WAYBILL = 0;//运单号（运单轨迹）
    private final int REQUEST_BAG_CODE = 1;//麻袋号（麻袋轨迹）
    /**
     * Starts as waybill so that the behaviour matches the spinner's first entry before any
     * selection is handled.
     */
    private int mScanType = REQUEST_WAYBILL;//扫描类型


    @Override
    public void initView() {
        super.initView();

        mTvScanTip.setVisibility(View.GONE);

        // Row 0 is drawn in the main colour with the main-colour dot; every other row uses the 333
        // text colour and the plain dot.
        mAdapter = new SimpleRecyclerAdapter<>(this, R.layout.item_track_query_list, (holder, position, item) -> {
            holder.setText(R.id.tv_time, getItemTopStr(item))
                    .setText(R.id.tv_track,getItemBottomStr(item))
                    .setTextColor(R.id.tv_time, GlobalUtil.getResColor(position == 0 ? R.color.main_color : R.color.text_color_333))
                    .setTextColor(R.id.tv_track, GlobalUtil.getResColor(position == 0 ? R.color.main_color : R.color.text_color_333))
                    .setBackground(R.id.v_oval, position == 0 ? R.drawable.bg_track_ova_mainl : R.drawable.bg_track_oval);
        });
        mBinding.rvList.setAdapter(mAdapter);

        View viewSelectTrajectoryType = View.inflate(this, R.layout.view_select_trajectory_type, null);
        // The selector is inflated without a parent and then added, so it sits in the base
        // screen's top container above the input.
        mllBaseScanUploadParentTopContainer.addView(viewSelectTrajectoryType);

        Spinner spinner = viewSelectTrajectoryType.findViewById(R.id.aqbp_spinner);
        initSpinner(spinner);
    }

    /**
     * Returns the row's time line: the date-time for waybill results, the scan time for bag
     * results, and an empty string for any other subclass.
     */
    private String getItemTopStr(BaseTrackQueryResult result) {
        if(result instanceof TrackQueryResultVO) {
            return ((TrackQueryResultVO) result).getDateTime();
        } else if (result instanceof BagTrackQueryResultVo) {
            return ((BagTrackQueryResultVo) result).getScanTime();
        }
        return "";
    }

    /**
     * Waybill rows read "status;address". Bag rows join the status, a type label, the sign name
     * and the bag number in that order, each later part starting with "; ".
     */
    private String getItemBottomStr(BaseTrackQueryResult result) {
        if(result instanceof TrackQueryResultVO) {
            TrackQueryResultVO bean = (TrackQueryResultVO) result;
            return bean.getStatus()+";"+bean.getAddress();
        } else if (result instanceof BagTrackQueryResultVo) {
            BagTrackQueryResultVo bean = (BagTrackQueryResultVo) result;
            String typeStr = "";
            // Type 1 adds the whole-bag label and type 2 adds the part-bag label; any other type
            // adds nothing.
            if (bean.getType() == 1) {
                typeStr = "; " + getString(R.string.s_comm_track_bag_all);
            } else if (bean.getType() == 2) {
                typeStr = "; " + getString(R.string.s_comm_track_bag_part);
            }

            String bagNumber = "";
            // Prefers the current bag number and falls back to the old one only when the current
            // one is null or empty. If both are missing, no bag part is added.
            if (bean.getBagNumber() != null && !bean.getBagNumber().isEmpty()) {
                bagNumber = "; " + getString(R.string.s_spinner_bag_num) + ": " + bean.getBagNumber();
            } else if (bean.getOldBagNumber() != null && !bean.getOldBagNumber().isEmpty()) {
                bagNumber = "; " + getString(R.string.s_spinner_bag_num) + ": " + bean.getOldBagNumber();
            }

            String signName = "";
            if (bean.getSignName() != null && !bean.getSignName().isEmpty()) {
                signName = "; " + bean.getSignName();
            }
            // The sign name comes before the bag number, although it is computed after it. A bag
            // row with status S, type 2, sign N and bag B1 reads "S; <part label>; N; <bag label>:
            // B1".
            return  bean.getStatus()+typeStr+signName+bagNumber;
        }
        return "";
    }

    private void initSpinner(Spinner spinner) {
        // Appended on every call; initView calls this once, so the list holds exactly two entries.
        mSpinnerList.add(getString(R.string.s_enter_or_scan_order_num));
        mSpinnerList.add(getString(R.string.s_scan_or_input_num));

        // 创建自定义的 Adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mSpinnerList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // 获取默认的视图
                View view = super.getView(position, convertView, parent);

                // 将 TextView 设置为加粗字体
                TextView selectedText = view.findViewById(android.R.id.text1);
                selectedText.setTypeface(null, Typeface.BOLD); // 设置为加粗

                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView itemText = view.findViewById(android.R.id.text1);
                // 将 TextView设置为加粗
                itemText.setTypeface(null, Typeface.BOLD);
                return view;
            }
        };
        // 设置下拉样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // 设置适配器
        spinner.setAdapter(adapter);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 selects waybill lookup and position 1 selects bag lookup, each with
                // its own hint. The input is cleared so that a code entered for one type is not
                // reused for the other.
                if (position == 0) {
                    mScanType = REQUEST_WAYBILL;
                    mCetInput.setHint(getString(R.string.s_enter_order_num));
                } else if (position == 1) {
                    mScanType = REQUEST_BAG_CODE;
                    mCetInput.setHint(getString(R.string.s_pls_input_bag_num));
                }
                mCetInput.setText("");
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SchedulerUtils.reLoadTime();
            }
        });
    }

    /**
     * Called with the entered or scanned code. The wait dialog is shown first, and any type other
     * than waybill is treated as a bag lookup.
     */
    @Override
    protected void handleCode(String code) {
        showWaitDialog();

        if (mScanType == REQUEST_WAYBILL) {
            requestWaybill(code);
        } else {
            requestBagCode(code);
        }
    }

    /**
     * 请求运单查询
     */
    private void requestWaybill(String code) {
        queryTrack(code, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String data) {
                dismissWaitDialog();
                // The parsed list is copied into a list of the base type because a
                // List<TrackQueryResultVO> cannot be passed where a List<BaseTrackQueryResult> is
                // expected.
                List<TrackQueryResultVO> dataList = convertJsonList(data, TrackQueryResultVO[].class);
                List<BaseTrackQueryResult> temp = new ArrayList<>(dataList);
                // An empty result sets a fresh empty list, so results from an earlier lookup are
                // cleared instead of left on screen.
                if(!ValidationUtil.isEmpty(dataList)) {
                    mAdapter.setData(temp);
                } else {
                    mAdapter.setData(new ArrayList<>());
                }
            }
        });
    }

    /**
     * 请求麻袋查询
     */
    private void requestBagCode(String code) {
        // Same flow as requestWaybill, but through queryBag and parsed as bag results.
        queryBag(code, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String data) {
                dismissWaitDialog();
                List<BagTrackQueryResultVo> dataList = convertJsonList(data, BagTrackQueryResultVo[].class);
                List<BaseTrackQueryResult> temp = new ArrayList<>(dataList);
                if(!ValidationUtil.isEmpty(dataList)) {
                    mAdapter.setData(temp);
                } else {
                    mAdapter.setData(new ArrayList<>());
                }
            }
        });
    }

}
