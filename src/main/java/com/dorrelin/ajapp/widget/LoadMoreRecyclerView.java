/*
 * A vertical list wrapped in a SmartRefreshLayout that allows only pull-up loading, with a bold
 * centred text shown in place of the list when there is nothing to show. setDataAdapter picks
 * which of the two is visible from the adapter's item count at that moment. A load-more gesture is
 * forwarded to the OnMoreListener, and the host calls stopLoad when it has finished loading so the
 * footer closes.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * describe ：滚动加载的RecyclerView
 */
public class LoadMoreRecyclerView extends LinearLayout {
    private RecyclerView recyclerView;
    private TextView noDataView;
    ///有加载更多的控件
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Receives load-more requests; set it before the user can pull up, as the refresh callback
     * calls it without a null check.
     */
    public OnMoreListener mListener;

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.mListener = onMoreListener;
    }

    public LoadMoreRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // One set of params is shared by the no-data text, the refresh layout and the list inside
        // it, so each fills this view; setDataAdapter keeps only one of the outer two visible.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        setGravity(Gravity.CENTER);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        noDataView = new TextView(context);

        noDataView.setText(StringUtils.getString(R.string.s_no_query_data));
        // 14sp is converted to pixels here, which is why the pixel unit is passed.
        noDataView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConvertUtils.sp2px(14));
        noDataView.setTypeface(null, Typeface.BOLD);
        noDataView.setVisibility(GONE);
        noDataView.setGravity(Gravity.CENTER);


        smartRefreshLayout = new SmartRefreshLayout(context);
        //设置是否开启下拉
        smartRefreshLayout.setEnableRefresh(false);
        //设置底部样式
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        //设置是否可以滚动显示Footer
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mListener.onLoadMore());

        smartRefreshLayout.addView(recyclerView, layoutParams);
        addView(noDataView, layoutParams);
        addView(smartRefreshLayout, layoutParams);


    }

    public void setDataAdapter(RecyclerView.Adapter adapter) {
        // The count is read only once, so call this again after the data changes to switch the
        // views. With zero items the adapter is not attached, and the list keeps any adapter set
        // earlier.
        int count = adapter.getItemCount();
        noDataView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        smartRefreshLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 0) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void stopLoad() {
        // Ends the footer's loading state after a 500 ms delay; until this is called the footer
        // keeps showing its loading state.
        smartRefreshLayout.finishLoadMore(500);
    }

    public interface OnMoreListener {
        void onLoadMore();
    }
}
