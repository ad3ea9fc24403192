package com.telnevan.metamqtt;

/**
 * What MetaMqtt.with hands back.
 */
public interface MetaManager {
}
