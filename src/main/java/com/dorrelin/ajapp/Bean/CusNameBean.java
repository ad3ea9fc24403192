/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.dorrelin.ajapp.Bean;

public class CusNameBean {
}
