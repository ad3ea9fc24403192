/*
 * Has no state, so constructing it only produces a typed signal object.
 */
package com.dorrelin.ajapp.event;

public class RefreshLatLngEvent {
    public RefreshLatLngEvent() {
        //刷新当前位置的经纬度
    }
}
