/*
 * Holds the display and behaviour settings for a scan-and-upload screen: whether to show an upload
 * button, use a cache, require a second scan or a signature, plus the title, tips, hints and
 * button text. Every setter returns the same instance, so settings chain, e.g. new
 * BaseDevConfig().setTitle(t).setNeedSecondScan(true), and the getters just hand back the stored
 * values.
 */
package com.dorrelin.ajapp.Base;

import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.StringUtils;

/**
 * The text defaults are read from string resources by the field initializers when each instance is
 * built. An instance therefore keeps the text for the language active at that moment, and a later
 * language change does not update it.
 */
public class BaseDevConfig {

    /**
     * 是否显示上传按钮
     */
    private boolean isNeedUploadButton = true;

    /**
     * 标题文本
     */
    private String title = "";

    /**
     * 首次扫码或输入编号操作提示文本
     */
    private String firstScanTip = StringUtils.getString(R.string.s_enter_or_scan_order_num);

    /**
     * 首次扫码或输入编号操作输入框hint
     */
    private String firstScanHint = StringUtils.getString(R.string.s_enter_order_num);

    /**
     * 是否需要缓存
     */
    private boolean isNeedCache = true;

    /**
     * 是否需要二次扫码
     */
    private boolean isNeedSecondScan = false;

    /**
     * 二次扫码或输入编号操作提示文本
     */
    private String secondScanTip = "";

    /**
     * 二次扫码或输入编号操作输入框hint
     */
    private String secondScanHint = "";

    /**
     * 上传按钮文本
     */
    private String uploadText = StringUtils.getString(R.string.s_upload);

    /**
     * 必须签名
     */
    private boolean isNeedSign = false;

    public boolean isNeedUploadButton() {
        return isNeedUploadButton;
    }

    /**
     * Returns this rather than void so calls can be chained; every setter below follows the same
     * pattern.
     */
    public BaseDevConfig setNeedUploadButton(boolean needUploadButton) {
        isNeedUploadButton = needUploadButton;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BaseDevConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getFirstScanTip() {
        return firstScanTip;
    }

    public BaseDevConfig setFirstScanTip(String firstScanTip) {
        this.firstScanTip = firstScanTip;
        return this;
    }

    public String getFirstScanHint() {
        return firstScanHint;
    }

    public BaseDevConfig setFirstScanHint(String firstScanHint) {
        this.firstScanHint = firstScanHint;
        return this;
    }

    public boolean isNeedCache() {
        return isNeedCache;
    }

    public BaseDevConfig setNeedCache(boolean needCache) {
        isNeedCache = needCache;
        return this;
    }

    public boolean isNeedSecondScan() {
        return isNeedSecondScan;
    }

    /**
     * Only the flag changes here. secondScanTip and secondScanHint keep their empty-string
     * defaults unless they are set separately.
     */
    public BaseDevConfig setNeedSecondScan(boolean needSecondScan) {
        isNeedSecondScan = needSecondScan;
        return this;
    }

    public String getSecondScanTip() {
        return secondScanTip;
    }

    public BaseDevConfig setSecondScanTip(String secondScanTip) {
        this.secondScanTip = secondScanTip;
        return this;
    }

    public String getSecondScanHint() {
        return secondScanHint;
    }

    public BaseDevConfig setSecondScanHint(String secondScanHint) {
        this.secondScanHint = secondScanHint;
        return this;
    }

    public String getUploadText() {
        return uploadText;
    }

    /**
     * Replaces the resource-based default text, and whatever is passed, null included, is stored
     * as is.
     */
    public BaseDevConfig setUploadText(String uploadText) {
        this.uploadText = uploadText;
        return this;
    }

    public boolean isNeedSign() {
        return isNeedSign;
    }

    public BaseDevConfig setNeedSign(boolean needSign) {
        isNeedSign = needSign;
        return this;
    }

    @Override
    public String toString() {
        // Builds a brace-wrapped summary of five fields, e.g. {title='A', firstScanTip='B',
        // firstScanHint='C', isNeedCache=true, isNeedSecondScan=false}. The upload button, upload
        // text, signature and second-scan text settings do not appear in it.
        return "{" +
                "title='" + title + '\'' +
                ", firstScanTip='" + firstScanTip + '\'' +
                ", firstScanHint='" + firstScanHint + '\'' +
                ", isNeedCache=" + isNeedCache +
                ", isNeedSecondScan=" + isNeedSecondScan +
                '}';
    }
}
