/*
 * Shows menu entries as icon-and-label rows, each built from a ChildBean. PermissionUtils maps the
 * bean's code to the icon resource. A stored MMKV value "tag_choose_login_system" picks the label:
 * "0" shows the bean's name, and any other value shows PermissionUtils.getNewText(code). Tapping a
 * row passes the bean's code, not its position, to the OnMenuClickListener, which is set before
 * rows become tappable.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Bean.ChildBean;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PermissionUtils;

import java.util.List;

public class ChildListAdapter extends RecyclerView.Adapter<ChildListAdapter.MyHolder> {

    /**
     * The caller's list, held by reference; the caller notifies the adapter after changing it.
     */
    private List<ChildBean> dataList;
    private Context context;

    /**
     * Called directly from each row's click handler, with no null check.
     */
    public OnMenuClickListener mListener;

    public ChildListAdapter(List<ChildBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_child_list, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ChildBean childBean = dataList.get(position);
        // Despite the variable name, this is a drawable resource id for the entry's icon.
        int systemCode = PermissionUtils.getImageResource(childBean.getCode());
        holder.icl_img.setImageResource(systemCode);
        // The stored choice is read again on every bind, so changing it relabels rows the next
        // time they are bound.
        if (MmkvUtlis.getInstance().getValues("tag_choose_login_system").equals("0")) {
            holder.icl_name.setText(childBean.getName());
        } else {
            holder.icl_name.setText(PermissionUtils.getNewText(childBean.getCode()));
        }

        holder.icl_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the entry's code, so the listener finds the menu item by code rather
                // than by position.
                mListener.onMenuClick(childBean.getCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Caches the row container, icon and label views for each inflated item.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout icl_linear;
        ImageView icl_img;
        TextView icl_name;

        public MyHolder(View itemView) {
            super(itemView);
            icl_linear = itemView.findViewById(R.id.icl_linear);
            icl_img = itemView.findViewById(R.id.icl_img);
            icl_name = itemView.findViewById(R.id.icl_name);
        }
    }

    /**
     * Receives the code of the tapped menu entry.
     */
    public interface OnMenuClickListener {
        void onMenuClick(String code);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.mListener = listener;
    }


}
