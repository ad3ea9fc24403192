/*
 * Adds no fields or methods; all its state comes from BaseRecordData.
 */
package com.dorrelin.ajapp.data;

public class SealCarScanData extends BaseRecordData {
}
