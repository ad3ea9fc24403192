/*
 * Renders the fields of one form group, inflating a type-specific layout into a shared base item:
 * a text or select input, a two-part safety code, or a picture picker. Edits are written straight
 * back into the item models, so the models carry the current input without a separate save step.
 * Picture pickers are registered by field id when bound. uploadSelectPic first checks required
 * picture fields, then uploads each picker's pictures, stores the resulting paths in the model and
 * reports success once every registered picker has finished. Select-field taps and text edits are
 * forwarded to listeners set by the owner.
 */
package com.dorrelin.ajapp.Adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.util.Consumer;
import androidx.databinding.ViewDataBinding;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Base.adapter.BaseBindingAdapter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.SimpleTextWatcher;
import com.dorrelin.ajapp.databinding.ItemInvitationRegisterFormBaseBinding;
import com.dorrelin.ajapp.databinding.ItemInvitationRegisterFormBaseInputBinding;
import com.dorrelin.ajapp.databinding.ItemInvitationRegisterFormSafetyCodeBinding;
import com.dorrelin.ajapp.databinding.ItemInvitationRegisterFormSelectPictureBinding;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel;
import com.dorrelin.ajapp.model.InvitationRegisterFormModel;
import com.dorrelin.ajapp.widget.SuperSelectPicView;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvitationRegisterFormItemAdapter extends BaseBindingAdapter<ViewDataBinding, InvitationRegisterFormModel.InvitationRegisterFormItemModel> {
    /**
     * Picture pickers keyed by field id, with weak keys and values; hasSelectPicView and
     * uploadSelectPic read it, and unloadPicSuccess compares finished uploads with its size.
     */
    private final Map<String, WeakReference<SuperSelectPicView>> selectPicViewMap = new WeakHashMap<>();
    private OnSelectItemClickListener mOnSelectItemClickListener;
    private OnEditTextChangedListener mOnEditTextChangedListener;
    /**
     * Pickers finished in the current uploadSelectPic run.
     */
    private final AtomicInteger mUploadPicCount = new AtomicInteger(0);

    public InvitationRegisterFormItemAdapter(List<InvitationRegisterFormModel.InvitationRegisterFormItemModel> dataList) {
        // A null list becomes an empty one, so size and lookups on the data list work.
        super(dataList == null ? new ArrayList<>() : dataList);
    }

    public void setOnSelectItemClickListener(OnSelectItemClickListener listener) {
        this.mOnSelectItemClickListener = listener;
    }

    public void setOnEditTextChangedListener(OnEditTextChangedListener listener) {
        this.mOnEditTextChangedListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the field type's numeric value, which onCreateBinding maps back to an
        // ItemType; positions past the list fall back to the base view type.
        if (position < getDataList().size()) {
            return getDataList().get(position).getType().getTypeValue();
        }
        return super.getItemViewType(position);
    }

    @Override
    protected ViewDataBinding onCreateBinding(ViewGroup parent, int viewType) {
        // Every field type, unknown ones included, gets the same base binding; the type-specific
        // layout is inflated into flContent later, in onBindView.
        InvitationRegisterFormModel.ItemType itemType = InvitationRegisterFormModel.ItemType.getType(viewType);
        ItemInvitationRegisterFormBaseBinding baseBinding = ItemInvitationRegisterFormBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        if (itemType == null) {
            return baseBinding;
        }

        return switch (itemType) {
            case TEXTAREA, SELECT_OPTION, SELECT_PICTURE, SAFETY_CODE -> baseBinding;
            default -> baseBinding;
        };
    }

    @Override
    public void onBindView(ViewDataBinding viewDataBinding, InvitationRegisterFormModel.InvitationRegisterFormItemModel data, int position) {
        if (viewDataBinding instanceof ItemInvitationRegisterFormBaseBinding baseBinding) {
            if (data instanceof BaseInvitationRegisterFormItemModel) {
                BaseInvitationRegisterFormItemModel itemModel = (BaseInvitationRegisterFormItemModel) data;
                baseBinding.setData(itemModel);
                // A recycled row still holds the previous field's sub-layout, so it is cleared
                // before a new one is inflated.
                baseBinding.flContent.removeAllViews();
                // TEXTAREA and SELECT_OPTION share the input layout. Each cast relies on the model
                // subclass matching its type, and any other type throws.
                switch (itemModel.getType()) {
                    case TEXTAREA, SELECT_OPTION ->
                            bindBaseInput(baseBinding, (BaseInvitationRegisterFormItemModel.BaseInputInvitationRegisterFormItemModel) itemModel, position);
                    case SELECT_PICTURE ->
                            bindSelectPicture(baseBinding, (BaseInvitationRegisterFormItemModel.SelectPictureInvitationRegisterFormItemModel) itemModel, position);
                    case SAFETY_CODE ->
                            bindSafetyCode(baseBinding, (BaseInvitationRegisterFormItemModel.SafetyCodeInvitationRegisterFormItemModel) itemModel, position);
                    default -> {
                        Logger.e("data must be instanceof BaseInvitationRegisterFormItemModel");
                        throw new IllegalArgumentException("data must be instanceof BaseInvitationRegisterFormItemModel");
                    }
                }
            } else {
                Logger.e("data must be instanceof BaseInvitationRegisterFormItemModel");
                throw new IllegalArgumentException("data must be instanceof BaseInvitationRegisterFormItemModel");
            }
        }
    }

    /**
     * Shows the code as two inputs; the second row appears once part one reaches maxLength, both
     * when bound and while typing. Each edit rejoins both parts with getSafetyCode and writes the
     * result to the model's text and value.
     */
    private void bindSafetyCode(ItemInvitationRegisterFormBaseBinding baseBinding,
                                BaseInvitationRegisterFormItemModel.SafetyCodeInvitationRegisterFormItemModel safetyCodeItemModel,
                                int position) {
        ItemInvitationRegisterFormSafetyCodeBinding safetyCodeBinding = ItemInvitationRegisterFormSafetyCodeBinding
                .inflate(LayoutInflater.from(baseBinding.flContent.getContext()), baseBinding.flContent, true);

        String value = safetyCodeItemModel.getText();
        // E.g. with maxLength 4 and a stored "ABCD,12", part one is "ABCD" of length 4, so the
        // second row starts visible.
        if ((getSafetyCode1(value).length()) >= safetyCodeItemModel.getMaxLength()) {
            safetyCodeBinding.llCode2.setVisibility(View.VISIBLE);
        }
        // The text is set before the watcher is attached, so restoring the stored value does not
        // write back into the model.
        safetyCodeBinding.etvCode1.setText(getSafetyCode1(value));
        safetyCodeBinding.etvCode1.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= safetyCodeItemModel.getMaxLength()) {
                    safetyCodeBinding.llCode2.setVisibility(View.VISIBLE);
                    // Focus moves on to the second part once the first is full.
                    safetyCodeBinding.llCode2.requestFocus();
                }
                String safetyCode = getSafetyCode(s.toString(), safetyCodeBinding.etvCode2.getText().toString());
                safetyCodeItemModel.setText(safetyCode);
                safetyCodeItemModel.setValue(safetyCode);
            }
        });
        safetyCodeBinding.etvCode2.setText(getSafetyCode2(value));
        safetyCodeBinding.etvCode2.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String safetyCode = getSafetyCode(safetyCodeBinding.etvCode1.getText().toString(), s.toString());
                safetyCodeItemModel.setText(safetyCode);
                safetyCodeItemModel.setValue(safetyCode);
            }
        });
        safetyCodeBinding.setData(safetyCodeItemModel);
    }

    /**
     * Returns the part before the first comma, or empty for null or empty input; "AB,CD" gives
     * "AB".
     */
    private String getSafetyCode1(String safetyCode) {
        if (TextUtils.isEmpty(safetyCode)) {
            return "";
        }
        String[] strings = safetyCode.split(",");
        if (strings.length > 0) {
            return strings[0];
        }
        return "";
    }

    /**
     * Returns the part after the first comma, or empty when there is none; "AB,CD" gives "CD" and
     * "AB" gives "".
     */
    private String getSafetyCode2(String safetyCode) {
        safetyCode = safetyCode == null ? "" : safetyCode;
        String[] strings = safetyCode.split(",");
        if (strings.length < 2) {
            return "";
        }
        return strings[1];
    }

    // The safety code is stored as its two parts joined by a comma
    private String getSafetyCode(String code1, String code2) {
        code1 = code1 == null ? "" : code1;
        code2 = code2 == null ? "" : code2;
        // An empty part still keeps the comma, e.g. ("AB", "") gives "AB,".
        return (code1 + "," + code2);
    }


    /**
     * Colours the field name red when an error is flagged or the field is being resubmitted,
     * refills the picker from the comma-separated stored value, keeps that value in step with the
     * picker and registers the picker by field id for uploadSelectPic.
     */
    private void bindSelectPicture(ItemInvitationRegisterFormBaseBinding baseBinding,
                                   BaseInvitationRegisterFormItemModel.SelectPictureInvitationRegisterFormItemModel selectPictureItemModel,
                                   int position) {
        ItemInvitationRegisterFormSelectPictureBinding pictureBinding = ItemInvitationRegisterFormSelectPictureBinding
                .inflate(LayoutInflater.from(baseBinding.flContent.getContext()), baseBinding.flContent, true);
        if (selectPictureItemModel.isShowError() || selectPictureItemModel.isResubmit()) {
            baseBinding.tvFieldName.setTextColor(GlobalUtil.getResColor(R.color.redColor));
        } else {
            baseBinding.tvFieldName.setTextColor(GlobalUtil.getResColor(R.color.text_color_333));
        }
        pictureBinding.setData(selectPictureItemModel);
        pictureBinding.sspAddImg.setMaxSelectSize(selectPictureItemModel.getMaxCount());
        List<String> picList = GlobalUtil.stringToStringList(selectPictureItemModel.getValue(), ",");
        for (String s : picList) {
            pictureBinding.sspAddImg.addChoosePic(s);
        }
        // Each change in the picker rewrites the model value as the comma-joined path list.
        pictureBinding.sspAddImg.setOnPicNotifyCallBack(allPathList -> {
            selectPictureItemModel.setValue(TextUtils.join(",", allPathList));
        });
        // Rebinding the same field replaces its entry, so the map holds one picker per field id.
        selectPicViewMap.put(selectPictureItemModel.getFieldId(), new WeakReference<>(pictureBinding.sspAddImg));
    }

    /**
     * Text input models get an editable field with line and character filters; other input models
     * get a read-only text view, which for select models forwards taps with this field's position.
     */
    private void bindBaseInput(ItemInvitationRegisterFormBaseBinding baseBinding,
                               BaseInvitationRegisterFormItemModel.BaseInputInvitationRegisterFormItemModel baseInputData,
                               int position) {
        ItemInvitationRegisterFormBaseInputBinding inputBinding = ItemInvitationRegisterFormBaseInputBinding.inflate(
                LayoutInflater.from(baseBinding.flContent.getContext()), baseBinding.flContent, true);

        if (baseInputData instanceof BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) {
            BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel textInputData = (BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) baseInputData;
            inputBinding.setTextInputData(textInputData);
            inputBinding.etvInput.setVisibility(View.VISIBLE);
            inputBinding.etvInput.setInputType(textInputData.getInputType());
            if (textInputData.getMaxLines() > 1) {
                // Multi-line entry needs the multi-line flag added to the model's input type; the
                // filter below caps the number of lines.
                inputBinding.etvInput.setInputType(textInputData.getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                inputBinding.etvInput.setMaxLines(textInputData.getMaxLines());
                inputBinding.etvInput.setFilters(getInputFilters(textInputData.getMaxLines(), textInputData.getDigits()));
            } else {
                inputBinding.etvInput.setFilters(getInputFilters(1, textInputData.getDigits()));
            }
            inputBinding.tvText.setVisibility(View.GONE);
            textInputData.setTextWatcher(getTextWatcher(baseInputData, inputBinding.etvInput));
            inputBinding.etvInput.removeTextChangedListener(textInputData.getTextWatcher());
            // The watcher is added only after setText, so filling in the stored text does not call
            // back into the model or the edit listener.
            inputBinding.etvInput.setText(textInputData.getText());
            inputBinding.etvInput.addTextChangedListener(textInputData.getTextWatcher());
            inputBinding.setData(baseInputData);
            return;
        }
        inputBinding.setData(baseInputData);
        inputBinding.etvInput.setVisibility(View.GONE);
        inputBinding.tvText.setVisibility(View.VISIBLE);

        if (baseInputData instanceof BaseInvitationRegisterFormItemModel.SelectInvitationRegisterFormItemModel) {
            BaseInvitationRegisterFormItemModel.SelectInvitationRegisterFormItemModel itemModel = (BaseInvitationRegisterFormItemModel.SelectInvitationRegisterFormItemModel) baseInputData;
            inputBinding.tvText.setOnClickListener(view -> {
                if (mOnSelectItemClickListener != null) {
                    mOnSelectItemClickListener.onSelectItemClick(itemModel, position);
                }
            });
        }
    }

    /**
     * Builds one filter that drops an edit when the newlines already in the field plus those being
     * inserted exceed maxLines - 1, and, when digits is not empty, drops inserted text made of
     * anything but characters from digits. Returning "" discards the edit and null keeps it as
     * typed. E.g. maxLines 3 allows two newlines and refuses a third.
     */
    private InputFilter[] getInputFilters(int maxLines, String digits) {
        return new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        int newlines = countOccurrences(dest.toString(), '\n') + countOccurrences(source.toString(), '\n');
                        if (newlines > (maxLines - 1)) {
                            return "";
                        }
                        if (TextUtils.isEmpty(digits)) {
                            return null;
                        }
                        // The pattern is rebuilt on each edit with digits placed inside a regex
                        // character class, so digits is read with character-class syntax.
                        Pattern emoji = Pattern.compile("[" + digits + "]*");

                        Matcher emojiMatcher = emoji.matcher(source);
                        if (!emojiMatcher.matches()) {
                            return "";
                        }
                        return null;
                    }

                    private int countOccurrences(String text, char target) {
                        int count = 0;
                        for (int i = 0; i < text.length(); i++) {
                            if (text.charAt(i) == target) {
                                count++;
                            }
                        }
                        return count;
                    }
                }
        };
    }

    /**
     * Copies each change into the model's text and value, then tells the edit listener, for text
     * input models only, with the raw change positions.
     */
    private TextWatcher getTextWatcher(BaseInvitationRegisterFormItemModel.BaseInputInvitationRegisterFormItemModel baseInputData,
                                       EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                baseInputData.setText(s.toString());
                baseInputData.setValue(s.toString());
                if (mOnEditTextChangedListener != null && baseInputData instanceof BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) {
                    mOnEditTextChangedListener.onEditTextChanged((BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) baseInputData, editText,
                            s.toString(), start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public interface OnSelectItemClickListener {
        void onSelectItemClick(BaseInvitationRegisterFormItemModel.SelectInvitationRegisterFormItemModel data, int position);
    }

    public interface OnEditTextChangedListener {
        void onEditTextChanged(BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel data,
                               EditText editText, String s, int start, int before, int count);
    }

    /**
     * True when selectPicViewMap has any entry, which happens only after a picture field has been
     * bound.
     */
    public boolean hasSelectPicView() {
        return !ValidationUtil.isEmpty(selectPicViewMap);
    }

    /**
     * Runs in two passes. The first sets showError on each required picker holding no pictures,
     * clears it on the rest, and if any is flagged shows a toast and reports false without
     * uploading. The second counts each entry through unloadPicSuccess: cleared pickers and empty
     * optional ones count at once, the rest when their upload returns.
     */
    public void uploadSelectPic(Consumer<Boolean> callback) {
        mUploadPicCount.set(0);
        if (ValidationUtil.isEmpty(selectPicViewMap)) {
            callback.accept(true);
            return;
        }

        // The filter visits every entry, so showError is updated for each picture field, not only
        // up to the first one that fails.
        Collection<Map.Entry<String, WeakReference<SuperSelectPicView>>> filterList =
                CollectionUtil.filterNew(selectPicViewMap.entrySet(), data -> {
                    SuperSelectPicView selectPicView = data.getValue().get();
                    if (selectPicView == null) return false;
                    BaseInvitationRegisterFormItemModel formItemModel = getItemModelByFieldId(data.getKey());
                    if (ValidationUtil.isEmpty(selectPicView.getChoosePicList()) && formItemModel != null && formItemModel.isRequired()) {
                        formItemModel.setShowError(true);
                        return true;
                    }
                    if (formItemModel != null) {
                        formItemModel.setShowError(false);
                    }
                    return false;
                });

        if (!ValidationUtil.isEmpty(filterList)) {
            ToastUtils.show(StringUtils.getString(R.string.s_please_take_choose_pic));
            callback.accept(false);
            return;
        }

        for (Map.Entry<String, WeakReference<SuperSelectPicView>> entry : selectPicViewMap.entrySet()) {
            SuperSelectPicView value = entry.getValue().get();
            if (value == null) {
                // A cleared picker still counts, since the target is the full map size.
                unloadPicSuccess(callback);
                continue;
            }

            BaseInvitationRegisterFormItemModel formItemModel = getItemModelByFieldId(entry.getKey());
            if (ValidationUtil.isEmpty(value.getChoosePicList())) {
                if (formItemModel != null && formItemModel.isRequired()) {
                    return;
                } else {
                    unloadPicSuccess(callback);
                    continue;

                }
            }

            // When the upload returns, the model value is replaced by the joined path list, e.g.
            // ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg".
            value.uploadPicsToObs(allPathList -> {
                if (formItemModel != null) {
                    formItemModel.setValue(TextUtils.join(",", allPathList));
                }
                unloadPicSuccess(callback);
            }, true);
        }
    }

    /**
     * Sends true once the finished count equals the map size, then resets the counter; e.g. with
     * two pickers, the second call sends true.
     */
    private void unloadPicSuccess(Consumer<Boolean> callback) {
        mUploadPicCount.getAndIncrement();
        if (mUploadPicCount.get() == selectPicViewMap.size()) {
            mUploadPicCount.set(0);
            callback.accept(true);
        }
    }

    /**
     * Linear search of this group's data for the model whose field id equals key; null when the
     * list is null or nothing matches.
     */
    private BaseInvitationRegisterFormItemModel getItemModelByFieldId(String key) {
        if (getDataList() == null) return null;
        for (InvitationRegisterFormModel.InvitationRegisterFormItemModel item : getDataList()) {
            if (item instanceof BaseInvitationRegisterFormItemModel baseInvitationRegisterFormItemModel) {
                if (baseInvitationRegisterFormItemModel.getFieldId().equals(key)) {
                    return baseInvitationRegisterFormItemModel;
                }
            }
        }
        return null;
    }
}
