/*
 * Lists the seven pages of the invitation registration form. Each page holds its number, a key,
 * and Chinese and Portuguese titles. The numbers match InvitationRegisterItem.getPageNumber, so a
 * page found here can be paired with InvitationRegisterItem.getListByPageNumber to get its fields.
 */
package com.dorrelin.ajapp.Enums;

import com.dorrelin.ajapp.Util.PDAUtils;

import java.io.Serializable;

public enum InvitationRegisterItemPage implements Serializable {
    /** 1.身份信息 identityInfo**/
    IDENTITY_INFO(1, "identityInfo", "身份信息", "Informações de identidade"),
    /** 2.上传文件 fileUpload**/
    FILE_UPLOAD(2, "fileUpload", "文件上传", "Upload de arquivos"),
    /** 3.银行信息 bankInfo**/
    BANK_INFO(3, "bankInfo", "银行信息", "Informações bancárias"),
    /** 4.司机信息 driverInfo**/
    DRIVER_INFO(4, "driverInfo", "司机信息", "Informações do motorista"),
    /** 5.证件信息 documentsInfo**/
    DOCUMENTS_INFO(5, "documentsInfo", "证件信息", "Informações da carteira de habilitação"),
    /** 6.车辆信息 vehicleInfo**/
    VEHICLE_INFO(6, "vehicleInfo", "车辆信息", "Informações do veículo"),
    /** 7.车主信息 vehicleOwnerInfo**/
    VEHICLE_OWNER_INFO(7, "vehicleOwnerInfo", "车主信息", "Informações do proprietário"),
    ;

    /**
     * The values 1 to 7 are unique, so getPageForPageNumber finds at most one match.
     */
    private final int pageNumber;
    private final String fieldName;
    private final String zhDesc;
    private final String puDesc;

    InvitationRegisterItemPage(int pageNumber, String fieldName, String zhDesc, String puDesc) {
        this.pageNumber = pageNumber;
        this.fieldName = fieldName;
        this.zhDesc = zhDesc;
        this.puDesc = puDesc;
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

    /**
     * Uses the same rule as InvitationRegisterItem.getDesc: the Chinese title only for "zh"
     * ignoring case, and the Portuguese title for any other language value.
     */
    public String getDesc(){
        if(PDAUtils.getAppLanguage().equalsIgnoreCase("zh")){
            return getZhDesc();
        }
        return getPuDesc();
    }

    /**
     * Scans the values in a straight line; 4 returns DRIVER_INFO, while 0 or 8 returns null, so
     * callers must handle null.
     */
    public static InvitationRegisterItemPage getPageForPageNumber(int pageNumber) {
        for (InvitationRegisterItemPage each : InvitationRegisterItemPage.values()) {
            if (each.getPageNumber() == pageNumber) {
                return each;
            }
        }
        return null;
    }
}
