/*
 * Fast-scan list that keeps the newest scan at the top: addScanData inserts at index 0 and
 * bindData colors row 0 red. Rows, the data list and the clear and setData helpers come from
 * BaseLoadMoreDataAdapter. updateBag stamps a bag number onto every scan that has none.
 * getFirstData returns the last entry, which is the earliest scan still listed when entries arrive
 * only through addScanData. getCutOffOrder reports whether any entry carries a cut-off id.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.graphics.Color;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.Bean.FastScanBean;
import com.dorrelin.ajapp.R;

import java.util.List;

public class FastScanNewAdapter extends BaseLoadMoreDataAdapter<FastScanBean> {

    public FastScanNewAdapter(Context context, List<FastScanBean> list) {
        super(context, list);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, FastScanBean item) {
        //包裹单号赋值
        holder.setText(R.id.ifs_pkg_num, item.getPkgNumber());
        //最新的扫码数据为红色
        if (position == 0) {
            holder.setTextColor(R.id.ifs_pkg_num, Color.parseColor("#FF0000"));
        } else {
            holder.setTextColor(R.id.ifs_pkg_num, Color.parseColor("#000000"));
        }
        //点击删除
        holder.setOnClick(R.id.ifs_delete, (v) -> {
            mListener.onDelete(item);
        });
    }

    private OnFastListener mListener;

    //接口点击方法
    public void setFastDeleteListener(OnFastListener listener) {
        mListener = listener;
    }

    //刷新数据
    public void updateDatas(List<FastScanBean> datas) {
        clear();
        setData(datas);
    }

    //更新包号
    public void updateBag(String bagNUmber) {
        List<FastScanBean> data = getData();
        for (FastScanBean item : data) {
            // Items with a blank bag number (null, empty or whitespace per StrUtil.isBlank) get
            // bagNUmber; the others are left as they are.
            if (StrUtil.isBlank(item.getBagNumber())) {
                item.setBagNumber(bagNUmber);
            }
        }
        notifyDataSetChanged();
    }

    //添加数据
    public void addScanData(FastScanBean item) {
        // The item goes straight into the backing list at index 0, followed by a rebind of all
        // rows so the red highlight moves to it.
        this.getData().add(0, item);
        notifyDataSetChanged();
    }

    //清除数据
    public void clearData() {
        clear();
    }


    //自定义点击接口
    public interface OnFastListener {
        void onDelete(FastScanBean bean);
    }

    //获取提交的一票
    public FastScanBean getFirstData() {
        // An empty list gives null. For example, scans A, B and C added in that order through
        // addScanData are stored as C, B, A, so A is returned.
        if (!getData().isEmpty()) {
            return getData().get(getData().size() - 1);
        }
        return null;
    }

    //是否截单
    public boolean getCutOffOrder() {
        List<FastScanBean> list = getData();
        int size = list.size();
        // Stops at the first entry with a non-null cut-off id; an empty list gives false.
        for (int i = 0; i < size; i++) {
            FastScanBean item = list.get(i);
            if (item.getCutOffId() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fast_scan;
    }
}
