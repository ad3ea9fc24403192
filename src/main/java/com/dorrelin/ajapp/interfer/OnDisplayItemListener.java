package com.dorrelin.ajapp.interfer;

/**
 * Supplies the panel text shown for an item after a successful scan.
 */
public interface OnDisplayItemListener<T> {

    String DELIMITER = "@@,@@";

    /**
     * 设置扫描成功的时候面板上展示的信息
     *
     * @param item item
     * @return 展示的文本
     */
    String onGetScanNumText(T item);

}
