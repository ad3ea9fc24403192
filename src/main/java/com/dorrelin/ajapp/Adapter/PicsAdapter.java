/*
 * Shows pictures as a grid of equal squares loaded by Glide from string sources, opens a tapped
 * picture in ShowImgActivity, and, when delete mode is on, shows a delete button whose tap is
 * reported to the host. Removing the picture from the list is left to the listener; this adapter
 * only reads picList.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Activity.ShowImgActivity;
import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * 图片列表
 */
public class PicsAdapter extends RecyclerView.Adapter<PicsAdapter.MyHolder> {
    public OnDeletePicListener mListener;

    //图片列表
    private List<String> picList;
    private boolean isDelete = false;
    private Context context;

    public PicsAdapter(List<String> picList, Context context) {
        this.picList = picList;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_list, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        MyHolder rHolder = holder;
        String bean = picList.get(position);
        // Each side is a third of the screen width after 140 px is taken off, with integer
        // division; on a 1080 px screen that is (1080 - 140) / 3 = 313 px.
        int width = (ScreenUtils.getAppScreenWidth() - 140) / 3;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
        // The container and the image both get the same square size.
        rHolder.ipl_linear.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, width);
        rHolder.ipl_img.setLayoutParams(lp2);
        Glide.with(context).load(bean).into(rHolder.ipl_img);
        rHolder.ipl_img.setOnClickListener(v -> {
            //查看图片
            Intent intent = new Intent(context, ShowImgActivity.class);
            // The image source is passed under the extra key TAG_IMG_URL.
            intent.putExtra("TAG_IMG_URL",picList.get(position));
            context.startActivity(intent);
        });

        // Delete mode is read on every bind, so a change made through setCanDelete shows only on
        // rows bound afterwards.
        if (isDelete) {
            rHolder.ipl_relative_delete.setVisibility(View.VISIBLE);
        } else {
            rHolder.ipl_relative_delete.setVisibility(View.GONE);
        }
        rHolder.ipl_delete.setOnClickListener(v -> {
            // The listener is called without a null check, so it must be set before delete mode is
            // turned on.
            mListener.onDelete(rHolder.getAdapterPosition());//注意这里使用getAdapterPosition()方法,而不是position
        });
    }

    /**
     * Only stores the flag; the caller has to refresh the adapter for rows already on screen to
     * change.
     */
    public void setCanDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setOnDeletePicListener(OnDeletePicListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 删除图片监听
     */
    public interface OnDeletePicListener {
        void onDelete(int position);
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private RelativeLayout ipl_linear;
        private RelativeLayout ipl_relative_delete;
        private RoundImageView ipl_img;
        private ImageView ipl_delete;


        public MyHolder(View view) {
            super(view);
            ipl_linear = (RelativeLayout) view.findViewById(R.id.ipl_linear);
            ipl_relative_delete = (RelativeLayout) view.findViewById(R.id.ipl_relative_delete);
            ipl_img = (RoundImageView) view.findViewById(R.id.ipl_img);
            ipl_delete = (ImageView) view.findViewById(R.id.ipl_delete);

        }
    }
}
