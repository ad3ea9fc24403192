/*
 * Groups the data for one submission into eight nested bean types, each a plain holder of private
 * fields with public getters and setters and no logic or checks. The outer object keeps one
 * reference per section. Every reference starts as null and is filled through its setter, so a
 * caller must set a section before reading fields through a chain such as
 * getVehicleInfo().getVin(). The outer class and every nested class implement Serializable, so a
 * filled tree can be written with Java serialization because all its fields are Strings, ints or
 * these beans.
 */
package com.dorrelin.ajapp.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in any nested class, so the JVM derives one from each
 * class's structure. Adding, removing or retyping a field changes that value, and bytes written
 * before the change then fail to read back with InvalidClassException.
 */
public class InvitationSubmitInfoVO implements Serializable {

    /**
     * These seven section references, plus fileUpload declared lower down, are null until their
     * setters run. A reader must null-check the section before touching its fields, or a
     * NullPointerException follows.
     */
    private AddressInfoBean addressInfo;
    private DriverInfoBean driverInfo;
    private BankInfoBean bankInfo;
    private VehicleOwnerInfoBean vehicleOwnerInfo;
    private DocumentsInfoBean documentsInfo;
    private IdentityInfoBean identityInfo;
    private VehicleInfoBean vehicleInfo;

    /**
     * Holds four unchecked Strings. Because a card number or agent is kept as text, leading zeros
     * survive. Any format rule has to be applied by the caller, since nothing here rejects null,
     * empty or malformed values.
     */
    public static class BankInfoBean implements Serializable {

        private String agent;
        private String bankCardNumber;
        private String bank;

        /**
         * Plain accessor pair for pix. The setter stores whatever it is given, including null.
         */
        public String getPix() {
            return pix;
        }

        public void setPix(String pix) {
            this.pix = pix;
        }

        /**
         * Declared after its accessors. Where a field sits in the class body has no effect on how
         * it is read, written or serialized.
         */
        private String pix;
        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }
    }

    /**
     * Nineteen String fields about the driver. Its zip code, street, address, supplement,
     * neighborhood, building number and email overlap with AddressInfoBean. Nothing in either
     * class copies values between them, so a caller that fills one section leaves the other unset.
     */
    public static class DriverInfoBean implements Serializable {

        private String driverFullName;
        private String driverRGNumber;
        /**
         * Free text with no parsing. Whatever date format the receiver expects must be produced by
         * the caller, and an invalid date is stored as given.
         */
        private String driverBirthDate;
        private String driverFatherName;
        private String driverMotherName;
        private String driverZipCode;
        private String driverCity;
        private String driverState;
        private String driverStreet;
        private String driverAddress;
        private String driverSupplement;
        /**
         * Phone and mobile are separate fields, so either may be null while the other is set.
         */
        private String driverPhoneNumber;
        private String driverMobileNumber;
        private String driverNeighborhood;
        private String driverIdentityState;
        private String driverPis;
        private String driverMaritalStatus; //婚姻状态
        private String driverBuildingNumber; //门牌号
        /**
         * AddressInfoBean has its own email field, and nothing keeps the two equal.
         */
        private String email; //邮箱

        /**
         * Every accessor in this bean is a direct read or write of one field, with no trimming or
         * validation.
         */
        public String getDriverPis() {
            return driverPis;
        }

        public void setDriverPis(String driverPis) {
            this.driverPis = driverPis;
        }

        public String getDriverCity() {
            return driverCity;
        }

        public void setDriverCity(String driverCity) {
            this.driverCity = driverCity;
        }

        public String getDriverState() {
            return driverState;
        }

        public void setDriverState(String driverState) {
            this.driverState = driverState;
        }

        public String getDriverStreet() {
            return driverStreet;
        }

        public void setDriverStreet(String driverStreet) {
            this.driverStreet = driverStreet;
        }

        public String getDriverAddress() {
            return driverAddress;
        }

        public void setDriverAddress(String driverAddress) {
            this.driverAddress = driverAddress;
        }

        public String getDriverZipCode() {
            return driverZipCode;
        }

        public void setDriverZipCode(String driverZipCode) {
            this.driverZipCode = driverZipCode;
        }

        public String getDriverFullName() {
            return driverFullName;
        }

        public void setDriverFullName(String driverFullName) {
            this.driverFullName = driverFullName;
        }

        public String getDriverRGNumber() {
            return driverRGNumber;
        }

        public void setDriverRGNumber(String driverRGNumber) {
            this.driverRGNumber = driverRGNumber;
        }

        public String getDriverBirthDate() {
            return driverBirthDate;
        }

        public void setDriverBirthDate(String driverBirthDate) {
            this.driverBirthDate = driverBirthDate;
        }

        public String getDriverFatherName() {
            return driverFatherName;
        }

        public void setDriverFatherName(String driverFatherName) {
            this.driverFatherName = driverFatherName;
        }

        public String getDriverMotherName() {
            return driverMotherName;
        }

        public void setDriverMotherName(String driverMotherName) {
            this.driverMotherName = driverMotherName;
        }

        public String getDriverSupplement() {
            return driverSupplement;
        }

        public void setDriverSupplement(String driverSupplement) {
            this.driverSupplement = driverSupplement;
        }

        public String getDriverPhoneNumber() {
            return driverPhoneNumber;
        }

        public void setDriverPhoneNumber(String driverPhoneNumber) {
            this.driverPhoneNumber = driverPhoneNumber;
        }

        public String getDriverMobileNumber() {
            return driverMobileNumber;
        }

        public void setDriverMobileNumber(String driverMobileNumber) {
            this.driverMobileNumber = driverMobileNumber;
        }

        public String getDriverNeighborhood() {
            return driverNeighborhood;
        }

        public void setDriverNeighborhood(String driverNeighborhood) {
            this.driverNeighborhood = driverNeighborhood;
        }

        public String getDriverIdentityState() {
            return driverIdentityState;
        }

        public void setDriverIdentityState(String driverIdentityState) {
            this.driverIdentityState = driverIdentityState;
        }

        public String getDriverMaritalStatus() {
            return driverMaritalStatus;
        }

        public void setDriverMaritalStatus(String driverMaritalStatus) {
            this.driverMaritalStatus = driverMaritalStatus;
        }

        public String getDriverBuildingNumber() {
            return driverBuildingNumber;
        }

        public void setDriverBuildingNumber(String driverBuildingNumber) {
            this.driverBuildingNumber = driverBuildingNumber;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
    /**
     * Six String slots, one per document named by the fields. Each holds whatever string the
     * caller sets, and the class does not check whether it is present or well formed.
     */
    public static class FileUploadBean implements Serializable {

        private String cnh;
        private String crlv;
        private String documentsAndLicenses;
        private String proofOfVehicleOwnership;
        private String lastMileDocsChecklistMei;
        /**
         * The 90-day limit in the name is not enforced here. The field is a plain String with no
         * date attached to it.
         */
        private String proofOfResidenceValidWithin90Days;

        public String getCnh() {
            return cnh;
        }

        public void setCnh(String cnh) {
            this.cnh = cnh;
        }

        public String getCrlv() {
            return crlv;
        }

        public void setCrlv(String crlv) {
            this.crlv = crlv;
        }

        public String getDocumentsAndLicenses() {
            return documentsAndLicenses;
        }

        public void setDocumentsAndLicenses(String documentsAndLicenses) {
            this.documentsAndLicenses = documentsAndLicenses;
        }

        public String getProofOfVehicleOwnership() {
            return proofOfVehicleOwnership;
        }

        public void setProofOfVehicleOwnership(String proofOfVehicleOwnership) {
            this.proofOfVehicleOwnership = proofOfVehicleOwnership;
        }

        public String getLastMileDocsChecklistMei() {
            return lastMileDocsChecklistMei;
        }

        public void setLastMileDocsChecklistMei(String lastMileDocsChecklistMei) {
            this.lastMileDocsChecklistMei = lastMileDocsChecklistMei;
        }

        public String getProofOfResidenceValidWithin90Days() {
            return proofOfResidenceValidWithin90Days;
        }

        public void setProofOfResidenceValidWithin90Days(String proofOfResidenceValidWithin90Days) {
            this.proofOfResidenceValidWithin90Days = proofOfResidenceValidWithin90Days;
        }
    }

    /**
     * Seven String fields. The two certificate dates are text and are never compared, so an expiry
     * earlier than the first date is accepted as is.
     */
    public static class DocumentsInfoBean implements Serializable {

        /**
         * safetyCode's accessors come before its declaration. Java allows this, and behaviour is
         * the same as if the field were declared first.
         */
        public String getSafetyCode() {
            return safetyCode;
        }

        public void setSafetyCode(String safetyCode) {
            this.safetyCode = safetyCode;
        }

        private String safetyCode;
        private String renachLicences;
        private String driverCertificateType;
        private String driverCertificateState;
        private String driverCertificateNumber;
        /**
         * Stored as given with no parsing. Comparing expiry against first date, or against today,
         * is left to the caller.
         */
        private String certificateExpireDate;
        private String certificateFirstDate;

        public String getRenachLicences() {
            return renachLicences;
        }

        public void setRenachLicences(String renachLicences) {
            this.renachLicences = renachLicences;
        }

        public String getCertificateFirstDate() {
            return certificateFirstDate;
        }

        public void setCertificateFirstDate(String certificateFirstDate) {
            this.certificateFirstDate = certificateFirstDate;
        }

        public String getCertificateExpireDate() {
            return certificateExpireDate;
        }

        public void setCertificateExpireDate(String certificateExpireDate) {
            this.certificateExpireDate = certificateExpireDate;
        }

        public String getDriverCertificateType() {
            return driverCertificateType;
        }

        public void setDriverCertificateType(String driverCertificateType) {
            this.driverCertificateType = driverCertificateType;
        }

        public String getDriverCertificateState() {
            return driverCertificateState;
        }

        public void setDriverCertificateState(String driverCertificateState) {
            this.driverCertificateState = driverCertificateState;
        }

        public String getDriverCertificateNumber() {
            return driverCertificateNumber;
        }

        public void setDriverCertificateNumber(String driverCertificateNumber) {
            this.driverCertificateNumber = driverCertificateNumber;
        }
    }

    /**
     * Four unchecked Strings. Identity numbers are kept as text, so formatting characters and
     * leading zeros stay exactly as the caller set them.
     */
    public static class IdentityInfoBean implements Serializable {

        /**
         * This field is separate from vehicleOwnerCpf in VehicleOwnerInfoBean. Setting one does
         * not set the other.
         */
        private String cpfNumber;//车主cpf
        private String realName;//身份证上的名字
        private String anttRntrc;
        private String cnpjNumber;

        public String getCpfNumber() {
            return cpfNumber;
        }

        public void setCpfNumber(String cpfNumber) {
            this.cpfNumber = cpfNumber;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getAnttRntrc() {
            return anttRntrc;
        }

        public void setAnttRntrc(String anttRntrc) {
            this.anttRntrc = anttRntrc;
        }

        public String getCnpjNumber() {
            return cnpjNumber;
        }

        public void setCnpjNumber(String cnpjNumber) {
            this.cnpjNumber = cnpjNumber;
        }
    }

    /**
     * Unlike DriverInfoBean and VehicleOwnerInfoBean, this bean has no city or state field. Those
     * parts of an address are held only in the other two sections.
     */
    public static class AddressInfoBean implements Serializable {
        private String street;
        private String address;
        private String zipCode;
        private String supplement;
        private String neighborhood;
        private String buildingNumber;
        private String email;

        /**
         * Plain accessors. Every setter in this bean stores its argument unchanged, including
         * null.
         */
        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getSupplement() {
            return supplement;
        }

        public void setSupplement(String supplement) {
            this.supplement = supplement;
        }

        public String getNeighborhood() {
            return neighborhood;
        }

        public void setNeighborhood(String neighborhood) {
            this.neighborhood = neighborhood;
        }

        public String getBuildingNumber() {
            return buildingNumber;
        }

        public void setBuildingNumber(String buildingNumber) {
            this.buildingNumber = buildingNumber;
        }
    }

    /**
     * Mixes String fields with four int fields. The ints default to 0 and cannot be null, so a
     * value that was never set reads back as 0 and cannot be told apart from an explicit 0.
     */
    public static class VehicleInfoBean implements Serializable {

        private String vehicleType;
        private String vehicleBrand;
        private String vehicleModel;
        /**
         * An int with no range check, so any value, including negatives, is accepted.
         */
        private int vehicleOwner;
        private String vehicleColour;
        private String vehicleNumber;
        /**
         * Both years are Strings. No check ties the model year to the create year or confirms that
         * either is numeric.
         */
        private String vehicleModelYear;
        private String vehicleCreateYear;
        private String vehicleNumberCity;
        private String vehicleNumberState;
        private String vehicleRegistrationNumber;
        /**
         * Three int ids set independently of one another and of the String fields above. Each
         * reads 0 until its setter runs.
         */
        private int idTipo;
        private int idMarca;
        private int idModelo;
        private String vin;
        private String bodyworks;

        /**
         * vin and bodyworks are declared last but their accessors come first. Order in the class
         * body does not affect behaviour.
         */
        public String getBodyworks() {
            return bodyworks;
        }

        public void setBodyworks(String bodyworks) {
            this.bodyworks = bodyworks;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getVehicleBrand() {
            return vehicleBrand;
        }

        public void setVehicleBrand(String vehicleBrand) {
            this.vehicleBrand = vehicleBrand;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        /**
         * Returns the primitive directly, so callers never see null here, even before any setter
         * has run.
         */
        public int getVehicleOwner() {
            return vehicleOwner;
        }

        public void setVehicleOwner(int vehicleOwner) {
            this.vehicleOwner = vehicleOwner;
        }

        public String getVehicleColour() {
            return vehicleColour;
        }

        public void setVehicleColour(String vehicleColour) {
            this.vehicleColour = vehicleColour;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public String getVehicleModelYear() {
            return vehicleModelYear;
        }

        public void setVehicleModelYear(String vehicleModelYear) {
            this.vehicleModelYear = vehicleModelYear;
        }

        public String getVehicleCreateYear() {
            return vehicleCreateYear;
        }

        public void setVehicleCreateYear(String vehicleCreateYear) {
            this.vehicleCreateYear = vehicleCreateYear;
        }

        public String getVehicleNumberCity() {
            return vehicleNumberCity;
        }

        public void setVehicleNumberCity(String vehicleNumberCity) {
            this.vehicleNumberCity = vehicleNumberCity;
        }

        public String getVehicleNumberState() {
            return vehicleNumberState;
        }

        public void setVehicleNumberState(String vehicleNumberState) {
            this.vehicleNumberState = vehicleNumberState;
        }

        public String getVehicleRegistrationNumber() {
            return vehicleRegistrationNumber;
        }

        public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
            this.vehicleRegistrationNumber = vehicleRegistrationNumber;
        }

        /**
         * Getters and setters for the int ids, with no lookup or validation.
         */
        public int getIdTipo() {
            return idTipo;
        }

        public void setIdTipo(int idTipo) {
            this.idTipo = idTipo;
        }

        public int getIdMarca() {
            return idMarca;
        }

        public void setIdMarca(int idMarca) {
            this.idMarca = idMarca;
        }

        public int getIdModelo() {
            return idModelo;
        }

        public void setIdModelo(int idModelo) {
            this.idModelo = idModelo;
        }
    }

    /**
     * Outer getters return the stored bean itself, not a copy. Changes made through the returned
     * object show up in this VO.
     */
    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    /**
     * Outer setters keep the reference they are passed. Later edits the caller makes to that bean
     * are visible here, and passing null clears the section.
     */
    public void setAddressInfo(AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfoBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public BankInfoBean getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfoBean bankInfo) {
        this.bankInfo = bankInfo;
    }
    /**
     * Declared among the accessors rather than with the other section fields at the top. It starts
     * null and is serialized like the others.
     */
    private FileUploadBean fileUpload;

    public FileUploadBean getFileUpload() {
        return fileUpload;
    }

    public void setFileUpload(FileUploadBean fileUpload) {
        this.fileUpload = fileUpload;
    }

    public VehicleInfoBean getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(VehicleInfoBean vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public DocumentsInfoBean getDocumentsInfo() {
        return documentsInfo;
    }

    public void setDocumentsInfo(DocumentsInfoBean documentsInfo) {
        this.documentsInfo = documentsInfo;
    }

    /**
     * Same pattern as the other sections: a direct read and write of the vehicleOwnerInfo
     * reference.
     */
    public VehicleOwnerInfoBean getVehicleOwnerInfo() {
        return vehicleOwnerInfo;
    }

    public void setVehicleOwnerInfo(VehicleOwnerInfoBean vehicleOwnerInfo) {
        this.vehicleOwnerInfo = vehicleOwnerInfo;
    }

    /**
     * Fourteen String fields with the same shape as the driver's personal and address data.
     * Nothing copies driver fields into this bean, so the caller fills both sections even when
     * they hold the same values.
     */
    public static class VehicleOwnerInfoBean implements Serializable {

        private String vehicleOwnerFullName;
        private String vehicleOwnerZipCode;
        private String vehicleOwnerCity;
        private String vehicleOwnerState;
        private String vehicleOwnerAddress;
        private String vehicleOwnerSupplement;
        /**
         * Named HouseNumber, whereas DriverInfoBean and AddressInfoBean use buildingNumber. Code
         * that maps between sections has to match these names by hand.
         */
        private String vehicleOwnerHouseNumber;
        private String vehicleOwnerPhoneNumber;
        private String vehicleOwnerNeighborhood;
        private String vehicleOwnerFatherFullName;
        private String vehicleOwnerMotherFullName;
        private String vehicleOwnerIDState;//车主证件类型
        private String vehicleOwnerRgNumber;//车主身份证相关信息
        private String vehicleOwnerCpf;//车主个人信息相关全部标记为个人
        /**
         * Plain accessors. Each setter in this bean stores its argument unchanged.
         */
        public String getVehicleOwnerRgNumber() {
            return vehicleOwnerRgNumber;
        }

        public void setVehicleOwnerRgNumber(String vehicleOwnerRgNumber) {
            this.vehicleOwnerRgNumber = vehicleOwnerRgNumber;
        }

        public String getVehicleOwnerCpf() {
            return vehicleOwnerCpf;
        }

        public void setVehicleOwnerCpf(String vehicleOwnerCpf) {
            this.vehicleOwnerCpf = vehicleOwnerCpf;
        }

        public String getVehicleOwnerCity() {
            return vehicleOwnerCity;
        }

        public void setVehicleOwnerCity(String vehicleOwnerCity) {
            this.vehicleOwnerCity = vehicleOwnerCity;
        }

        public String getVehicleOwnerState() {
            return vehicleOwnerState;
        }

        public void setVehicleOwnerState(String vehicleOwnerState) {
            this.vehicleOwnerState = vehicleOwnerState;
        }

        public String getVehicleOwnerAddress() {
            return vehicleOwnerAddress;
        }

        public void setVehicleOwnerAddress(String vehicleOwnerAddress) {
            this.vehicleOwnerAddress = vehicleOwnerAddress;
        }
        public String getVehicleOwnerIDState() {
            return vehicleOwnerIDState;
        }

        public void setVehicleOwnerIDState(String vehicleOwnerIDState) {
            this.vehicleOwnerIDState = vehicleOwnerIDState;
        }

        public String getVehicleOwnerZipCode() {
            return vehicleOwnerZipCode;
        }

        public void setVehicleOwnerZipCode(String vehicleOwnerZipCode) {
            this.vehicleOwnerZipCode = vehicleOwnerZipCode;
        }

        public String getVehicleOwnerFullName() {
            return vehicleOwnerFullName;
        }

        public void setVehicleOwnerFullName(String vehicleOwnerFullName) {
            this.vehicleOwnerFullName = vehicleOwnerFullName;
        }

        public String getVehicleOwnerSupplement() {
            return vehicleOwnerSupplement;
        }

        public void setVehicleOwnerSupplement(String vehicleOwnerSupplement) {
            this.vehicleOwnerSupplement = vehicleOwnerSupplement;
        }

        public String getVehicleOwnerHouseNumber() {
            return vehicleOwnerHouseNumber;
        }

        public void setVehicleOwnerHouseNumber(String vehicleOwnerHouseNumber) {
            this.vehicleOwnerHouseNumber = vehicleOwnerHouseNumber;
        }

        public String getVehicleOwnerPhoneNumber() {
            return vehicleOwnerPhoneNumber;
        }

        public void setVehicleOwnerPhoneNumber(String vehicleOwnerPhoneNumber) {
            this.vehicleOwnerPhoneNumber = vehicleOwnerPhoneNumber;
        }

        public String getVehicleOwnerNeighborhood() {
            return vehicleOwnerNeighborhood;
        }

        public void setVehicleOwnerNeighborhood(String vehicleOwnerNeighborhood) {
            this.vehicleOwnerNeighborhood = vehicleOwnerNeighborhood;
        }

        public String getVehicleOwnerFatherFullName() {
            return vehicleOwnerFatherFullName;
        }

        public void setVehicleOwnerFatherFullName(String vehicleOwnerFatherFullName) {
            this.vehicleOwnerFatherFullName = vehicleOwnerFatherFullName;
        }

        public String getVehicleOwnerMotherFullName() {
            return vehicleOwnerMotherFullName;
        }

        public void setVehicleOwnerMotherFullName(String vehicleOwnerMotherFullName) {
            this.vehicleOwnerMotherFullName = vehicleOwnerMotherFullName;
        }
    }
}
