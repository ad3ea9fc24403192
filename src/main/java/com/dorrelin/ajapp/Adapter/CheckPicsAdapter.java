/*
 * Shows picture URLs as square thumbnails sized so that three fit across the given width, loading
 * each with Glide. Tapping a thumbnail opens ShowImgActivity with the URL in the "TAG_IMG_URL"
 * extra. After setCanDelete(true), each thumbnail shows a delete overlay whose tap reports the
 * row's current adapter position to the OnDeletePicListener. The adapter only reports that
 * position, so the caller owning picList removes the entry and notifies the adapter itself.
 */
package com.dorrelin.ajapp.Adapter;

import android.app.Activity;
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
import com.dorrelin.ajapp.Util.AppManager;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class CheckPicsAdapter extends RecyclerView.Adapter<CheckPicsAdapter.MyHolder> {

    /**
     * The caller's list, held by reference; the caller makes changes and notifies the adapter.
     */
    private List<String> picList;
    /**
     * Used as an Activity: the bind step casts it for the destroy check and starts ShowImgActivity
     * from it.
     */
    private Context context;
    public OnDeletePicListener mListener;
    /**
     * Read on each bind, so visible rows change only after they are bound again.
     */
    private boolean isDelete = false;
    /**
     * Total width in pixels that the three thumbnails and their gaps share.
     */
    private int mWidth;
    /**
     * A 10dp gap converted to pixels once, when the adapter is created.
     */
    private int mSpace = ConvertUtils.dp2px(10);

    public CheckPicsAdapter(List<String> picList, Context context, int width) {
        this.picList = picList;
        this.context = context;
        this.mWidth = width;
    }

    /**
     * 照片 删除
     */
    public void setCanDelete(boolean isDelete) {
        // Only stores the flag; the caller refreshes the adapter for the overlays to appear or
        // disappear.
        this.isDelete = isDelete;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_check_pic, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        String s = picList.get(position);
        // Two gaps are taken from the width and the rest is split three ways; e.g. a width of 1080
        // with a 30-pixel gap gives (1080 - 60) / 3 = 340 pixels per side.
        int width = (mWidth - mSpace * 2) / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        holder.ipl_linear.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, width);
        holder.ipl_img.setLayoutParams(params1);
        // Glide rejects loads for a destroyed Activity, so in that case the error drawable is set
        // directly.
        if (!AppManager.isDestroy((Activity) context)) {
            // Shows the loading drawable while fetching and the load-error drawable on failure,
            // with a 240 * 1000 ms (four-minute) timeout.
            Glide.with(context).load(s).error(R.drawable.ic_pic_load_error).placeholder(R.drawable.ic_pic_loading).timeout(240 * 1000).into(holder.ipl_img);
        } else {
            holder.ipl_img.setImageResource(R.drawable.ic_pic_error);
        }

        holder.ipl_img.setOnClickListener(v ->{
            Intent intent = new Intent(context, ShowImgActivity.class);
            intent.putExtra("TAG_IMG_URL", picList.get(position));
            context.startActivity(intent);
        });

        if (isDelete) {
            holder.ipl_relative_delete.setVisibility(View.VISIBLE);
        } else {
            holder.ipl_relative_delete.setVisibility(View.GONE);
        }
        //删除
        holder.ipl_delete.setOnClickListener(v ->{
            // getAdapterPosition gives the row's current index even after earlier deletions
            // shifted rows; it can be NO_POSITION (-1) while the row is being removed.
            mListener.onDelete(holder.getAdapterPosition());
        });


    }

    /**
     * 照片上的删除点击
     */
    public interface OnDeletePicListener {
        void onDelete(int position);
    }

    public void setOnDeletePicListener(OnDeletePicListener listener) {
        this.mListener = listener;
    }


    @Override
    public int getItemCount() {
        return picList.size();
    }

    /**
     * Caches the four child views looked up once per inflated item.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        RoundImageView ipl_img;
        ImageView ipl_delete;
        RelativeLayout ipl_linear;
        RelativeLayout ipl_relative_delete;

        public MyHolder(View itemView) {
            super(itemView);
            ipl_linear = itemView.findViewById(R.id.ipl_linear);
            ipl_relative_delete = itemView.findViewById(R.id.ipl_relative_delete);
            ipl_img = itemView.findViewById(R.id.ipl_img);
            ipl_delete = itemView.findViewById(R.id.ipl_delete);
        }
    }


}
