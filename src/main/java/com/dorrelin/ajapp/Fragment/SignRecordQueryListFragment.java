/*
 * Paged list of sign records, filtered by a date range and a search text. The load-more base class
 * calls getDataList with a page number and query, and this fragment forwards them with its stored
 * dates to getSignRecordQueryList from SignRecordQueryPresenter. It parses the JSON reply, posts
 * the total as a SignRecordDisplayTotalEvent and hands the records to the loader. The dates and
 * search text come from a sticky RefreshSignRecordQueryListEvent, which also starts the search.
 */
package com.dorrelin.ajapp.Fragment;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.fragment.BaseAJLoadMoreFragment;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.SignRecordQueryPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.event.RefreshSignRecordQueryListEvent;
import com.dorrelin.ajapp.event.SignRecordDisplayTotalEvent;
import com.dorrelin.ajapp.model.SignRecordQueryModel;
import com.dorrelin.ajapp.vo.GetSignRecordQueryListResultVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignRecordQueryListFragment extends BaseAJLoadMoreFragment<SignRecordQueryModel> implements SignRecordQueryPresenter {

    /*开始时间*/
    private String startDateStr = "";

    /*结束时间*/
    private String endDateStr = "";

    /**
     * Called for each page; until an event arrives, the dates are the empty strings set at
     * construction.
     */
    @Override
    protected void getDataList(int pageNum, String queryStr, BaseAJLoadMoreFragment.OnLoadDataListener<SignRecordQueryModel> onLoadDataListener){
        getSignRecordQueryList(startDateStr, endDateStr, queryStr, pageNum, new SimpleResultListener(){
            @Override
            public void onResultSuccess(ApiResponse<Object> apiResponse, String result){
                // A null result posts a total of 0 and passes an empty list.
                GetSignRecordQueryListResultVO resultVO = SignRecordQueryListFragment.this.convertJson(result, GetSignRecordQueryListResultVO.class);
                // Starts as an empty list, so the loader always gets a non-null list; when records
                // are null the total is still posted from resultVO.
                List<SignRecordQueryModel> datas = new ArrayList<>();
                if(resultVO != null){
                    if(resultVO.getRecords() != null){
                        datas = resultVO.getRecords();
                    }
                    //发送改变条数
                    EventBus.getDefault().post(new SignRecordDisplayTotalEvent(resultVO.getTotal()));
                }else{
                    //发送改变条数
                    EventBus.getDefault().post(new SignRecordDisplayTotalEvent(0));
                }
                onLoadDataListener.notifyAdapterData(datas);
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<SignRecordQueryModel> getAdapter() {
        // The row number is index + 1, so the first row shows "1".
        SimpleRecyclerAdapter<SignRecordQueryModel> adapter = new SimpleRecyclerAdapter<>(requireContext(), R.layout.item_sign_record_query_list, (holder, index, model) ->
                holder.setText(R.id.tv_num, (index + 1) + "")
                        .setText(R.id.tv_date, model.getSignTime())
                        .setText(R.id.tv_order_num, model.getWaybillNumber()));
        return adapter;
    }

    @Override
    public void initData() {
        // The first page loads when the screen's range arrives: a sticky event, delivered on
        // registering in initView.
    }

    @Override
    protected boolean registerEvent() {
        // Returning true makes the base class register this fragment with EventBus, which the
        // @Subscribe method below needs.
        return true;
    }

    /**
     * Because the subscription is sticky, the last posted range is delivered when the fragment
     * registers, even if it was posted before this fragment existed. The MAIN thread mode runs
     * search on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshEvent(RefreshSignRecordQueryListEvent event) {
        if (event == null) {
            return;
        }
        // The dates are stored before search runs, so the getDataList calls it triggers use the
        // new range.
        this.startDateStr = event.getStartDateStr();
        this.endDateStr = event.getEndDateStr();
        search(event.getSearchOrderNum());
    }
}
