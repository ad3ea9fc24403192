/*
 * Shows picked images as square tiles, each backed by an ImageUploadStatus from a list owned by
 * the caller, with null entries standing for the add-picture slot. Binding sizes both panels and
 * then does one of two things: it wires the slot to the add listener, or it loads the local file
 * with Glide and wires tap-to-enlarge and delete. Adds and deletes are only reported through the
 * two listener interfaces, and the adapter never edits the list itself, so the caller must change
 * it and notify. The holder also has upload-progress helpers that drive a spinning icon and a
 * status text.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Activity.ShowImgActivity;
import com.dorrelin.ajapp.Bean.ImageUploadStatus;
import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class AddPicsAdapter extends RecyclerView.Adapter<AddPicsAdapter.MyHolder> {

    /**
     * Held by reference, so changes the caller makes to this list appear here after a notify call.
     */
    private List<ImageUploadStatus> picList;

    private Context context;

    public OnDeletePicListener mListener;
    public OnAddPicListener mAddListener;
    private boolean isDelete= false;

    public AddPicsAdapter(List<ImageUploadStatus> picList, Context context) {
        this.picList = picList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_picture, parent, false);
        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {

        // Four tiles share the app width after 140 px of margins: on a 1080 px screen, (1080 -
        // 140) / 4 = 235, so each tile is 235 by 235.
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int width = (appScreenWidth - 140) / 4;
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width, width);
        holder.ipl_linear.setLayoutParams(params1);
        // The slot and the picture panel get the same square size so both kinds of tile line up in
        // the grid.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(width, width);
        holder.asps_choose.setLayoutParams(params2);

        ImageUploadStatus imagePathLSs = picList.get(position);
        // A null entry is the add slot. It returns early, so no image load, enlarge handler or
        // delete handler is attached to it.
        if (imagePathLSs == null) {
            holder.asps_choose.setVisibility(View.VISIBLE);
            holder.ipl_linear.setVisibility(View.GONE);
            holder.asps_choose.setOnClickListener(view -> {
                if (mAddListener != null) {
                    mAddListener.onAddPic();
                }
            });
            return;
        }else {
            holder.asps_choose.setVisibility(View.GONE);
            holder.ipl_linear.setVisibility(View.VISIBLE);
        }
        String path = imagePathLSs.localPath;

        // 使用Glide填充图片
        Glide.with(context).load(path).into(holder.ipl_img);
        // 放大显示
        holder.ipl_img.setOnClickListener(v ->{
            Intent intent = new Intent(context, ShowImgActivity.class);
            // Looks the item up again by the position captured at bind time and passes its local
            // path under the TAG_IMG_URL key.
            intent.putExtra("TAG_IMG_URL", picList.get(position).localPath);
            context.startActivity(intent);
        });
        // Reads getAdapterPosition at click time rather than the bound position, so the index
        // follows moves made since binding. A delete listener must be set before any tap.
        holder.ipl_delete.setOnClickListener(view -> mListener.onDelete(holder.getAdapterPosition()));
    }

    public void setOnDeletePicListener(OnDeletePicListener mListener) {
        this.mListener = mListener;
    }

    public void setOnAddPicListener(OnAddPicListener mAddListener) {
        this.mAddListener = mAddListener;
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
        private LinearLayout asps_choose;
        private LinearLayoutCompat llc_progress;
        private ImageView iv_progress;
        private TextView tv_progress;

        public MyHolder(View itemView) {
            super(itemView);
            ipl_linear = itemView.findViewById(R.id.ipl_linear);
            ipl_relative_delete = itemView.findViewById(R.id.ipl_relative_delete);
            ipl_img = itemView.findViewById(R.id.ipl_img);
            ipl_delete = itemView.findViewById(R.id.ipl_delete);
            asps_choose = itemView.findViewById(R.id.asps_choose);
            llc_progress = itemView.findViewById(R.id.llc_progress);
            iv_progress = itemView.findViewById(R.id.iv_progress);
            tv_progress = itemView.findViewById(R.id.tv_progress);
        }

        /**
         * Starts the rotate animation on the upload icon and shows the uploading text;
         * setUploadFail or setUploadSuccess later stops the spin.
         */
        public void startAnimation() {
            iv_progress.setImageResource(R.drawable.ic_upload_img_progress);
            Animation animation = AnimationUtils.loadAnimation(iv_progress.getContext(), R.anim.rotate_animation);
            iv_progress.startAnimation(animation);
            tv_progress.setText(tv_progress.getContext().getString(R.string.comm_uploading));
        }

        private void stopAnimation() {
            iv_progress.clearAnimation();
        }



        /**
         * Stops the spin and swaps in the failure icon and text, leaving the progress row visible.
         */
        public void setUploadFail() {
            stopAnimation();
            iv_progress.setImageResource(R.mipmap.dialog_close_update);
            tv_progress.setText(tv_progress.getContext().getString(R.string.comm_upload_failure));
        }

        /**
         * Stops the spin and hides the whole progress row.
         */
        public void setUploadSuccess() {
            stopAnimation();
            llc_progress.setVisibility(View.GONE);
        }
    }

    /**
     * 删除图片接口
     */
    public interface OnDeletePicListener {
        /**
         * Receives the adapter position of the tapped tile as read at click time.
         */
        void onDelete(int position);
    }

    /**
     * 添加图片接口
     */
    public interface OnAddPicListener {
        void onAddPic();
    }
}
