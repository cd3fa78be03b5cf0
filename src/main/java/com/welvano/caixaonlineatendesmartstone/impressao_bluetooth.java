/*
 * Prints through a paired Bluetooth printer over an RFCOMM serial socket. The calls must run in
 * order: printer_id set, then findBT to pick the device, openBT to connect and start a reader
 * thread, the print calls to write to the output stream, and closeBT to stop. Each step reports
 * through OnMessageStringObject. A background thread collects incoming bytes into newline-ended
 * lines until stopWorker is set or reading fails.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class impressao_bluetooth extends AppCompatActivity {

    private QRGEncoder qrgEncoder;
    private Context context;
    private Activity activity;

    public impressao_bluetooth(Activity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    BluetoothAdapter mBluetoothAdapter;
    BluetoothSocket mmSocket;
    BluetoothDevice mmDevice;

    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;

    byte[] readBuffer;
    int readBufferPosition;
    volatile boolean stopWorker;
    /**
     * Static, so every instance matches against the same name, compared exactly with the device's
     * Bluetooth name. A null value matches no device.
     */
    public static String printer_id;

    byte FONT_TYPE;
    /**
     * If the adapter is off, enabling it is requested, but the method goes on to scan bonded
     * devices without waiting for the result. When no paired device's name equals printer_id,
     * neither callback is called and mmDevice keeps its earlier value.
     */
    public void findBT(OnMessageStringObject callback) {
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                callback.OnError("Device Bluetooth tidak Tersedia");
                return;
            }

            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // From Android 12 onward, BLUETOOTH_CONNECT must be granted before the enable
                // request. If it is missing, the method reports an error and stops.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    callback.OnError( "Permission not granted.");
                    return;
                }
                this.activity.startActivityForResult(enableBluetooth, 0);
            }

            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    // A device whose getName() returns null is skipped.
                    if (device.getName() != null && device.getName().equals(printer_id)) {
                        mmDevice = device;
                        callback.OnSucess(device.getAddress());
                        break;
                    }
                }
            }

        } catch (Exception e) {
            callback.OnError(e.getMessage());
        }
    }

    public void openBT(OnMessageStringObject callback) {
            BluetoothSocket socket = null;
            try {
                UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"); //Standard SerialPortService ID

                // Before Android 12 there is no runtime check; later versions need
                // BLUETOOTH_CONNECT.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    // The local socket copy lets the catch close a half-opened socket. If findBT
                    // found no device, mmDevice is null and the exception goes to OnError.
                    // connect() blocks until it connects or fails.
                    socket = mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
                    mmSocket.connect();
                    mmOutputStream = mmSocket.getOutputStream();
                    mmInputStream = mmSocket.getInputStream();

                    // Started only after mmInputStream is set, because the reader thread polls it
                    // right away.
                    beginListenForData();

                    callback.OnSucess("ok");
                } else {
                    callback.OnError("No permission.");
                }

            } catch (Exception e) {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
                callback.OnError(e.getMessage());
            }
    }

    /**
     * The shared impressao_bluetooth_qrcode instance turns the bitmap into printer bytes.
     * mmOutputStream must already be open from openBT.
     */
    public void printQrCode (Bitmap bitmap) throws IOException {
        impressao_bluetooth_qrcode bitmapPrinter = impressao_bluetooth_qrcode.getInstance();
        bitmapPrinter.init(bitmap);
        byte[] a = bitmapPrinter.printDraw();

        mmOutputStream.write(a);
    }

    public void printText(String textoInicial, String qrCode, String textoFinal, int width, int heigth, OnMessageStringObject callback) {
    try {

        String valorInicial = textoInicial;
        // Layout tags are stripped and {br} becomes a newline, so "{center}Total{br}" is sent as
        // "Total\n". getBytes() encodes with the platform default charset.
        valorInicial = valorInicial.replace("{center}", "").replace("{left}", "").replace("{right}", "").replace("{br}", "\n");

        String valorFinal = textoFinal;
        valorFinal = valorFinal.replace("{center}", "").replace("{left}", "").replace("{right}", "").replace("{br}", "\n");

        mmOutputStream.write(valorInicial.getBytes());

        if (!qrCode.trim().equals("")) {
            // The QR side is three quarters of the smaller of width and height, with integer
            // division. Width 400 and height 300 give 225.
            int sizeQRCODE = 0;
            if (width >= heigth)
                sizeQRCODE = heigth * 3 / 4;
            else
                sizeQRCODE = width * 3 / 4;

            qrgEncoder = new QRGEncoder(qrCode.trim(), null, "TEXT_TYPE", sizeQRCODE);
            qrgEncoder.setColorBlack(Color.BLACK);
            qrgEncoder.setColorWhite(Color.WHITE);

            Bitmap bitmap = qrgEncoder.getBitmap();
            // Errors while printing the QR code are reported through callback.OnError.
            printQrCode(bitmap);
        }

        // The closing text is sent only when it is not blank, while the opening text is always
        // written.
        if (!valorFinal.trim().equals("")) {
            mmOutputStream.write(valorFinal.getBytes());
        }

        callback.OnSucess("ok");

    } catch (Exception e) {
        callback.OnError(e.getMessage());
    }
}

    public void beginListenForData() {
        try {
            // new Handler() binds to the calling thread's Looper. On a thread without one it
            // throws, the catch below logs it, and no reader thread starts.
            final Handler handler = new Handler();
            final byte delimiter = 10;               //This is the ASCII code for a newline character

            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable() {
                public void run() {
                    // Polls available() in a loop and runs until the thread is interrupted,
                    // closeBT sets stopWorker, or a read fails.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];

                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    // Each LF ends a line. The buffered bytes are decoded as
                                    // windows-1252 and the buffer position resets for the next
                                    // line.
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        final String data = new String(encodedBytes, "windows-1252");
                                        readBufferPosition = 0;

                                        handler.post(new Runnable() {
                                            public void run() {}
                                        });
                                    } else {
                                        // Fixed 1024-byte buffer; bytes beyond that before an LF
                                        // are dropped.
                                        if (readBufferPosition < readBuffer.length)
                                            readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (IOException ex) {
                            // Closing the streams in closeBT can end the loop here as well as
                            // through stopWorker.
                            stopWorker = true;
                        }
                    }
                }
            });

            workerThread.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void closeBT(OnMessageStringObject callback) {
        try {
            // stopWorker is set first, so the reader loop ends before or as the streams close. If
            // openBT never succeeded, the stream fields are null and the error is reported through
            // OnError.
            stopWorker = true;
            mmOutputStream.close();
            mmInputStream.close();
            mmSocket.close();

            callback.OnSucess("ok");

        } catch (Exception e) {
            callback.OnError(e.getMessage());
        }
    }

}
