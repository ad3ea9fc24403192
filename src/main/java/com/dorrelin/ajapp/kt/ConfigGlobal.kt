package com.dorrelin.ajapp.kt

/**
 * config
 *
 * @property enable_verification 是否开启验证
 */
 data class ConfigGlobal(val enable_verification:Boolean ,val last_updated:String, val description:String)
