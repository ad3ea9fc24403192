/*
 * Shows locker boxes as selectable cells, each with a size label and a box number, and lets the
 * user pick at most one box. choosePosition holds the picked row, or -1 when none is picked. Every
 * click changes it and then redraws all rows, so the previous pick loses its highlight. Only boxes
 * with status 0 can be picked; other boxes are drawn gray and answer a tap with a toast. Each pick
 * or unpick is reported through OnChooseBoxListener, with null on unpick, so the listener must be
 * set before the first tap on a status 0 box.
 */
package com.dorrelin.ajapp.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Locker.LockerDetailData;
import com.dorrelin.ajapp.R;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SendPackageAdapter extends RecyclerView.Adapter<SendPackageAdapter.MyHolder> {

    private Context context;
    private List<LockerDetailData.BoxDetailData> doorList;

    /**
     * Index of the picked box in doorList, or -1 for none; keeping a single int limits the choice
     * to one box.
     */
    private int choosePosition = -1;

    public interface OnChooseBoxListener {
        void onChooseBox(LockerDetailData.BoxDetailData item);
    }
    /**
     * Receives the picked box, or null when the current pick is tapped again.
     */
    public OnChooseBoxListener mListener;

    public void setOnChooseBoxListener(OnChooseBoxListener listener){
        mListener = listener;
    }

    public SendPackageAdapter(List<LockerDetailData.BoxDetailData> doorList, Context context) {
        new ArrayList<>();
        this.doorList = doorList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_package, parent, false);
        MyHolder holder = new MyHolder(itemView);
        return holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        LockerDetailData.BoxDetailData item = doorList.get(position);
        // The number is joined with "" because TextView.setText with a bare int treats it as a
        // string resource id.
        holder.ipp_title.setText(getBoxNorm(item.getLattice_norm()));
        holder.ipp_num.setText(item.getLattice_number()+"");
        // With nothing picked, status alone decides the look: status 0 gets a pale fill with a
        // green border and green text, and any other status gets a gray fill with white text.
        if (choosePosition == -1){
            if (item.getStatus()==0){
                // mutate() gives this row its own copy of the shape's state, so recoloring it does
                // not recolor other views that use the same drawable.
                GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.shape_bg_item_pick).mutate();
                myGrad.setColor(Color.parseColor("#F3FDF2"));
                myGrad.setStroke(1,Color.parseColor("#47B93A"));
                holder.ipp_linear.setBackground(myGrad);
                holder.ipp_title.setTextColor(Color.parseColor("#47B93A"));
                holder.ipp_num.setTextColor(Color.parseColor("#47B93A"));
            }else{
                GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.shape_bg_item_pick).mutate();
                myGrad.setColor(Color.GRAY);
                myGrad.setStroke(1,Color.GRAY);
                holder.ipp_linear.setBackground(myGrad);
                holder.ipp_title.setTextColor(Color.WHITE);
                holder.ipp_num.setTextColor(Color.WHITE);
            }
        }else{
            // Once a box is picked, that row is solid green with white text, and every other row
            // falls back to the same status-based look as when nothing is picked.
            if (choosePosition==position){
                GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.shape_bg_item_pick).mutate();
                myGrad.setColor(Color.parseColor("#47B93A"));
                myGrad.setStroke(1,Color.parseColor("#47B93A"));
                holder.ipp_linear.setBackground(myGrad);
                holder.ipp_title.setTextColor(Color.WHITE);
                holder.ipp_num.setTextColor(Color.WHITE);
            }else if (item.getStatus()==0){
                GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.shape_bg_item_pick).mutate();
                myGrad.setColor(Color.parseColor("#F3FDF2"));
                myGrad.setStroke(1,Color.parseColor("#47B93A"));
                holder.ipp_linear.setBackground(myGrad);
                holder.ipp_title.setTextColor(Color.parseColor("#47B93A"));
                holder.ipp_num.setTextColor(Color.parseColor("#47B93A"));
            } else{
                GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.shape_bg_item_pick).mutate();
                myGrad.setColor(Color.GRAY);
                myGrad.setStroke(1,Color.GRAY);
                holder.ipp_linear.setBackground(myGrad);
                holder.ipp_title.setTextColor(Color.WHITE);
                holder.ipp_num.setTextColor(Color.WHITE);
            }
        }
        holder.ipp_linear.setOnClickListener(v -> {
            // A box with a non-zero status cannot be picked; the tap only shows the toast and
            // leaves choosePosition unchanged.
            if (item.getStatus()!=0){
                ToastUtils.show("该格口无法用于派送！");
                return;
            }
            // getLayoutPosition is read at tap time, so it gives the row's current place rather
            // than the position captured at bind. If row 2 is picked, a tap on row 2 sets -1 and
            // reports null, while a tap on row 4 moves the pick to 4 and reports that box.
            if (choosePosition == holder.getLayoutPosition()){
                choosePosition = -1;
                notifyDataSetChanged();
                mListener.onChooseBox(null);
            }else{
                choosePosition = holder.getLayoutPosition();
                mListener.onChooseBox(item);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Maps status codes 0 to 3 to border colors; any other value gives gray.
     */
    public int getBoxColor(int status){
        if (status==0){
            return Color.BLACK;
        }else if (status==1){
            return Color.parseColor("#E57470");
        }else if (status==2){
            return Color.parseColor("#47B93A");
        }else if (status==3){
            return Color.parseColor("#FFA500");
        }
        return Color.GRAY;
    }

    /**
     * Fill colors for the same status codes: transparent for 0, and gray for anything outside 0 to
     * 3.
     */
    public int getBoxSolidColor(int status){
        if (status==0){
            return Color.TRANSPARENT;
        }else if (status==1){
            return Color.parseColor("#FCF0F0");
        }else if (status==2){
            return Color.parseColor("#F3FDF2");
        }else if (status==3){
            return Color.parseColor("#FDF4E7");
        }
        return Color.GRAY;
    }
    @Override
    public int getItemCount() {
        return doorList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout ipp_linear;
        private TextView ipp_title, ipp_num;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ipp_linear = itemView.findViewById(R.id.ipp_linear);
            ipp_title = itemView.findViewById(R.id.ipp_title);
            ipp_num = itemView.findViewById(R.id.ipp_num);
        }
    }

    /**
     * Maps size codes 1 to 4 to fixed labels; any other code returns an empty string, which leaves
     * the cell title blank.
     */
    public String getBoxNorm(int norm){
        if (norm==1){
            return "小格";
        }else if (norm==2){
            return "中格";
        }else if (norm==3){
            return "大格";
        }else if (norm==4){
            return "超大格";
        }else{
            return "";
        }
    }
}
