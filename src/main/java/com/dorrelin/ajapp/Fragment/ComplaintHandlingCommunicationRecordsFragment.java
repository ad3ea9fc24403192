/*
 * Pages through the communication records of one complaint message, whose id is passed to
 * newInstance, and shows them as chat-style bubbles. initArguments reads the id, and getDataList
 * asks the presenter's getCommunicationRecordsList for a page and hands the parsed records, or an
 * empty list, to the load-more base through the notifier. A
 * RefreshComplaintHandlingCommunicationRecordsEvent calls refresh() to load the records again.
 * Each row is laid out at bind time: type 3 records go to the right in a green bubble, every other
 * type to the left in a grey one, and up to three comma-separated media URLs become clickable
 * thumbnails.
 */
package com.dorrelin.ajapp.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dorrelin.ajapp.Activity.ShowImgActivity;
import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Base.fragment.BaseAJLoadMoreFragment;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.ComplaintHandlingCommunicationRecordsPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.event.RefreshComplaintHandlingCommunicationRecordsEvent;
import com.dorrelin.ajapp.model.ComplaintHandlingMsgModel;
import com.dorrelin.ajapp.vo.GetCommunicationRecordsListResultVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComplaintHandlingCommunicationRecordsFragment extends BaseAJLoadMoreFragment<ComplaintHandlingMsgModel> implements ComplaintHandlingCommunicationRecordsPresenter {
    /**
     * Starts empty; initArguments overwrites it, and Bundle.getString gives null when the key is
     * absent from the arguments.
     */
    private String msgID = "";

    /**
     * The id goes into the arguments bundle, which Android keeps when it recreates the fragment,
     * instead of into a field.
     */
    public static ComplaintHandlingCommunicationRecordsFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeyConstant.COMMUNICATION_RECORDS_MSG_ID, id);
        ComplaintHandlingCommunicationRecordsFragment fragment = new ComplaintHandlingCommunicationRecordsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        if (getArguments() != null) {
            msgID = getArguments().getString(IntentKeyConstant.COMMUNICATION_RECORDS_MSG_ID);
        }
    }

    @Override
    protected void getDataList(int pageNum, String trackingNum, OnLoadDataListener<ComplaintHandlingMsgModel> notifier) {
        // Both a failed parse (null result) and an empty record list send an empty list, so the
        // base class gets an answer for the page either way.
        getCommunicationRecordsList(pageNum, msgID, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String json) {
                GetCommunicationRecordsListResultVO result = convertJson(json, GetCommunicationRecordsListResultVO.class);
                if (null == result || ValidationUtil.isEmpty(result.getRecords())) {
                    notifier.notifyAdapterData(new ArrayList<>());
                } else {
                    notifier.notifyAdapterData(result.getRecords());
                }
            }
        });
    }

    @Override
    protected boolean registerEvent() {
        return true;
    }

    /**
     * Runs on the main thread because the handler reloads the list's views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshComplaintHandlingCommunicationRecordsEvent event) {
        refresh();
    }

    @Override
    protected BaseRecyclerAdapter<ComplaintHandlingMsgModel> getAdapter() {
        // Every layout choice is made again on each bind, because a recycled row may last have
        // shown a message from the other side.
        SimpleRecyclerAdapter<ComplaintHandlingMsgModel> adapter = new SimpleRecyclerAdapter<>(requireContext(), R.layout.item_complaint_handling_communication_records, (holder, position, data) -> {
            holder.setText(R.id.tv_time, data.getCreateTime()).setText(R.id.tv_message, data.getMessage());

            // 1 2 要放左边   3 要放右边
            boolean isTo = false;
            if (data.getType() == 3) {
                isTo = true;
            }

            List<String> imgUrl = GlobalUtil.stringToStringList(data.getMediaUrl(), ",");
            // Slots fill in reverse for right-side rows: two URLs on a type 3 record fill iv_img_3
            // and iv_img_2 and hide iv_img_1, while on other types they fill iv_img_1 and
            // iv_img_2.
            if (isTo) {
                loadImages(imgUrl, holder.getImageView(R.id.iv_img_3), holder.getImageView(R.id.iv_img_2), holder.getImageView(R.id.iv_img_1));
            } else {
                loadImages(imgUrl, holder.getImageView(R.id.iv_img_1), holder.getImageView(R.id.iv_img_2), holder.getImageView(R.id.iv_img_3));
            }

            // Both horizontal anchors of the bubble are cleared before one is connected; otherwise
            // a recycled row would keep the anchor from its previous record and be tied to both
            // edges.
            ConstraintLayout cl_parent = holder.findViewById(R.id.cl_parent);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(cl_parent);

            constraintSet.clear(R.id.cv_container, ConstraintSet.START);
            constraintSet.clear(R.id.cv_container, ConstraintSet.END);
            if (isTo) {
                constraintSet.connect(R.id.cv_container, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            } else {
                constraintSet.connect(R.id.cv_container, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            }

            constraintSet.applyTo(cl_parent);
            // Pads 60dp on the side away from the bubble, e.g. a right-side row gets 60dp on the
            // left and none on the right, so a bubble never spans the full width.
            cl_parent.setPadding(isTo ? GlobalUtil.dp2px(60) : 0, 0, isTo ? 0 : GlobalUtil.dp2px(60), 0);

            CardView cv_container = holder.findViewById(R.id.cv_container);
            cv_container.setCardBackgroundColor(GlobalUtil.getResColor(isTo ? R.color.green_aa : R.color.gray_f5));
            ImageView iv_triangle = holder.findViewById(R.id.iv_triangle);
            iv_triangle.setImageResource(isTo ? R.drawable.triangle_msg_to : R.drawable.triangle_msg_from);

            ConstraintLayout.LayoutParams triangleParams = ((ConstraintLayout.LayoutParams) iv_triangle.getLayoutParams());
            // The pointer sits 90% across for right-side bubbles and 10% for left-side ones, and
            // the time and message are biased to the end (1) or the start (0) to match.
            triangleParams.horizontalBias = isTo ? 0.90f : 0.10f;

            ConstraintLayout.LayoutParams timeParams = ((ConstraintLayout.LayoutParams) holder.getTextView(R.id.tv_time).getLayoutParams());
            timeParams.horizontalBias = isTo ? 1 : 0;

            ConstraintLayout.LayoutParams messageParams = ((ConstraintLayout.LayoutParams) holder.getTextView(R.id.tv_message).getLayoutParams());
            messageParams.horizontalBias = isTo ? 1 : 0;
        });
        return adapter;
    }

    /**
     * Every slot is first hidden and its click listener removed, so a recycled row with fewer
     * images keeps no thumbnail or click from an earlier record. Slots then fill in order, and
     * URLs after the third are ignored.
     */
    private void loadImages(List<String> imgList, ImageView iv_img_1, ImageView iv_img_2, ImageView iv_img_3) {
        iv_img_1.setVisibility(View.GONE);
        iv_img_2.setVisibility(View.GONE);
        iv_img_3.setVisibility(View.GONE);
        iv_img_1.setOnClickListener(null);
        iv_img_2.setOnClickListener(null);
        iv_img_3.setOnClickListener(null);

        if (!ValidationUtil.isEmpty(imgList)) {
            iv_img_1.setVisibility(View.VISIBLE);
            GlobalUtil.loadImg(iv_img_1, imgList.get(0));
            // Tapping a thumbnail opens the full image for that same URL.
            iv_img_1.setOnClickListener(v -> ShowImgActivity.start(requireContext(), imgList.get(0)));

            if (imgList.size() > 1) {
                iv_img_2.setVisibility(View.VISIBLE);
                GlobalUtil.loadImg(iv_img_2, imgList.get(1));
                iv_img_2.setOnClickListener(v -> ShowImgActivity.start(requireContext(), imgList.get(1)));
            }

            if (imgList.size() > 2) {
                iv_img_3.setVisibility(View.VISIBLE);
                GlobalUtil.loadImg(iv_img_3, imgList.get(2));
                iv_img_3.setOnClickListener(v -> ShowImgActivity.start(requireContext(), imgList.get(2)));
            }
        }
    }
}
