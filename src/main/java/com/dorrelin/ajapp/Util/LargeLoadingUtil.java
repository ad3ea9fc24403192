/*
 * Builds the Intent that opens a large-cargo screen with vehicle and next-station extras, and
 * clears the stored vehicle and next-station values kept in MMKV. Both members are stateless
 * statics; the Intent is returned unstarted, so the caller decides how to launch it.
 */
package com.dorrelin.ajapp.Util;

import android.content.Context;
import android.content.Intent;

import com.dorrelin.ajapp.Constant.IntentKeyConstant;

/**
 * 大货运相关方法
 */
public class LargeLoadingUtil {
    /**
     * 大货运入口
     *
     * @param nextStationId 下一站ID
     * @param nextStationType 下一站类型
     * @param nextStationName 下一站名称
     */
    public static Intent getStarter(Context mContext, Class<?> cls, String dock_car_id, String car_op_type,
                                      String car_v_type, String car_num, int nextStationId, int nextStationType, String nextStationName) {
        // The vehicle extras use IntentKeyConstant keys while the next-station extras use literal
        // names; the two station ints are put as int extras, so the receiver must read them as
        // ints.
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(IntentKeyConstant.TAG_CAR_ID, dock_car_id);// 车辆ID
        intent.putExtra(IntentKeyConstant.TAG_CAR_OP_TYPE, car_op_type);// 操作类型
        intent.putExtra(IntentKeyConstant.TAG_CAR_V_TYPE, car_v_type);// 车辆类型
        intent.putExtra(IntentKeyConstant.TAG_CAR_NUM, car_num);// 车牌号
        intent.putExtra("nextStationId", nextStationId);// 下一站ID
        intent.putExtra("nextStationType", nextStationType);// 下一站类型
        intent.putExtra("nextStationName", nextStationName);// 下一站名称
        return intent;
    }

    // 清除carInfo字段数据
    public static void clearCarInfoCache() {
        // Each of the seven keys is removed by its exact name, so the spelling here must match the
        // one used when the value is stored.
        MmkvUtlis.getInstance().removeValues("largeLoadingCarVechieleID");
        MmkvUtlis.getInstance().removeValues("largeLoadingCarVechieleNum");
        MmkvUtlis.getInstance().removeValues("largeLoadingCarVechieleType");
        MmkvUtlis.getInstance().removeValues("largeLoadingCarOperationType");
        MmkvUtlis.getInstance().removeValues("largeLoadingNextStationId");
        MmkvUtlis.getInstance().removeValues("largeLoadingNextStationType");
        MmkvUtlis.getInstance().removeValues("largeLoadingNextStationName");
    }

}
