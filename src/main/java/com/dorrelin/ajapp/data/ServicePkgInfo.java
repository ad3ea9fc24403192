/*
 * Groups one sender record, one receiver record and one package record into a single holder, each
 * reached through its own getter and setter.
 */
package com.dorrelin.ajapp.data;

public class ServicePkgInfo {
    /**
     * All three references start null until their setters run, so readers must handle null.
     */
    private ServiceSenderInfoData senderInfo;
    private ServiceReceiverInfoData receiverInfo;
    private ServicePackageInfoData packageInfo;

    public ServiceSenderInfoData getSenderInfo() {
        return senderInfo;
    }

    public void setSenderInfo(ServiceSenderInfoData senderInfo) {
        this.senderInfo = senderInfo;
    }

    public ServiceReceiverInfoData getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(ServiceReceiverInfoData receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public ServicePackageInfoData getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(ServicePackageInfoData packageInfo) {
        this.packageInfo = packageInfo;
    }
}
