/*
 * Models the items of an invitation registration form. A shared base keeps the field id, label,
 * submitted value, required and error flags, a resubmit flag and an extra data object. Nested
 * subclasses add what text inputs, option pickers, picture pickers and safety-code inputs need,
 * and each reports its ItemType. Every change to the value or extra data is forwarded at once to
 * InvitationRegisterHelper.setMMKVSubmitInfoFieldValue under the item's field id, so setFieldId
 * must run before any value is set or that call receives a null id. Input subclasses keep a
 * display text apart from the value, and setEditText and option selection keep the two in step.
 */
package com.dorrelin.ajapp.model;

import android.text.InputType;
import android.text.TextWatcher;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Util.InvitationRegisterHelper;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.model.InvitationRegisterFormModel.InvitationRegisterFormItemModel;
import com.dorrelin.ajapp.model.InvitationRegisterFormModel.ItemType;

import java.io.Serializable;
import java.util.List;

/**
 * Leaves getType from InvitationRegisterFormItemModel abstract, so only the concrete nested
 * classes can be created.
 */
public abstract class BaseInvitationRegisterFormItemModel implements InvitationRegisterFormItemModel, Serializable {

    private String fieldId;

    private String name;

    private String value;

    private boolean required;

    private boolean showError;

    /**
     * Defaults to false for a fresh item; unlike value and extraData, changing it is not forwarded
     * to the helper.
     */
    private boolean isResubmit = false;

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public boolean isResubmit() {
        return isResubmit;
    }

    public void setResubmit(boolean resubmit) {
        isResubmit = resubmit;
    }

    /**
     * Companion to value: for option items it carries the chosen option's value while value
     * carries the option's name.
     */
    private Object extraData;

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
        // The final true marks this write as extra data, where setValue passes false for the same
        // field id; a null is forwarded as it is, which is what clearSelected does.
        InvitationRegisterHelper.setMMKVSubmitInfoFieldValue(getFieldId(), this.extraData, true);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Null becomes an empty string, so getValue returns null only before this setter has ever
        // run, and the helper always receives the normalized string.
        this.value = (value == null) ? "" : value;
        InvitationRegisterHelper.setMMKVSubmitInfoFieldValue(getFieldId(), this.value, false);
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    /**
     * 输入框类型的Model
     */
    public abstract static class BaseInputInvitationRegisterFormItemModel extends BaseInvitationRegisterFormItemModel {

        private String text;

        private String hint;

        private String defaultErrorHint;

        private String errorHint;

        public String getDefaultErrorHint() {
            return defaultErrorHint;
        }

        /**
         * Also resets the current error hint to the default, replacing any hint set earlier; call
         * setErrorHint afterwards to override it.
         */
        public void setDefaultErrorHint(String defaultErrorHint) {
            this.defaultErrorHint = defaultErrorHint;
            this.errorHint = defaultErrorHint;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = (text == null) ? "" : text;
        }

        /**
         * Unlike setText, this also makes the same normalized string the submitted value, so null
         * gives text "" and value "", and the value reaches the helper.
         */
        public void setEditText(String text) {
            this.text = (text == null) ? "" : text;
            setValue(this.text);
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getErrorHint() {
            return errorHint;
        }

        public void setErrorHint(String errorHint) {
            this.errorHint = errorHint;
        }

    }

    /**
     * 选择图片 类型
     */
    public static class SelectPictureInvitationRegisterFormItemModel extends BaseInvitationRegisterFormItemModel {
        private int maxCount;

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        @Override
        public ItemType getType() {
            return ItemType.SELECT_PICTURE;
        }

    }

    /**
     * 输入框类型的Model
     */
    public static class TextInputInvitationRegisterFormItemModel extends BaseInputInvitationRegisterFormItemModel {

        private int minLength;

        /**
         * Starts at 500 characters while minLength starts at 0, so a field that is never
         * configured allows 0 to 500 characters.
         */
        private int maxLength = 500;

        private int maxLines = 1;

        /**
         * Defaults to Android's InputType.TYPE_CLASS_TEXT, the plain text input class; maxLines
         * above defaults to a single line.
         */
        private int inputType = InputType.TYPE_CLASS_TEXT;

        private String digits = "";

        public String getDigits() {
            return digits;
        }

        public void setDigits(String digits) {
            this.digits = digits;
        }

        public int getMaxLines() {
            return maxLines;
        }

        public void setMaxLines(int maxLines) {
            this.maxLines = maxLines;
        }

        public int getInputType() {
            return inputType;
        }

        public void setInputType(int inputType) {
            this.inputType = inputType;
        }

        private TextWatcher textWatcher;

        public TextWatcher getTextWatcher() {
            return textWatcher;
        }

        public void setTextWatcher(TextWatcher textWatcher) {
            this.textWatcher = textWatcher;
        }

        public int getMinLength() {
            return minLength;
        }

        public void setMinLength(int minLength) {
            this.minLength = minLength;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public ItemType getType() {
            return ItemType.TEXTAREA;
        }

    }

    /**
     * 安全码的Model
     */
    public static class SafetyCodeInvitationRegisterFormItemModel extends BaseInputInvitationRegisterFormItemModel {

        /**
         * Defaults to 11 characters, the same number safetyCodeBuilder sets; this field belongs to
         * the safety-code class only and is separate from the text input's maxLength.
         */
        private int maxLength = 11;

        public int getMaxLength() {
            return maxLength;
        }

        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public ItemType getType() {
            return ItemType.SAFETY_CODE;
        }

    }

    /**
     * 选择项类型的Model
     */
    public static class SelectInvitationRegisterFormItemModel extends BaseInputInvitationRegisterFormItemModel {

        private boolean isSelectDate = false;

        public boolean isSelectDate() {
            return isSelectDate;
        }

        public void setSelectDate(boolean selectDate) {
            isSelectDate = selectDate;
        }

        private List<OptionModel> options;

        public List<OptionModel> getOptions() {
            return options;
        }

        public void setOptions(List<OptionModel> options) {
            this.options = options;
        }

        public void setOptionsForNames(List<String> optionNames) {
            // Builds one OptionModel per name through its single-argument constructor. The true
            // flag makes hutool's CollectionUtil.map drop null results, and the new list replaces
            // any previous options.
            this.options = CollectionUtil.map(optionNames, OptionModel::new, true);
        }

        /**
         * A null option changes nothing. Otherwise the option's name fills both the display text
         * and the value, and its value goes to extraData, so the helper receives two writes for
         * this field id.
         */
        public void setOptionSelected(OptionModel optionModel) {
            if (optionModel == null) {
                return;
            }
            setText(optionModel.getName());
            setValue(optionModel.getName());
            setExtraData(optionModel.getValue());
        }

        /**
         * Resets text and value to empty strings and extraData to null; the last two are each
         * forwarded to the helper.
         */
        public void clearSelected() {
            setText("");
            setValue("");
            setExtraData(null);
        }

        /**
         * Returns null when the options are null or empty, or when no option matches.
         */
        public OptionModel getOptionForOptionValue(String optionValue) {
            if (ValidationUtil.isEmpty(getOptions())) {
                return null;
            }
            // Scans the options in list order and returns the first one whose getValue() equals
            // the argument, or null if none does.
            return CollectionUtil.findOne(options, model -> model.getValue().equals(optionValue));
        }

        @Override
        public ItemType getType() {
            return ItemType.SELECT_OPTION;
        }

    }

}
