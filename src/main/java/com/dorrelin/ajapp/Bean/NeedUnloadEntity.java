/*
 * Carries two int counts, one for loaded vehicles and one for their bags; as primitives they read
 * as 0 when never set.
 */
package com.dorrelin.ajapp.Bean;

public class NeedUnloadEntity {
    private int loadedVehicleBagNum;
    private int loadedVehicleNum;

    public int getLoadedVehicleBagNum() {
        return loadedVehicleBagNum;
    }

    public void setLoadedVehicleBagNum(int loadedVehicleBagNum) {
        this.loadedVehicleBagNum = loadedVehicleBagNum;
    }

    public int getLoadedVehicleNum() {
        return loadedVehicleNum;
    }

    public void setLoadedVehicleNum(int loadedVehicleNum) {
        this.loadedVehicleNum = loadedVehicleNum;
    }
}
