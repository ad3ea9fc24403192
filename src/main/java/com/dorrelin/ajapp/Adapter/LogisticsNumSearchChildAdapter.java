/*
 * Draws a package's tracking steps as a vertical timeline. Each row's text is built from the
 * step's status code, and the connector lines and dot depend on whether the row is first, last or
 * in between. The data list `mData` and the context `mContext` come from `BaseRecyclerAdapter`.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorrelin.ajapp.Base.LogisticsTimeLine;
import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;

public class LogisticsNumSearchChildAdapter extends BaseRecyclerAdapter<LogisticsTimeLine> {

    public LogisticsNumSearchChildAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LogisticsTimeLine item) {
        holder.setText(R.id.tv_time_line, getStatusTimeStr(item));

        View line_top = holder.findViewById(R.id.line_top);
        View line_bottom = holder.findViewById(R.id.line_bottom);
        ImageView ivCircle = (ImageView) holder.findViewById(R.id.ivCircle);

        // The first row hides its upper line and the last row hides its lower line; both use the
        // plain dot, while middle rows use the grey dot. With 3 rows: row 0 has no top line, row 1
        // has both lines, and row 2 has no bottom line. With 1 row, the first branch wins, so its
        // bottom line stays grey.
        if (position == 0) {
            line_top.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.fb9b9b9));
            ivCircle.setImageDrawable(mContext.getDrawable(R.drawable.time_line_oval));
        } else if (position == mData.size() - 1) {
            line_top.setBackgroundColor(mContext.getResources().getColor(R.color.fb9b9b9));
            line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            ivCircle.setImageDrawable(mContext.getDrawable(R.drawable.time_line_oval));
        } else {
            line_top.setBackgroundColor(mContext.getResources().getColor(R.color.fb9b9b9));
            line_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.fb9b9b9));
            ivCircle.setImageDrawable(mContext.getDrawable(R.drawable.time_line_oval_grey));
        }
    }


    private String getStatusTimeStr(LogisticsTimeLine timeLine) {
        String statusStartStr;

        // Two status codes replace the raw status with a localized prefix and a bracketed site:
        // the loaded code uses the next site name, and the unloaded code uses the current site
        // name. Because the constant is on the left, a null status code falls through to the raw
        // status.
        if ("COLLECT_LOADED_VEHICLE".equals(timeLine.getStatusCode())) {
            statusStartStr = mContext.getString(R.string.s_send_to) + " [" + timeLine.getNextSiteName() + "]";
        } else if ("COLLECT_UNLOADED_VEHICLE".equals(timeLine.getStatusCode())) {
            statusStartStr = mContext.getString(R.string.s_reach) + " [" + timeLine.getSiteName() + "]";
        } else {
            statusStartStr = timeLine.getStatus();
        }

        // The status text and scan time are always joined by two spaces, even when the time is
        // empty.
        return statusStartStr + "  " + timeLine.getScanTime();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_logistics_child;
    }
}
