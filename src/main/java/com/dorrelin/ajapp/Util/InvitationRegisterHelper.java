/*
 * Validates registration form items, formats CPF, CNPJ and safety-code input as the user types,
 * and keeps registration progress in MMKV. Validators take a form model, set its showError flag
 * and error hint, and return false only on a failure; null models and models they do not handle
 * pass. The edit handlers rewrite the EditText through autoAddChar and setTextSelectionEnd,
 * inserting separators at fixed lengths that the later length checks count. Progress is stored
 * under three keys (invitation code, page and a Gson JSON of InvitationSubmitInfoVO), and
 * setMMKVSubmitInfoFieldValue reads, changes and rewrites that whole JSON for each field it sets.
 */
package com.dorrelin.ajapp.Util;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.EditText;

import cn.hutool.core.util.ReflectUtil;

import com.dorrelin.ajapp.Enums.InvitationRegisterID;
import com.dorrelin.ajapp.Enums.InvitationRegisterItem;
import com.dorrelin.ajapp.Enums.InvitationRegisterItemPage;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.model.BaseInvitationRegisterFormItemModel;
import com.dorrelin.ajapp.vo.GetAllOptionsResultVO;
import com.dorrelin.ajapp.vo.InvitationSubmitInfoVO;
import com.dorrelin.ajapp.vo.QueryAddressVo;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class InvitationRegisterHelper {
    public static Map<String, QueryAddressVo.QueryAddressData> cacheAddressMap = new ArrayMap<>();
    public static List<String> cacheUFList = new ArrayList<>();
    public static List<GetAllOptionsResultVO.VehicleTypeModel> cacheVehicleTypeList = new ArrayList<>();
    /**
     * Shared Gson used by setMMKVSubmitInfo to write and by getMMKVSubmitInfo to read the stored
     * form JSON.
     */
    private static final Gson sGson = new Gson();

    /**
     * 校验文本域
     */
    public static boolean validationTextArea(BaseInvitationRegisterFormItemModel model) {
        if (model == null) return true;
        if (model instanceof BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) {
            BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel textModel = (BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) model;
            // A null value counts as length 0, so an optional field left blank passes below and
            // clears any earlier error.
            int length = textModel.getValue() == null ? 0 : textModel.getValue().length();
            if (!model.isRequired() && length == 0) {
                textModel.setShowError(false);
                return true;
            }
            // Equal min and max mean an exact length is required: with both 11, a 10-character
            // value fails here with the count tip, while an 11-character one falls to the next
            // check and passes. The hint is set only when the model has no default hint, so a
            // default hint is left in place.
            if (textModel.getMinLength() == textModel.getMaxLength() && length != textModel.getMaxLength()) {
                textModel.setShowError(true);
                if (ValidationUtil.isEmpty(textModel.getDefaultErrorHint())) {
                    textModel.setErrorHint(GlobalUtil.getResString(R.string.s_input_count_tip, textModel.getMaxLength()));
                }
                return false;
            } else if (length < textModel.getMinLength()) {
                textModel.setShowError(true);
                if (ValidationUtil.isEmpty(textModel.getDefaultErrorHint())) {
                    textModel.setErrorHint(GlobalUtil.getResString(R.string.s_min_input_length, textModel.getMinLength()));
                }
                return false;
            } else textModel.setShowError(false);
        }

        // Models that are not text inputs are not checked and pass.
        return true;
    }

    /**
     * 校验特殊属性
     */
    public static boolean dealSpecialValidation(BaseInvitationRegisterFormItemModel model) {
        if (model == null) return true;
        // The field id selects an enum item; ids without an item, and items other than the four
        // below, need no extra check and return true.
        InvitationRegisterItem item = InvitationRegisterItem.getByFieldName(model.getFieldId());
        if (item == null) return true;
        switch (item) {
            case email:
                return validationEmail(model);
            case SAFETY_CODE:
                return validationSafetyCode(model);
            case CNPJ_NUMBER:
                return validationCNPJNumber(model);
            case CPF_NUMBER:
                return validationCPFNumber(model);
        }
        return true;
    }

    private static boolean validationSafetyCode(BaseInvitationRegisterFormItemModel model) {
        if (model == null) return true;
        if (model instanceof BaseInvitationRegisterFormItemModel.SafetyCodeInvitationRegisterFormItemModel) {
            BaseInvitationRegisterFormItemModel.SafetyCodeInvitationRegisterFormItemModel safetyModel = (BaseInvitationRegisterFormItemModel.SafetyCodeInvitationRegisterFormItemModel) model;
            // A null value passes; only a present value is checked for form.
            if (safetyModel.getValue() == null) return true;
            // The stored value is two 11-character halves joined by the comma that
            // onEditSafetyCode puts in place of its newline, giving 11 + 1 + 11 = 23 characters; a
            // value without a comma or of any other length fails.
            if (!safetyModel.getValue().contains(",") || safetyModel.getValue().length() != 23) {
                safetyModel.setShowError(true);
                safetyModel.setErrorHint(GlobalUtil.getResString(R.string.s_input_right_sagety_code_pls));
                return false;
            }
        }
        return true;
    }

    /**
     * 校验邮箱
     */
    public static boolean validationEmail(BaseInvitationRegisterFormItemModel model) {
        if (model == null) return true;
        if (model instanceof BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) {
            BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel textModel = (BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) model;
            if (textModel.getValue() == null) return true;
            // The only format check is that an '@' appears somewhere, so "a@" passes and "ab.c"
            // fails.
            if (!textModel.getValue().contains("@")) {
                textModel.setShowError(true);
                textModel.setErrorHint(GlobalUtil.getResString(R.string.s_input_right_email_pls));
                return false;
            }
        }

        return true;
    }

    /**
     * 校验CPF号码
     */
    public static boolean validationCPFNumber(BaseInvitationRegisterFormItemModel model) {
        if (model == null) return true;
        if (model instanceof BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) {
            BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel textModel = (BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) model;
            if (textModel.getValue() == null) return true;
            // The comparison is against the whole text, so separators added by onEditVehicleCPF
            // count toward the length; a fully typed 000.000.000-00 is 14 characters.
            if (textModel.getValue().length() != textModel.getMaxLength()) {
                textModel.setShowError(true);
                textModel.setErrorHint(GlobalUtil.getResString(R.string.s_input_right_cpf_pls));
                return false;
            }
        }

        return true;
    }

    /**
     * 校验CNPJ号码
     */
    public static boolean validationCNPJNumber(BaseInvitationRegisterFormItemModel model) {
        if (model == null) return true;
        if (model instanceof BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) {
            BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel textModel = (BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel) model;
            if (textModel.getValue() == null) return true;
            // As with CPF, separators from onEditCNPJNumber count toward the length; a fully typed
            // 00.000.000/0000-00 is 18 characters.
            if (textModel.getValue().length() != textModel.getMaxLength()) {
                textModel.setShowError(true);
                textModel.setErrorHint(GlobalUtil.getResString(R.string.s_input_right_cnpj_pls));
                return false;
            }
        }

        return true;
    }

    /**
     * 校验非空
     */
    public static boolean validationEmpty(BaseInvitationRegisterFormItemModel model) {
        if (model == null) return true;
        // Only required input-type models are checked; optional ones and other model types pass.
        if (model.isRequired() && model instanceof BaseInvitationRegisterFormItemModel.BaseInputInvitationRegisterFormItemModel) {
            BaseInvitationRegisterFormItemModel.BaseInputInvitationRegisterFormItemModel inputModel = (BaseInvitationRegisterFormItemModel.BaseInputInvitationRegisterFormItemModel) model;
            boolean empty = ValidationUtil.isEmpty(model.getValue());
            // showError follows the current emptiness, so filling a required field clears an
            // earlier error on the next check.
            inputModel.setShowError(empty);
            // The hint is filled from the field name whenever no default hint exists, even when
            // the value is not empty.
            if (ValidationUtil.isEmpty(inputModel.getDefaultErrorHint())) {
                inputModel.setErrorHint(GlobalUtil.getResString(R.string.s_not_be_empty, model.getName()));
            }
            return !empty;
        }
        return true;
    }

    /**
     * 监听输入框 计算CNPJ
     *
     * @param model   原始数据
     * @param text    输入框
     * @param content 输入框当前字符串
     * @param start   输入字符串开始位置
     * @param before  输入字符串位置变化前 长度为0表示没有变化
     * @param count   输入字符串的增量
     */
    public static void onEditCNPJNumber(BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel model, EditText text, String content, int start, int before, int count) {
        if (model == null || text == null || content == null) return;
        // before == 0 means no characters were replaced, so separators are added only while typing
        // and a deleted separator is not put back. Typing the second digit makes "12" into "12.",
        // and separators follow at lengths 6, 10 and 15, ending as 00.000.000/0000-00.
        if (before == 0) {
            autoAddChar(text, content, 2, '.');
            autoAddChar(text, content, 6, '.');
            autoAddChar(text, content, 10, '/');
            autoAddChar(text, content, 15, '-');
        }
    }

    /**
     * 监听输入框 计算CPF
     *
     * @param model   原始数据
     * @param text    输入框
     * @param content 输入框当前字符串
     * @param start   输入字符串开始位置
     * @param before  输入字符串位置变化前 长度为0表示没有变化
     * @param count   输入字符串的增量
     */
    public static void onEditVehicleCPF(BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel model, EditText text, String content, int start, int before, int count) {
        if (model == null || text == null || content == null) return;
        if (before == 0) {
            // Separators go in at lengths 3, 7 and 11: "123" becomes "123.", giving 000.000.000-00
            // when full.
            autoAddChar(text, content, 3, '.');
            autoAddChar(text, content, 7, '.');
            autoAddChar(text, content, 11, '-');
        }
    }

    /**
     * 监听输入框 计算安全码
     *
     * @param model   原始数据
     * @param text    输入框
     * @param content 输入框当前字符串
     * @param start   输入字符串开始位置
     * @param before  输入字符串位置变化前 长度为0表示没有变化
     * @param count   输入字符串的增量
     */
    public static void onEditSafetyCode(BaseInvitationRegisterFormItemModel.TextInputInvitationRegisterFormItemModel model, EditText text, String content, int start, int before, int count) {
        if (model == null || text == null || content == null) return;
        if (before == 0) {
            // For a single typed character while under 12 characters, the text is rewritten
            // without newlines, so a newline entered in the first half is removed.
            if (content.length() < 12 && count == 1) {
                String conStr = content.replace("\n", "");
                setTextSelectionEnd(text, conStr);
            }
            // At 11 characters a newline is appended, moving the second half of the code onto its
            // own line.
            autoAddChar(text, content, 11, '\n');
        }
        // The model value is updated on every change, deletions included, in the comma form that
        // validationSafetyCode checks.
        model.setValue(content.replace("\n", ","));//编辑框内容中的\n换成逗号
    }

    /**
     * 自动添加char进去
     *
     * @param text  输入框
     * @param input 用户输入内容
     * @param index 检查第n个位置
     * @param add   添加char
     */
    private static void autoAddChar(EditText text, String input, int index, char add) {
        // Only the current length is checked, so a call acts only when the text is exactly index
        // or index + 1 characters long. At length index the separator is appended, e.g. index 3
        // and "123" give "123.".
        if (input.length() == index) {
            //确认长度 自动增加add
            setTextSelectionEnd(text, input + add);
        }
        // For example index 3 and "1234" give "123.4", while "123." is left unchanged.
        if (input.length() == index + 1 && input.charAt(index) != add) {
            //因为输入add字符的时候，下一位会被add挤下去而不是追加，该判断是帮助add追加到末尾
            //这里的 (input.charAt(index) != add) 是因为在预期为add的位置输入了add，不需要再次挡住
            setTextSelectionEnd(text, input.substring(0, input.length() - 1) + add + input.charAt(index));
        }
    }

    /**
     * @param text 输入框赋值并把光标移到最后
     */
    public static void setTextSelectionEnd(EditText text, String str) {
        // setText puts the cursor back at the start, so the selection is set afterwards; any
        // TextWatcher on the field also runs again for the new text.
        text.setText(str);
        text.setSelection(text.getText().length());//光标移到末尾
    }


    /**
     * 保存邀请码
     */
    public static void setMMKVInvitationCode(String code) {
        // hasMMKVCache compares against this stored code to decide whether stored progress belongs
        // to the same invitation.
        MmkvUtlis.getInstance().setValues("invitationRegisterCode", code);
    }

    public static String getMMKVInvitationCode() {
        return MmkvUtlis.getInstance().getValues("invitationRegisterCode");
    }

    /**
     * 保存页面进度
     */
    public static void setMMKVPage(int page) {
        MmkvUtlis.getInstance().setValues("invitationRegisterCurrentPage", page);
    }

    public static int getMMKVPage() {
        // Negative stored values are raised to 0, e.g. -1 returns 0, so the page is never below 0.
        return Math.max(MmkvUtlis.getInstance().getIntValues("invitationRegisterCurrentPage"), 0);
    }

    /**
     * 保存所有填写的字段
     */
    public static void setMMKVSubmitInfo(InvitationSubmitInfoVO vo) {
        // A null vo removes the stored JSON instead of writing anything.
        if (vo == null) MmkvUtlis.getInstance().removeValues("invitationRegisterSubmitInfoJson");
        else MmkvUtlis.getInstance().setValues("invitationRegisterSubmitInfoJson", sGson.toJson(vo));
    }

    /**
     * 设置当前填写符合页面结构的置
     *
     * @param fieldId 字段ID
     * @param useFieldName true 写入对应的ID字段 false 直接写入枚举字段名称
     */
    public static void setMMKVSubmitInfoFieldValue(String fieldId , Object fieldValue , boolean useFieldName){
        // Nothing is stored for an empty field id, an id with no enum item, or an item whose page
        // number maps to no page.
        if(TextUtils.isEmpty(fieldId)) return;
        InvitationSubmitInfoVO vo;
        // Starts from the stored info when it parses, otherwise from a new empty VO, so fields
        // written earlier are kept.
        if(getMMKVSubmitInfo() == null) vo = new InvitationSubmitInfoVO();
        else vo = getMMKVSubmitInfo();

        InvitationRegisterItem item = InvitationRegisterItem.getByFieldName(fieldId);
        if(item == null) return;

        InvitationRegisterItemPage page =InvitationRegisterItemPage.getPageForPageNumber(item.getPageNumber());
        if(page == null) return;

        try{
            // The page enum names the VO field that holds that page's sub-object; the sub-object
            // is created with its no-argument constructor the first time a field of that page is
            // written.
            Field field = ReflectUtil.getField(vo.getClass(), page.getFieldName());
            Object value =  ReflectUtil.getFieldValue(vo, field);
            if(value == null){
                value = ReflectUtil.getConstructor(field.getType()).newInstance();
                ReflectUtil.setFieldValue(vo, field, value);
            }
            // With useFieldName the value goes through setFieldIdValue as a parsed integer id;
            // otherwise it is written as given to the field named after the item.
            if(useFieldName) setFieldIdValue(value, item, fieldValue);
            else ReflectUtil.setFieldValue(value, item.getFieldName(), fieldValue);
        }catch (Exception ex){
            // Reflection or number-parsing failures are only logged, and the VO is still saved
            // below with whatever was set before the failure.
            ex.printStackTrace();
        }

        setMMKVSubmitInfo(vo);
    }

    /**
     * Only the four vehicle items are handled; any other item, or a null value, writes nothing.
     * The three vehicle choices go to the id fields named by InvitationRegisterID and the owner to
     * its own field, each as Integer.parseInt of the value's text, e.g. "7" becomes 7; a
     * non-numeric value throws NumberFormatException to the caller's catch.
     */
    private static void setFieldIdValue(Object value, InvitationRegisterItem item, Object fieldValue){
        if(value == null || item== null || fieldValue  == null) return;
        switch (item){
            case VEHICLE_TYPE :
                ReflectUtil.setFieldValue(value, InvitationRegisterID.idTipo.name(), Integer.parseInt(fieldValue.toString()));
                break;
            case VEHICLE_BRAND :
                ReflectUtil.setFieldValue(value, InvitationRegisterID.idMarca.name(), Integer.parseInt(fieldValue.toString()));
                break;
            case VEHICLE_MODEL:
                ReflectUtil.setFieldValue(value, InvitationRegisterID.idModelo.name(), Integer.parseInt(fieldValue.toString()));
                break;
            case VEHICLE_OWNER:
                ReflectUtil.setFieldValue(value, item.getFieldName(), Integer.parseInt(fieldValue.toString()));
                break;
        }
    }

    @Nullable
    public static InvitationSubmitInfoVO getMMKVSubmitInfo() {
        String json = MmkvUtlis.getInstance().getValues("invitationRegisterSubmitInfoJson");
        // Missing or empty JSON and JSON that Gson cannot parse both give null, so callers see no
        // stored progress.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return sGson.fromJson(json, InvitationSubmitInfoVO.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 判断整个表单缓存
     */
    public static boolean hasMMKVCache(String code) {
        // An empty code never matches; otherwise the stored code must equal it ignoring case, e.g.
        // "ab12" matches a stored "AB12".
        if (TextUtils.isEmpty(code)) return false;
        String mmkvCode = getMMKVInvitationCode();
        return code.equalsIgnoreCase(mmkvCode);
    }

    /**
     * 清除所有缓存信息
     */
    public static void resetMMKV(String code) {
        // The new code is stored first and the form JSON and page are removed, so afterwards
        // hasMMKVCache(code) is true while getMMKVSubmitInfo returns null.
        setMMKVInvitationCode(code);
        MmkvUtlis.getInstance().removeValues("invitationRegisterSubmitInfoJson");
        MmkvUtlis.getInstance().removeValues("invitationRegisterCurrentPage");
    }
}
