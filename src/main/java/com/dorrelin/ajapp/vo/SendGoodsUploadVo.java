/*
 * Packs bag numbers, scan ids and a provider system record for a send-goods upload. The site map
 * is created at declaration, so the five-argument constructor's put calls always have a target,
 * and setSite replaces the map wholesale.
 */
package com.dorrelin.ajapp.vo;

import java.util.HashMap;
import java.util.List;

public class SendGoodsUploadVo {
    /**
     * 运单袋号
     */
    private List<String> waybillBagNumbers;

    /**
     * 扫描id
     */
    private List<Long> scanIds;

    /**
     * 站点信息
     */
    private HashMap<String,Object> site = new HashMap<>();

    private QueryProviderSystemVo.ProviderSystemData providerSystem;

    public SendGoodsUploadVo(){}

    /**
     * providerCode goes under key "code" and id under key "id". A null for either is still stored,
     * since HashMap accepts null values.
     */
    public SendGoodsUploadVo(List<String> bagNumbers,List<Long> ids,String providerCode,Integer id,QueryProviderSystemVo.ProviderSystemData systemData){
        this.waybillBagNumbers = bagNumbers;
        this.scanIds = ids;
        this.providerSystem = systemData;
        this.site.put("code",providerCode);
        this.site.put("id",id);
    }

    public HashMap<String, Object> getSite() {
        return site;
    }

    public void setSite(HashMap<String, Object> site) {
        this.site = site;
    }

    public List<String> getWaybillBagNumbers() {
        return waybillBagNumbers;
    }

    public void setWaybillBagNumbers(List<String> waybillBagNumbers) {
        this.waybillBagNumbers = waybillBagNumbers;
    }

    public List<Long> getScanIds() {
        return scanIds;
    }

    public void setScanIds(List<Long> scanIds) {
        this.scanIds = scanIds;
    }

    public QueryProviderSystemVo.ProviderSystemData getProviderSystem() {
        return providerSystem;
    }

    public void setProviderSystem(QueryProviderSystemVo.ProviderSystemData providerSystem) {
        this.providerSystem = providerSystem;
    }
}
