/*
 * Static helpers that decode a signed-in user from a login token and save, query and delete many
 * kinds of scan record kept in local SugarRecord tables. Token methods split the token on '.',
 * Base64-decode the second segment as UTF-8 JSON and map it onto a user bean with fastjson. Each
 * record type has its own save, load-all, filter and delete methods. Every filter loads the whole
 * table into a list through a load-all method and matches in memory with equals, so the load-all's
 * order (table order from findAll, or newest first by scan_time or add_time) decides which row a
 * single-result lookup returns. There is no shared state; the only ordering rule is that the plan
 * savers clear their table before inserting the new list.
 */
package com.dorrelin.ajapp.Util;

import android.text.TextUtils;
import android.util.Log;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.CharsetUtil;
import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Bean.ApartFastPkgData;
import com.dorrelin.ajapp.Bean.BagData;
import com.dorrelin.ajapp.Bean.CollectUserRes;
import com.dorrelin.ajapp.Bean.CoverPkgData;
import com.dorrelin.ajapp.Bean.CustomerPlan;
import com.dorrelin.ajapp.Bean.FastPkgData;
import com.dorrelin.ajapp.Bean.NativeCollectData;
import com.dorrelin.ajapp.Bean.NativeFastData;
import com.dorrelin.ajapp.Bean.ScanBean;
import com.dorrelin.ajapp.Bean.ScanPlan;
import com.dorrelin.ajapp.Bean.SignBagData;
import com.dorrelin.ajapp.Bean.TokenUserBean;
import com.dorrelin.ajapp.data.BigPackageDeliveryData;
import com.dorrelin.ajapp.data.CreateMasterScanData;
import com.dorrelin.ajapp.data.DispatchScanData;
import com.dorrelin.ajapp.data.DispatchSignOfflineData;
import com.dorrelin.ajapp.data.DispatchSignScanData;
import com.dorrelin.ajapp.data.ExpressReturnData;
import com.dorrelin.ajapp.data.LoadCarBagData;
import com.dorrelin.ajapp.data.ManualSortData;
import com.dorrelin.ajapp.data.ReturnTransitWareData;
import com.dorrelin.ajapp.data.ReturnWareData;
import com.dorrelin.ajapp.data.ServerDispatchSignOfflineData;
import com.dorrelin.ajapp.data.SiteDispatchData;
import com.dorrelin.ajapp.data.SiteOutWareData;
import com.dorrelin.ajapp.data.SiteScanWareData;
import com.dorrelin.ajapp.data.StockScanData;
import com.dorrelin.ajapp.data.StockSignData;
import com.dorrelin.ajapp.data.UnLoadCarBagData;
import com.dorrelin.ajapp.data.UnLoadCarNewData;
import com.dorrelin.ajapp.data.UploadedPicData;
import com.dorrelin.ajapp.data.WareScanData;
import com.dorrelin.ajapp.data.WareSignData;
import com.alibaba.fastjson.JSONArray;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * All members are static and the class holds no fields, so each call reads the database afresh and
 * nothing is cached between calls.
 */
public class DataUtils {

    /**
     * Builds lowercase hex with two characters per byte and returns null, not an empty string, for
     * a null or zero-length array.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }

        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255; without it a byte of -1 would
            // become "ffffffff" instead of "ff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Integer.toHexString drops leading zeros, so values below 16 get a '0' in front: byte
            // 10 gives "a", padded to "0a".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 解析操作员
     * @param token
     * @return
     */
    public static String resolveOperationId(String token){
        // The token must contain at least one '.', since get(1) reads the second segment; a token
        // with no dot gives a one-element list and get(1) throws IndexOutOfBoundsException.
        String payloadBase64= StrUtil.split(token,'.').get(1);
        String payloadJson=Base64.decodeStr(payloadBase64,CharsetUtil.CHARSET_UTF_8);
        TokenUserBean bean=JSONArray.parseObject(payloadJson,TokenUserBean.class);
        // String.valueOf is used for the result, so if getId returns a null reference the caller
        // receives the text "null" rather than null.
        return String.valueOf(bean.getId());
    }

    public static String resolveDriverRealName(){
        // Unlike the other token helpers this one takes no argument and reads the token saved
        // under "tag_user_login_token" in MmkvUtlis, so it depends on that value having been
        // stored at login.
        String token=MmkvUtlis.getInstance().getValues("tag_user_login_token");
        String payloadBase64= StrUtil.split(token,'.').get(1);
        String payloadJson=Base64.decodeStr(payloadBase64,CharsetUtil.CHARSET_UTF_8);
        // The same payload is mapped onto CollectUserRes here rather than TokenUserBean, so only
        // the fields that class declares are filled.
        CollectUserRes userRes=JSONArray.parseObject(payloadJson,CollectUserRes.class);
        return String.valueOf(userRes.getRealName());
    }

    /**
     * Same decoding as resolveDriverRealName but on a token the caller passes in, returning the id
     * as text.
     */
    public static String resolveDriverId(String token){
        String payloadBase64= StrUtil.split(token,'.').get(1);
        String payloadJson=Base64.decodeStr(payloadBase64,CharsetUtil.CHARSET_UTF_8);
        CollectUserRes userRes=JSONArray.parseObject(payloadJson,CollectUserRes.class);
        return String.valueOf(userRes.getId());
    }

    /**
     * The only token helper that checks its input: TextUtils.isEmpty is true for both null and "",
     * and either returns null instead of failing on the split.
     */
    public static TokenUserBean resolveUser(String token) {
        if (TextUtils.isEmpty(token)){
            return null;
        }
        String payloadBase64 = StrUtil.split(token, '.').get(1);
        String payloadJson = Base64.decodeStr(payloadBase64, CharsetUtil.CHARSET_UTF_8);
        TokenUserBean bean = JSONArray.parseObject(payloadJson, TokenUserBean.class);
        return bean;
    }

    /**
     * Returns the whole decoded CollectUserRes so callers can read several fields from one decode;
     * an empty or dot-less token fails on get(1) as in the other helpers.
     */
    public static CollectUserRes analyUser(String token){
        String payloadBase64 = StrUtil.split(token, '.').get(1);
        String payloadJson = Base64.decodeStr(payloadBase64, CharsetUtil.CHARSET_UTF_8);
        CollectUserRes userRes=JSONArray.parseObject(payloadJson,CollectUserRes.class);
        return userRes;
    }

    /**
     * 保存数据
     */
    public static void saveData(List<ScanBean> scanBeans){
        // saveInTx writes the whole list inside one database transaction instead of one
        // transaction per row.
        SugarRecord.saveInTx(scanBeans);
    }

    /**
     * 保存离线数据
     * @param customerPlanList
     */
    public static void saveCustomPlanList(List<CustomerPlan> customerPlanList){
        // Clearing first makes the table hold exactly the new list afterwards; if the two steps
        // were swapped the new rows would be deleted too. The clearing runs row by row outside the
        // save transaction, so a failing save leaves the table empty.
        deleteCustomerPlans();
        SugarRecord.saveInTx(customerPlanList);
    }

    /**
     * 保存安排
     * @param planList
     */
    public static void saveScanPlanList(List<ScanPlan> planList){
        // Same replace-the-table order as saveCustomPlanList: old scan plans go first, then the
        // new list is saved in one transaction.
        deleteScanPlans();
        SugarRecord.saveInTx(planList);
    }

    /**
     * 删除数据
     * @param scanBean
     */
    public static void deleteData(ScanBean scanBean){
        // Deletes only this row; delete is SugarRecord's per-row delete on the entity.
        scanBean.delete();
    }

    /**
     * 删除数据
     * @param scanBeans
     */
    public static void deleteListData(List<ScanBean> scanBeans){
        // Each bean is deleted with its own call, so a failure part-way leaves the earlier rows
        // already removed.
        for (ScanBean scanBean : scanBeans){
            scanBean.delete();
        }
    }

    /**
     * 获取所有数据
     * @return
     */
    public static List<ScanBean> findAllData(){
        // findAll gives an iterator with no ordering clause; draining it into a list lets callers
        // index, size and loop more than once.
        List<ScanBean> resultList = new ArrayList<>();
        Iterator<ScanBean> iterator = SugarRecord.findAll(ScanBean.class);
        while(iterator.hasNext()) {
            ScanBean result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * 获取所有离线数据
     * @return
     */
    public static List<CustomerPlan> findCustomerPlans(){
        List<CustomerPlan> resultList = new ArrayList<>();
        Iterator<CustomerPlan> iterator = SugarRecord.findAll(CustomerPlan.class);
        while(iterator.hasNext()) {
            CustomerPlan result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * 获取所有安排
     * @return
     */
    public static List<ScanPlan> findScanPlans(){
        List<ScanPlan> resultList = new ArrayList<>();
        Iterator<ScanPlan> iterator = SugarRecord.findAll(ScanPlan.class);
        while(iterator.hasNext()) {
            ScanPlan result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * 根据运单号获取数据
     * @param pkgNum
     * @return
     */
    public static List<ScanBean> findByPkgNum(String pkgNum){
        // Scans every ScanBean in memory and keeps all rows whose package number equals pkgNum.
        // The stored value is the receiver of equals, so a null pkgNum matches nothing, while a
        // row with a null package number raises NullPointerException.
        List<ScanBean> resultList = new ArrayList<>();
        List<ScanBean> allList = findAllData();
        for (ScanBean scanBean : allList){
            if (scanBean.getPackageNum().equals(pkgNum)){
                resultList.add(scanBean);
            }
        }
        return resultList;
    }

    /**
     * 清空数据
     */
    public static void deleteAllData(){
        // deleteAll wipes the ScanBean table in one statement, unlike the plan clearers below,
        // which load and delete row by row.
        SugarRecord.deleteAll(ScanBean.class);
    }

    /**
     * 清空离线数据
     */
    public static void deleteCustomerPlans(){
        // Loads the full table and deletes each plan individually; an empty table makes this a
        // no-op.
        List<CustomerPlan> customerPlans=DataUtils.findCustomerPlans();
        for (CustomerPlan plan : customerPlans){
            plan.delete();
        }
    }

    /**
     * Same row-by-row clearing as deleteCustomerPlans, applied to ScanPlan; saveScanPlanList
     * relies on it before inserting.
     */
    public static void deleteScanPlans(){
        List<ScanPlan> scanPlans=DataUtils.findScanPlans();
        for (ScanPlan plan : scanPlans){
            plan.delete();
        }
    }

    /**
     * Every plan whose collect number equals the argument is deleted, not just the first, so
     * duplicate collect numbers all go.
     */
    public static void deletePlanByCollectNum(String CollectNum){
        List<CustomerPlan> customerPlans=DataUtils.findCustomerPlans();
        for (CustomerPlan plan : customerPlans){
            if (plan.getCollectNumber().equals(CollectNum)){
                plan.delete();
            }
        }
    }

    /**
     * Matches on getListNumber and removes every ScanPlan with that list number.
     */
    public static void deleteScanPlanByCollectNum(String ListNum){
        List<ScanPlan> scanPlans=DataUtils.findScanPlans();
        for (ScanPlan plan : scanPlans){
            if (plan.getListNumber().equals(ListNum)){
                plan.delete();
            }
        }
    }

    /**
     * 保存派件数据
     * @param data
     */
    public static void saveCollectData(NativeCollectData data){
        // save inserts the record, or updates it when the entity already carries an id.
        SugarRecord.save(data);
    }

    /**
     * 查询所有派件数据
     * @return
     */
    public static List<NativeCollectData> findCollectData(){
        // Returns rows in table order with no ordering clause, as findAll supplies them.
        List<NativeCollectData> resultList = new ArrayList<>();
        Iterator<NativeCollectData> iterator = SugarRecord.findAll(NativeCollectData.class);
        while(iterator.hasNext()) {
            NativeCollectData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Fuzzy match on client name: a row is kept if its name equals the query, contains it, or is
     * contained in it. With stored "ab" the queries "a", "ab" and "abc" all match. An empty query
     * matches every row, because any string contains "".
     */
    public static List<NativeCollectData> findCollectDataByClientName(String clientName){
        List<NativeCollectData> allResultList = DataUtils.findCollectData();
        List<NativeCollectData> resultList = new ArrayList<>();
        for (NativeCollectData data : allResultList){
            // The equals test is already implied by either contains test; all three are evaluated
            // left to right and stop at the first true one.
            if (data.getClientName().equals(clientName) || data.getClientName().contains(clientName) || clientName.contains(data.getClientName())){
                resultList.add(data);
            }
        }
        return resultList;
    }

    /**
     * Deletes collect rows one by one after loading them all; nothing is filtered.
     */
    public static void deleteCollectData(){
        List<NativeCollectData> resultList = DataUtils.findCollectData();
        for (NativeCollectData data : resultList){
            data.delete();
        }
    }

    /**
     * 添加一卡通
     * @param data
     */
    public static void addBagData(BagData data){
        // Inserts or updates one bag record.
        SugarRecord.save(data);
    }

    /**
     * 获取所有一卡通
     * @return
     */
    public static List<BagData> findAllBagData(){
        // Table order from findAll; findBagByBagNum and clearBagData both walk this list.
        List<BagData> resultList = new ArrayList<>();
        Iterator<BagData> iterator = SugarRecord.findAll(BagData.class);
        while(iterator.hasNext()) {
            BagData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * 根据袋号查询信息
     * @param bagNum
     * @return
     */
    public static BagData findBagByBagNum(String bagNum){
        // The loop does not stop at a match, so when several rows share a bag number the last one
        // in table order is returned; null means no match.
        List<BagData> bagDataList=DataUtils.findAllBagData();
        BagData bagData=null;
        for (BagData bag : bagDataList){
            if (bag.getBagNum().equals(bagNum) ){
                bagData=bag;
            }
        }
        return bagData;
    }

    /**
     * 清理数据：删除添加时间超过3天的记录
     */
    public static void clearBagData(){
        // Sweeps every bag row and removes those whose add time is three or more whole days before
        // now.
        List<BagData> allBag = DataUtils.findAllBagData();
        if (allBag.size() == 0){
            return;
        }
        for (BagData data : allBag){
            // The add time must be text in the pattern "yyyy-MM-dd HH:mm:ss" for this parse to
            // give a date.
            Date d1 = DateUtils.toDate(data.getAddTime(), "yyyy-MM-dd HH:mm:ss");
            // An add time that cannot be parsed with this pattern skips only this row. The sweep
            // goes on with the rows after it in findAll order.
            if (d1 == null){
                continue;
            }
            // getDiffDays counts whole 24-hour periods, so a row added 71 hours ago gives 2 and
            // stays, while one added 72 hours ago gives 3 and is deleted. An add time in the
            // future gives zero or less and is kept.
            int diffDays = getDiffDays(d1,new Date());
            if (diffDays >= 3){
                data.delete();
            }
        }
    }

    /**
     * 添加一卡通未查询到信息
     * @param data
     */
    public static void addSignBag(SignBagData data){
        // Inserts or updates one sign-bag record.
        SugarRecord.save(data);
    }

    /**
     * 查询所有一卡通未查询到信息
     * @return
     */
    public static List<SignBagData> findAllSignBag(){
        List<SignBagData> resultList = new ArrayList<>();
        // findAsIterator takes the where clause, its arguments, group-by, order-by and limit in
        // that order; only "scan_time DESC" is set, so the newest scan comes first.
        Iterator<SignBagData> iterator = SugarRecord.findAsIterator(SignBagData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            SignBagData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Because the list is newest first and the loop keeps overwriting, the result is the
     * oldest-scanned row with that bag number: rows scanned at 10:00 and 09:00 come as [10:00,
     * 09:00], and the 09:00 row wins.
     */
    public static SignBagData findSignBagByBagNum(String bagNum){
        List<SignBagData> list=DataUtils.findAllSignBag();
        SignBagData data=null;
        for (SignBagData signBagData : list){
            if (signBagData.getBagNumber().equals(bagNum) ){
                data=signBagData;
            }
        }
        return data;
    }

    /**
     * 扫描数据
     * @param data
     */
    public static void addFastScanData(NativeFastData data){
        // Inserts or updates one fast-scan record.
        SugarRecord.save(data);
    }

    /**
     * 查询所有扫描数据
     * @return
     */
    public static List<NativeFastData> findAllFastScanData(){
        // Table order, no sort; findFastScanDataByBagNum filters this list.
        List<NativeFastData> resultList = new ArrayList<>();
        Iterator<NativeFastData> iterator = SugarRecord.findAll(NativeFastData.class);
        while(iterator.hasNext()) {
            NativeFastData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * 根据包号查询包裹
     * @param bagNum
     * @return
     */
    public static List<NativeFastData> findFastScanDataByBagNum(String bagNum){
        // Returns every fast-scan row for the bag number, in table order; an unmatched bag number
        // gives an empty list, not null.
        List<NativeFastData> allScanBean=DataUtils.findAllFastScanData();
        List<NativeFastData> scanBeans=new ArrayList<>();
        for (NativeFastData bag : allScanBean){
            if (bag.getBagNumber().equals(bagNum) ){
                scanBeans.add(bag);
            }
        }
        return scanBeans;
    }

    /**
     * 随机件大件扫描
     * @param data
     */
    public static void addFastPkgData(FastPkgData data){
        // Inserts or updates one FastPkgData row.
        SugarRecord.save(data);
    }

    /**
     * 查询所有随机件大件包裹
     * @return
     */
    public static List<FastPkgData> findAllFastPkgData(){
        // Newest scan first; all FastPkgData filters below inherit this order.
        List<FastPkgData> resultList = new ArrayList<>();
        Iterator<FastPkgData> iterator = SugarRecord.findAsIterator(FastPkgData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            FastPkgData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * 根据客户信息查询
     * @param cusName
     * @return
     */
    public static List<FastPkgData> findFastPkgDataByCusName(String cusName){
        // Exact, case-sensitive match on customer name, keeping all matches in newest-first order.
        List<FastPkgData> allData = DataUtils.findAllFastPkgData();
        List<FastPkgData> resultData = new ArrayList<>();
        for (FastPkgData data : allData){
            if (data.getCusName().equals(cusName)){
                resultData.add(data);
            }
        }
        return resultData;
    }

    /**
     * 根据运单号查询
     * @param pkgNum
     * @return
     */
    public static FastPkgData findFastPkgDataByPkgNum(String pkgNum){
        // The loop keeps the last match of a newest-first list, so with duplicate package numbers
        // the oldest-scanned row is returned.
        List<FastPkgData> allData = DataUtils.findAllFastPkgData();
        FastPkgData resultList=null;
        for (FastPkgData data : allData){
            if (data.getPackageNumber().equals(pkgNum)){
                resultList=data;
            }
        }
        return resultList;
    }

    /**
     * The whole table is loaded before the id check, so a null or zero id still costs a full read
     * but returns null. A zero id is never matched against rows.
     */
    public static FastPkgData findFastPkgDataByOrderId(Long orderId){
        List<FastPkgData> allData = DataUtils.findAllFastPkgData();
        FastPkgData resultList=null;
        if (orderId == null || orderId == 0){
            return null;
        }
        for (FastPkgData data : allData){
            // orderId.longValue() compares by value; comparing two boxed Long objects with ==
            // would compare references instead.
            if (data.getOrderId() == orderId.longValue()){
                resultList=data;
            }
        }
        return resultList;
    }

    /**
     * 判断是否有切单随机件产生
     * @return
     */
    public static boolean findIsHaveCutOffOrder(){
        // True as soon as any row has a non-null cut-off id; stops scanning at the first one.
        List<FastPkgData> resultList = DataUtils.findAllFastPkgData();
        for (FastPkgData data : resultList){
            if (data.getCutOffId() != null){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the cut-off id of the newest-scanned row that has one, or -1 when no row does.
     */
    public static int findBigRandomCutOffId(){
        List<FastPkgData> resultList = DataUtils.findAllFastPkgData();
        for (FastPkgData data : resultList){
            if (data.getCutOffId() != null){
                return data.getCutOffId();
            }
        }
        return -1;
    }

    /**
     * One entry per row with a cut-off id, newest first, duplicates kept: rows with 7, 7 and null
     * give ["7","7"].
     */
    public static List<String> findAllBigRandomCutOffId(){
        List<String> stringList = new ArrayList<>();
        List<FastPkgData> resultList = DataUtils.findAllFastPkgData();
        for (FastPkgData data : resultList){
            if (data.getCutOffId() != null){
                stringList.add(String.valueOf(data.getCutOffId()));
            }
        }
        return stringList;
    }

    /**
     * 随机件分发
     * @param data
     */
    public static void addApartFastPkg(ApartFastPkgData data){
        // Inserts or updates one ApartFastPkgData row.
        SugarRecord.save(data);
    }

    /**
     * 查询所有随机件包裹
     * @return
     */
    public static List<ApartFastPkgData> findApartFastPkg(){
        // Newest scan first by scan_time.
        List<ApartFastPkgData> resultList = new ArrayList<>();
        Iterator<ApartFastPkgData> iterator = SugarRecord.findAsIterator(ApartFastPkgData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            ApartFastPkgData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * 根据客户信息查询
     * @param cusName
     * @return
     */
    public static List<ApartFastPkgData> findApartFastPkgByCusName(String cusName){
        // Exact customer-name match, all rows kept in newest-first order.
        List<ApartFastPkgData> allList = DataUtils.findApartFastPkg();
        List<ApartFastPkgData> resultList = new ArrayList<>();
        for (ApartFastPkgData data : allList){
            if (data.getCusName().equals(cusName)){
                resultList.add(data);
            }
        }
        return resultList;
    }

    /**
     * 根据运单号查询
     * @param pkgNum
     * @return
     */
    public static ApartFastPkgData findApartFastPkgByPkgNum(String pkgNum){
        // Unlike findFastPkgDataByPkgNum this returns at the first match, so with duplicates the
        // newest-scanned row is returned.
        List<ApartFastPkgData> allList = DataUtils.findApartFastPkg();
        for (ApartFastPkgData data : allList){
            if (data.getPackageNumber().equals(pkgNum)){
                return data;
            }
        }
        return null;
    }

    /**
     * Null or zero id returns null after the table has been loaded; otherwise the loop keeps
     * overwriting, so the oldest-scanned matching row is returned.
     */
    public static ApartFastPkgData findApartFastPkgByOrderId(Long orderId){
        List<ApartFastPkgData> allData = DataUtils.findApartFastPkg();
        ApartFastPkgData resultList=null;
        if (orderId == null || orderId == 0){
            return null;
        }
        for (ApartFastPkgData data : allData){
            if (data.getOrderId() == orderId.longValue()){
                resultList=data;
            }
        }
        return resultList;
    }

    /**
     * 判断是否有切单随机件产生
     * @return
     */
    public static boolean findIsHaveCutOffOrderApart(){
        List<ApartFastPkgData> resultList = DataUtils.findApartFastPkg();
        for (ApartFastPkgData data : resultList){
            if (data.getCutOffId() != null){
                return true;
            }
        }
        return false;
    }

    /**
     * Cut-off id of the newest apart row that has one, or -1 when none has.
     */
    public static int findSmallRandomCutOffId(){
        List<ApartFastPkgData> resultList = DataUtils.findApartFastPkg();
        for (ApartFastPkgData data : resultList){
            if (data.getCutOffId() != null){
                return data.getCutOffId();
            }
        }
        return -1;
    }

    /**
     * Every non-null cut-off id as text, newest first, one entry per row so repeats stay.
     */
    public static List<String> findAllSmallRandomCutOffId(){
        List<String> strings = new ArrayList<>();
        List<ApartFastPkgData> resultList = DataUtils.findApartFastPkg();
        for (ApartFastPkgData data : resultList){
            if (data.getCutOffId() != null){
                strings.add(String.valueOf(data.getCutOffId()));
            }
        }
        return strings;
    }

    /**
     * 覆盖件
     * @param data
     */
    public static void addCoverPkgData(CoverPkgData data){
        // Inserts or updates one CoverPkgData row.
        SugarRecord.save(data);
    }

    /**
     * Newest scan first by scan_time; the cover lookups below all read this list.
     */
    public static List<CoverPkgData> findCoverPkgData(){
        List<CoverPkgData> resultList = new ArrayList<>();
        Iterator<CoverPkgData> iterator = SugarRecord.findAsIterator(CoverPkgData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            CoverPkgData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Exact customer-name match, all matching rows in newest-first order.
     */
    public static List<CoverPkgData> findCoverPkgDataByCusName(String cusName){
        List<CoverPkgData> allList = DataUtils.findCoverPkgData();
        List<CoverPkgData> resultList = new ArrayList<>();
        for (CoverPkgData data : allList){
            if (data.getCusName().equals(cusName)){
                resultList.add(data);
            }
        }
        return resultList;
    }

    /**
     * Keeps overwriting on each match, so with repeated package numbers the oldest-scanned cover
     * row is returned.
     */
    public static CoverPkgData findCoverPkgDataByPkgNum(String pkgNum){
        List<CoverPkgData> allList = DataUtils.findCoverPkgData();
        CoverPkgData resultData=null;
        for (CoverPkgData data : allList){
            if (data.getPackageNumber().equals(pkgNum)){
                resultData=data;
            }
        }
        return resultData;
    }

    /**
     * A null or zero id short-circuits to null; otherwise the last match of the newest-first list,
     * the oldest scan, is returned.
     */
    public static CoverPkgData findCoverPkgDataByOrderId(Long orderId){
        List<CoverPkgData> allData = DataUtils.findCoverPkgData();
        CoverPkgData resultList=null;
        if (orderId == null || orderId == 0){
            return null;
        }
        for (CoverPkgData data : allData){
            if (data.getOrderId() == orderId.longValue()){
                resultList=data;
            }
        }
        return resultList;
    }

    /**
     * 装车
     * @param data
     */
    public static void addLoadCarBagData(LoadCarBagData data){
        // Inserts or updates one load-car bag record.
        SugarRecord.save(data);
    }

    public static List<LoadCarBagData> findAllLoadCarBagData(String carId){
        List<LoadCarBagData> resultList = new ArrayList<>();
        // Filtering happens in SQL here: carId is bound to the ? placeholder of "CAR_ID = ?", and
        // rows come newest scan first.
        Iterator<LoadCarBagData> iterator = SugarRecord.findAsIterator(LoadCarBagData.class,"CAR_ID = ?",new String[]{carId},"","scan_time DESC","");
        while(iterator.hasNext()) {
            LoadCarBagData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Searches only the given car's rows; repeated bag numbers yield the oldest-scanned row
     * because the loop keeps the last match.
     */
    public static LoadCarBagData findLoadCarBagDataByBagNum(String carId,String bagNum){
        List<LoadCarBagData> allLoadData=findAllLoadCarBagData(carId);
        LoadCarBagData resultData = null;
        for (LoadCarBagData bagData : allLoadData){
            if (bagData.getBagNumber().equals(bagNum)){
                resultData = bagData;
            }
        }
        return resultData;
    }

    public static void deleteAllLoadCarBagData(){
        // Removes load-car rows for every car, not one car; deleteAllLoadCarBagDataByCarId is the
        // per-car form.
        SugarRecord.deleteAll(LoadCarBagData.class);
    }

    public static void deleteAllLoadCarBagDataByCarId(String carId){
        // Loads the car's rows through the SQL filter and deletes each one separately.
        List<LoadCarBagData> allLoadData=findAllLoadCarBagData(carId);
        for (LoadCarBagData data : allLoadData){
            data.delete();
        }
    }

    /**
     * 新建卸车
     * @return
     */
    public static List<UnLoadCarNewData> findAllUnLoadCarNewData(){
        // Table order from findAll, no sort.
        List<UnLoadCarNewData> resultList = new ArrayList<>();
        Iterator<UnLoadCarNewData> iterator = SugarRecord.findAll(UnLoadCarNewData.class);
        while(iterator.hasNext()) {
            UnLoadCarNewData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Reads at most one row: an iterator with a first element means the table is not empty.
     */
    public static boolean findUnLoadCarNewDataIsNotNull(){
        Iterator<UnLoadCarNewData> iterator = SugarRecord.findAll(UnLoadCarNewData.class);
        if (iterator.hasNext()) {
            return true;
        }
        return false;
    }

    /**
     * Walks the table in findAll order and stops at the first row whose driver id equals driverId.
     * Null entries are skipped, but a row with a null driver id would throw on equals.
     */
    public static boolean findUnLoadCarNewDataByDriverIdIsNotNull(String driverId){
        Iterator<UnLoadCarNewData> iterator = SugarRecord.findAll(UnLoadCarNewData.class);
        while(iterator.hasNext()) {
            UnLoadCarNewData result = iterator.next();
            if (result == null){
                continue;
            }else{
                if (result.getDriverId().equals(driverId)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 卸车
     * @param data
     */
    public static void addUnLoadCarBagData(UnLoadCarBagData data){
        // Inserts or updates one unload-car bag record.
        SugarRecord.save(data);
    }

    /**
     * Table order, no sort; several unload lookups filter this list.
     */
    public static List<UnLoadCarBagData> findAllUnLoadCarBagData(){
        List<UnLoadCarBagData> resultList = new ArrayList<>();
        Iterator<UnLoadCarBagData> iterator = SugarRecord.findAll(UnLoadCarBagData.class);
        while(iterator.hasNext()) {
            UnLoadCarBagData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * In-memory filter on car id keeping all matches in table order.
     */
    public static List<UnLoadCarBagData> findAllUnLoadCarBagDataByCarId(String carId){
        List<UnLoadCarBagData> resultList = new ArrayList<>();
        List<UnLoadCarBagData> allList = DataUtils.findAllUnLoadCarBagData();
        for (UnLoadCarBagData data : allList){
            if (data.getCarId().equals(carId)){
                resultList.add(data);
            }
        }
        return resultList;
    }

    /**
     * Same rows as findAllUnLoadCarBagData but sorted newest scan first.
     */
    public static List<UnLoadCarBagData> findAllUnLoadCarBagDataByDESC(){
        List<UnLoadCarBagData> resultList = new ArrayList<>();
        Iterator<UnLoadCarBagData> iterator = SugarRecord.findAsIterator(UnLoadCarBagData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            UnLoadCarBagData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Filters the newest-first list by car id, so the result keeps scan-time order, unlike
     * findAllUnLoadCarBagDataByCarId.
     */
    public static List<UnLoadCarBagData> findAllUnLoadCarBagDataWithCarIdByDESC(String carId){
        List<UnLoadCarBagData> allData = DataUtils.findAllUnLoadCarBagDataByDESC();
        List<UnLoadCarBagData> resultData = new ArrayList<>();
        for (UnLoadCarBagData data : allData){
            if (data.getCarId().equals(carId)){
                resultData.add(data);
            }
        }
        return resultData;
    }

    /**
     * Searches all cars' rows and returns the last match in table order, or null.
     */
    public static UnLoadCarBagData findUnLoadCarBagDataByBagNum(String bagNum){
        List<UnLoadCarBagData> allUnLoadData=findAllUnLoadCarBagData();
        UnLoadCarBagData resultData = null;
        for (UnLoadCarBagData bagData : allUnLoadData){
            if (bagData.getBagNumber().equals(bagNum)){
                resultData = bagData;
            }
        }
        return resultData;
    }

    public static void deleteAllUnLoadCarBagData(){
        // Clears unload rows for every car in one statement.
        SugarRecord.deleteAll(UnLoadCarBagData.class);
    }

    /**
     * Deletes each row whose car id equals the argument; other cars' rows stay.
     */
    public static void deleteAllUnLoadCarBagDataByCarId(String carId){
        List<UnLoadCarBagData> allData = DataUtils.findAllUnLoadCarBagData();
        for (UnLoadCarBagData data : allData){
            if (data.getCarId().equals(carId)){
                data.delete();
            }
        }
    }

    /**
     * Matches on car number, a separate field from car id, and deletes every matching row.
     */
    public static void deleteAllUnLoadCarBagDataByCarNumber(String carNumber){
        List<UnLoadCarBagData> allData = DataUtils.findAllUnLoadCarBagData();
        for (UnLoadCarBagData data : allData){
            if (data.getCarNumber().equals(carNumber)){
                data.delete();
            }
        }
    }

    /**
     * 盘库扫描
     * @param data
     */
    public static void addStockScanData(StockScanData data){
        // Inserts or updates one stock-scan record.
        SugarRecord.save(data);
    }

    /**
     * Table order from findAll; the key and stock-id lookups use this list.
     */
    public static List<StockScanData> findAllStockScanData(){
        List<StockScanData> resultData = new ArrayList<>();
        Iterator<StockScanData> iterator = SugarRecord.findAll(StockScanData.class);
        while(iterator.hasNext()) {
            StockScanData result = iterator.next();
            resultData.add(result);
        }
        return resultData;
    }

    /**
     * Newest scan first; findLastStockScanData takes its head.
     */
    public static List<StockScanData> findAllStockScanDataDesc(){
        List<StockScanData> resultData = new ArrayList<>();
        Iterator<StockScanData> iterator = SugarRecord.findAsIterator(StockScanData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            StockScanData result = iterator.next();
            resultData.add(result);
        }
        return resultData;
    }

    /**
     * Returns the row with the latest scan_time, or null for an empty table.
     */
    public static StockScanData findLastStockScanData(){
        List<StockScanData> resultData = DataUtils.findAllStockScanDataDesc();
        if (resultData.size() == 0){
            return null;
        }
        return resultData.get(0);
    }

    /**
     * All rows whose key equals the argument, in table order; none gives an empty list.
     */
    public static List<StockScanData> findStockScanDataByKey(String key){
        List<StockScanData> allData = DataUtils.findAllStockScanData();
        List<StockScanData> findResultData = new ArrayList<>();
        for (StockScanData data : allData){
            if (data.getKey().equals(key)){
                findResultData.add(data);
            }
        }
        return findResultData;
    }

    /**
     * Keeps overwriting, so the last matching row in table order is returned, or null.
     */
    public static StockScanData findStockScanDataByStockId(String stockId){
        List<StockScanData> allData = DataUtils.findAllStockScanData();
        StockScanData data = null;
        for (StockScanData scanData : allData){
            if (scanData.getStockId().equals(stockId)){
                data = scanData;
            }
        }
        return data;
    }

    public static void deleteAllStockScanData(){
        // Wipes the whole stock-scan table.
        SugarRecord.deleteAll(StockScanData.class);
    }

    /**
     * Deletes only the rows sharing this key, each with its own delete call.
     */
    public static void deleteAllStockScanDataByKey(String key){
        List<StockScanData> dataList = DataUtils.findStockScanDataByKey(key);
        for (StockScanData data : dataList){
            data.delete();
        }
    }

    /**
     * 盘库签收
     * @param data
     */
    public static void addStockSignData(StockSignData data){
        // Inserts or updates one stock-sign record.
        SugarRecord.save(data);
    }

    /**
     * Table order; the three stock-sign lookups below read this list.
     */
    public static List<StockSignData> findAllStockSignData(){
        List<StockSignData> resultData = new ArrayList<>();
        Iterator<StockSignData> iterator = SugarRecord.findAll(StockSignData.class);
        while(iterator.hasNext()) {
            StockSignData result = iterator.next();
            resultData.add(result);
        }
        return resultData;
    }

    /**
     * Newest scan first by scan_time.
     */
    public static List<StockSignData> findAllStockSignDataDesc(){
        List<StockSignData> resultData = new ArrayList<>();
        Iterator<StockSignData> iterator = SugarRecord.findAsIterator(StockSignData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            StockSignData result = iterator.next();
            resultData.add(result);
        }
        return resultData;
    }

    /**
     * Last match in table order by stock id, or null.
     */
    public static StockSignData findStockSignDataByStockId(String stockId){
        List<StockSignData> allData = DataUtils.findAllStockSignData();
        StockSignData data = null;
        for (StockSignData scanData : allData){
            if (scanData.getStockId().equals(stockId)){
                data = scanData;
            }
        }
        return data;
    }

    /**
     * Compares the argument with the master waybill number and returns the last matching row in
     * table order.
     */
    public static StockSignData findStockSignDataByCusNum(String cusNum){
        List<StockSignData> allData = DataUtils.findAllStockSignData();
        StockSignData data = null;
        for (StockSignData scanData : allData){
            if (scanData.getMasterWaybillNumber().equals(cusNum)){
                data = scanData;
            }
        }
        return data;
    }

    /**
     * Last row in table order whose subpackage number equals the argument, or null.
     */
    public static StockSignData findStockSignDataBySubPkgNo(String subPkgNo){
        List<StockSignData> allData = DataUtils.findAllStockSignData();
        StockSignData data = null;
        for (StockSignData scanData : allData){
            if (scanData.getSubpackageNo().equals(subPkgNo)){
                data = scanData;
            }
        }
        return data;
    }

    public static void deleteAllStockSignData(){
        // Wipes the whole stock-sign table.
        SugarRecord.deleteAll(StockSignData.class);
    }

    /**
     * 分拨派送-扫描
     * @param data
     */
    public static void addDispatchScanData(DispatchScanData data){
        // Inserts or updates one dispatch-scan record.
        SugarRecord.save(data);
    }

    /**
     * Table order from findAll.
     */
    public static List<DispatchScanData> findAllDispatchScanData(){
        List<DispatchScanData> resultList = new ArrayList<>();
        Iterator<DispatchScanData> iterator = SugarRecord.findAll(DispatchScanData.class);
        while(iterator.hasNext()) {
            DispatchScanData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Last matching package number in table order, or null.
     */
    public static DispatchScanData findDispatchScanDataByPkgNum(String pkgNum){
        List<DispatchScanData> allList = DataUtils.findAllDispatchScanData();
        DispatchScanData resultData = null;
        for (DispatchScanData data : allList){
            if (data.getPackageNumber().equals(pkgNum)){
                resultData = data;
            }
        }
        return resultData;
    }

    /**
     * Matches the scan record id and returns the last match in table order.
     */
    public static DispatchScanData findDispatchScanDataBySid(String sid){
        List<DispatchScanData> allList = DataUtils.findAllDispatchScanData();
        DispatchScanData resultData = null;
        for (DispatchScanData data : allList){
            if (data.getScanRecordId().equals(sid)){
                resultData = data;
            }
        }
        return resultData;
    }

    public static void deleteAllDispatchScanData(){
        // Wipes the dispatch-scan table.
        SugarRecord.deleteAll(DispatchScanData.class);
    }

    /**
     * 上传成功图片
     * @return
     */
    public static List<UploadedPicData> findAllUploadedPicDataDESC(){
        List<UploadedPicData> resultList = new ArrayList<>();
        // This table is ordered by add_time rather than scan_time, newest addition first.
        Iterator<UploadedPicData> iterator = SugarRecord.findAsIterator(UploadedPicData.class,"",null,"","add_time DESC","");
        while(iterator.hasNext()) {
            UploadedPicData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Returns at the first match, so with repeated paths the most recently added row is the one
     * found.
     */
    public static UploadedPicData findUploadedPicDataByPath(String path){
        List<UploadedPicData> resultList = DataUtils.findAllUploadedPicDataDESC();
        for (UploadedPicData data : resultList){
            if (data.getNativePath().equals(path)){
                return data;
            }
        }
        return null;
    }

    public static void deleteAllUploadedPicData(){
        // Loads all uploaded-picture rows and deletes each one.
        List<UploadedPicData> resultList = DataUtils.findAllUploadedPicDataDESC();
        for (UploadedPicData data : resultList){
            data.delete();
        }
    }

    /**
     * 分拨派送-签收
     * @return
     */
    public static List<ServerDispatchSignOfflineData> findAllServerDispatchSignOfflineDataDESC(){
        List<ServerDispatchSignOfflineData> resultList = new ArrayList<>();
        // Newest scan first by scan_time.
        Iterator<ServerDispatchSignOfflineData> iterator = SugarRecord.findAsIterator(ServerDispatchSignOfflineData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            ServerDispatchSignOfflineData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Reads only the head of the newest-first iterator instead of building the whole list; null
     * when the table is empty.
     */
    public static ServerDispatchSignOfflineData findLastServerDispatchSignOfflineData(){
        Iterator<ServerDispatchSignOfflineData> iterator = SugarRecord.findAsIterator(ServerDispatchSignOfflineData.class,"",null,"","scan_time DESC","");
        if (iterator.hasNext()) {
            ServerDispatchSignOfflineData result = iterator.next();
            return result;
        }
        return null;
    }

    public static List<ServerDispatchSignOfflineData> findNoDispatchSignOfflineDataList(){
        List<ServerDispatchSignOfflineData> infoCheckList = new ArrayList<>();
        try {
            String[] args = {};
            String sql="select * from server_dispatch_sign_offline_data where INSTR(`dispatchSignImg`,'https://') > 0";
            infoCheckList = SugarRecord.findWithQuery(ServerDispatchSignOfflineData.class,sql,args);
        }catch (Exception e){
            FileUtils.writeLogToFile("获取离线签收数据异常，异常：\n"+e);
        }
        return infoCheckList;
    }

    /**
     * Returns at the first match of the newest-first list, so the most recent scan for that
     * package is found.
     */
    public static ServerDispatchSignOfflineData findServerDispatchSignOfflineDataByPkgNum(String pkgNum){
        List<ServerDispatchSignOfflineData> resultList = DataUtils.findAllServerDispatchSignOfflineDataDESC();
        for (ServerDispatchSignOfflineData data : resultList){
            if (data.getPackageNumber().equals(pkgNum)){
                return data;
            }
        }
        return null;
    }

    public static List<DispatchSignOfflineData> findAllDispatchSignOfflineDataDESC(){
        // Newest scan first by scan_time.
        List<DispatchSignOfflineData> resultList = new ArrayList<>();
        Iterator<DispatchSignOfflineData> iterator = SugarRecord.findAsIterator(DispatchSignOfflineData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            DispatchSignOfflineData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * First match in newest-first order, so the latest scan for the package is returned, or null.
     */
    public static DispatchSignOfflineData findDispatchSignOfflineDataByPkgNum(String pkgNum){
        List<DispatchSignOfflineData> resultList = DataUtils.findAllDispatchSignOfflineDataDESC();
        for (DispatchSignOfflineData data : resultList){
            if (data.getPackageNumber().equals(pkgNum)){
                return data;
            }
        }
        return null;
    }

    /**
     * Inserts or updates one dispatch-sign scan record.
     */
    public static void addDispatchSignScanData(DispatchSignScanData data){
        SugarRecord.save(data);
    }

    /**
     * Newest row whose type is "1", or null. Putting the literal first in "1".equals keeps rows
     * with a null type from throwing.
     */
    public static DispatchSignScanData getLastDispatchSignScanDataWithError(){
        List<DispatchSignScanData> resultAllList = DataUtils.findAllDispatchSignScanDataDESC();
        if (resultAllList.size() == 0){
            return null;
        }
        List<DispatchSignScanData> rightList = new ArrayList<>();
        for (DispatchSignScanData data : resultAllList){
            if ("1".equals(data.getType())){
                rightList.add(data);
            }
        }
        if (rightList.size() == 0){
            return null;
        }
        return rightList.get(0);
    }

    /**
     * Newest dispatch-sign scan of any type, or null when the table is empty.
     */
    public static DispatchSignScanData getLastDispatchSignScanData(){
        List<DispatchSignScanData> resultList = DataUtils.findAllDispatchSignScanDataDESC();
        if (resultList.size() == 0){
            return null;
        }
        return resultList.get(0);
    }

    public static List<DispatchSignScanData> findAllDispatchSignScanDataDESC(){
        List<DispatchSignScanData> resultList = new ArrayList<>();
        // Newest scan first; the type-filtered lists below keep this order.
        Iterator<DispatchSignScanData> iterator = SugarRecord.findAsIterator(DispatchSignScanData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            DispatchSignScanData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    public static List<DispatchSignScanData> findAllDispatchSignScanData(){
        List<DispatchSignScanData> resultList = new ArrayList<>();
        // Table order from findAll; the package and scan-record lookups use this unsorted list.
        Iterator<DispatchSignScanData> iterator = SugarRecord.findAll(DispatchSignScanData.class);
        while(iterator.hasNext()) {
            DispatchSignScanData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Keeps rows whose type is null or "0", newest first. Types [null, "0", "1", "2"] give the
     * first two; "2" lands in neither this list nor the type-"1" list.
     */
    public static List<DispatchSignScanData> findAllDispatchSignScanDataWithRight(){
        List<DispatchSignScanData> resultList = DataUtils.findAllDispatchSignScanDataDESC();
        if (resultList.size() == 0){
            return new ArrayList<>();
        }
        List<DispatchSignScanData> rightResultList = new ArrayList<>();
        for (DispatchSignScanData data : resultList){
            if (data.getType() == null){
                rightResultList.add(data);
            }else {
                if (data.getType().equals("0")){
                    rightResultList.add(data);
                }
            }
        }
        return rightResultList;
    }

    /**
     * Only type "1" rows, newest first; null types are skipped before equals so they cannot throw.
     */
    public static List<DispatchSignScanData> findAllDispatchSignScanDataWithError(){
        List<DispatchSignScanData> resultList = DataUtils.findAllDispatchSignScanDataDESC();
        if (resultList.size() == 0){
            return new ArrayList<>();
        }
        List<DispatchSignScanData> errorResultList = new ArrayList<>();
        for (DispatchSignScanData data : resultList){
            if (data.getType() == null){
                continue;
            }
            if (data.getType().equals("1")){
                errorResultList.add(data);
            }
        }
        return errorResultList;
    }

    /**
     * The loop returns on its first pass, so this gives the newest row or null, the same result as
     * getLastDispatchSignScanData.
     */
    public static DispatchSignScanData findLastDispatchSignScanData(){
        List<DispatchSignScanData> resultList = DataUtils.findAllDispatchSignScanDataDESC();
        for (DispatchSignScanData data : resultList){
            return data;
        }
        return null;
    }


    /**
     * Searches the unsorted list and returns the first match in table order, not necessarily the
     * newest scan.
     */
    public static DispatchSignScanData findDispatchSignScanDataByPkgNum(String pkgNum){
        List<DispatchSignScanData> resultList = DataUtils.findAllDispatchSignScanData();
        for (DispatchSignScanData data : resultList){
            if (data.getPackageNumber().equals(pkgNum)){
                return data;
            }
        }
        return null;
    }

    /**
     * Keeps overwriting, so the last match in table order for the scan record id is returned.
     */
    public static DispatchSignScanData findDispatchSignScanDataBySid(String sid){
        List<DispatchSignScanData> allList = DataUtils.findAllDispatchSignScanData();
        DispatchSignScanData resultData = null;
        for (DispatchSignScanData data : allList){
            if (data.getScanRecordId().equals(sid)){
                resultData = data;
            }
        }
        return resultData;
    }

    public static void deleteAllDispatchSignScanData(){
        // Wipes the dispatch-sign scan table.
        SugarRecord.deleteAll(DispatchSignScanData.class);
    }

    /**
     * 配置件
     * @param data
     */
    public static void addSiteScanWareData(SiteScanWareData data){
        // Inserts or updates one site-scan ware record.
        SugarRecord.save(data);
    }

    public static List<SiteScanWareData> findAllSiteScanWareData(){
        List<SiteScanWareData> resultList = new ArrayList<>();
        // Newest scan first; both lookups below walk this list.
        Iterator<SiteScanWareData> iterator = SugarRecord.findAsIterator(SiteScanWareData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            SiteScanWareData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Keeps the last match of the newest-first list, so repeated package numbers yield the oldest
     * scan.
     */
    public static SiteScanWareData findSiteScanWareDataByPkgNum(String pkgNum){
        List<SiteScanWareData> allList = DataUtils.findAllSiteScanWareData();
        SiteScanWareData resultData = null;
        for (SiteScanWareData data : allList){
            if (data.getPkgNumber().equals(pkgNum)){
                resultData = data;
            }
        }
        return resultData;
    }

    /**
     * Same last-match rule on the scan record id: the oldest-scanned matching row is returned.
     */
    public static SiteScanWareData findSiteScanWareDataBySid(String sid){
        List<SiteScanWareData> allList = DataUtils.findAllSiteScanWareData();
        SiteScanWareData resultData = null;
        for (SiteScanWareData data : allList){
            if (data.getScanRecordId().equals(sid)){
                resultData = data;
            }
        }
        return resultData;
    }

    public static void deleteAllSiteScanWareData(){
        // Wipes the site-scan ware table.
        SugarRecord.deleteAll(SiteScanWareData.class);
    }

    /**
     * 配送件
     * @param data
     */
    public static void addSiteOutWareData(SiteOutWareData data){
        // Inserts or updates one site-out ware record.
        SugarRecord.save(data);
    }

    public static List<SiteOutWareData> findAllSiteOutWareData(){
        List<SiteOutWareData> resultList = new ArrayList<>();
        // Newest scan first by scan_time.
        Iterator<SiteOutWareData> iterator = SugarRecord.findAsIterator(SiteOutWareData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            SiteOutWareData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Keeps the last match of the newest-first list, so the oldest-scanned row with that package
     * number is returned.
     */
    public static SiteOutWareData findSiteSiteOutWareDataByPkgNum(String pkgNum){
        List<SiteOutWareData> allList = DataUtils.findAllSiteOutWareData();
        SiteOutWareData resultData = null;
        for (SiteOutWareData data : allList){
            if (data.getPkgNumber().equals(pkgNum)){
                resultData = data;
            }
        }
        return resultData;
    }

    /**
     * Oldest-scanned row with that scan record id, by the same last-match rule.
     */
    public static SiteOutWareData findSiteOutWareDataBySid(String sid){
        List<SiteOutWareData> allList = DataUtils.findAllSiteOutWareData();
        SiteOutWareData resultData = null;
        for (SiteOutWareData data : allList){
            if (data.getScanRecordId().equals(sid)){
                resultData = data;
            }
        }
        return resultData;
    }

    public static void deleteAllSiteOutWareData(){
        // Wipes the site-out ware table.
        SugarRecord.deleteAll(SiteOutWareData.class);
    }

    /**
     * 配送接收
     * @param data
     */
    public static void addSiteDispatchData(SiteDispatchData data){
        // Inserts or updates one site-dispatch record.
        SugarRecord.save(data);
    }

    public static List<SiteDispatchData> findAllSiteDispatchData(){
        List<SiteDispatchData> resultList = new ArrayList<>();
        // Table order from findAll; most site-dispatch lookups use this unsorted list.
        Iterator<SiteDispatchData> iterator = SugarRecord.findAll(SiteDispatchData.class);
        while(iterator.hasNext()) {
            SiteDispatchData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    public static List<SiteDispatchData> findAllSiteDispatchDataByDESC(){
        List<SiteDispatchData> resultList = new ArrayList<>();
        // Newest scan first by scan_time.
        Iterator<SiteDispatchData> iterator = SugarRecord.findAsIterator(SiteDispatchData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            SiteDispatchData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Last match in table order by package number, or null.
     */
    public static SiteDispatchData findSiteDispatchDataByPkgNum(String pkgNum){
        List<SiteDispatchData> allList = DataUtils.findAllSiteDispatchData();
        SiteDispatchData resultData = null;
        for (SiteDispatchData data : allList){
            if (data.getPkgNumber().equals(pkgNum)){
                resultData = data;
            }
        }
        return resultData;
    }

    /**
     * Last match in table order by scan record id, or null.
     */
    public static SiteDispatchData findSiteDispatchDataBySid(String sid){
        List<SiteDispatchData> allList = DataUtils.findAllSiteDispatchData();
        SiteDispatchData resultData = null;
        for (SiteDispatchData data : allList){
            if (data.getScanRecordId().equals(sid)){
                resultData = data;
            }
        }
        return resultData;
    }

    /**
     * Collects rows whose isBag is false and returns the last of them in table order, not by scan
     * time. Rows [pkgA, bag1, pkgB] with bag1 flagged give pkgB; no non-bag rows gives null.
     */
    public static SiteDispatchData findLastSitePackageDataScan(){
        List<SiteDispatchData> resultList = DataUtils.findAllSiteDispatchData();
        if (resultList.size() == 0){
            return null;
        }
        List<SiteDispatchData> siteList = new ArrayList<>();
        for (SiteDispatchData data : resultList){
            if (!data.isBag()){
                siteList.add(data);
            }
        }
        if (siteList.size() == 0){
            return null;
        }
        return siteList.get(siteList.size() - 1);
    }

    /**
     * Returns the first row in table order whose package number equals scanNum; the empty check
     * only skips a loop that would find nothing.
     */
    public static SiteDispatchData findSiteDispatchDataByScanNum(String scanNum){
        List<SiteDispatchData> resultList = DataUtils.findAllSiteDispatchData();
        if (resultList.size() == 0){
            return null;
        }
        for (SiteDispatchData data : resultList){
            if (data.getPkgNumber().equals(scanNum)){
                return data;
            }
        }
        return null;
    }

    /**
     * Every row carrying the bag number, whether flagged as bag or not, in table order.
     */
    public static List<SiteDispatchData> findSiteDispatchDataByBagNum(String bagNum){
        List<SiteDispatchData> allList = DataUtils.findAllSiteDispatchData();
        List<SiteDispatchData> resultList = new ArrayList<>();
        for (SiteDispatchData data : allList){
            if (data.getBagNum().equals(bagNum)){
                resultList.add(data);
            }
        }
        return resultList;
    }

    /**
     * True only when the bag has a row flagged isBag whose package number is exactly "", as
     * distinct from package rows filed under that bag.
     */
    public static boolean checkSiteDispatchBagScanOrNot(String bagNum){
        List<SiteDispatchData> resultList = DataUtils.findSiteDispatchDataByBagNum(bagNum);
        for (SiteDispatchData data : resultList){
            if (data.isBag() && data.getPkgNumber().equals("")){
                return true;
            }
        }
        return false;
    }

    public static void deleteAllSiteDispatchData(){
        // Wipes the site-dispatch table.
        SugarRecord.deleteAll(SiteDispatchData.class);
    }

    /**
     * 派车submit-scan
     * @param data
     */
    public static void saveWareScanData(WareScanData data) {
        // Inserts or updates one ware-scan record.
        SugarRecord.save(data);
    }

    public static List<WareScanData> findAllWareScanData(){
        List<WareScanData> resultList = new ArrayList<>();
        // Newest scan first; the scan-id lookups and deletes below walk this list.
        Iterator<WareScanData> iterator = SugarRecord.findAsIterator(WareScanData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            WareScanData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Filters by car number in Java, newest first, skipping null entries. Each row and the final
     * list are written to the log at error level under TAG_ME.
     */
    public static List<WareScanData> findAllWareScanDataByCarNum(String carNum){
        List<WareScanData> resultList = new ArrayList<>();
        Iterator<WareScanData> iterator = SugarRecord.findAsIterator(WareScanData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            WareScanData result = iterator.next();
            Log.e("TAG_ME","-------循环检测："+result);
            if (result != null){
                if (result.getCarNum().equals(carNum)){
                    resultList.add(result);
                }
            }
        }
        Log.e("TAG_ME","-------更新前列表数据："+resultList);
        return resultList;
    }

    /**
     * Keeps the car's rows whose sign URL is exactly "", so only the empty string counts as
     * unsigned.
     */
    public static List<WareScanData> findNoSignWareScanData(String carNum){
        List<WareScanData> allScanDataByCarNum = DataUtils.findAllWareScanDataByCarNum(carNum);
        List<WareScanData> resultList = new ArrayList<>();
        for (WareScanData data : allScanDataByCarNum){
            if (data.getSignUrl().equals("")){
                resultList.add(data);
            }
        }
        return resultList;
    }

    /**
     * Returns at the first match, so the newest scan with that id is found, or null.
     */
    public static WareScanData findWareScanDataByScanId(String scanId){
        List<WareScanData> resultList = DataUtils.findAllWareScanData();
        for (WareScanData data : resultList){
            if (data.getScanId().equals(scanId)){
                return data;
            }
        }
        return null;
    }

    /**
     * break stops after the first match, so only the newest row with that scan id is deleted;
     * older duplicates remain.
     */
    public static void deleteWareScanDataByScanId(String scanId){
        List<WareScanData> resultList = DataUtils.findAllWareScanData();
        for (WareScanData data : resultList){
            if (data.getScanId().equals(scanId)){
                data.delete();
                break;
            }
        }
    }

    /**
     * No break here: every row whose car number equals carTag is deleted.
     */
    public static void deleteWareScanDataByCarTag(String carTag){
        List<WareScanData> resultList = DataUtils.findAllWareScanData();
        for (WareScanData data : resultList){
            if (data.getCarNum().equals(carTag)){
                data.delete();
            }
        }
    }

    public static void deleteAllWareScanData(){
        // Deletes each ware-scan row individually after loading them all.
        List<WareScanData> resultList = DataUtils.findAllWareScanData();
        for (WareScanData data : resultList){
            data.delete();
        }
    }

    /**
     * 派车submit-sign
     * @param data
     */
    public static void saveWareSignData(WareSignData data) {
        // Inserts or updates one ware-sign record.
        SugarRecord.save(data);
    }

    public static List<WareSignData> findAllWareSignData(){
        List<WareSignData> resultList = new ArrayList<>();
        // Newest scan first by scan_time.
        Iterator<WareSignData> iterator = SugarRecord.findAsIterator(WareSignData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            WareSignData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Same car filter as findAllWareScanDataByCarNum, newest first with nulls skipped, but without
     * logging.
     */
    public static List<WareSignData> findAllWareSignDataByCarNum(String carNum){
        List<WareSignData> resultList = new ArrayList<>();
        Iterator<WareSignData> iterator = SugarRecord.findAsIterator(WareSignData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            WareSignData result = iterator.next();
            if (result != null){
                if (result.getCarNum().equals(carNum)){
                    resultList.add(result);
                }
            }
        }
        return resultList;
    }

    /**
     * Keeps the car's sign rows whose sign URL is exactly the empty string.
     */
    public static List<WareSignData> findNoSignWareSignData(String carNum){
        List<WareSignData> allSignDataByCarNum = DataUtils.findAllWareSignDataByCarNum(carNum);
        List<WareSignData> resultList = new ArrayList<>();
        for (WareSignData data : allSignDataByCarNum){
            if (data.getSignUrl().equals("")){
                resultList.add(data);
            }
        }
        return resultList;
    }

    /**
     * First match in newest-first order, or null.
     */
    public static WareSignData findWareSignDataByScanId(String scanId){
        List<WareSignData> resultList = DataUtils.findAllWareSignData();
        for (WareSignData data : resultList){
            if (data.getScanId().equals(scanId)){
                return data;
            }
        }
        return null;
    }

    /**
     * Deletes only the newest row with that scan id because of the break.
     */
    public static void deleteWareSignDataByScanId(String scanId){
        List<WareSignData> resultList = DataUtils.findAllWareSignData();
        for (WareSignData data : resultList){
            if (data.getScanId().equals(scanId)){
                data.delete();
                break;
            }
        }
    }

    /**
     * Deletes every sign row whose car number equals carTag.
     */
    public static void deleteWareSignDataByCarTag(String carTag){
        List<WareSignData> resultList = DataUtils.findAllWareSignData();
        for (WareSignData data : resultList){
            if (data.getCarNum().equals(carTag)){
                data.delete();
            }
        }
    }

    public static void deleteAllWareSignData(){
        // Deletes each ware-sign row individually.
        List<WareSignData> resultList = DataUtils.findAllWareSignData();
        for (WareSignData data : resultList){
            data.delete();
        }
    }

    /**
     * Newest scan first by scan_time.
     */
    public static List<ManualSortData> findAllManualSortDataByDESC(){
        List<ManualSortData> resultList = new ArrayList<>();
        Iterator<ManualSortData> iterator = SugarRecord.findAsIterator(ManualSortData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            ManualSortData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Inserts or updates one manual-sort record.
     */
    public static void addManualSortData(ManualSortData data){
        SugarRecord.save(data);
    }

    public static void deleteAllManualSortData(){
        // Wipes the manual-sort table.
        SugarRecord.deleteAll(ManualSortData.class);
    }

    /**
     * Newest scan first by scan_time.
     */
    public static List<ExpressReturnData> findAllExpressReturnDataByDESC(){
        List<ExpressReturnData> resultList = new ArrayList<>();
        Iterator<ExpressReturnData> iterator = SugarRecord.findAsIterator(ExpressReturnData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            ExpressReturnData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Inserts or updates one express-return record.
     */
    public static void addExpressReturnData(ExpressReturnData data){
        SugarRecord.save(data);
    }

    /**
     * Integer.equals compares values, but only against another Integer. Every matching row is
     * deleted since there is no break.
     */
    public static void deleteExpressReturnDataByScanId(Integer scanId){
        List<ExpressReturnData> resultList = DataUtils.findAllExpressReturnDataByDESC();
        for (ExpressReturnData data : resultList){
            if (data.getScanId().equals(scanId)){
                data.delete();
            }
        }
    }

    public static void deleteAllExpressReturnData(){
        // Wipes the express-return table.
        SugarRecord.deleteAll(ExpressReturnData.class);
    }

    /**
     * Newest scan first by scan_time.
     */
    public static List<ReturnTransitWareData> findAllReturnTransitWareDataByDESC(){
        List<ReturnTransitWareData> resultList = new ArrayList<>();
        Iterator<ReturnTransitWareData> iterator = SugarRecord.findAsIterator(ReturnTransitWareData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            ReturnTransitWareData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Inserts or updates one return-transit ware record.
     */
    public static void addReturnTransitWareData(ReturnTransitWareData data){
        SugarRecord.save(data);
    }

    /**
     * Deletes only the newest row with this scan number; the break leaves older duplicates in
     * place.
     */
    public static void deleteReturnTransitWareDataByScanNum(String scanNum){
        List<ReturnTransitWareData> resultList = DataUtils.findAllReturnTransitWareDataByDESC();
        for (ReturnTransitWareData data : resultList){
            if (data.getScanNum().equals(scanNum)){
                data.delete();
                break;
            }
        }
    }

    public static void deleteAllReturnTransitWareData(){
        // Wipes the return-transit ware table.
        SugarRecord.deleteAll(ReturnTransitWareData.class);
    }

    /**
     * Newest scan first by scan_time.
     */
    public static List<ReturnWareData> findAllReturnWareDataByDESC(){
        List<ReturnWareData> resultList = new ArrayList<>();
        Iterator<ReturnWareData> iterator = SugarRecord.findAsIterator(ReturnWareData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            ReturnWareData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Compares the argument with getDataId and deletes every matching row.
     */
    public static void deleteReturnWareDataByScanId(Integer scanId){
        List<ReturnWareData> resultList = DataUtils.findAllReturnWareDataByDESC();
        for (ReturnWareData data : resultList){
            if (data.getDataId().equals(scanId)){
                data.delete();
            }
        }
    }

    /**
     * Newest scan first by scan_time.
     */
    public static List<CreateMasterScanData> findAllCreateMasterScanDataByDESC(){
        List<CreateMasterScanData> resultList = new ArrayList<>();
        Iterator<CreateMasterScanData> iterator = SugarRecord.findAsIterator(CreateMasterScanData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            CreateMasterScanData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * First match in newest-first order by transit bag number, so the latest scan is returned, or
     * null.
     */
    public static CreateMasterScanData findCreateMasterScanDataByBagNum(String bagNum){
        List<CreateMasterScanData> resultList = DataUtils.findAllCreateMasterScanDataByDESC();
        for (CreateMasterScanData data : resultList){
            if (data.getTransitBagNumber().equals(bagNum)){
                return data;
            }
        }
        return null;
    }

    /**
     * Newest scan first by scan_time.
     */
    public static List<BigPackageDeliveryData> findAllBigPackageDeliveryDataByDESC(){
        List<BigPackageDeliveryData> resultList = new ArrayList<>();
        Iterator<BigPackageDeliveryData> iterator = SugarRecord.findAsIterator(BigPackageDeliveryData.class,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            BigPackageDeliveryData result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Generic form of the newest-first loaders for any entity whose table has a scan_time column;
     * a null class returns an empty list instead of querying.
     */
    public static <T> List<T> findDataForTypeByDESC(Class<T> clazz){
        List<T> resultList = new ArrayList<>();
        if (clazz == null){
            return resultList;
        }
        Iterator<T> iterator = SugarRecord.findAsIterator(clazz,"",null,"","scan_time DESC","");
        while(iterator.hasNext()) {
            T result = iterator.next();
            resultList.add(result);
        }
        return resultList;
    }

    /**
     * Counts whole 24-hour periods from d1 to d2, ignoring calendar days; the result is negative
     * when d2 is before d1.
     */
    public static int getDiffDays(Date d1,Date d2){
        // The divisor is 86,400,000, which fits in int; the subtraction is long, and division
        // truncates toward zero, so 36 hours gives 1 and -36 hours gives -1.
        long days = (d2.getTime() - d1.getTime()) / (1000*60*60*24);
        return Long.valueOf(days).intValue();
    }
}
