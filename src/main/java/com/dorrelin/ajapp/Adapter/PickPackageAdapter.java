/*
 * Shows locker boxes as tappable cells coloured by box status and lets the user pick at most one
 * box. The picked index lives in choosePosition, -1 meaning none; each tap updates it, tells the
 * listener the picked box or null, and rebinds every cell so only the picked one is drawn filled.
 * Status and size codes are turned into colours and labels by the helper methods.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Locker.LockerDetailData;
import com.dorrelin.ajapp.R;

import java.util.List;

/**
 * 取件柜门选择适配器
 */
public class PickPackageAdapter extends RecyclerView.Adapter<PickPackageAdapter.MyHolder> {
    public OnChooseBoxListener mListener;

    //柜子列表
    private List<LockerDetailData.BoxDetailData> doorList;
    private Context context;
    /**
     * Index of the picked box in doorList, or -1 when nothing is picked.
     */
    private int choosePosition = -1;

    /**
     * 监听
     */
    public interface OnChooseBoxListener {
        void onChooseBox(LockerDetailData.BoxDetailData boxData);
    }

    public void setOnChooseBoxListener(OnChooseBoxListener mListener) {
        this.mListener = mListener;
    }

    public PickPackageAdapter(List<LockerDetailData.BoxDetailData> doorList, Context context) {
        this.doorList = doorList;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_package, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        MyHolder rHolder = holder;
        LockerDetailData.BoxDetailData bean = doorList.get(position);
        rHolder.ipp_title.setText(getBoxNorm(bean.getLattice_norm()));
        rHolder.ipp_num.setText(bean.getLattice_number() + "");
        if (choosePosition == -1) {
            // mutate() gives this cell its own drawable state, so setting its colours does not
            // change other cells sharing the same resource. With no pick, every cell gets the
            // status fill and a 1 px status-coloured stroke.
            GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.shape_bg_item_pick).mutate();
            gd.setColor(getBoxSolidColor(bean.getStatus()));
            gd.setStroke(1, getBoxColor(bean.getStatus()));
            rHolder.ipp_linear.setBackground(gd);
            rHolder.ipp_title.setTextColor(getBoxColor(bean.getStatus()));
            rHolder.ipp_num.setTextColor(getBoxColor(bean.getStatus()));
        } else {
            // The picked cell is filled with its stroke colour and uses white text; the other
            // cells look the same as when nothing is picked.
            if (choosePosition == position) {
                GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.shape_bg_item_pick).mutate();
                gd.setColor(getBoxColor(bean.getStatus()));
                gd.setStroke(1, getBoxColor(bean.getStatus()));
                rHolder.ipp_linear.setBackground(gd);
                rHolder.ipp_title.setTextColor(Color.WHITE);
                rHolder.ipp_num.setTextColor(Color.WHITE);
            } else {
                GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.shape_bg_item_pick).mutate();
                gd.setColor(getBoxSolidColor(bean.getStatus()));
                gd.setStroke(1, getBoxColor(bean.getStatus()));
                rHolder.ipp_linear.setBackground(gd);
                rHolder.ipp_title.setTextColor(getBoxColor(bean.getStatus()));
                rHolder.ipp_num.setTextColor(getBoxColor(bean.getStatus()));
            }
        }
        rHolder.ipp_linear.setOnClickListener(v -> {
            // getLayoutPosition reads the holder's current position rather than the one captured
            // at binding. Tapping the picked cell again clears the pick and sends null; the
            // listener is called without a null check, so it must be set first.
            if (choosePosition == rHolder.getLayoutPosition()) {
                choosePosition = -1;
                notifyDataSetChanged();
                mListener.onChooseBox(null);
            } else {
                choosePosition = rHolder.getLayoutPosition();
                mListener.onChooseBox(bean);
                notifyDataSetChanged();
            }

        });
    }

    /**
     * Stroke and text colour: status 0 gives black, statuses 1 to 3 a fixed colour each, and any
     * other value gray.
     */
    public int getBoxColor(int status){
        int color = Color.GRAY;
        if (status == 0) {
            color = Color.BLACK;
        } else if (status == 1) {
            color = Color.parseColor("#E57470");
        } else if (status == 2) {
            color = Color.parseColor("#47B93A");
        } else if (status == 3) {
            color = Color.parseColor("#FFA500");
        }
        return color;
    }

    /**
     * Cell fill: status 0 gives a transparent fill, statuses 1 to 3 a fixed colour each, and any
     * other value gray.
     */
    public int getBoxSolidColor(int status){
        int color = Color.GRAY;
        if (status == 0) {
            color = Color.TRANSPARENT;
        } else if (status == 1) {
            color = Color.parseColor("#FCF0F0");
        } else if (status == 2) {
            color = Color.parseColor("#F3FDF2");
        } else if (status == 3) {
            color = Color.parseColor("#FDF4E7");
        }
        return color;
    }

    @Override
    public int getItemCount() {
        return doorList.size();
    }

    /**
     * Maps size codes 1 to 4 to the labels small, medium, large and extra-large box; any other
     * code shows an empty label.
     */
    public String getBoxNorm(int nomr) {
        String result = "";
        if (nomr == 1) {
            result = "小格";
        } else if (nomr == 2) {
            result = "中格";
        } else if (nomr == 3) {
            result = "大格";
        } else if (nomr == 4) {
            result = "超大格";
        }
        return result;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout ipp_linear;
        private TextView ipp_title;
        private TextView ipp_num;


        public MyHolder(View view) {
            super(view);
            ipp_linear = (LinearLayout) view.findViewById(R.id.ipp_linear);
            ipp_title = (TextView) view.findViewById(R.id.ipp_title);
            ipp_num = (TextView) view.findViewById(R.id.ipp_num);
        }
    }
}
