// Stand-in for the PDA's platform SDK (android.device, part of the device firmware, in no registry): the barcode types the scanner reads.
package android.device.scanner.configuration;

public enum Symbology {
    AZTEC, CHINESE25, CODABAR, CODE11, CODE128, CODE32, CODE39, CODE93, COMPOSITE_CC_AB, COMPOSITE_CC_C,
    DATAMATRIX, DISCRETE25, EAN13, EAN8, GS1_128, GS1_14, GS1_EXP, GS1_LIMIT, INTERLEAVED25, MATRIX25,
    MAXICODE, MICROPDF417, MSI, PDF417, QRCODE, TRIOPTIC, UPCA, UPCE, UPCE1
}
