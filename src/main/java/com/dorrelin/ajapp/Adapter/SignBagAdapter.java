/*
 * Shows bag numbers in a RecyclerView list whose rows alternate alignment: even positions align to
 * the start and odd positions to the end. The list passed to the constructor is used directly and
 * is never changed here. Tapping a bag number shows it in a short toast under the package-number
 * label.
 */
package com.dorrelin.ajapp.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Bean.BagUpData;
import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class SignBagAdapter extends RecyclerView.Adapter<SignBagAdapter.MyHolder> {
    private Context context;
    private List<BagUpData> dataList;
    public SignBagAdapter(Context context, List<BagUpData> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_bag, parent, false);
        MyHolder holder = new MyHolder(itemView);
        return holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.isb_pkg_num.setText(dataList.get(position).getBagNumber());
        // Position 0 aligns to the start, 1 to the end, 2 to the start again; both branches are
        // needed because recycled views keep their last gravity.
        if (position%2==0){
            holder.isb_pkg_num.setGravity(Gravity.START);
        }else{
            holder.isb_pkg_num.setGravity(Gravity.END);
        }
        holder.isb_pkg_num.setOnClickListener(v->{
            // When the toast is shown, the list is read again at the bound position.
            ToastUtils.showShort(StringUtils.getString(R.string.s_pkgNum)+"\n"+dataList.get(position).getBagNumber());
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView isb_pkg_num;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            isb_pkg_num = itemView.findViewById(R.id.isb_pkg_num);
        }
    }
}
