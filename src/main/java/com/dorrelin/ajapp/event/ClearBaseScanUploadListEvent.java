/*
 * Carries no data, so the class type alone is the signal.
 */
package com.dorrelin.ajapp.event;

public class ClearBaseScanUploadListEvent {
}
