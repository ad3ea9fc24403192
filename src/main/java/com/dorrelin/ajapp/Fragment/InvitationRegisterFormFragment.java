/*
 * Builds one page group of a multi-step invitation registration form from page enums and drives
 * its selection, date, text-entry and validation behaviour. The factory packs the pages, max page
 * count and optional resubmit list into arguments; initData unpacks them and initPages turns each
 * page's item enums into form item models via itemToItemModel, then fills them from saved submit
 * info (restoreForMMKV) and resubmit flags (initResubmit) before handing mDataList to the adapter.
 * Select clicks go through specialSelectItem, which loads options that depend on another field
 * before a date or option dialog opens. Text edits route through dealSpecialEditTextChanged, where
 * a complete zip code triggers an address lookup that fills empty sibling fields. getItemModel is
 * the shared lookup that all dependent-field logic uses to find another item by field id in
 * mDataList.
 */
package com.dorrelin.ajapp.Fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.core.util.Consumer;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ReflectUtil;

import com.dorrelin.ajapp.Activity.InvitationRegisterFormActivity;
import com.dorrelin.ajapp.Adapter.InvitationRegisterFormAdapter;
import com.dorrelin.ajapp.Adapter.InvitationRegisterFormItemAdapter;
import com.dorrelin.ajapp.Base.fragment.BaseAJFragment;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.Enums.InvitationRegisterID;
import com.dorrelin.ajapp.Enums.InvitationRegisterItem;
import com.dorrelin.ajapp.Enums.InvitationRegisterItemPage;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.InvitationRegisterFormPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.InvitationRegisterHelper;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.dialog.CommonOptionSelectDialog;
import com.dorrelin.ajapp.databinding.FragmentInvitationRegisterFormBinding;
import com.dorrelin.ajapp.event.ChangeVehicleOwnerEvent;
import com.dorrelin.ajapp.event.InvitationRegisterPagePreStepEvent;
import com.dorrelin.ajapp.event.InvitationRegisterPageSuccessEvent;
import com.dorrelin.ajapp.event.MaxPageChangeEvent;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.BaseInputInvitationRegisterFormItemModel;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.SafetyCodeInvitationRegisterFormItemModel;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.SelectInvitationRegisterFormItemModel;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.SelectPictureInvitationRegisterFormItemModel;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel;
import com.dorrelin.ajapp.model.InvitationRegisterFormModel;
import com.dorrelin.ajapp.model.InvitationRegisterItemSetting;
import com.dorrelin.ajapp.model.OptionModel;
import com.dorrelin.ajapp.vo.GetAllOptionsResultVO;
import com.dorrelin.ajapp.vo.InvitationCheckCodeResultVO;
import com.dorrelin.ajapp.vo.InvitationSubmitInfoVO;
import com.dorrelin.ajapp.vo.QueryAddressVo;
import com.alibaba.fastjson.JSONArray;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跳转邀请注册
 */
public class InvitationRegisterFormFragment extends BaseAJFragment<FragmentInvitationRegisterFormBinding> implements InvitationRegisterFormPresenter {

    /**
     * Groups (one per page) built in initPages and given to the adapter; getItemModel and
     * getDriverName search this list by field id, so it must be filled before any cascade or
     * lookup runs.
     */
    private final List<InvitationRegisterFormModel> mDataList = new ArrayList<>();
    private InvitationRegisterFormAdapter mAdapter;
    private DatePickerDialog mDatePickerDialog;
    private CommonOptionSelectDialog mSelectDialog;

    /**
     * Comes from the arguments, is replaced by MaxPageChangeEvent, and is always forwarded to the
     * adapter together with the new value.
     */
    private int mMaxPageSize;

    public InvitationRegisterFormFragment() {
    }

    /**
     * Pages are stored as an ArrayList so the Bundle can hold them as Serializable. The resubmit
     * list is stored only when non-empty, so initResubmit finds no entry in the normal case; its
     * key is a literal that must match the one read in initResubmit.
     */
    public static InvitationRegisterFormFragment newInstance(int maxPageSize, List<InvitationCheckCodeResultVO.ResubmitInfo> resubmitInfoList, InvitationRegisterItemPage... pages) {
        Bundle args = new Bundle();
        args.putInt(IntentKeyConstant.INVITATION_REGISTER_FORM_MAX_PAGE_SIZE, maxPageSize);
        args.putSerializable(IntentKeyConstant.INVITATION_REGISTER_FORM_PAGES, CollectionUtil.newArrayList(pages));
        if (!ValidationUtil.isEmpty(resubmitInfoList)) {
            args.putSerializable("invitationRegisterFormResubmitInfoList", new ArrayList<>(resubmitInfoList));
        }
        InvitationRegisterFormFragment fragment = new InvitationRegisterFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean registerEvent() {
        // Opts in to event registration in the base fragment, which the @Subscribe method
        // onMaxPageChange relies on to receive MaxPageChangeEvent.
        return true;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_invitation_register_form;
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is created and stored here; the select and text-change listeners below are
        // attached to this same instance.
        mBinding.rvGroupList.setAdapter(mAdapter = new InvitationRegisterFormAdapter(requireContext()));
        // A select click first passes through specialSelectItem so dependent options (cities,
        // brands, models, banks) are loaded; only then does the consumer open a dialog. A null
        // result means there was no model and nothing is shown.
        mAdapter.setOnSelectItemClickListener((model, position, p) -> specialSelectItem(model, (data) -> {
            if (data == null) {
                return;
            }
            // Only the certificateExpireDate field passes true, which lets the picker go about 100
            // years past today; every other date field is capped at today.
            if (data.isSelectDate()) {
                showSelectDateDialog(data, position, p, "certificateExpireDate".equals(data.getFieldId()));
            } else {
                showSelectDialog(data, position, p);
            }
        }));
        mAdapter.setOnEditTextChangedListener(mEditTextChangedListener);
        // Images are uploaded before validation so the check sees the upload results. A failed
        // upload only refreshes the list; a successful one validates the whole form and either
        // posts the page-success event or shows the input error toast.
        mBinding.tvNext.setOnClickListener(v -> {
            mAdapter.toUploadImg((success) -> {
                if (!success) {
                    notifyAdapter();
                    return;
                }
                if (validationData()) {
                    EventBus.getDefault().post(new InvitationRegisterPageSuccessEvent());
                } else {
                    ToastUtils.show(getString(R.string.s_input_error_tip));
                }
            });
        });
        // Going back is handled by whoever subscribes to InvitationRegisterPagePreStepEvent; this
        // fragment only posts it.
        mBinding.tvPre.setOnClickListener(v -> EventBus.getDefault().post(new InvitationRegisterPagePreStepEvent()));
    }

    /**
     * The picker opens on today's date. The chosen date is written into both the display text and
     * the submitted value, then the group row at position is redrawn to show it.
     */
    private void showSelectDateDialog(SelectInvitationRegisterFormItemModel model, int position, int childPosition, boolean maxTimeToday) {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);
        int day = ca.get(Calendar.DATE);
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, y, m, d) -> {
            // DatePicker months are zero-based, hence m + 1: picking the fifth month's 3rd day
            // gives m = 4, d = 3 and the string y-05-03. A fixed locale keeps the digit format
            // independent of the device locale.
            String s = String.format(Locale.CHINA, "%d-%02d-%02d", y, m + 1, d);
            model.setText(s);
            model.setValue(s);
            // Only the group row at position is refreshed; the child item is redrawn as part of
            // that row.
            mAdapter.notifyItemChanged(position);
        };
        mDatePickerDialog = new DatePickerDialog(requireContext(), onDateSetListener, year, month, day);
        DatePicker datePicker = mDatePickerDialog.getDatePicker();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January; this sets the earliest selectable
        // day.
        calendar.set(1900, 0, 1);
        datePicker.setMinDate(calendar.getTimeInMillis());
        // 100 * 365 days is 36,500 days in milliseconds; with maxTimeToday true the upper bound is
        // now plus that span, otherwise it is exactly now, blocking future dates.
        long max = maxTimeToday ? TimeUnit.DAYS.toMillis(100 * 365L) : 0;
        datePicker.setMaxDate(System.currentTimeMillis() + max);
        mDatePickerDialog.show();
    }

    /**
     * Dispatches on the field id's enum entry. City fields need their state item's value, the
     * brand needs the vehicle type item's id and the model needs the brand item's id; the bank
     * field loads a list with no parent. Fields with no enum entry or no special case reach the
     * consumer unchanged.
     */
    private void specialSelectItem(SelectInvitationRegisterFormItemModel model, Consumer<SelectInvitationRegisterFormItemModel> consumer) {
        if (model == null) {
            consumer.accept(null);
            return;
        }
        InvitationRegisterItem item = InvitationRegisterItem.getByFieldName(model.getFieldId());
        if (item == null) {
            consumer.accept(model);
            return;
        }
        switch (item) {
            case DRIVER_CITY:
                // getItemModel can return null if the state item is not on any loaded page;
                // initCityOptions then shows a toast instead of opening the dialog.
                initCityOptions(model, getItemModel(InvitationRegisterItem.DRIVER_STATE.getFieldName()), consumer);
                break;
            case VEHICLE_NUMBER_CITY:
                initCityOptions(model, getItemModel(InvitationRegisterItem.VEHICLE_NUMBER_STATE.getFieldName()), consumer);
                break;
            case VEHICLE_OWNER_CITY:
                initCityOptions(model, getItemModel(InvitationRegisterItem.VEHICLE_OWNER_STATE.getFieldName()), consumer);
                break;
            case VEHICLE_BRAND:
                initVehicleBrandOptions(model, getItemModel(InvitationRegisterItem.VEHICLE_TYPE.getFieldName()), consumer);
                break;
            case VEHICLE_MODEL:
                initVehicleModelOptions(model, getItemModel(InvitationRegisterItem.VEHICLE_BRAND.getFieldName()), consumer);
                break;
            case BANK:
                initBankOptions(model, consumer);
                break;
            default:
                consumer.accept(model);
                break;
        }
    }

    /**
     * Bank options carry only the dictionary name. The ignoreNull flag makes CollectionUtil.map
     * drop any null mapping results.
     */
    private void initBankOptions(SelectInvitationRegisterFormItemModel model, Consumer<SelectInvitationRegisterFormItemModel> consumer) {
        if (model == null) {
            consumer.accept(null);
            return;
        }
        getBankList((banks) -> {
            model.setOptions(CollectionUtil.map(banks, (bank) -> new OptionModel(bank.getDictName()), true));
            consumer.accept(model);
        });
    }

    private void initVehicleModelOptions(SelectInvitationRegisterFormItemModel model, BaseInvitationRegisterFormItemModel idModel, Consumer<SelectInvitationRegisterFormItemModel> consumer) {
        if (model == null) {
            consumer.accept(null);
            return;
        }
        // The parent item's extraData holds its selected id; it is turned into a string (e.g. 12
        // becomes "12") or passed as null when the parent or its id is missing.
        getVehicleModelsList(idModel == null || idModel.getExtraData() == null ? null : idModel.getExtraData().toString(), (vehicleModels) -> {
            // Each option keeps the record's numeric id as a string value alongside its display
            // name.
            model.setOptions(CollectionUtil.map(vehicleModels, (vehicleModel) -> new OptionModel(vehicleModel.getNome(), "" + vehicleModel.getId()), true));
            consumer.accept(model);
        });
    }

    private void initVehicleBrandOptions(SelectInvitationRegisterFormItemModel model, BaseInvitationRegisterFormItemModel idModel, Consumer<SelectInvitationRegisterFormItemModel> consumer) {
        if (model == null) {
            consumer.accept(null);
            return;
        }
        // Same pattern as the model lookup, but the parent id comes from the vehicle type item.
        getVehicleBrandList(idModel == null || idModel.getExtraData() == null ? null : idModel.getExtraData().toString(), (vehicleBrands) -> {
            model.setOptions(CollectionUtil.map(vehicleBrands, (vehicleBrand) -> new OptionModel(vehicleBrand.getNome(), "" + vehicleBrand.getId()), true));
            consumer.accept(model);
        });
    }

    /**
     * Held as a field so the adapter receives one listener instance bound to
     * dealSpecialEditTextChanged.
     */
    private final InvitationRegisterFormItemAdapter.OnEditTextChangedListener mEditTextChangedListener = this::dealSpecialEditTextChanged;

    /**
     * 特殊key-value处理
     *
     * @param itemModel 不能为null
     * @param editText  不能为null
     * @param s         editText.getText().tostring()
     * @param start     EditorText开始改变的位
     * @param before    EditorText改变前，旧的text长度
     * @param count     当前改变的text长度
     */
    private void dealSpecialEditTextChanged(TextInputInvitationRegisterFormItemModel itemModel, EditText editText, String s, int start, int before, int count) {
        // Both arguments are required; a null one ends handling silently.
        if (itemModel == null || editText == null) {
            return;
        }
        InvitationRegisterItem item = InvitationRegisterItem.getByFieldName(itemModel.getFieldId());
        if (item == null) {
            return;
        }
        // Zip code fields trigger address lookup; CPF and CNPJ fields are handed to the helper's
        // formatting routines. Any other field is ignored.
        switch (item) {
            case DRIVER_ZIP_CODE:
                onEditDriverZipCode(itemModel, editText, s, start, before, count);
                break;
            case CPF_NUMBER:
            case VEHICLE_OWNER_CPF:
                InvitationRegisterHelper.onEditVehicleCPF(itemModel, editText, s, start, before, count);
                break;
            case VEHICLE_OWNER_ZIP_CODE:
                onEditVehicleOwnerZipCode(itemModel, editText, s, start, before, count);
                break;
            case CNPJ_NUMBER:
                InvitationRegisterHelper.onEditCNPJNumber(itemModel, editText, s, start, before, count);
                break;
            default:
                break;
        }
    }

    private void onEditZipCode(TextInputInvitationRegisterFormItemModel itemModel, EditText editText, String s, int start, int before, int count) {
        if (itemModel == null || editText == null || s == null) {
            return;
        }
        int maxLength = itemModel.getMaxLength();
        String temp = s;
        // The lookup only fires once the text length equals the item's maximum length; with a max
        // of 8, typing the 7th character does nothing and the 8th triggers it.
        if (temp.length() != maxLength) {
            return;
        }
        // cacheAddressMap is a static map on the helper keyed by the zip text, shared by all three
        // zip handlers; a hit skips the wait dialog and the request.
        if (InvitationRegisterHelper.cacheAddressMap.containsKey(temp)) {
            updateAddressInfo(InvitationRegisterHelper.cacheAddressMap.get(temp));
            return;
        }
        // The wait dialog is dismissed inside the success callback below.
        showWaitDialog();
        getAddressInfoForZipCode(temp, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String result) {
                dismissWaitDialog();
                // The response body is parsed as a JSON array; only the first entry is used and
                // cached, and an empty array leaves the form unchanged.
                List<QueryAddressVo.QueryAddressData> queryAddressData = JSONArray.parseArray(result, QueryAddressVo.QueryAddressData.class);
                if (ValidationUtil.isEmpty(queryAddressData)) {
                    return;
                }
                QueryAddressVo.QueryAddressData queryAddress = queryAddressData.get(0);
                InvitationRegisterHelper.cacheAddressMap.put(temp, queryAddress);
                updateAddressInfo(queryAddress);
            }
        });
    }

    private void updateAddressInfo(QueryAddressVo.QueryAddressData queryAddress) {
        if (queryAddress == null) {
            return;
        }
        notifyAdapter();
    }

    private void notifyAdapter() {
        // Posting defers notifyDataSetChanged to the RecyclerView's message queue, so it runs
        // after the current text-change or click callback instead of while RecyclerView may be in
        // layout, where notifying is not allowed.
        mBinding.rvGroupList.post(() -> mAdapter.notifyDataSetChanged());
    }

    /**
     * Same lookup flow as the driver zip handler, but the result fills the vehicle owner's address
     * fields.
     */
    private void onEditVehicleOwnerZipCode(TextInputInvitationRegisterFormItemModel itemModel, EditText editText, String s, int start, int before, int count) {
        if (itemModel == null || editText == null || s == null) {
            return;
        }
        int maxLength = itemModel.getMaxLength();
        String temp = s;
        if (temp.length() != maxLength) {
            return;
        }
        if (InvitationRegisterHelper.cacheAddressMap.containsKey(temp)) {
            updateOwnerAddressInfo(InvitationRegisterHelper.cacheAddressMap.get(temp));
            return;
        }
        showWaitDialog();
        getAddressInfoForZipCode(temp, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String result) {
                dismissWaitDialog();
                List<QueryAddressVo.QueryAddressData> queryAddressData = JSONArray.parseArray(result, QueryAddressVo.QueryAddressData.class);
                if (ValidationUtil.isEmpty(queryAddressData)) {
                    return;
                }
                QueryAddressVo.QueryAddressData queryAddress = queryAddressData.get(0);
                InvitationRegisterHelper.cacheAddressMap.put(temp, queryAddress);
                updateOwnerAddressInfo(queryAddress);
            }
        });
    }

    /**
     * Triggered from text changes on the driver zip field; the result fills the driver's street,
     * neighbourhood and building number.
     */
    private void onEditDriverZipCode(TextInputInvitationRegisterFormItemModel itemModel, EditText editText, String s, int start, int before, int count) {
        if (itemModel == null || editText == null || s == null) {
            return;
        }
        int maxLength = itemModel.getMaxLength();
        String temp = s;
        if (temp.length() != maxLength) {
            return;
        }
        if (InvitationRegisterHelper.cacheAddressMap.containsKey(temp)) {
            updateDriverAddressInfo(InvitationRegisterHelper.cacheAddressMap.get(temp));
            return;
        }
        showWaitDialog();
        getAddressInfoForZipCode(temp, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String result) {
                dismissWaitDialog();
                List<QueryAddressVo.QueryAddressData> queryAddressData = JSONArray.parseArray(result, QueryAddressVo.QueryAddressData.class);
                if (ValidationUtil.isEmpty(queryAddressData)) {
                    return;
                }
                QueryAddressVo.QueryAddressData queryAddress = queryAddressData.get(0);
                InvitationRegisterHelper.cacheAddressMap.put(temp, queryAddress);
                updateDriverAddressInfo(queryAddress);
            }
        });
    }

    /**
     * Each field is filled only when its text is still empty, so anything the user already typed
     * is never overwritten. Missing items are skipped.
     */
    private void updateOwnerAddressInfo(QueryAddressVo.QueryAddressData queryAddress) {
        if (queryAddress == null) {
            return;
        }
        TextInputInvitationRegisterFormItemModel addressModel = getItemModel(InvitationRegisterItem.VEHICLE_OWNER_ADDRESS.getFieldName());
        if (addressModel != null && ValidationUtil.isEmpty(addressModel.getText())) {
            addressModel.setEditText(queryAddress.getAddress());
        }
        TextInputInvitationRegisterFormItemModel houseNumberModel = getItemModel(InvitationRegisterItem.VEHICLE_OWNER_HOUSE_NUMBER.getFieldName());
        if (houseNumberModel != null && ValidationUtil.isEmpty(houseNumberModel.getText())) {
            houseNumberModel.setEditText(queryAddress.getHouseNumber());
        }
        TextInputInvitationRegisterFormItemModel areaModel = getItemModel(InvitationRegisterItem.VEHICLE_OWNER_NEIGHBORHOOD.getFieldName());
        if (areaModel != null && ValidationUtil.isEmpty(areaModel.getText())) {
            areaModel.setEditText(queryAddress.getArea());
        }

        // A full refresh is needed because the filled fields can sit in any group, not just the
        // edited row.
        notifyAdapter();
    }

    /**
     * The building number item is filled from the address's house number; as with the owner, only
     * empty fields are touched.
     */
    private void updateDriverAddressInfo(QueryAddressVo.QueryAddressData queryAddress) {
        if (queryAddress == null) {
            return;
        }
        TextInputInvitationRegisterFormItemModel streetModel = getItemModel(InvitationRegisterItem.DRIVER_STREET.getFieldName());
        if (streetModel != null && ValidationUtil.isEmpty(streetModel.getText())) {
            streetModel.setEditText(queryAddress.getStreet());
        }
        TextInputInvitationRegisterFormItemModel areaModel = getItemModel(InvitationRegisterItem.DRIVER_NEIGHBORHOOD.getFieldName());
        if (areaModel != null && ValidationUtil.isEmpty(areaModel.getText())) {
            areaModel.setEditText(queryAddress.getArea());
        }
        TextInputInvitationRegisterFormItemModel buildingNumberModel = getItemModel(InvitationRegisterItem.DRIVER_BUILDING_NUMBER.getFieldName());
        if (buildingNumberModel != null && ValidationUtil.isEmpty(buildingNumberModel.getText())) {
            buildingNumberModel.setEditText(queryAddress.getHouseNumber());
        }

        notifyAdapter();
    }

    /**
     * Every item of every group is checked and the loop never returns early, so all items are
     * visited on one press. For each item the three checks are chained with else-if: once one
     * fails, the later ones are skipped for that item.
     */
    private boolean validationData() {
        boolean success = true;
        List<InvitationRegisterFormModel> list = mAdapter.getData();
        for (InvitationRegisterFormModel model : list) {
            List<InvitationRegisterFormModel.InvitationRegisterFormItemModel> items = model.getItems();
            for (InvitationRegisterFormModel.InvitationRegisterFormItemModel item : items) {
                if (!(item instanceof BaseInvitationRegisterFormItemModel)) {
                    continue;
                }
                BaseInvitationRegisterFormItemModel temp = (BaseInvitationRegisterFormItemModel) item;
                if (!InvitationRegisterHelper.validationEmpty(temp)) {
                    success = false;
                } else if (!InvitationRegisterHelper.validationTextArea(temp)) {
                    success = false;
                } else if (!InvitationRegisterHelper.dealSpecialValidation(temp)) {
                    success = false;
                }
            }
        }
        // Redraws the list after the checks, so any item state the helper checks set becomes
        // visible.
        notifyAdapter();
        return success;
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments are missing only if the fragment was not built through newInstance; in that
        // case no pages are created.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Object obj = bundle.getSerializable(IntentKeyConstant.INVITATION_REGISTER_FORM_PAGES);
            mMaxPageSize = bundle.getInt(IntentKeyConstant.INVITATION_REGISTER_FORM_MAX_PAGE_SIZE);
            if (obj instanceof List<?>) {
                // The unchecked cast relies on newInstance having stored a list of
                // InvitationRegisterItemPage; the list is copied before use.
                initPages(new ArrayList<>((List<InvitationRegisterItemPage>) obj));
            }
        }
    }

    private void initPages(List<InvitationRegisterItemPage> data) {
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        // Only the first page's number decides the Previous button: it is hidden when the group
        // starts on page 1.
        InvitationRegisterItemPage page = data.get(0);
        mBinding.tvPre.setVisibility(page.getPageNumber() == 1 ? View.GONE : View.VISIBLE);
        // Cleared so a repeated call rebuilds the groups instead of appending to them.
        mDataList.clear();
        for (InvitationRegisterItemPage datum : data) {
            // Pages whose number maps to no items are skipped and produce no group.
            List<InvitationRegisterItem> items = InvitationRegisterItem.getListByPageNumber(datum.getPageNumber());
            if (ValidationUtil.isEmpty(items)) {
                continue;
            }
            List<InvitationRegisterFormModel.InvitationRegisterFormItemModel> temp = new ArrayList<>();
            for (InvitationRegisterItem item : items) {
                BaseInvitationRegisterFormItemModel itemModel = itemToItemModel(item);
                // Saved values are restored before the page-4 prefill below, so a restored driver
                // name takes priority over the activity's driver info.
                restoreForMMKV(datum, itemModel);
                initResubmit(itemModel);
                if (itemModel != null) {
                    temp.add(itemModel);
                    // 第四步回填司机姓名
                    if (datum.getPageNumber() == 4 && "driverFullName".equals(itemModel.getFieldId())
                            && (itemModel.getValue() == null || itemModel.getValue().isEmpty())
                            && getActivity() instanceof InvitationRegisterFormActivity) {
                        // Prefill only happens for driverFullName on page 4 when its value is
                        // still empty and the host is InvitationRegisterFormActivity; a null
                        // driver info leaves the field empty.
                        String driverInfo = ((InvitationRegisterFormActivity) getActivity()).getDriverInfo();
                        if (driverInfo != null) {
                            itemModel.setValue(driverInfo);
                            if (itemModel instanceof BaseInputInvitationRegisterFormItemModel) {
                                ((BaseInputInvitationRegisterFormItemModel) itemModel).setEditText(driverInfo);
                            }
                        }
                    }
                }
            }
            // The page's field name becomes the group's section key, the same name restoreForMMKV
            // uses to find the saved section.
            mDataList.add(new InvitationRegisterFormModel(datum.getDesc(), datum.getFieldName(),
                    datum.getPageNumber(), temp));
        }
        // The max page is set before the data so the adapter already has it when the groups
        // arrive.
        mAdapter.setMaxPage(mMaxPageSize);
        mAdapter.setData(mDataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaxPageChange(MaxPageChangeEvent event) {
        if (mAdapter != null) {
            mMaxPageSize = event.getMaxPage();
            mAdapter.setMaxPage(event.getMaxPage());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the value of the first realName item found across groups in page order, or null when
     * no loaded page has one.
     */
    public String getDriverName() {
        for (InvitationRegisterFormModel model : mDataList) {
            List<InvitationRegisterFormModel.InvitationRegisterFormItemModel> items = model.getItems();
            for (InvitationRegisterFormModel.InvitationRegisterFormItemModel item : items) {
                if (item == null || !(item instanceof BaseInvitationRegisterFormItemModel)) {
                    continue;
                }
                BaseInvitationRegisterFormItemModel temp = (BaseInvitationRegisterFormItemModel) item;
                if ("realName".equals(temp.getFieldId())) {
                    return temp.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Marks the item for resubmission when any resubmit entry's field name matches its field id
     * ignoring case (e.g. "CPFNumber" matches "cpfNumber"); otherwise it is set to false
     * explicitly. The list is read from the arguments on every call.
     */
    private void initResubmit(BaseInvitationRegisterFormItemModel itemModel) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        Object object = bundle.getSerializable("invitationRegisterFormResubmitInfoList");
        // The key is absent when newInstance got an empty list, so no item is touched in that
        // case.
        if (ValidationUtil.isEmpty(object)) {
            return;
        }
        List<?> temp = (List<?>) object;
        if (ValidationUtil.isEmpty(temp)) {
            return;
        }
        List<InvitationCheckCodeResultVO.ResubmitInfo> list = (List<InvitationCheckCodeResultVO.ResubmitInfo>) temp;
        for (InvitationCheckCodeResultVO.ResubmitInfo info : list) {
            if (info.getFieldName().equalsIgnoreCase(itemModel.getFieldId())) {
                itemModel.setResubmit(true);
                return;
            }
        }
        itemModel.setResubmit(false);
    }

    /**
     * Reads saved data by reflection in two steps: the page's field name selects a section object
     * on the saved submit info, then the item's field id selects the value inside it. For a page
     * field name X and item id y, this reads submitInfo.X.y.
     */
    private void restoreForMMKV(InvitationRegisterItemPage datum, BaseInvitationRegisterFormItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        InvitationSubmitInfoVO submitInfoVO = InvitationRegisterHelper.getMMKVSubmitInfo();
        if (submitInfoVO == null) {
            return;
        }
        String key = itemModel.getFieldId();
        String sectionKey = datum.getFieldName();
        try {
            Object section = ReflectUtil.getFieldValue(submitInfoVO, sectionKey);
            Object value = ReflectUtil.getFieldValue(section, key);
            // Only String values are written into the value and edit text; other types still reach
            // specialRestore for id handling.
            if (value instanceof String) {
                String result = value.toString();
                itemModel.setValue(result);
                if (itemModel instanceof BaseInputInvitationRegisterFormItemModel) {
                    ((BaseInputInvitationRegisterFormItemModel) itemModel).setEditText(result);
                }
            }
            specialRestore(itemModel, value, section);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 特殊恢复
     *
     * @param itemModel    不能为null
     * @param value        不能为null
     * @param fatherObject 不能为null
     */
    private void specialRestore(BaseInvitationRegisterFormItemModel itemModel, Object value, Object fatherObject) {
        // Only select items are handled. Brand, model and type take their id from a sibling field
        // of the same saved section and store it as extraData, which initVehicleBrandOptions and
        // initVehicleModelOptions later read as the parent id.
        if (itemModel == null || value == null) {
            return;
        }
        InvitationRegisterItem item = InvitationRegisterItem.getByFieldName(itemModel.getFieldId());
        if (item == null) {
            return;
        }
        if (itemModel instanceof SelectInvitationRegisterFormItemModel) {
            SelectInvitationRegisterFormItemModel model = (SelectInvitationRegisterFormItemModel) itemModel;
            switch (item) {
                case VEHICLE_BRAND:
                    Object brandId = ReflectUtil.getFieldValue(fatherObject, InvitationRegisterID.idMarca.name());
                    model.setExtraData(brandId);
                    break;
                case VEHICLE_MODEL:
                    Object modelId = ReflectUtil.getFieldValue(fatherObject, InvitationRegisterID.idModelo.name());
                    model.setExtraData(modelId);
                    break;
                case VEHICLE_TYPE:
                    Object typeId = ReflectUtil.getFieldValue(fatherObject, InvitationRegisterID.idTipo.name());
                    model.setExtraData(typeId);
                    break;
                case VEHICLE_OWNER:
                    // The owner option is re-selected by its saved value; its options already
                    // exist because itemToItemModel copies them from the setting before
                    // restoreForMMKV runs. With no match the selection is left as it was.
                    OptionModel optionModel = model.getOptionForOptionValue(value.toString());
                    if (optionModel != null) {
                        model.setOptionSelected(optionModel);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps an item enum to the model type its setting asks for. An item without a setting returns
     * a plain text input at once, before the field id, name and required flag below are applied.
     */
    private BaseInvitationRegisterFormItemModel itemToItemModel(InvitationRegisterItem item) {
        if (item == null) {
            return null;
        }
        InvitationRegisterItemSetting setting = item.getSetting();
        if (setting == null) {
            return new TextInputInvitationRegisterFormItemModel();
        }
        BaseInvitationRegisterFormItemModel model;
        switch (setting.getType()) {
            case SELECT_PICTURE: {
                SelectPictureInvitationRegisterFormItemModel temp = new SelectPictureInvitationRegisterFormItemModel();
                model = temp;
                // For picture items the setting's max length is reused as the maximum number of
                // pictures.
                temp.setMaxCount(setting.getMaxLength());
            }
            break;
            case SELECT_OPTION: {
                SelectInvitationRegisterFormItemModel temp = new SelectInvitationRegisterFormItemModel();
                model = temp;
                temp.setOptions(setting.getOptions());
                temp.setSelectDate(setting.isSelectDate());
                temp.setErrorHint(setting.getErrorHint());
                temp.setDefaultErrorHint(setting.getDefaultErrorHint());
                // The select hint is built from a string resource with the item's description
                // inserted.
                temp.setHint(GlobalUtil.getResString(R.string.s_select_first_pls, item.getDesc()));
            }
            break;
            case SAFETY_CODE: {
                SafetyCodeInvitationRegisterFormItemModel temp = new SafetyCodeInvitationRegisterFormItemModel();
                model = temp;
                temp.setMaxLength(setting.getMaxLength());
                temp.setHint(GlobalUtil.getResString(R.string.s_input_first_pls, item.getDesc()));
            }
            break;
            default: {
                TextInputInvitationRegisterFormItemModel temp = new TextInputInvitationRegisterFormItemModel();
                model = temp;
                temp.setMinLength(setting.getMinLength());
                temp.setMaxLength(setting.getMaxLength());
                temp.setInputType(setting.getInputType());
                temp.setMaxLines(setting.getMaxLines());
                temp.setErrorHint(setting.getErrorHint());
                temp.setDefaultErrorHint(setting.getDefaultErrorHint());
                temp.setHint(GlobalUtil.getResString(R.string.s_input_first_pls, item.getDesc()));
                temp.setDigits(setting.getDigits());
            }
            break;
        }
        // The field id links the model back to its enum through getByFieldName, which every
        // special-case switch in this class depends on.
        model.setFieldId(item.getFieldName());
        model.setName(item.getDesc());
        model.setRequired(setting.isRequired());
        // 特殊赋值
        initSpecialModel(model);
        return model;
    }

    /**
     * Adds options or hints that the static setting cannot provide. State items load the state
     * list, year items get a local year list, vehicle type and body work lists are loaded with
     * callbacks, and the real-name hint is replaced.
     */
    private void initSpecialModel(BaseInvitationRegisterFormItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        InvitationRegisterItem item = InvitationRegisterItem.getByFieldName(itemModel.getFieldId());
        if (item == null) {
            return;
        }
        switch (item) {
            case DRIVER_STATE:
            case DRIVER_IDENTITY_STATE:
            case VEHICLE_NUMBER_STATE:
            case VEHICLE_OWNER_STATE:
            case DRIVER_CERTIFICATE_STATE:
            case VEHICLE_OWNER_ID_STATE:
                if (itemModel instanceof SelectInvitationRegisterFormItemModel) {
                    getUFList(list -> ((SelectInvitationRegisterFormItemModel) itemModel).setOptionsForNames(list));
                }
                break;
            case VEHICLE_CREATE_YEAR:
            case VEHICLE_MODEL_YEAR:
                if (itemModel instanceof SelectInvitationRegisterFormItemModel) {
                    ((SelectInvitationRegisterFormItemModel) itemModel).setOptionsForNames(getYearList());
                }
                break;
            case VEHICLE_TYPE:
                if (itemModel instanceof SelectInvitationRegisterFormItemModel) {
                    // Vehicle type options keep the record id as their value, next to the name
                    // shown.
                    getVehicleTypeList((subItems -> {
                        ((SelectInvitationRegisterFormItemModel) itemModel).setOptions(CollectionUtil.map(subItems, (subItem) -> new OptionModel(subItem.getNome(), "" + subItem.getId()), true));
                    }));
                }
                break;
            case BODY_WORKS:
                if (itemModel instanceof SelectInvitationRegisterFormItemModel) {
                    getBodyWorkList((list) -> {
                        ((SelectInvitationRegisterFormItemModel) itemModel).setOptionsForNames(CollectionUtil.map(list, GetAllOptionsResultVO.BodyworkModel::getNome, true));
                    });
                }
                break;
            case REAL_NAME:
                if (itemModel instanceof TextInputInvitationRegisterFormItemModel) {
                    ((TextInputInvitationRegisterFormItemModel) itemModel).setHint(getString(R.string.s_input_entity_name_pls));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 清空选中内容
     *
     * @param itemModel 不为null
     */
    private void clearSelectedOption(BaseInvitationRegisterFormItemModel itemModel) {
        // instanceof is false for null, so a cascade whose dependent item is not on any loaded
        // page does nothing.
        if (itemModel instanceof SelectInvitationRegisterFormItemModel) {
            ((SelectInvitationRegisterFormItemModel) itemModel).clearSelected();
            notifyAdapter();
        }
    }

    /**
     * Returns 100 years counting down from the current one: if now is N, the list is N, N - 1,
     * ..., N - 99.
     */
    private List<String> getYearList() {
        List<String> list = new ArrayList<>();
        int now = DateUtils.getNowYear();
        for (int i = now; i > now - 100; i--) {
            list.add("" + i);
        }
        return list;
    }

    private void initCityOptions(SelectInvitationRegisterFormItemModel itemModel, BaseInvitationRegisterFormItemModel stateModel, Consumer<SelectInvitationRegisterFormItemModel> consumer) {
        if (itemModel == null) {
            consumer.accept(null);
            return;
        }
        // Without a chosen state the toast asks for the state first and the consumer is never
        // called, so no dialog opens.
        if (stateModel == null || ValidationUtil.isEmpty(stateModel.getValue())) {
            ToastUtils.show(getString(R.string.s_select_first_pls, stateModel == null ? "" : stateModel.getName()));
            return;
        }
        // Cities are fetched using the selected state's value and set as option names before the
        // consumer opens the dialog.
        getCityList((stateModel == null ? null : stateModel.getValue()), (list) -> {
            itemModel.setOptionsForNames(list);
            consumer.accept(itemModel);
        });
    }

    private void showSelectDialog(SelectInvitationRegisterFormItemModel model, int position, int childPosition) {
        if (model == null) {
            return;
        }
        // The dialog is created lazily once and reused for every select item.
        if (mSelectDialog == null) {
            mSelectDialog = new CommonOptionSelectDialog(requireContext());
        }
        // The listener is replaced on every call so a pick always writes into the currently
        // clicked model and refreshes its row.
        mSelectDialog.setOnItemClickListener((item) -> {
            model.setOptionSelected(item);
            mAdapter.notifyItemChanged(position);
            // Runs after the selection is stored, so cascades see the newly selected value.
            dealSpecialSelect(model);
        });
        mSelectDialog.show(model.getOptions());
    }

    /**
     * A new owner choice is broadcast as its extraData string. A state change clears the matching
     * city's selection, so a city from the previous state cannot stay selected.
     */
    private void dealSpecialSelect(SelectInvitationRegisterFormItemModel model) {
        InvitationRegisterItem item = InvitationRegisterItem.getByFieldName(model.getFieldId());
        if (item == null) {
            return;
        }
        SelectInvitationRegisterFormItemModel temp;
        switch (item) {
            case VEHICLE_OWNER:
                String result = model.getExtraData().toString();
                EventBus.getDefault().post(new ChangeVehicleOwnerEvent(result));
                break;
            case DRIVER_STATE:
                temp = getItemModel(InvitationRegisterItem.DRIVER_CITY.getFieldName());
                clearSelectedOption(temp);
                break;
            case VEHICLE_NUMBER_STATE:
                temp = getItemModel(InvitationRegisterItem.VEHICLE_NUMBER_CITY.getFieldName());
                clearSelectedOption(temp);
                break;
            case VEHICLE_OWNER_STATE:
                temp = getItemModel(InvitationRegisterItem.VEHICLE_OWNER_CITY.getFieldName());
                clearSelectedOption(temp);
                break;
            default:
                break;
        }
    }

    /**
     * Searches groups in page order and returns the first item whose field id equals itemField, or
     * null when the list is empty or nothing matches. The cast to T is unchecked: if the caller's
     * expected type differs from the item's real class, a ClassCastException appears at the call
     * site.
     */
    private <T extends BaseInvitationRegisterFormItemModel> T getItemModel(String itemField) {
        if (ValidationUtil.isEmpty(mDataList)) {
            return null;
        }
        for (InvitationRegisterFormModel datum : mDataList) {
            List<InvitationRegisterFormModel.InvitationRegisterFormItemModel> items = datum.getItems();
            if (ValidationUtil.isEmpty(items)) {
                continue;
            }
            for (InvitationRegisterFormModel.InvitationRegisterFormItemModel item : items) {
                if (!(item instanceof BaseInvitationRegisterFormItemModel)) {
                    continue;
                }
                BaseInvitationRegisterFormItemModel model = (BaseInvitationRegisterFormItemModel) item;
                if (model.getFieldId().equals(itemField)) {
                    return (T) model;
                }
            }
        }
        return null;
    }
}
