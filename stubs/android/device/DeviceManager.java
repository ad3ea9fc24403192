// Stand-in for the PDA's platform SDK (android.device, part of the device firmware, in no registry): this device is a PDA with a stable id.
package android.device;

import android.os.Build;

import java.util.UUID;

public class DeviceManager {

    public String getDeviceId() {
        String build = Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(build.getBytes()).toString().replace("-", "").substring(0, 16).toUpperCase();
    }
}
