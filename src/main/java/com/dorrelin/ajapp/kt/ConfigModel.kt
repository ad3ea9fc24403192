/*
 * Top-level shape of the remote JSON config, holding its global section.
 */
package com.dorrelin.ajapp.kt

data class ConfigModel(val global: ConfigGlobal)
