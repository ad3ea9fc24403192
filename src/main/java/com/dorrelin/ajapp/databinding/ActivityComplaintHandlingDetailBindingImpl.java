/*
 * Fills the detail screen's text views from a ComplaintHandlingModel. setViewData stores the
 * model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. When
 * the rebind runs, executeBindings copies and clears the flags under the lock and reads the
 * model's fields once. It then builds each label string and the proof visibility and writes them
 * to the views. Either bit leads to the same full refresh, since every expression depends only on
 * the model.
 */
package com.dorrelin.ajapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DeliveryTaskUtils;
import com.dorrelin.ajapp.model.ComplaintHandlingModel;

public class ActivityComplaintHandlingDetailBindingImpl extends ActivityComplaintHandlingDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6, which hold the six text views that executeBindings writes, are filled by
        // mapBindings from those views' binding tags rather than from this map. With the root at
        // 0, that gives 16 slots.
        sViewsWithIds.put(R.id.ll_product_info, 7);
        sViewsWithIds.put(R.id.tv_product, 8);
        sViewsWithIds.put(R.id.tv_product_count, 9);
        sViewsWithIds.put(R.id.iv_open_product_list, 10);
        sViewsWithIds.put(R.id.rv_logistics_info, 11);
        sViewsWithIds.put(R.id.cv_whatsapp, 12);
        sViewsWithIds.put(R.id.cv_status, 13);
        sViewsWithIds.put(R.id.tv_communication_records_title, 14);
        sViewsWithIds.put(R.id.fl_communication_records, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new viewData and bit 0x2 a full invalidation; starting with all bits set
     * keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityComplaintHandlingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers tie fields to views: tvWaybillNum is bindings[1], tvScanNum 2, tvRecipient 3,
     * tvPostCode 4, tvReceivedAddress 5 and tvProof 6. These are the same six views whose tags are
     * cleared below.
     */
    private ActivityComplaintHandlingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[13]
            , (LinearLayout) bindings[12]
            , (FrameLayout) bindings[15]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags left on the expression-bound views so their tags are free once
        // binding is set up.
        this.tvPostCode.setTag(null);
        this.tvProof.setTag(null);
        this.tvReceivedAddress.setTag(null);
        this.tvRecipient.setTag(null);
        this.tvScanNum.setTag(null);
        this.tvWaybillNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 rather than 0x1 so an invalidation is told apart from a model change,
                // though executeBindings tests both together with the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any other id, so the caller can tell that the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id of viewData
        if (9 == variableId) {
            setViewData((ComplaintHandlingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No view is written here. The model is stored, the change is flagged with bit 0x1, observers
     * of id 9 are notified, and requestRebind schedules executeBindings. Two calls before the
     * rebind leave only the last model to be shown.
     */
    public void setViewData(@Nullable ComplaintHandlingModel ViewData) {
        this.mViewData = ViewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset inside the lock, so a setViewData arriving during this pass
        // sets its bit anew and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every field below comes from the same model even if
        // setViewData replaces it mid-pass.
        ComplaintHandlingModel viewData = mViewData;
        String viewDataWaybillNumber = null;
        String tvWaybillNumResourcesGetStringSWaybill0View0FStringValueOfViewDataWaybillNumber = null;
        String viewDataReceiveCity = null;
        String tvScanNumResourcesGetStringSScanOrderNum2View0FStringValueOfViewDataScanNumber = null;
        String viewDataScanNumber = null;
        int viewDataProcessingState = 0;
        int tvProofAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        boolean viewDataProcessingStateInt2 = false;
        String viewDataReceiveState = null;
        String viewDataReceiveZipcode = null;
        String tvRecipientResourcesGetStringSReceiver1View0FStringValueOfViewDataReceiveName = null;
        String viewDataReceiveAddress = null;
        String viewDataReceiveArea = null;
        String tvPostCodeResourcesGetStringSPoster3View0FStringValueOfViewDataReceiveZipcode = null;
        String viewDataReceiveName = null;
        String viewDataReceiveStreet = null;
        String tvReceivedAddressResourcesGetStringSReceiverAddr4ViewFormattedAddress = null;
        String viewDataReceiveHouseNumber = null;

        // Bit 0x1 or 0x2 is enough to recompute everything; with neither set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every field keeps its default: the strings stay null and
                // processingState stays 0.
                if (viewData != null) {
                    // read ViewData.waybillNumber
                    viewDataWaybillNumber = viewData.getWaybillNumber();
                    // read ViewData.receiveCity
                    viewDataReceiveCity = viewData.getReceiveCity();
                    // read ViewData.scanNumber
                    viewDataScanNumber = viewData.getScanNumber();
                    // read ViewData.processingState
                    viewDataProcessingState = viewData.getProcessingState();
                    // read ViewData.receiveState
                    viewDataReceiveState = viewData.getReceiveState();
                    // read ViewData.receiveZipcode
                    viewDataReceiveZipcode = viewData.getReceiveZipcode();
                    // read ViewData.receiveName
                    viewDataReceiveName = viewData.getReceiveName();
                    // read ViewData.receiveAddress
                    viewDataReceiveAddress = viewData.getReceiveAddress();
                    // read ViewData.receiveArea
                    viewDataReceiveArea = viewData.getReceiveArea();
                    // read ViewData.receiveStreet
                    viewDataReceiveStreet = viewData.getReceiveStreet();
                    // read ViewData.receiveHouseNumber
                    viewDataReceiveHouseNumber = viewData.getReceiveHouseNumber();
                }


                // read @string/s_waybill
                tvWaybillNumResourcesGetStringSWaybill0View0FStringValueOfViewDataWaybillNumber = tvWaybillNum.getResources().getString(R.string.s_waybill) + "\uff1a"
                    // read ViewData.waybillNumber
                    + viewDataWaybillNumber;
                // read @string/s_scan_order_num
                tvScanNumResourcesGetStringSScanOrderNum2View0FStringValueOfViewDataScanNumber = tvScanNum.getResources().getString(R.string.s_scan_order_num) + "\uff1a"
                    // read ViewData.scanNumber
                    + viewDataScanNumber;
                // read @string/s_receiver
                tvRecipientResourcesGetStringSReceiver1View0FStringValueOfViewDataReceiveName = tvRecipient.getResources().getString(R.string.s_receiver) + "\uff1a"
                    // read ViewData.receiveName
                    + viewDataReceiveName;
                // read @string/s_poster
                tvPostCodeResourcesGetStringSPoster3View0FStringValueOfViewDataReceiveZipcode = tvPostCode.getResources().getString(R.string.s_poster) + "\uff1a"
                    // read ViewData.receiveZipcode
                    + viewDataReceiveZipcode;
                // read @string/s_receiver_addr
                tvReceivedAddressResourcesGetStringSReceiverAddr4ViewFormattedAddress = tvReceivedAddress.getResources().getString(R.string.s_receiver_addr) + "\uff1a"
                    // read com.dorrelin.ajapp.Util.DeliveryTaskUtils.formatAddress(String, String, String, String, String, String, String)
                    + DeliveryTaskUtils.formatAddress(viewDataReceiveStreet, viewDataReceiveHouseNumber, viewDataReceiveArea, viewDataReceiveCity, viewDataReceiveState, viewDataReceiveZipcode, viewDataReceiveAddress);
                // read (ViewData.processingState) == (2)
                viewDataProcessingStateInt2 = ((viewDataProcessingState) == (2));


                // Records which branch of the processingState test was taken in the local copy of
                // the flags: 0x8 for state 2, 0x4 otherwise.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewDataProcessingStateInt2) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read (ViewData.processingState) == (2) ? View.GONE : View.VISIBLE
                tvProofAndroidViewViewGONEAndroidViewViewVISIBLE = ((viewDataProcessingStateInt2) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvPostCode.setText(tvPostCodeResourcesGetStringSPoster3View0FStringValueOfViewDataReceiveZipcode);
            // processingState 2 hides tvProof with View.GONE; any other value, such as 1 or the 0
            // of a null model, shows it.
            this.tvProof.setVisibility(tvProofAndroidViewViewGONEAndroidViewViewVISIBLE);
            // The address text is the label plus DeliveryTaskUtils.formatAddress, applied to
            // street, house number, area, city, state, zipcode and the raw address, in that order.
            this.tvReceivedAddress.setText(tvReceivedAddressResourcesGetStringSReceiverAddr4ViewFormattedAddress);
            this.tvRecipient.setText(tvRecipientResourcesGetStringSReceiver1View0FStringValueOfViewDataReceiveName);
            this.tvScanNum.setText(tvScanNumResourcesGetStringSScanOrderNum2View0FStringValueOfViewDataScanNumber);
            // tvWaybillNum goes through TextViewBindingAdapter.setText, which skips the write when
            // the new text equals the current one, unlike the direct setText calls above.
            TextViewBindingAdapter.setText(this.tvWaybillNum, tvWaybillNumResourcesGetStringSWaybill0View0FStringValueOfViewDataWaybillNumber);
        }
    }
}
