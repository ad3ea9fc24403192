/*
 * Shows scanned stock entries sorted newest first by scan time, numbered from 1, with abnormal
 * entries in red and a delete icon reported through OnStockListener. The constructor and
 * addScanData pass the list to reverseList, which sorts that same object in place and makes it the
 * adapter's list, so the caller's list is reordered too. updateLastScanWeight relies on that order
 * to reach the newest entry at index 0. getResult returns the live list.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Bean.StockBean;
import com.dorrelin.ajapp.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 包裹扫描的适配器
 */
public class StockScanAdapter extends RecyclerView.Adapter<StockScanAdapter.MyHolder> {
    private OnStockListener mListener;
    private List<StockBean> dataList; // 数据
    private Context context;

    /**
     * 设置点击事件监听
     */
    public void setStockListener(OnStockListener listener) {
        mListener = listener;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param list    数据
     */
    public StockScanAdapter(Context context, List<StockBean> list) {
        this.context = context;
        reverseList(list);
    }

    /**
     * RecyclerView核心方法
     * 1、设置布局
     */
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_scan, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    /**
     * RecyclerView核心方法
     * 2、设置数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final StockBean bean = dataList.get(position);

        // Serial numbers follow display position, so entries are renumbered after a re-sort;
        // position 0 shows "1".
        holder.issc_serial.setText(position + 1 + "");
        holder.issc_weight.setText(bean.getWeight() + " KG");
        holder.issc_order_num.setText(bean.getOrderNum());
        // Normal entries are black and others red; all three text views are set in both branches
        // because holders are recycled.
        if (bean.isNormal()){
            holder.issc_order_num.setTextColor(Color.parseColor("#000000"));
            holder.issc_weight.setTextColor(Color.parseColor("#000000"));
            holder.issc_serial.setTextColor(Color.parseColor("#000000"));
        }else{
            holder.issc_order_num.setTextColor(Color.parseColor("#FF0000"));
            holder.issc_weight.setTextColor(Color.parseColor("#FF0000"));
            holder.issc_serial.setTextColor(Color.parseColor("#FF0000"));
        }

        // mListener is called directly on click, so setStockListener must come first.
        holder.issc_delete.setOnClickListener(v -> mListener.onDelete(bean));
    }

    public void updateDatas(List<StockBean> list) {
        // Not re-sorted: the new list is shown in the order given. The old list is emptied before
        // it is replaced, unless the new list is the same object.
        if (this.dataList != list) {
            this.dataList.clear();
        }
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * 新增扫描数据
     * @param scanData
     */
    public void addScanData(StockBean scanData){
        // The new entry is appended and then the whole list is sorted again, so it lands at index
        // 0 when its scan time is the latest.
        dataList.add(scanData);
        reverseList(dataList);
        notifyDataSetChanged();
    }

    /**
     * 更新最后一笔包裹重量
     * @param newWeight
     */
    public void updateLastScanWeight(String newWeight){
        // 获取第一个
        dataList.get(0).setWeight(newWeight);
        // The weight was set on the head entry, which is the latest scan after sorting; on an
        // empty list the get above throws before this refresh.
        notifyDataSetChanged();
    }

    /**
     * 获取结果
     * @return
     */
    public List<StockBean> getResult(){
        return dataList;
    }

    private void reverseList(List<StockBean> list){
        // Sorts by scan time, latest first, in place: for each i, every later entry with a later
        // time is swapped into slot i. Example with times 10:00, 12:00, 11:00: i=0 gives 12:00,
        // 10:00, 11:00, and i=1 gives 12:00, 11:00, 10:00. Each scan time must match the pattern,
        // since this parse returns null on failure.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StockBean t = new StockBean();
        for(int i=0; i<list.size()-1; i++){
            for (int j=i+1; j <list.size(); j++){
                // A fresh ParsePosition is needed for each parse because parsing advances its
                // index.
                ParsePosition pos1 = new ParsePosition(0);  // 设置其实位置
                ParsePosition pos2 = new ParsePosition(0);  // 设置其实位置
                Date d1 = sdf.parse(list.get(i).getScanTime(), pos1);
                Date d2 = sdf.parse(list.get(j).getScanTime(), pos2);
                if(d1.before(d2)){
                    t = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, t);
                }
            }
        }
        // The sorted list becomes the adapter's list; this is how the constructor sets dataList.
        this.dataList = list;
    }

    /**
     * 清空数据
     */
    public void clearData(){
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * RecyclerView核心方法
     * 3、设置Item总条目数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * 自定义ViewHolder
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        private TextView issc_serial;
        private TextView issc_weight;
        private TextView issc_order_num;
        private ImageView issc_delete;

        public MyHolder(View view) {
            super(view);
            issc_serial = view.findViewById(R.id.issc_serial);
            issc_weight = view.findViewById(R.id.issc_weight);
            issc_order_num = view.findViewById(R.id.issc_order_num);
            issc_delete = view.findViewById(R.id.issc_delete);
        }
    }

    public interface OnStockListener{
        void onDelete(StockBean bean);
    }
}
