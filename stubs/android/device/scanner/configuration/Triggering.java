// Stand-in for the PDA's platform SDK (android.device, part of the device firmware, in no registry): how the scanner is triggered (HOST: by the scan key).
package android.device.scanner.configuration;

public enum Triggering {
    HOST
}
