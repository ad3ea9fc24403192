/*
 * Shows a list of selectable server addresses as text rows, with a fixed pre-release entry always
 * first. setData rebuilds the list from that entry plus the given strings, and the constructor
 * fills it from getDefaultIP. Each bind strips any note in parentheses to get the bare address. It
 * colours the row red when that address equals the MMKV value "tag_ip" and black otherwise, and a
 * tap hands the bare address to OnChooseServerListener.
 */
package com.dorrelin.ajapp.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Presenter.AdminPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.MmkvUtlis;

import java.util.ArrayList;
import java.util.List;

public class ChooseServerAdapter extends RecyclerView.Adapter<ChooseServerAdapter.MyHolder> implements AdminPresenter {

    /**
     * Final and refilled in place by setData, which copies the elements in, so later changes to
     * the caller's list do not reach the adapter.
     */
    private final List<String> serverList = new ArrayList<>();
    public OnChooseServerListener mListener;
    /**
     * Has no "(", so binding uses the whole label as the address, and tapping this row reports the
     * label itself.
     */
    public static final String SERVER_TAG_PRE_RELEASE = "预发布环境";

    public ChooseServerAdapter() {

        // Going through setData puts the pre-release entry ahead of the defaults.
        setData(getDefaultIP());
    }

    /**
     * Each entry is an address followed by a note in parentheses; only the text before the first
     * "(" is used. Some addresses appear more than once with different notes, and all rows with
     * the stored address turn red together.
     */
    public List<String> getDefaultIP() {
        List<String> ipList = new ArrayList<>();
        ipList.add("203.0.113.1(线上测试环境)");
        ipList.add("192.168.173(开发者01)");
        ipList.add("192.168.2.12(开发者02)");
        ipList.add("192.168.2.121(开发者03)");
        ipList.add("192.168.2.137(开发者04)");
        ipList.add("192.168.2.148(开发者05)");
        ipList.add("192.168.2.15(开发者06)");
        ipList.add("192.168.2.160(开发者07)");
        ipList.add("192.168.2.192(开发者08)");
        ipList.add("192.168.2.203(开发者09)");
        ipList.add("192.168.2.209(开发者10)");
        ipList.add("192.168.2.22(开发者11)");
        ipList.add("192.168.2.223(开发者12)");
        ipList.add("192.168.2.23(开发者13)");
        ipList.add("192.168.2.231(开发者14)");
        ipList.add("192.168.2.235(开发者15)");
        ipList.add("192.168.2.238(开发者16)");
        ipList.add("192.168.2.243(开发者17)");
        ipList.add("192.168.2.36(快递测试)");
        ipList.add("192.168.2.37(服务商测试)");
        ipList.add("192.168.2.41(开发者18)");
        ipList.add("192.168.2.50(开发者19)");
        ipList.add("192.168.2.51(开发者01)");
        ipList.add("192.168.2.53(开发者20)");
        ipList.add("192.168.2.53(开发者201111A)");
        ipList.add("192.168.2.55(开发者21)");
        ipList.add("192.168.2.72(开发者22)");
        ipList.add("192.168.2.84(开发者23)");
        ipList.add("203.0.113.2(线上环境)");
        ipList.add("192.168.2.38(新版测试)");
        return ipList;
    }

    //外部调用赋值用
    public void setData(List<String> data) {
        // Clearing first makes repeated calls replace the list rather than append to it, and the
        // pre-release entry is added again so it stays at position 0.
        this.serverList.clear();
        this.serverList.add(ChooseServerAdapter.SERVER_TAG_PRE_RELEASE);
        this.serverList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 选择的IP点击事件
     */
    public interface OnChooseServerListener {
        void OnServerResult(String server);
    }

    public void setOnChooseServerListener(OnChooseServerListener listener) {
        this.mListener = listener;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_server, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        String preData = "";
        String data = serverList.get(position);
        holder.ics_server.setText(data);
        // 去掉括号里的备注，只保留地址
        if (data.contains("(")) {
            preData = data.substring(0, data.indexOf("("));
        } else {
            preData = data;
        }
        // An exact string match against the stored address, read again on every bind, decides
        // which rows are highlighted.
        String ip = MmkvUtlis.getInstance().getValues("tag_ip");
        if (ip.equals(preData)) {
            holder.ics_server.setTextColor(Color.RED);
        } else {
            holder.ics_server.setTextColor(Color.BLACK);
        }
        // The lambda needs an effectively final variable, and preData is assigned more than once,
        // so it is copied here.
        String finalIp = preData;
        holder.ics_server.setOnClickListener(v -> {
            // Called without a null check, so the listener is set before rows can be tapped.
            mListener.OnServerResult(finalIp);
        });
    }

    @Override
    public int getItemCount() {
        return serverList.size();
    }

    /**
     * Holds the single text view that shows the entry and takes the tap.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView ics_server;

        public MyHolder(View itemView) {
            super(itemView);
            ics_server = itemView.findViewById(R.id.ics_server);
        }
    }
}
