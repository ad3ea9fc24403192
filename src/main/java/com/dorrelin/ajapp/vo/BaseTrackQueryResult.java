/*
 * Empty parent class; BagTrackQueryResultVo extends it so both share one type.
 */
package com.dorrelin.ajapp.vo;

public class BaseTrackQueryResult {
}
