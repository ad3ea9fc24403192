// Stand-in for the PDA's platform SDK (android.device, part of the device firmware, in no registry): the scanner, whose state is the device's, shared by every ScanManager. Scans arrive as the broadcast android.intent.ACTION_DECODE_DATA with the extra barcode_string.
package android.device;

import android.device.scanner.configuration.Triggering;

public class ScanManager {

    private static boolean sScannerOn;
    private static int sOutputMode;
    private static Triggering sTriggerMode = Triggering.HOST;

    public boolean getScannerState() {
        return sScannerOn;
    }

    public boolean openScanner() {
        sScannerOn = true;
        return true;
    }

    // Decoding only runs while the trigger is held, so there is nothing to stop here.
    public boolean stopDecode() {
        return true;
    }

    public int getOutputMode() {
        return sOutputMode;
    }

    public boolean switchOutputMode(int mode) {
        sOutputMode = mode;
        return true;
    }

    public Triggering getTriggerMode() {
        return sTriggerMode;
    }

    public boolean setTriggerMode(Triggering mode) {
        sTriggerMode = mode;
        return true;
    }
}
