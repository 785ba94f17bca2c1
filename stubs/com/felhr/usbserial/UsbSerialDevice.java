/*
 * Stand-in for the UsbSerial library (com.felhr.usbserial), not the real library: Maven Central does
 * not serve it. Only the members the app calls, written from its callers (the USB service opens the
 * device, sets the line, reads through a callback and writes command frames).
 *
 * It drives any USB-serial adapter that exposes one interface with a bulk IN and a bulk OUT
 * endpoint: writes are bulk transfers on the OUT endpoint, reads are UsbRequests queued on the IN
 * endpoint by a reading thread (each completed request is one chunk for the callback). The line
 * settings go out as a CDC-ACM SET_LINE_CODING request when the device has a CDC communication
 * interface; vendor-specific chips (FTDI, CP210x, CH34x) are not configured here.
 */
package com.felhr.usbserial;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class UsbSerialDevice {

    private static final int WRITE_TIMEOUT_MS = 5000;
    private static final int CDC_SET_LINE_CODING = 0x20;
    private static final int CDC_REQUEST_TYPE = 0x21;

    private final UsbDeviceConnection connection;
    private final UsbInterface dataInterface;
    private final UsbInterface controlInterface;
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;

    private int baudRate = 9600;
    private int dataBits = UsbSerialInterface.DATA_BITS_8;
    private int stopBits = UsbSerialInterface.STOP_BITS_1;
    private int parity = UsbSerialInterface.PARITY_NONE;

    private volatile boolean reading;
    private UsbRequest inRequest;
    private Thread readThread;

    private UsbSerialDevice(UsbDeviceConnection connection, UsbInterface dataInterface, UsbInterface controlInterface) {
        this.connection = connection;
        this.dataInterface = dataInterface;
        this.controlInterface = controlInterface;
    }

    /**
     * Null when the device has no interface with both a bulk IN and a bulk OUT endpoint, or no
     * connection was opened for it.
     */
    public static UsbSerialDevice createUsbSerialDevice(UsbDevice device, UsbDeviceConnection connection) {
        if (device == null || connection == null) return null;
        UsbInterface data = null;
        UsbInterface control = null;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && control == null) {
                control = usbInterface;
            }
            if (data == null && findEndpoint(usbInterface, UsbConstants.USB_DIR_IN) != null
                    && findEndpoint(usbInterface, UsbConstants.USB_DIR_OUT) != null) {
                data = usbInterface;
            }
        }
        return data == null ? null : new UsbSerialDevice(connection, data, control);
    }

    private static UsbEndpoint findEndpoint(UsbInterface usbInterface, int direction) {
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == direction) {
                return endpoint;
            }
        }
        return null;
    }

    /** Claims the data interface and sends the current line settings. */
    public boolean open() {
        if (!connection.claimInterface(dataInterface, true)) return false;
        if (controlInterface != null && controlInterface != dataInterface) {
            connection.claimInterface(controlInterface, true);
        }
        inEndpoint = findEndpoint(dataInterface, UsbConstants.USB_DIR_IN);
        outEndpoint = findEndpoint(dataInterface, UsbConstants.USB_DIR_OUT);
        applyLineCoding();
        return true;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
        applyLineCoding();
    }

    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
        applyLineCoding();
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
        applyLineCoding();
    }

    public void setParity(int parity) {
        this.parity = parity;
        applyLineCoding();
    }

    private void applyLineCoding() {
        if (controlInterface == null || outEndpoint == null) return;
        byte[] lineCoding = {
                (byte) (baudRate & 0xff), (byte) ((baudRate >> 8) & 0xff),
                (byte) ((baudRate >> 16) & 0xff), (byte) ((baudRate >> 24) & 0xff),
                (byte) (stopBits == UsbSerialInterface.STOP_BITS_1 ? 0 : 2),
                (byte) parity,
                (byte) dataBits
        };
        connection.controlTransfer(CDC_REQUEST_TYPE, CDC_SET_LINE_CODING, 0, controlInterface.getId(),
                lineCoding, lineCoding.length, WRITE_TIMEOUT_MS);
    }

    /** Starts the reading thread; every chunk read goes to the callback. */
    public int read(final UsbSerialInterface.UsbReadCallback callback) {
        if (inEndpoint == null || reading) return 0;
        final UsbRequest request = new UsbRequest();
        if (!request.initialize(connection, inEndpoint)) return 0;
        inRequest = request;
        reading = true;
        final int chunkSize = Math.max(1, inEndpoint.getMaxPacketSize());
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ByteBuffer buffer = ByteBuffer.allocate(chunkSize);
                try {
                    while (reading) {
                        buffer.clear();
                        if (!request.queue(buffer, chunkSize)) break;
                        if (connection.requestWait() == null || !reading) continue;
                        int count = buffer.position();
                        if (count > 0) {
                            callback.onReceivedData(Arrays.copyOf(buffer.array(), count));
                        }
                    }
                } catch (RuntimeException closedWhileWaiting) {
                    // close() released the request while this thread was waiting on it.
                }
            }
        }, "UsbSerialDevice-read");
        readThread.setDaemon(true);
        readThread.start();
        return 0;
    }

    public void write(byte[] buffer) {
        if (outEndpoint == null || buffer == null) return;
        connection.bulkTransfer(outEndpoint, buffer, buffer.length, WRITE_TIMEOUT_MS);
    }

    /** Stops reading, releases the interfaces and closes the connection. */
    public void close() {
        reading = false;
        if (inRequest != null) {
            inRequest.cancel();
            inRequest.close();
            inRequest = null;
        }
        connection.releaseInterface(dataInterface);
        if (controlInterface != null && controlInterface != dataInterface) {
            connection.releaseInterface(controlInterface);
        }
        connection.close();
    }
}
