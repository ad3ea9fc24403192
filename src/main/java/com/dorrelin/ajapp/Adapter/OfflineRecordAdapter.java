/*
 * Lists offline package records newest first, and lets the user tick rows into a selection or mark
 * rows as deleted after confirming in a dialog. Selection lives in a map keyed by package number,
 * and each change reports a fresh copy of the selected records to the host listener. Deleted
 * records go into a separate list that only changes how the row is drawn, so dataList is never
 * shortened and bind-time positions stay valid. The listener is called without a null check, so
 * setOnRecordListener must run before any row tap, selectAll or selectNone.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Bean.ScanBean;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 脱机包裹历史记录
 */
public class OfflineRecordAdapter extends RecyclerView.Adapter<OfflineRecordAdapter.MyHolder> {
    private RecordListener mListener;
    private List<ScanBean> dataList;
    /**
     * Keyed by package number, so two records sharing a number count as one selection and the one
     * put later wins.
     */
    private HashMap<String, ScanBean> chooseHashMap = new HashMap<>();
    /**
     * Records marked deleted stay in dataList; membership here only gives the row its delete
     * colour.
     */
    private List<ScanBean> deletedList = new ArrayList<>();
    private Context context;

    /**
     * 选择监听
     */
    public interface RecordListener {
        void onCheck(List<ScanBean> beanList);

        void onDelete();
    }

    public OfflineRecordAdapter(List<ScanBean> dataList, Context context) {
        // reverseList sorts the caller's list in place and returns it, so the caller sees the new
        // order too.
        this.dataList = reverseList(dataList);
        this.context = context;
    }

    public void setOnRecordListener(RecordListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_record, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        MyHolder rHolder = holder;
        rHolder.ior_pkg_num.setText(dataList.get(position).getPackageNum());
        rHolder.ior_batch_num.setText(dataList.get(position).getBatchNum());
        rHolder.ior_client_code.setText(dataList.get(position).getClientCustomerCode());
        // Checked state and background are set on every bind because holders are reused for other
        // records.
        if (chooseHashMap.containsKey(dataList.get(position).getPackageNum())) {
            rHolder.ior_check.setChecked(true);
        } else {
            rHolder.ior_check.setChecked(false);
        }
        if (deletedList.contains(dataList.get(position))) {
            rHolder.ior_linear.setBackgroundResource(R.color.deleteColor);
        } else {
            rHolder.ior_linear.setBackground(rHolder.defaultBackground);
        }
        rHolder.ior_delete.setOnClickListener(v -> {
            View passErrorView = LayoutInflater.from(context).inflate(R.layout.view_delete_input, null);// 获取布局
            android.app.AlertDialog.Builder alBuilder = new android.app.AlertDialog.Builder(context);
            alBuilder.setView(passErrorView);
            // Confirming marks the record deleted, drops it from the selection and writes a log
            // line with the account read from MMKV and the record's fields; the neutral button
            // only closes the dialog.
            alBuilder.setPositiveButton(R.string.s_delete_ok, (dialog, which) -> {
                rHolder.ior_linear.setBackgroundResource(R.color.deleteColor);
                ScanBean bean = dataList.get(position);
                deletedList.add(bean);
                chooseHashMap.remove(bean.getPackageNum());
                FileUtils.writeLogToFile("（账号"+ MmkvUtlis.getInstance().getValues("tag_user_account") + "）删除了离线包裹，包裹号为："+bean.getPackageNum()+"--客户代码为："+bean.getClientCustomerCode()+"--操作人id为："+bean.getOperationId()+"--批次号为："+bean.getBatchNum()+"--PDA ID："+bean.getEquipmentNum());
                notifyDataSetChanged();
            });

            alBuilder.setNeutralButton(R.string.s_delete_no, (dialog, which) -> dialog.dismiss());
            android.app.AlertDialog dialog = alBuilder.create();
            dialog.show();

        });
        // Tapping the row toggles its package number in the selection, then rebinds all rows so
        // the checkbox follows.
        rHolder.ior_linear.setOnClickListener(v -> {
            if (!chooseHashMap.containsKey(dataList.get(position).getPackageNum())) {
                chooseHashMap.put(dataList.get(position).getPackageNum(), dataList.get(position));
            } else {
                chooseHashMap.remove(dataList.get(position).getPackageNum());
            }
            mListener.onCheck(new ArrayList<>(chooseHashMap.values()));
            notifyDataSetChanged();
            Log.e("TAG_ME_TEST", chooseHashMap.keySet() + "----" + chooseHashMap.values() + "----" + chooseHashMap.values().size());
        });
    }

    /**
     * Replaces the selection with every record; on an empty list the listener is not called and
     * only a refresh happens.
     */
    public void selectAll() {
        if (chooseHashMap != null) {
            chooseHashMap.clear();
        }
        if (dataList.size() > 0) {
            for (ScanBean bean : dataList) {
                chooseHashMap.put(bean.getPackageNum(), bean);
            }
            mListener.onCheck(new ArrayList<>(chooseHashMap.values()));
        }
        notifyDataSetChanged();
    }

    public void selectNone() {
        if (chooseHashMap != null) {
            chooseHashMap.clear();
            mListener.onCheck(new ArrayList<>(chooseHashMap.values()));
        }
        notifyDataSetChanged();
    }

    /**
     * 倒序
     */
    private List<ScanBean> reverseList(List<ScanBean> dataList) {
        // Exchange sort, newest first: each slot i swaps with any later record whose scan time is
        // later than its own. For times 10:00, 12:00, 11:00 the pass at i=0 brings 12:00 forward,
        // and the pass at i=1 swaps 10:00 and 11:00, giving 12:00, 11:00, 10:00. A time that does
        // not match the pattern parses to null, and before() then throws.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ScanBean bean = new ScanBean();
        for (int i = 0; i < dataList.size() - 1; i++) {
            int index = i + 1;
            for (int j = index; j < dataList.size(); j++) {
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date date1 = dfs.parse(dataList.get(i).getScanTime(), pos);
                Date date2 = dfs.parse(dataList.get(j).getScanTime(), pos2);
                if (date1.before(date2)) {
                    bean = dataList.get(i);
                    dataList.set(i, dataList.get(j));
                    dataList.set(j, bean);
                }
            }
        }
        return dataList;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private CheckBox ior_check;
        private TextView ior_pkg_num;
        private TextView ior_batch_num;
        private TextView ior_client_code;
        private ImageView ior_delete;
        private LinearLayout ior_linear;
        private Drawable defaultBackground;

        public MyHolder(View view) {
            super(view);
            ior_check = (CheckBox) view.findViewById(R.id.ior_check);
            ior_pkg_num = (TextView) view.findViewById(R.id.ior_pkg_num);
            ior_batch_num = (TextView) view.findViewById(R.id.ior_batch_num);
            ior_client_code = (TextView) view.findViewById(R.id.ior_client_code);
            ior_delete = (ImageView) view.findViewById(R.id.ior_delete);
            ior_linear = (LinearLayout) view.findViewById(R.id.ior_linear);
            // Kept from the inflated layout so a row no longer marked deleted gets its original
            // background back after setBackgroundResource replaced it.
            defaultBackground = ior_linear.getBackground();
        }
    }
}
