package com.dorrelin.ajapp.data;

/**
 * @program: CrashExceptionLogListData
 * @description:
 **/
public class CrashExceptionLogListData {

}
