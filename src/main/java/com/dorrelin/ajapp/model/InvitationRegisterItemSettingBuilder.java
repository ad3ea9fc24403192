/*
 * Builds an InvitationRegisterItemSetting through chained calls. A static factory creates the
 * builder, makes a setting for one ItemType and applies that type's defaults. Each setter forwards
 * one value to the setting and returns the builder, and build hands the setting out. The
 * constructor is private and every factory sets the setting before returning, so build never
 * returns null when used through these factories. build returns the same object the builder holds,
 * so calls on the builder after build still change that setting.
 */
package com.dorrelin.ajapp.model;

import cn.hutool.core.collection.CollectionUtil;

import java.util.List;

public class InvitationRegisterItemSettingBuilder {

    private InvitationRegisterItemSetting itemSetting;

    private InvitationRegisterItemSettingBuilder() {
    }

    private void setItemSetting(InvitationRegisterItemSetting setting) {
        this.itemSetting = setting;
    }

    /**
     * No copy is made: the returned setting and the builder share one object.
     */
    public InvitationRegisterItemSetting build() {
        return this.itemSetting;
    }

    public InvitationRegisterItemSettingBuilder setRequired(boolean required) {
        this.itemSetting.setRequired(required);
        return this;
    }

    public InvitationRegisterItemSettingBuilder setHint(String hint) {
        this.itemSetting.setHint(hint);
        return this;
    }

    public InvitationRegisterItemSettingBuilder setMinLength(int minLength) {
        this.itemSetting.setMinLength(minLength);
        return this;
    }

    public InvitationRegisterItemSettingBuilder setMaxLength(int maxLength) {
        this.itemSetting.setMaxLength(maxLength);
        return this;
    }

    /**
     * Pins the length by using one number for both bounds, so setLength(6) leaves minLength 6 and
     * maxLength 6; a later setMinLength or setMaxLength overrides one bound.
     */
    public InvitationRegisterItemSettingBuilder setLength(int length) {
        this.itemSetting.setMaxLength(length);
        this.itemSetting.setMinLength(length);
        return this;
    }

    public InvitationRegisterItemSettingBuilder setOptions(List<OptionModel> options) {
        this.itemSetting.setOptions(options);
        return this;
    }

    public InvitationRegisterItemSettingBuilder setSelectDate(boolean selectDate) {
        this.itemSetting.setSelectDate(selectDate);
        return this;
    }

    public InvitationRegisterItemSettingBuilder setMaxLines(int maxLines) {
        this.itemSetting.setMaxLines(maxLines);
        return this;
    }

    public InvitationRegisterItemSettingBuilder setInputType(int inputType) {
        this.itemSetting.setInputType(inputType);
        return this;
    }

    public InvitationRegisterItemSettingBuilder setDigits(String digits) {
        this.itemSetting.setDigits(digits);
        return this;
    }

    public InvitationRegisterItemSettingBuilder setErrorHint(String errorHint) {
        this.itemSetting.setErrorHint(errorHint);
        return this;
    }

    public InvitationRegisterItemSettingBuilder setDefaultErrorHint(String errorHint) {
        this.itemSetting.setDefaultErrorHint(errorHint);
        return this;
    }

    public static InvitationRegisterItemSettingBuilder textAreaBuilder() {
        InvitationRegisterItemSettingBuilder builder = new InvitationRegisterItemSettingBuilder();
        builder.setItemSetting(new InvitationRegisterItemSetting(InvitationRegisterFormModel.ItemType.TEXTAREA));
        return builder;
    }

    public static InvitationRegisterItemSettingBuilder selectBuilder() {
        InvitationRegisterItemSettingBuilder builder = new InvitationRegisterItemSettingBuilder();
        builder.setItemSetting(new InvitationRegisterItemSetting(InvitationRegisterFormModel.ItemType.SELECT_OPTION));
        return builder;
    }

    /**
     * Starts from the plain option builder, then adds the given options.
     */
    public static InvitationRegisterItemSettingBuilder selectBuilder(OptionModel... options) {
        InvitationRegisterItemSettingBuilder builder = selectBuilder();
        // hutool copies the varargs into a new list, so later changes to the array do not reach
        // the options, and calling it with no arguments gives an empty list.
        builder.setOptions(CollectionUtil.newArrayList(options));
        return builder;
    }

    /**
     * Date selection is an option item with the date flag set, so it shares SELECT_OPTION with
     * plain option lists.
     */
    public static InvitationRegisterItemSettingBuilder selectDateBuilder() {
        InvitationRegisterItemSettingBuilder builder = selectBuilder();
        builder.setSelectDate(true);
        return builder;
    }

    public static InvitationRegisterItemSettingBuilder selectPictureBuilder() {
        InvitationRegisterItemSettingBuilder builder = new InvitationRegisterItemSettingBuilder();
        builder.setItemSetting(new InvitationRegisterItemSetting(InvitationRegisterFormModel.ItemType.SELECT_PICTURE));
        // Picture items start with maxLength 3; calling setMaxLength on the returned builder
        // replaces it.
        builder.setMaxLength(3);
        return builder;
    }

    public static InvitationRegisterItemSettingBuilder safetyCodeBuilder() {
        InvitationRegisterItemSettingBuilder builder = new InvitationRegisterItemSettingBuilder();
        builder.setItemSetting(new InvitationRegisterItemSetting(InvitationRegisterFormModel.ItemType.SAFETY_CODE));
        // Safety-code items start with maxLength 11, the same default
        // SafetyCodeInvitationRegisterFormItemModel has.
        builder.setMaxLength(11);
        return builder;
    }

}
