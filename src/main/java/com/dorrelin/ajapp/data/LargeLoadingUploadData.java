/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.dorrelin.ajapp.data;

public class LargeLoadingUploadData {
}
