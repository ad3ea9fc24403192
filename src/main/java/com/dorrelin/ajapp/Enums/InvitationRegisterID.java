/*
 * Three bare identifier constants; the enum has no fields or methods of its own.
 */
package com.dorrelin.ajapp.Enums;

public enum InvitationRegisterID {
    idTipo,
    idMarca,//品牌
    idModelo,//品牌下的车型号
}
