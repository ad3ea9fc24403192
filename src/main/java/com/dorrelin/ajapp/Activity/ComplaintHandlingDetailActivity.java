/*
 * Shows one complaint passed in through the start Intent, binds it to the layout, and loads the
 * products of its waybill into a list that starts collapsed and expands when the product row is
 * tapped. A communication-records fragment for the complaint id fills a container. The proof
 * button opens ComplaintHandlingProofActivity for a result, and an OK result posts a refresh event
 * on the default EventBus. The WhatsApp card opens a prefilled Portuguese message to the
 * receiver's formatted mobile number.
 */
package com.dorrelin.ajapp.Activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dorrelin.ajapp.Adapter.OrderItemByWaybillAdapter;
import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Bean.OrderItemByWaybill;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.Fragment.ComplaintHandlingCommunicationRecordsFragment;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.ComplaintHandlingDetailPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.databinding.ActivityComplaintHandlingDetailBinding;
import com.dorrelin.ajapp.event.RefreshComplaintHandlingCommunicationRecordsEvent;
import com.dorrelin.ajapp.model.ComplaintHandlingModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 投诉处理详情
 */
public class ComplaintHandlingDetailActivity extends BaseAJActivity<ActivityComplaintHandlingDetailBinding> implements ComplaintHandlingDetailPresenter {
    /**
     * Stays null when loadDetails finds no valid extra, so the WhatsApp and proof paths never run
     * without it.
     */
    private ComplaintHandlingModel mItem;
    /**
     * Holds the parsed products; after a successful load a null placeholder is inserted at index
     * 0, so three products become four entries.
     */
    private List<OrderItemByWaybill> mItemList;
    /**
     * Created only in the success callback with an empty list; an item count of zero is read as
     * the collapsed state.
     */
    private OrderItemByWaybillAdapter mAdapter;
    private String mWhatsappMobile;

    @Override
    protected String getTitleText() {
        return getString(R.string.s_complaint_handling);
    }

    /**
     * The model goes in as an extra under COMPLAINT_HANDLING_MODEL, and loadDetails reads it back
     * with getSerializableExtra.
     */
    public static void start(Context context, ComplaintHandlingModel item) {
        Intent intent = new Intent(context, ComplaintHandlingDetailActivity.class);
        intent.putExtra(IntentKeyConstant.COMPLAINT_HANDLING_MODEL, item);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // The click listeners guard against null fields because the product list and adapter may
        // still be unset when a tap arrives.
        loadDetails();
        initListener();
    }

    private void initListener() {
        mBinding.llProductInfo.setOnClickListener(v -> {
            // With the adapter empty, the tap expands: the arrow turns 0 to 180 and the stored
            // list, placeholder included, is shown; otherwise the list is cleared and the arrow
            // turns back.
            if (null != mAdapter && mAdapter.getItemCount() == 0) {
                rotationImg(0, 180, mBinding.ivOpenProductList);
                mAdapter.updateDatas(mItemList);
            } else if (null != mAdapter) {
                rotationImg(180, 0, mBinding.ivOpenProductList);
                mAdapter.cleatData();
            }
        });
        mBinding.cvWhatsapp.setOnClickListener(v -> {
            if (null != mWhatsappMobile && !mWhatsappMobile.isEmpty() && null != mItem) {
                toWhatsapp(mWhatsappMobile);
            }
        });
    }

    private void toWhatsapp(String whatsappMobile) {
        // The greeting inserts the receiver name, scan number and platform, and asks for CPF and a
        // SIM/NÃO delivery answer.
        String message = "Olá, " + mItem.getReceiveName() + "!\n\n" +
                "Faço parte da equipe de parceiros da Rota Cargas, transportadora responsável pela entrega do seu pedido. " +
                "O motivo do meu contato é para falarmos a respeito do pedido " + mItem.getScanNumber() + ", " +
                "do qual foi aberto uma reclamação.\n\n" +
                "Plataforma: " + mItem.getPlatform() + "\n\n" +
                "Por gentileza, poderia confirmar o recebimento do seu pedido preenchendo os dados abaixo?\n\n" +
                "· CPF:\n\n" +
                "· Seu pedido foi entregue? Responda com SIM ou NÃO.";
        Uri uri = null;
        try {
            // The text is URL-encoded as UTF-8, so spaces become "+" and "\n" becomes "%0A"; the
            // phone number is inserted as it is.
            uri = Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s"
                    , whatsappMobile, URLEncoder.encode(message, "UTF-8")));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

            Log.e("toWhatsapp ", "startActivity whatsappMobile = " + whatsappMobile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.e("toWhatsapp ", "e.getMessage() = " + e.getMessage());
        }
    }

    /**
     * Animates the view's "rotation" property linearly over 300 ms from angleStart to angleEnd.
     */
    private void rotationImg(float angleStart, float angleEnd, ImageView img) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat (img, "rotation", angleStart, angleEnd);
        rotation.setDuration(300);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
    }

    private void loadDetails() {
        Intent intent = getIntent();
        // A missing Intent, a missing extra, or an extra of another type leaves the screen
        // unbound, with mItem null.
        if (null == intent) {
            return;
        }
        Serializable model = intent.getSerializableExtra(IntentKeyConstant.COMPLAINT_HANDLING_MODEL);
        if (null == model) {
            return;
        }
        if (!(model instanceof ComplaintHandlingModel)) {
            return;
        }
        mItem = (ComplaintHandlingModel) model;
        mWhatsappMobile = mItem.getFormatReceiveMobile();
        mBinding.setViewData(mItem);
        getOrderItemListByWaybill(mItem);

        // Replaces the contents of the records container with a fragment for this complaint's id.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_communication_records
                , ComplaintHandlingCommunicationRecordsFragment.newInstance(mItem.getId())).commit();

        mBinding.tvProof.setOnClickListener(view -> {
            // The complaint id becomes the proof screen's message id; the result comes back
            // through proofLauncher.
            proofLauncher.launch(ComplaintHandlingProofActivity.getStarter(this, mItem.getId()));
        });
    }

    private void getOrderItemListByWaybill(ComplaintHandlingModel item) {
        getOrderItemByWaybill(item.getWaybillNumber(), new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String msg) {
                // The response data is turned back into a JSON string and parsed again as a list
                // of OrderItemByWaybill.
                mItemList = JSONObject.parseArray(JSON.toJSONString(data.getData()), OrderItemByWaybill.class);
                // No products hides both the product row and the list.
                if (null == mItemList || mItemList.isEmpty()) {
                    mBinding.llProductInfo.setVisibility(View.GONE);
                    mBinding.rvLogisticsInfo.setVisibility(View.GONE);
                } else {
                    OrderItemByWaybill orderItemByWaybill = mItemList.get(0);
                    mBinding.tvProduct.setText(getString(R.string.s_product_name) + ": " + orderItemByWaybill.getName());
                    // The count shows the number of products before the placeholder is added, for
                    // example "(+3)" for three items.
                    mBinding.tvProductCount.setText("(+" + mItemList.size() + ")");
                    mBinding.rvLogisticsInfo.setVisibility(View.VISIBLE);
                    // With a single product the row stays visible but is disabled and shows no
                    // count or arrow, so it cannot expand.
                    if (mItemList.size() == 1) {
                        mBinding.llProductInfo.setVisibility(View.VISIBLE);
                        mBinding.tvProductCount.setVisibility(View.GONE);
                        mBinding.ivOpenProductList.setVisibility(View.GONE);
                        mBinding.llProductInfo.setEnabled(false);
                    } else {
                        mBinding.llProductInfo.setVisibility(View.VISIBLE);
                        mBinding.tvProductCount.setVisibility(View.VISIBLE);
                        mBinding.ivOpenProductList.setVisibility(View.VISIBLE);
                        mBinding.llProductInfo.setEnabled(true);
                    }
                }
                if (null != mItemList) {
                    // The placeholder is added after the header text was read from index 0.
                    mItemList.add(0, null);
                }
                mAdapter = new OrderItemByWaybillAdapter(ComplaintHandlingDetailActivity.this, new ArrayList<>());
                mBinding.rvLogisticsInfo.setAdapter(mAdapter);
            }

            @Override
            public void onResultFail(String msg) {
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_complaint_handling_detail;
    }

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as registerForActivityResult requires; a cancel posts nothing.
     */
    private ActivityResultLauncher<Intent> proofLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    EventBus.getDefault().post(new RefreshComplaintHandlingCommunicationRecordsEvent());
                }
            });
}
