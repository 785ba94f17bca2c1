/*
 * Stand-in for the UsbSerial library (com.felhr.usbserial), not the real library: Maven Central does
 * not serve it. Only what the app's USB service calls, written from those callers: the line
 * settings it sets and the callback that hands it the bytes read from the device.
 */
package com.felhr.usbserial;

public interface UsbSerialInterface {

    int DATA_BITS_8 = 8;

    int STOP_BITS_1 = 1;

    int PARITY_NONE = 0;

    /** Receives each chunk of bytes as it is read from the device, on the reading thread. */
    interface UsbReadCallback {
        void onReceivedData(byte[] data);
    }
}
