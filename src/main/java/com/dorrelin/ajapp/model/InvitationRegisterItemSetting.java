/*
 * Mutable set of per-field settings for an invitation registration form item, tied to the ItemType
 * given to the constructor; type is the only field without a setter. Fields that are never set
 * keep these defaults: required is true, maxLength 500, maxLines 1 and inputType
 * InputType.TYPE_CLASS_TEXT. minLength is 0, selectDate is false, and hint, options, errorHint and
 * defaultErrorHint are null.
 */
package com.dorrelin.ajapp.model;

import android.text.InputType;

import java.util.List;

/**
 * Form-field settings; the text defaults are those of TextInputInvitationRegisterFormItemModel,
 * which InvitationRegisterFormFragment overwrites with these values.
 */
public class InvitationRegisterItemSetting {
    private InvitationRegisterFormModel.ItemType type;
    /**
     * A field is required unless setRequired(false) is called.
     */
    private boolean required = true;
    private String hint;
    /**
     * Defaults to 0 while maxLength defaults to 500. Both setters accept any int, so keeping the
     * minimum at or below the maximum is up to the caller.
     */
    private int minLength;
    private int maxLength = 500;
    /**
     * Null until setOptions is called. The getter returns the same list reference, so the caller's
     * later changes to that list show here.
     */
    private List<OptionModel> options;
    private boolean selectDate;
    private int maxLines = 1;
    /**
     * setInputType replaces the whole value, so any variation flags must be OR-ed into the
     * argument together with the class.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private String digits = "";
    /**
     * errorHint and defaultErrorHint are separate slots, both null until set. Neither falls back
     * to the other in this class.
     */
    private String errorHint;
    private String defaultErrorHint;

    /**
     * type is assigned only here.
     */
    public InvitationRegisterItemSetting(InvitationRegisterFormModel.ItemType type) {
        this.type = type;
    }

    public InvitationRegisterFormModel.ItemType getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setHint(String hint) {
        this.hint = hint;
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

    public List<OptionModel> getOptions() {
        return options;
    }

    public void setOptions(List<OptionModel> options) {
        this.options = options;
    }

    public boolean isSelectDate() {
        return selectDate;
    }

    public void setSelectDate(boolean selectDate) {
        this.selectDate = selectDate;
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

    public String getDigits() {
        return digits;
    }

    public void setDigits(String digits) {
        this.digits = digits;
    }

    public String getErrorHint() {
        return errorHint;
    }

    public void setErrorHint(String errorHint) {
        this.errorHint = errorHint;
    }

    public String getDefaultErrorHint() {
        return defaultErrorHint;
    }

    public void setDefaultErrorHint(String defaultErrorHint) {
        this.defaultErrorHint = defaultErrorHint;
    }
}
