package com.dorrelin.ajapp;

/**
 * @Description: 定义一个空类作为数据绑定的触发器，该类仅作为意图声明使用，不包含实例逻辑。
 */
public class DataBindingTriggerClass {

}
