/*
 * Three debug modes, each holding a Chinese display label returned by getDebugTAG.
 */
package com.dorrelin.ajapp.Enums;

public enum DEBUG_CHOICE {
    DEBUG_发版模式("发版模式"),
    DEBUG_测试模式("测试模式"),
    DEBUG_测试转发版模式("测试转发版模式")
    ;
    private String debugTAG;
    DEBUG_CHOICE(String DebugTag){
        this.debugTAG=DebugTag;
    }

    public String getDebugTAG() {
        return debugTAG;
    }
}
