/*
 * Checks that presenter methods send their HTTP requests and hand an answer to the listener. logIn
 * runs before each test: it posts the account with its password hashed twice to the login endpoint
 * through a plain OkHttp client. It then stores the returned token under tag_user_login_token.
 * Each test calls check once per presenter method, passing the expected "METHOD host /path" and a
 * lambda that calls the method with a Heard listener. check blocks until Heard records an answer,
 * then searches the requests logged since the call. An ErrorCollector wraps every check, so one
 * failing endpoint does not hide the rest.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertTrue;

import com.dorrelin.ajapp.Bean.ProblemData;
import com.dorrelin.ajapp.Bean.UserBean;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.*;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.data.CreateMasterScanData;
import com.dorrelin.ajapp.data.TaskPkgListData;
import com.dorrelin.ajapp.data.UnsealUploadData;
import com.dorrelin.ajapp.vo.ForceSignSubmitVO;
import com.dorrelin.ajapp.vo.NonForecastScanUploadData;
import com.dorrelin.ajapp.vo.NonForecastScanVo;
import com.dorrelin.ajapp.vo.QueryAddressVo;
import com.dorrelin.ajapp.vo.TaskSignSubmitVO;
import com.dorrelin.ajapp.vo.TransitWareUploadVo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import cn.hutool.crypto.digest.DigestUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Each presenter method the screens call, called as its caller calls it: it reaches its endpoint and the
 * answer (the stand-in's: success, a refusal or "no such path") comes back to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {
    /**
     * Host string joined into many expected request lines, as "METHOD " + S + " /path".
     */
    private static final String S = "newsupplier.logistics.example";
    /**
     * Second host string used the same way as S.
     */
    private static final String O = "newmanage.logistics.example";

    /**
     * The collector records each failure and lets the test method continue, then reports all
     * failures together when the test ends.
     */
    @Rule
    public final ErrorCollector errors = new ErrorCollector();

    @Before
    public void logIn() throws Exception {
        // The password is sent as the hex MD5 of its own hex MD5 digest, serialised by Gson from
        // UserBean.
        String user = new Gson().toJson(new UserBean("presenters01", DigestUtil.md5Hex(DigestUtil.md5Hex("abc56789")), System.currentTimeMillis(), 0));
        Request login = new Request.Builder().url("https://system.parcel-app.example/api/express/v1/collectDriver/driver/login")
                .post(RequestBody.create(user, MediaType.get("application/json"))).build();
        // try-with-resources closes the response. A reply without a data.token field throws here,
        // which fails setup for every test in the class.
        try (Response response = new OkHttpClient().newCall(login).execute()) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            MmkvUtlis.getInstance().setValues("tag_user_login_token", reply.getAsJsonObject("data").get("token").getAsString());
        }
    }

    @Test
    public void collectTransitAndUnsealReachTheirEndpoints() {
        // Small arguments shared by the calls below: a one-item waybill list and upload objects
        // with a single field set.
        List<String> nos = Collections.singletonList("W1");
        TransitWareUploadVo transit = new TransitWareUploadVo(nos, Collections.singletonList(1), 18);
        NonForecastScanUploadData signed = new NonForecastScanUploadData();
        signed.setRecordIdList(Collections.singletonList(1));
        UnsealUploadData unseal = new UnsealUploadData();
        unseal.setTagNumber("T1");
        // Each presenter is created as an empty anonymous subclass and wired to the Heard listener
        // that check supplies.
        check("GET system.service.example /api/express/v1/site/queryAll", h -> new CollectPresenter() { }.getAllSite(h));
        check("GET " + S + " /api/wms/console/v1/storage/site/queryAll", h -> new CollectPresenter() { }.serverGetAllSite(h));
        check("POST order.parcel-app.example /api/v2/order/logistics/order/deliver/return/scan", h -> new CollectPresenter() { }.expressNewReturnScan("W1", h));
        check("POST " + S + " /api/wms/console/v1/storage/pda/scanReturn", h -> new CollectPresenter() { }.serverExpressReturnScan("W1", h));
        check("GET " + O + " /order/logistics/order/deliver/return/deleteScanRecord", h -> new CollectPresenter() { }.delNewExpressReturnScan("1", h));
        check("POST " + S + " /api/wms/console/v1/storage/pda/deleteScanRecordById", h -> new CollectPresenter() { }.serverDelExpressReturnScan(1, "W1", h));
        check("POST order.parcel-app.example /api/v2/order/logistics/order/deliver/return", h -> new CollectPresenter() { }.expressReturnNewUpload(18, nos, h));
        check("POST " + S + " /api/wms/console/v1/storage/pda/returnParcel", h -> new CollectPresenter() { }.serverExpressReturnUpload(18, nos, h));
        check("GET " + S + " /admin/unForecastOrder/scan", h -> new CollectPresenter() { }.getNonForecastScanData(h));
        check("POST " + O + " /collection/collect/unForecastOrderScan", h -> new CollectPresenter() { }.unForecastOrderScan(new NonForecastScanVo("W1"), h));
        check("GET " + O + " /collection/deleted/unForecastOrderScan", h -> new CollectPresenter() { }.deleteForecastScan("1", h));
        check("POST " + O + " /collection/collect/signCommit", h -> new CollectPresenter() { }.uploadNonForecastData(signed, h));
        check("POST system.service.example /api/express/v1/transitBagNumber/checkBagNumber", h -> new CreateMasterPresenter() { }.createMasterNewScan("B1", h));
        check("POST wms.example /api/v2/wms/wms/createBigBagNo", h -> new CreateMasterPresenter() { }.uploadMasterScan(Collections.singletonList(new CreateMasterScanData()), h));
        check("GET system.service.example /api/express/v1/site/queryAll", h -> new TransitWarePresenter() { }.getExpressSite(h));
        check("GET " + S + " /api/wms/console/v1/storage/site/queryAll", h -> new TransitWarePresenter() { }.getSupplierSite(h));
        check("GET " + O + " /order/logistics/order/return/transitWarehouseSendScan/W1", h -> new TransitWarePresenter() { }.transitWarehouseSendScan("W1", h));
        check("GET " + S + " /api/wms/console/v1/storage/pda/return/transitWarehouseScan", h -> new TransitWarePresenter() { }.returnTransitWarehouseScan("W1", h));
        check("GET " + O + " /order/logistics/order/return/deleteFinalScanRecordById", h -> new TransitWarePresenter() { }.deleteTransitWareScanRecord("1", h));
        check("GET " + S + " /api/wms/console/v1/storage/pda/return/deleteFinalScanRecordById", h -> new TransitWarePresenter() { }.delReturnTransitWarehouseScan("1", h));
        check("POST " + O + " /order/logistics/order/return/transitWarehouseSendSubmit", h -> new TransitWarePresenter() { }.transitWarehouseSendSubmit(transit, h));
        check("POST " + S + " /api/wms/console/v1/storage/pda/return/transitWarehouseUpload", h -> new TransitWarePresenter() { }.transitWarehouseUpload(transit, h));
        check("GET " + S + " /admin/collectTagNumberDetail/getLatestVehicleLoad/D1", h -> new TransitWarePresenter() { }.getLatestVehicleLoad("D1", h));
        // the login system picks the backend: express ("0", the default) or service ("1")
        check("POST " + O + " /api/wms/console/v1/dispatch/unsealVehicle/scan", h -> new UnSealCarPresenter() { }.unsealCarScan("T1", h));
        check("POST " + O + " /api/wms/console/v1/dispatch/unsealVehicle/upload", h -> new UnSealCarPresenter() { }.unsealCarUpload(unseal, h));
        // check waits for each answer, so this change takes effect only after the two requests
        // above are sent. The same two calls must now reach host S.
        MmkvUtlis.getInstance().setValues("tag_choose_login_system", "1");
        check("POST " + S + " /api/wms/console/v1/dispatch/unsealVehicle/scan", h -> new UnSealCarPresenter() { }.unsealCarScan("T1", h));
        check("POST " + S + " /api/wms/console/v1/dispatch/unsealVehicle/upload", h -> new UnSealCarPresenter() { }.unsealCarUpload(unseal, h));
    }

    @Test
    public void deliveryTasksAndPackagesReachTheirEndpoints() {
        // A sign submission with empty lists and strings and a null last argument, reused by the
        // forced-sign call below.
        TaskSignSubmitVO sign = new TaskSignSubmitVO(new ArrayList<>(), "", "", null);
        QueryAddressVo.QueryAddressData address = new QueryAddressVo.QueryAddressData();
        address.setId("W1");
        ProblemData failed = new ProblemData();
        failed.setPackageNumbers(Collections.singletonList("W1"));
        failed.setNumberType(3);
        // A few endpoints use hosts other than S and O, so their hosts are written out in full.
        check("GET newmanage.service.example /admin/app/manage/getFormatServerTime", h -> new DeliveryPresenter() { }.getServerTime(h));
        check("GET order.courier.example /delivery/deliveryPDA", h -> new DeliveryPresenter() { }.getDeliveryList(h));
        check("GET " + S + " /api/wms/console/v1/dispatch/queryTaskList", h -> new DeliveryTaskPresenter() { }.getTaskList(h));
        check("GET " + S + " /api/wms/console/v1/dispatch/getTaskByNumber", h -> new DeliveryTaskPresenter() { }.getTaskByNumber("T1", h));
        check("GET " + S + " /api/wms/console/v1/dispatch/queryWaybillInfoNew", h -> new TaskPkgListPresenter() { }.getPkgList("1", h));
        check("GET address.schedule.example /api/address/v1/address/v1/googleMapKeyEncrypted", h -> new TaskPkgListPresenter() { }.getGoogleKeyForEncrypted(h));
        check("POST address.schedule.example /api/address/v1/address/v1/info", h -> new TaskPkgListPresenter() { }.queryAddressInfoForEncrypted(Collections.singletonList(address), h));
        check("POST address.schedule.example /api/address/v1/address/v1/infoByAddress", h -> new TaskPkgListPresenter() { }.getInfoByAddress(Collections.singletonMap("city", "Sao Paulo"), h));
        check("GET newsupplier.parcel-app.example /api/wms/console/v1/storage/pda/checkVerifyCode", h -> new TaskPkgDetailsPresenter() { }.checkVerifyCode(h));
        check("POST " + S + " /api/wms/console/v1/storage/pda/forceSignWayBillInfo", h -> new TaskPkgDetailsPresenter() { }.forceSignWayBillInfo("W1", h));
        check("POST " + S + " /api/wms/console/v1/dispatch/queryOtherWaybillInfo", h -> new TaskPkgDetailsPresenter() { }.getSameList("1", new TaskPkgListData(), h));
        check("POST " + S + " /api/wms/console/v1/dispatch/problemItem/upload", h -> new TaskPkgDetailsPresenter() { }.deliveryFailedUpload(failed, h));
        check("POST " + S + " /api/wms/console/v1/storage/pda/signSumitNew", h -> new TaskPkgDetailsPresenter() { }.signSubmit(sign, new ArrayList<>(), h));
        check("POST " + S + " /api/wms/console/v1/storage/pda/forceSignSubmitNew", h -> new TaskPkgDetailsPresenter() { }.forceSignSubmit(new ForceSignSubmitVO(sign, "1", "Rua A", "1", "T1"), h));
        // Heard implements several listener interfaces, and the cast fixes the argument's static
        // type as BaseCallBackPresenter.OnResultListener.
        check("GET order.parcel-app.example /api/v2/order/logistics/order/client/getDeliveryFailedReason",
                h -> new TaskPkgDetailsPresenter() { }.getDeliveryFailedReason("W1", (BaseCallBackPresenter.OnResultListener) h));
    }

    @Test
    public void problemsTracksAndComplaintsReachTheirEndpoints() {
        ProblemData problem = new ProblemData();
        problem.setPackageNumbers(Collections.singletonList("W1"));
        problem.setNumberType(3);
        // getSpinnerList also takes the Application as its context argument.
        check("GET " + S + " /admin/collectProblem/getAllProblemType", h -> new UnNormalPresenter() { }.getSpinnerList("1", "3", RuntimeEnvironment.getApplication(), h));
        check("GET " + S + " /admin/problemType/optionSelect", h -> new UnNormalPresenter() { }.serverGetProblemType("1", "3", h));
        check("GET " + O + " /collection/checkProblemPdaPackageNumber", h -> new UnNormalPresenter() { }.checkProblemOrder("W1", "1", "3", h));
        check("POST " + S + " /api/wms/console/v1/dispatch/problemItem/scan", h -> new UnNormalPresenter() { }.serverProblemCheck("W1", "3", h));
        check("POST " + O + " /collection/problemPdaRegistration", h -> new UnNormalPresenter() { }.uploadProblemData(problem, h));
        check("POST " + S + " /api/wms/console/v1/dispatch/problemItem/upload", h -> new UnNormalPresenter() { }.serverUploadProblemData(problem, h));
        check("POST " + S + " /admin/track/pda/getWaybillNumberTrack", h -> new TrackQueryPresenter() { }.queryTrack("W1", h));
        check("GET " + S + " /admin/track/bagTrack/B1", h -> new TrackQueryPresenter() { }.queryBag("B1", h));
        // The list call takes a page number, two date strings, a flag and an empty list as
        // arguments.
        check("POST " + S + " /admin/complaintWorkOrder/getComplaintWorkOrder",
                h -> new ComplaintHandlingListPresenter() { }.getComplaintHandlingList(1, "2026-12-01", "2026-12-17", false, new ArrayList<>(), h));
        check("POST " + S + " /admin/complaintWorkOrder/getMessageRider", h -> new ComplaintHandlingCommunicationRecordsPresenter() { }.getCommunicationRecordsList(1, "1", h));
        check("POST " + S + " /admin/complaintWorkOrder/sendMessageRiderProvider", h -> new ComplaintHandlingProofPresenter() { }.uploadMessageData("1", "ok", "", h));
        check("GET " + S + " /admin/orderItem/getOrderItemByWaybill/W1", h -> new ComplaintHandlingDetailPresenter() { }.getOrderItemByWaybill("W1", h));
        // the dialog passes no listener: the request goes out all the same
        errors.checkSucceeds(() -> {
            // Count taken before the call; only later requests can satisfy the wait.
            int sent = Screens.requestsSent().size();
            new ComplainHandlingDialogPresenter() { }.readMessage(Arrays.asList(1L, 2L));
            // With no listener to wait on, this polls the request log until the expected line
            // appears.
            Screens.waitUntil("readMessage", () -> gained(sent, "POST " + S + " /admin/complaintWorkOrder/readMessage"));
            // checkSucceeds takes a Callable, so the block returns null.
            return null;
        });
    }

    /** Calls the presenter, waits for its listener, then looks for the request ("METHOD host /path") in the stand-in's log. */
    private void check(String request, Consumer<Heard> call) {
        // Any exception or AssertionError thrown inside is recorded, and the test moves on to the
        // next check.
        errors.checkSucceeds(() -> {
            // Index of the first request this call can produce; gained ignores everything before
            // it.
            int sent = Screens.requestsSent().size();
            Heard heard = new Heard();
            call.accept(heard);
            // A success or any failure message ends the wait. onOtherCode sets nothing, so a
            // presenter that answers only through it makes this wait run out. A failure with a
            // null message also leaves the wait running.
            Screens.waitUntil(request + " answered", () -> heard.answer != null);
            // Getting an answer is not enough: the exact request must also appear among those sent
            // since the call.
            assertTrue(request + " not sent", gained(sent, request));
            return null;
        });
    }

    /**
     * Matches a logged line that equals the request, or continues it with a space (the body) or a
     * "?" (a query). For example, "GET S /admin/track/bagTrack/B1" matches "GET S
     * /admin/track/bagTrack/B1 " but not ".../B12".
     */
    private static boolean gained(int sent, String request) {
        List<String> all = Screens.requestsSent();
        return all.subList(sent, all.size()).stream().anyMatch(r -> r.equals(request) || r.startsWith(request + " ") || r.startsWith(request + "?"));
    }

    /** Whichever listener type the presenter takes: what it was handed, "success" or the failure's message. */
    private static final class Heard implements BaseCallBackPresenter.OnResultListener, DispatchPresenter.OnResultListener,
            DeliveryPresenter.OnResultListener, UnNormalPresenter.onResultListener {
        /**
         * volatile, so a value written by a callback on another thread is seen by the polling in
         * check.
         */
        volatile String answer;

        @Override
        public void onResultSuccess(ApiResponse<Object> response, String json) {
            // The response body is ignored; any success is recorded as "success".
            answer = "success";
        }

        @Override
        public void onResultFail(String msg) {
            // A null msg leaves answer null, and check keeps waiting.
            answer = msg;
        }

        @Override
        public void onResultFail(retrofit2.Response<ApiResponse<Object>> response, String msg) {
            answer = msg;
        }

        /**
         * Left empty, so this kind of answer does not end the wait in check.
         */
        @Override
        public void onOtherCode(int code, String status, Object data, String msg) {
        }

        @Override
        public void onResult(Object data) {
            // The data is ignored, as in onResultSuccess.
            answer = "success";
        }

        @Override
        public void onFail(String msg) {
            // Failures from the listener types with onFail also end the wait, carrying their
            // message.
            answer = msg;
        }
    }
}
