/*
 * Class with no fields or methods, so its instances carry no data.
 */
package com.dorrelin.ajapp.vo;

public class GetComplaintWorkOrderByRiderIdVO {
}
