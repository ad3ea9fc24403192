/*
 * Lists deliverer entries by username through the shared load-more base adapter and passes the
 * tapped entry to an OnChooseSenderListener.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.TaskDelivererData;

import java.util.List;

/**
 * @功能描述: 派送人员选择列表适配器
 */
public class TaskSenderAdapter extends BaseLoadMoreDataAdapter<TaskDelivererData> {

    public interface OnChooseSenderListener {
        void onChooseSender(TaskDelivererData senderData);
    }

    private OnChooseSenderListener mListener;

    public void setOnChooseSenderListener(OnChooseSenderListener listener) {
        this.mListener = listener;
    }

    public TaskSenderAdapter(Context context, List<TaskDelivererData> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, TaskDelivererData data) {
        holder.setText(R.id.its_name, data.getUsername())
                .setOnClick(R.id.its_linear, v -> {
                    // If no listener has been registered, a tap does nothing.
                    if (mListener != null) {
                        mListener.onChooseSender(data);
                    }
                });
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_task_sender;
    }
}
