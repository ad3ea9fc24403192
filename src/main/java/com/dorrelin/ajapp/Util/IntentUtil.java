package com.dorrelin.ajapp.Util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorrelin.ajapp.R;
import com.hjq.toast.ToastUtils;

import java.net.URISyntaxException;

public class IntentUtil {

    /**
     * 使用谷歌地图进行导航
     * @param context
     * @param destLat 目的地纬度
     * @param destLng 目的地经度
     * @param dname 目的地名称
     */
    public static void navigation4Google(Context context,String destLat,String destLng,String dname){
        if (GlobalUtil.isAvilible("com.google.android.apps.maps")) {
            String uri = "google.navigation:q=" + destLat + "," + destLng + ", + Sydney +Australia";
            Uri gmmIntentUri = Uri.parse(uri);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mapIntent);
        } else {
            ToastUtils.show("您尚未安装谷歌地图");
            Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    /**
     * 使用谷歌地图从 srcLatLng->destLatLng 导航
     *
     * @param context       上下文
     * @param srcLat  源坐标 纬度
     * @param srcLng  源坐标 经度
     * @param dname       目的地名称 上行地址  （下行直接提供目的地名称）
     */
    /* google navi */
    public static void comGoogleRoute(Context context, double srcLat, double srcLng, String dname) {
        Uri uri;
        // With a 0,0 source, the destination name becomes the query; otherwise the query is
        // srcLat,srcLng. For example, 22.5 and 114.1 give "google.navigation:q=22.5,114.1".
        if(srcLat == 0 && srcLng==0){
            //直接使用目的地名称
            uri = Uri.parse(String.format("google.navigation:q=%s", dname));
        }else{
            //使用传入的经纬度
            uri = Uri.parse(String.format("google.navigation:q=%s,%s", srcLat, srcLng));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinned to the Google Maps package, so startActivity throws ActivityNotFoundException
        // when that app is missing.
        intent.setPackage("com.google.android.apps.maps");
        context.startActivity(intent);
    }

    /**
     * 打开高德地图应用
     *
     * @param context
     * @param mSlat     源位置坐标
     */
    public static void comMinimapRoute(Context context, double mSlat, double mSLon, double mTLat, double mTLon, String mDPoiName) {
        try {
            Intent intent = null;
            // Without a source, only the destination is sent and the route starts from the label
            // 我的位置. Uri.encode percent-encodes spaces and non-ASCII characters in the name.
            if (mSlat == 0 && mSLon == 0) {
                intent = Intent.getIntent("androidamap://route?sourceApplication=softname" + "&sname=我的位置"
                        + "&dlat=" + mTLat +"&dlon="+ mTLon+ "&dname=" + Uri.encode(mDPoiName) + "&dev=1&m=0&t=2");
            } else {
                intent = Intent.getIntent("androidamap://route?sourceApplication=softname&slat=" + mSlat + "&slon=" + mSLon
                        + "&sname=我的位置" + "&dlat=" + mTLat +"&dlon="+ mTLon+ "&dname=" + Uri.encode(mDPoiName) + "&dev=1&m=0&t=2");
            }
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开百度地图应用
     *
     * @param context
     * @param slat     源位置坐标
     */
    public static void comBaiduRoute(Context context, double slat, double slon, double dlat, double dlon, String pointName) {
        Intent intent = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("intent://map/direction?origin=");
            stringBuilder.append("latlng:" + dlat + "," + dlon + "|name:");
            stringBuilder.append("我的位置&destination=");
            if (slat != 0 || slon != 0) {
                stringBuilder.append("latlng:" + dlat + "," + dlon + "|name:");
            }
            stringBuilder.append(Uri.encode(pointName));
            // The #Intent;scheme=...;package=...;end suffix is intent-URI syntax. Intent.getIntent
            // turns it into an intent with scheme bdapp, aimed at the Baidu Maps package.
            stringBuilder.append("&mode=driving&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            intent = Intent.getIntent(stringBuilder.toString());
            context.startActivity(intent); // 启动调用
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动地图导航，目的地坐标取自本地保存的经纬度
     * @param context
     * @param destName 地址名称
     * @param originLat 源位置纬度
     * @param originLon 源位置经度
     */
    public static void startNavigationForMap(Context context, String destName, String originLat, String originLon) {
        // If these MMKV keys hold empty values, the overload below returns without any feedback.
        String destLat = MmkvUtlis.getInstance().getValues("tag_save_lat");
        String destLon = MmkvUtlis.getInstance().getValues("tag_save_lon");
        startNavigationForMap(context, destLat, destLon, destName, originLat, originLon);
    }
    /**
     * 启动地图导航
     * 检测手机应用自动启动高德地图/百度地图服务
     *
     * @param context
     * @param destLat 地址纬度
     * @param destLon  地址经度
     * @param destName 地址名称
     * @param originLat 源位置纬度
     * @param originLon 源位置经度
     */
    public static void startNavigationForMap(Context context, String
            destLat, String destLon, String destName, String originLat, String originLon) {
        if (TextUtils.isEmpty(destLat)) {
            return;
        }
        if (TextUtils.isEmpty(destLon)) {
            return;
        }

        double srcLat = 0d;
        double srcLon = 0d;
        // Unparseable origin strings leave their value at 0, which later means no source. Because
        // both parses share one try, a failure on originLat also leaves srcLon at 0.
        try {

            if(!TextUtils.isEmpty(originLat)){
                srcLat =  Double.parseDouble(originLat);
            }

            if(!TextUtils.isEmpty(originLon)){
                srcLon =  Double.parseDouble(originLon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Destination parsing is not guarded, so a non-numeric destLat or destLon throws
        // NumberFormatException to the caller.
        double tLat = Double.parseDouble(destLat);
        double tLon = Double.parseDouble(destLon);

        // Uses isAppInstall, which counts every installed package, and the first match wins. The
        // Google branch receives only the source coordinates and the name, not tLat or tLon.
        if (GlobalUtil.isAppInstall(context, "com.google.android.apps.maps")) {
            //谷歌地图导航
            comGoogleRoute(context,srcLat,srcLon,destName);
        } else if (GlobalUtil.isAppInstall(context, "com.autonavi.minimap")) {
            //高德地图导航
            comMinimapRoute(context, srcLat, srcLon, tLat, tLon, destName);
        } else if (GlobalUtil.isAppInstall(context, "com.baidu.BaiduMap")) {
            //百度地图导航
            comBaiduRoute(context, srcLat, srcLon, tLat, tLon, destName);
        }else{
            ToastUtils.show(context.getString(R.string.s_none_map_app));

        }

    }

}
