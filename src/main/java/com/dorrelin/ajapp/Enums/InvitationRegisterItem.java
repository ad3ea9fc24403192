/*
 * Describes every input field of a seven-page invitation registration form. Each constant holds
 * its page number, a field-name key, a Chinese and a Portuguese label, and an
 * InvitationRegisterItemSetting that is built once, when the enum class initializes. The page
 * numbers match the pageNumber values of InvitationRegisterItemPage. getListByPageNumber collects
 * one page's fields, getByFieldName maps a key back to its constant, and getDesc picks a label
 * based on the app language.
 */
package com.dorrelin.ajapp.Enums;

import android.text.InputType;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.model.InvitationRegisterFormModel;
import com.dorrelin.ajapp.model.InvitationRegisterItemSetting;
import com.dorrelin.ajapp.model.InvitationRegisterItemSettingBuilder;
import com.dorrelin.ajapp.model.OptionModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declaration order matters, because getListByPageNumber walks values() and so returns each page's
 * fields in the order written here.
 */
public enum InvitationRegisterItem implements Serializable {
    /** 1.身份信息 identityInfo**/
    REAL_NAME(1, "realName", "你的名字", "Seu nome completo", InvitationRegisterItemSettingBuilder.textAreaBuilder().setMaxLength(200)),
    CNPJ_NUMBER(1, "cnpjNumber", "CNPJ号码", "Número de CNPJ", InvitationRegisterItemSettingBuilder.textAreaBuilder().setInputType(InputType.TYPE_CLASS_NUMBER).setMaxLength(18)),
    CPF_NUMBER(1, "cpfNumber", "CPF号码", "Número de CPF", InvitationRegisterItemSettingBuilder.textAreaBuilder().setInputType(InputType.TYPE_CLASS_NUMBER).setMaxLength(14)),
    /**
     * This is the only page-1 entry that calls setRequired(false); the other three keep whatever
     * the builder sets by default.
     */
    ANTT_RNTRC(1, "anttRntrc", "ANTT-RNTRC", "ANTT-RNTRC", InvitationRegisterItemSettingBuilder.textAreaBuilder().setLength(9).setInputType(InputType.TYPE_CLASS_NUMBER).setRequired(false)),
    /** 2.上传文件 fileUpload**/
    DOCUMENTS_AND_LICENSES(2, "documentsAndLicenses", "Documents and Licenses", "Documentos e Licenças", InvitationRegisterItemSettingBuilder.selectPictureBuilder()),
    PROOF_OF_VEHICLE_OWNERSHIP(2, "proofOfVehicleOwnership", "Proof of vehicle ownership", "Comprovante de propriedade do veículo",InvitationRegisterItemSettingBuilder.selectPictureBuilder()),
    CNH(2, "cnh", "CNH", "CNH", InvitationRegisterItemSettingBuilder.selectPictureBuilder()),
    CRLV(2, "crlv", "CRLV", "CRLV", InvitationRegisterItemSettingBuilder.selectPictureBuilder()),
    PROOF_OF_RESIDENCE_VALID_WITHIN_90_DAYS(2, "proofOfResidenceValidWithin90Days", "Proof of residence valid within 90 days", "Comprovante de residência válido nos últimos 90 dias", InvitationRegisterItemSettingBuilder.selectPictureBuilder()),
    /** 3.银行信息 bankInfo**/
    BANK(3, "bank", "银行", "bancos", InvitationRegisterItemSettingBuilder.selectBuilder()),
    /**
     * Uses the four-argument constructor, which passes a fresh textAreaBuilder(), so it gets a
     * default text area setting with no length or input-type limits.
     */
    AGENT(3, "agent", "代理", "Agente"),
    BANK_CARD_NUMBER(3, "bankCardNumber", "银行卡号", "Número do cartão bancário"),
    /**
     * PIX is marked not required; the other bank fields keep the builder's default.
     */
    PIX(3, "pix", "PIX", "PIX", InvitationRegisterItemSettingBuilder.textAreaBuilder().setRequired(false)),
    /** 4.司机信息 driverInfo**/
    DRIVER_ZIP_CODE(4, "driverZipCode", "邮编", "CEP", InvitationRegisterItemSettingBuilder.textAreaBuilder().setInputType(InputType.TYPE_CLASS_NUMBER).setLength(8)),
    DRIVER_STREET(4, "driverStreet", "街道", "Rua"),
    DRIVER_NEIGHBORHOOD(4, "driverNeighborhood", "区", "Bairro"),
    DRIVER_BUILDING_NUMBER(4, "driverBuildingNumber", "楼栋号", "Número de prédios"),
    DRIVER_SUPPLEMENT(4, "driverSupplement", "补充", "Complemento", InvitationRegisterItemSettingBuilder.textAreaBuilder().setRequired(false)),
    DRIVER_STATE(4, "driverState", "州", "Estado", InvitationRegisterItemSettingBuilder.selectBuilder()),
    DRIVER_CITY(4, "driverCity", "城市", "Cidade", InvitationRegisterItemSettingBuilder.selectBuilder()),
    DRIVER_FULL_NAME(4, "driverFullName", "司机全名", "Nome completo do motarista"),
    DRIVER_RG_NUMBER(4, "driverRGNumber", "RG号码", "Número da RG"),
    DRIVER_IDENTITY_STATE(4, "driverIdentityState", "身份颁发州", "RG estado emissor", InvitationRegisterItemSettingBuilder.selectBuilder()),
    DRIVER_BIRTH_DATE(4, "driverBirthDate", "出生日期", "Data de nascimento", InvitationRegisterItemSettingBuilder.selectDateBuilder()),
    DRIVER_PIS(4, "driverPis", "PIS", "PIS"),
    DRIVER_MOBILE_NUMBER(4, "driverMobileNumber", "司机手机号码", "Telefone", InvitationRegisterItemSettingBuilder.textAreaBuilder().setInputType(InputType.TYPE_CLASS_NUMBER)),
    /**
     * The constant name is lower case, but lookups go through the fieldName string "email", not
     * the constant name.
     */
    email(4, "email", "邮箱（接收合同）", "E-mail(Para assinatura)", InvitationRegisterItemSettingBuilder.textAreaBuilder()),
    DRIVER_FATHER_NAME(4, "driverFatherName", "父亲名字", "Nome completo do pai"),
    DRIVER_MOTHER_NAME(4, "driverMotherName", "母亲名字", "Nome completo da mãe"),
    DRIVER_PHONE_NUMBER(4, "driverPhoneNumber", "电话号码", "Telefone", InvitationRegisterItemSettingBuilder.textAreaBuilder().setInputType(InputType.TYPE_CLASS_NUMBER)),
    /**
     * The option labels are resolved through GlobalUtil.getResString once, while this enum
     * initializes, and are then held in the constant's setting for as long as the class stays
     * loaded.
     */
    DRIVER_MARITAL_STATUS(4, "driverMaritalStatus", "婚姻状态", "Estado civil", InvitationRegisterItemSettingBuilder.selectBuilder(
            new OptionModel(GlobalUtil.getResString(R.string.s_married)),
            new OptionModel(GlobalUtil.getResString(R.string.s_single)),
            new OptionModel(GlobalUtil.getResString(R.string.s_divorce)),
            new OptionModel(GlobalUtil.getResString(R.string.s_cohabitation))
        )
    ),
    /** 5.证件信息 documentsInfo**/
    DRIVER_CERTIFICATE_NUMBER(5, "driverCertificateNumber", "驾驶证件号码","Número da carteira de habilitação", InvitationRegisterItemSettingBuilder.textAreaBuilder().setLength(11).setInputType(InputType.TYPE_CLASS_NUMBER)),
    CERTIFICATE_FIRST_DATE(5, "certificateFirstDate", "证件首次颁发日期","Data de emissão do documento", InvitationRegisterItemSettingBuilder.selectDateBuilder()),
    CERTIFICATE_EXPIRE_DATE(5, "certificateExpireDate", "到期日期","Data de validade", InvitationRegisterItemSettingBuilder.selectDateBuilder()),
    DRIVER_CERTIFICATE_STATE(5, "driverCertificateState", "驾驶证颁发州","Estado de emissão da carteira", InvitationRegisterItemSettingBuilder.selectBuilder()),
    /**
     * These options are literal licence-category codes passed as a single argument, unlike
     * VEHICLE_OWNER below, which also passes a separate value.
     */
    DRIVER_CERTIFICATE_TYPE(5, "driverCertificateType", "驾驶证类型","Tipo de carteira de habilitação", InvitationRegisterItemSettingBuilder.selectBuilder(
            new OptionModel("ACC"),
            new OptionModel("A"),
            new OptionModel("A1"),
            new OptionModel("B"),
            new OptionModel("B1"),
            new OptionModel("C"),
            new OptionModel("C1"),
            new OptionModel("D"),
            new OptionModel("D1"),
            new OptionModel("BE"),
            new OptionModel("CE"),
            new OptionModel("C1E"),
            new OptionModel("DE"),
            new OptionModel("D1E")
    )
    ),
    /**
     * The custom error hint is also read from resources once, during enum initialization.
     */
    SAFETY_CODE(5, "safetyCode", "安全码", "Código de segurança",
            InvitationRegisterItemSettingBuilder.textAreaBuilder()
                    .setLength(11)
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .setDefaultErrorHint(GlobalUtil.getResString(R.string.s_input_right_sagety_code_pls))),
    /**
     * setDigits limits input to ASCII letters and digits, and setLength(11) is used instead of
     * setMaxLength; VIN below uses the same character set with length 17.
     */
    RENACH_LICENCES(5, "renachLicences", "Renach Licences", "Renach Licences", InvitationRegisterItemSettingBuilder.textAreaBuilder().setDigits("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ").setLength(11)),
    /** 6.车辆信息 vehicleInfo**/
    VEHICLE_TYPE(6, "vehicleType", "车辆类型", "Tipo de veículo", InvitationRegisterItemSettingBuilder.selectBuilder()),
    VEHICLE_NUMBER(6, "vehicleNumber", "车牌号", "Número da placa"),
    VIN(6, "vin", "车架号", "Número do chassi", InvitationRegisterItemSettingBuilder.textAreaBuilder().setDigits("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ").setLength(17)),
    BODY_WORKS(6, "bodyworks", "车身", "carroçaria do automóvel", InvitationRegisterItemSettingBuilder.selectBuilder()),
    VEHICLE_BRAND(6, "vehicleBrand", "车辆品牌", "Marca do veículo", InvitationRegisterItemSettingBuilder.selectBuilder()),
    VEHICLE_CREATE_YEAR(6, "vehicleCreateYear", "车辆生产年份", "Ano de fabricação do veículo", InvitationRegisterItemSettingBuilder.selectBuilder()),
    VEHICLE_MODEL_YEAR(6, "vehicleModelYear", "车辆型号年份", "Ano do modelo", InvitationRegisterItemSettingBuilder.selectBuilder()),
    VEHICLE_MODEL(6, "vehicleModel", "车辆型号", "Modelo do veículo", InvitationRegisterItemSettingBuilder.selectBuilder()),
    VEHICLE_COLOUR(6, "vehicleColour", "车辆颜色", "Cor do veículo"),
    VEHICLE_REGISTRATION_NUMBER(6, "vehicleRegistrationNumber", "车辆登记号", "Renavam"),
    VEHICLE_NUMBER_STATE(6, "vehicleNumberState", "车牌登记州", "Estado de emplacamento", InvitationRegisterItemSettingBuilder.selectBuilder()),
    VEHICLE_NUMBER_CITY(6, "vehicleNumberCity", "车牌登记城市", "Cidade de emplacamento", InvitationRegisterItemSettingBuilder.selectBuilder()),
    /**
     * Each option pairs a localized label with a fixed value, "1" for the self option and "2" for
     * the other, so the value stays the same whatever the display language.
     */
    VEHICLE_OWNER(6, "vehicleOwner", "车辆拥有者", "Proprietário do veículo",
            InvitationRegisterItemSettingBuilder.selectBuilder(
                    new OptionModel(GlobalUtil.getResString(R.string.s_self), "1"),
                    new OptionModel(GlobalUtil.getResString(R.string.s_non_self), "2"))
    ),
    /** 7.车主信息 vehicleOwnerInfo**/
    VEHICLE_OWNER_FULL_NAME(7, "vehicleOwnerFullName", "车主全名", "Nome completo do proprietário"),
    VEHICLE_OWNER_CPF(7, "vehicleOwnerCpf", "车主CPF", "CPF do proprietário do veículo", InvitationRegisterItemSettingBuilder.textAreaBuilder().setLength(14).setInputType(InputType.TYPE_CLASS_NUMBER)),
    VEHICLE_OWNER_RG_NUMBER(7, "vehicleOwnerRgNumber", "RG", "Número da RG", InvitationRegisterItemSettingBuilder.textAreaBuilder().setMaxLength(50)),
    VEHICLE_OWNER_ID_STATE(7, "vehicleOwnerIDState", "车主身份证颁发州", "Estado de emissão do RG", InvitationRegisterItemSettingBuilder.selectBuilder()),
    VEHICLE_OWNER_FATHER_FULL_NAME(7, "vehicleOwnerFatherFullName", "车主父亲全名", "Nome do pai"),
    VEHICLE_OWNER_MOTHER_FULL_NAME(7, "vehicleOwnerMotherFullName", "车主母亲全名", "Nome da mãe"),
    VEHICLE_OWNER_PHONE_NUMBER(7, "vehicleOwnerPhoneNumber", "手机号码", "Número de celular", InvitationRegisterItemSettingBuilder.textAreaBuilder().setMaxLength(30).setInputType(InputType.TYPE_CLASS_NUMBER)),
    VEHICLE_OWNER_ZIP_CODE(7, "vehicleOwnerZipCode", "邮编", "CEP", InvitationRegisterItemSettingBuilder.textAreaBuilder().setInputType(InputType.TYPE_CLASS_NUMBER).setLength(8)),
    VEHICLE_OWNER_ADDRESS(7, "vehicleOwnerAddress", "地址", "Endereço"),
    VEHICLE_OWNER_HOUSE_NUMBER(7, "vehicleOwnerHouseNumber", "门牌号", "Número da casa"),
    VEHICLE_OWNER_NEIGHBORHOOD(7, "vehicleOwnerNeighborhood", "区", "Bairro"),
    VEHICLE_OWNER_SUPPLEMENT(7, "vehicleOwnerSupplement", "补充", "Completo"),
    VEHICLE_OWNER_STATE(7, "vehicleOwnerState", "州", "Estado", InvitationRegisterItemSettingBuilder.selectBuilder()),
    VEHICLE_OWNER_CITY(7, "vehicleOwnerCity", "城市", "Cidade", InvitationRegisterItemSettingBuilder.selectBuilder()),
    ;

    /**
     * A number from 1 to 7, matching InvitationRegisterItemPage.getPageNumber; for example, PIX
     * has 3 and so appears under BANK_INFO.
     */
    private final int pageNumber;
    /**
     * Key used by getByFieldName; every constant passes a distinct literal, so lookups are
     * unambiguous.
     */
    private final String fieldName;
    private final String zhDesc;
    private final String puDesc;
    /**
     * Built once per constant in the constructor and shared by every caller of getSetting.
     */
    private final InvitationRegisterItemSetting setting;

    /**
     * Calls builder.build() exactly once. A null builder falls back to a plain TEXTAREA setting
     * created directly, but no constant here passes null.
     */
    InvitationRegisterItem(int pageNumber, String fieldName, String zhDesc, String puDesc, InvitationRegisterItemSettingBuilder builder) {
        this.pageNumber = pageNumber;
        this.fieldName = fieldName;
        this.zhDesc = zhDesc;
        this.puDesc = puDesc;

        if (builder != null) {
            this.setting = builder.build();
        } else {
            this.setting = new InvitationRegisterItemSetting(InvitationRegisterFormModel.ItemType.TEXTAREA);
        }
    }

    /**
     * Delegates with a new textAreaBuilder(), so constants declared with four arguments never
     * reach the null branch above.
     */
    InvitationRegisterItem(int pageNumber, String fieldName, String zhDesc, String puDesc) {
        this(pageNumber, fieldName, zhDesc, puDesc, InvitationRegisterItemSettingBuilder.textAreaBuilder());
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getZhDesc() {
        return zhDesc;
    }

    public String getPuDesc() {
        return puDesc;
    }

    public InvitationRegisterItemSetting getSetting() {
        return setting;
    }

    /**
     * Returns the Chinese label only when getAppLanguage() equals "zh", ignoring case ("ZH"
     * matches). Any other value, such as "pt" or "zh-CN", gets the Portuguese label.
     */
    public String getDesc(){
        if(PDAUtils.getAppLanguage().equalsIgnoreCase("zh")){
            return getZhDesc();
        }
        return getPuDesc();
    }

    /**
     * Scans values() in a straight line with a case-sensitive equals, so "cnh" returns CNH but
     * "CNH" returns null. Since every fieldName is a non-null literal, a null argument also
     * returns null and does not throw.
     */
    public static InvitationRegisterItem getByFieldName(String fieldName) {
        for (InvitationRegisterItem each : InvitationRegisterItem.values()) {
            if (each.getFieldName().equals(fieldName)) {
                return each;
            }
        }
        return null;
    }

    /**
     * Returns a new list on every call, in declaration order; page 3 gives BANK, AGENT,
     * BANK_CARD_NUMBER, PIX. A number outside 1 to 7 gives an empty list, not null.
     */
    public static List<InvitationRegisterItem> getListByPageNumber(int pageNumber) {
        List<InvitationRegisterItem> list = new ArrayList<>();
        for (InvitationRegisterItem each : InvitationRegisterItem.values()) {
            if (each.getPageNumber() == pageNumber) {
                list.add(each);
            }
        }
        return list;
    }
}
