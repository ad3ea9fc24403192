/*
 * Keeps a grid of picked images that ends with an "add" tile, up to an optional limit. Images go
 * in through setData or addAll, always before the tile, and are cut to the room left. When the
 * limit is reached the tile is removed. Deleting an image in bindData brings it back. Tapping the
 * tile asks the host, through OnAddImgListListener, to pick more images, and getImgUrls reads back
 * the URLs of the images only.
 */
package com.dorrelin.ajapp.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorrelin.ajapp.Activity.ShowImgActivity;
import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.data.AddImgListItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片列表适配器
 */
public class AddImgListAdapter extends BaseRecyclerAdapter<AddImgListItem> {
    private OnAddImgListListener mOnAddImgListListener;
    private OnDeleteImgListListener mOnDeleteImgListListener;
    /**
     * Largest number of images allowed; the add tile is removed once getSize reaches it. It has no
     * limit until setMaxCount is called.
     */
    private int mMaxCount = Integer.MAX_VALUE;

    public AddImgListAdapter(Context context) {
        super(getDefaultData(), context);
    }

    /**
     * A new list holding only the shared ADD_IMG_ITEM tile, used at construction and whenever the
     * images are reset to none.
     */
    private static List<AddImgListItem> getDefaultData() {
        List<AddImgListItem> data = new ArrayList<>();
        data.add(AddImgListItem.ADD_IMG_ITEM);
        return data;
    }

    public void setOnAddImgListListener(OnAddImgListListener onAddImgListListener) {
        mOnAddImgListListener = onAddImgListListener;
    }

    public void setOnDeleteImgListListener(OnDeleteImgListListener onDeleteImgListListener) {
        mOnDeleteImgListListener = onDeleteImgListListener;
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AddImgListItem item) {
        // The add group and the image group of the same layout are shown in turn, so one layout
        // serves both kinds of item.
        holder.findViewById(R.id.g_add).setVisibility(item.isAdd() ? View.VISIBLE : View.GONE);
        holder.findViewById(R.id.g_img).setVisibility(item.isAdd() ? View.GONE : View.VISIBLE);
        if (!item.isAdd()) {
            Glide.with(mContext)
                    .load(item.getImgUrl())
                    .placeholder(R.drawable.ic_pic_loading)
                    .into(holder.getImageView(R.id.riv_img));
        }
        // The position is captured at bind time. The tile is appended again if it had been removed
        // at the limit. Example: with a limit of 9 and 9 images, deleting one leaves 8, the last
        // item is then an image, and setAddItem restores the tile.
        holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            delete(position);
            if (mOnDeleteImgListListener != null) {
                mOnDeleteImgListListener.onDeleteImg(position);
            }
            if (!mData.get(mData.size() - 1).isAdd()) {
                setAddItem();
            }
        });
        // Tapping the tile only notifies the listener, which has to pick images and pass them to
        // addAll. Tapping an image opens ShowImgActivity with its URL under "TAG_IMG_URL".
        holder.setOnClick(R.id.cl_add_img_content, v -> {
            if (item.isAdd()) {
                if (mOnAddImgListListener != null) {
                    mOnAddImgListListener.onAddImg();
                }
            } else {
                Intent intent = new Intent(mContext, ShowImgActivity.class);
                intent.putExtra("TAG_IMG_URL", item.getImgUrl());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void setData(List<AddImgListItem> data) {
        // A null list is ignored. An empty one resets to just the tile. A non-empty one is
        // appended after the current images rather than replacing them.
        if (data == null) {
            return;
        }
        if (data.isEmpty()) {
            super.setData(getDefaultData());
        } else {
            addAll(data);
        }
    }

    @Override
    public void addAll(List<AddImgListItem> data) {
        if (ValidationUtil.isEmpty(data)) {
            return;
        }
        // dataSize excludes the trailing add tile when present, so it is both the image count and
        // the insert index just before the tile. Example: with a limit of 9 and 3 images, there is
        // room for 6; adding 8 keeps the first 6, inserts them at index 3, and the count then
        // reaches 9.
        int dataSize = !mData.isEmpty() && mData.get(mData.size() - 1).isAdd() ? getSize() : mData.size();
        int max = mMaxCount - dataSize;
        // When no room is left the call does nothing, even for a non-empty list.
        if (max <= 0) {
            return;
        }
        if (data.size() > max) {
            data = data.subList(0, max);
        }
        mData.addAll(dataSize, data);
        notifyItemRangeInserted(dataSize, data.size());
        // At the limit the last item, which is the tile, is deleted, so no more images can be
        // added.
        if (getSize() >= mMaxCount) {
            delete(mData.size() - 1);
        }
    }

    @Override
    public void addAll(int index, List<AddImgListItem> data) {
        throw new RuntimeException("暂不支持此方法，可参照AddImgListAdapter.addAll(List<AddImgListItem>)方法自行实现！");
    }

    @Override
    public void clear() {
        // Goes through setData's empty branch, which puts back the default list holding only the
        // tile.
        setData(new ArrayList<>());
    }

    /**
     * Appends the tile at the end only when the last item is not already a tile, so calling it
     * twice adds one tile.
     */
    private void setAddItem() {
        if (!mData.get(mData.size() - 1).isAdd()) {
            mData.add(mData.size(), AddImgListItem.ADD_IMG_ITEM);
            notifyItemInserted(mData.size() - 1);
        }
    }

    @Override
    public void add(int index, AddImgListItem data) {
        throw new RuntimeException("暂不支持此方法，可参照AddImgListAdapter.addItem(int,AddImgListItem)方法自行实现！");
    }

    @Override
    public int getSize() {
        return super.getSize() - 1;
    }

    /**
     * Collects the URLs of the image items in list order and leaves out the tile. An empty list is
     * returned when there are no images.
     */
    public List<String> getImgUrls() {
        List<String> imgUrls = new ArrayList<>();
        for (AddImgListItem data : mData) {
            if (!data.isAdd()) {
                imgUrls.add(data.getImgUrl());
            }
        }
        return imgUrls;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_add_img_list;
    }

    public interface OnAddImgListListener {
        void onAddImg();
    }

    public interface OnDeleteImgListListener {
        void onDeleteImg(int position);
    }
}
