/*
 * Binds admin log records into cards within the paged adapter, labelling each field and colouring
 * the handling status. New records are pushed on top through insertData, and clearData empties the
 * list. A tap on a card is forwarded, with the record and its bound position, to the listener the
 * caller sets.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.graphics.Color;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.LogPlatData;

import java.util.List;

public class AdminLogAdapter extends BaseLoadMoreDataAdapter<LogPlatData> {

    private OnLogClickListener mListener;

    public AdminLogAdapter(Context context, List<LogPlatData> datas) {
        super(context, datas);
    }

    public void setOnClickListener(OnLogClickListener listener) {
        mListener = listener;
    }

    /**
     * New entries go on top. Going through add() grows the paging count in
     * BaseLoadMoreDataAdapter with the list. Returns the size after insertion.
     */
    public int insertData(LogPlatData data) {
        add(0, data);
        return getData().size();
    }

    /**
     * Goes through the base clear, which also resets the paging count to its initial value.
     */
    public void clearData() {
        clear();
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LogPlatData item) {
        holder.setText(R.id.ial_log_title, item.getLogtitle());
        holder.setText(R.id.ial_log_user_id, "司机账号：" + item.getLoguser() + "(" + item.getLoguserid() + ")");
        holder.setText(R.id.ial_log_system, "所属系统：" + item.getLogsys());
        holder.setText(R.id.ial_log_count, item.getLogcount());
        holder.setText(R.id.ial_log_device, "设备类型：" + item.getLogdevice());
        holder.setText(R.id.ial_log_app_version, "APP版本：" + item.getLogappversion());
        holder.setText(R.id.ial_log_android_version, "安卓版本：" + item.getLogandroidversion());
        // Status code "0" maps to 未处理 in red, "1" to 处理中 in blue, and any other value to 已处理 in
        // black. getLogjudge must not return null, because equals is called on it.
        holder.setText(R.id.ial_log_status, "处理状态：" + (item.getLogjudge().equals("0") ? "未处理" : item.getLogjudge().equals("1") ? "处理中" : "已处理"));
        holder.setTextColor(R.id.ial_log_status, item.getLogjudge().equals("0") ? Color.RED : item.getLogjudge().equals("1") ? Color.BLUE : Color.BLACK);
        holder.setText(R.id.ial_log_last_time, "最后上报时间：" + item.getLogtime());
        holder.setText(R.id.ial_log_content, item.getLogcontent());
        // The position passed on is the one captured at bind time. The listener must be set before
        // a card is tapped.
        holder.setOnClick(R.id.ial_linear, v -> mListener.onClick(item, position));
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_admin_log;
    }

    public interface OnLogClickListener {
        void onClick(LogPlatData data, int position);
    }
}
