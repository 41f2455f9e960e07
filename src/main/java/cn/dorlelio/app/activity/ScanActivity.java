/*
 * Takes a photo through the system camera and tries to read a QR code from it. The result intent
 * carries QrScanResult, true only when decoding worked, and QrScanContent, the decoded text or an
 * empty string. A cancelled or empty capture closes the screen without that intent.
 */
package cn.dorlelio.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.dorlelio.app.base.Base1Activity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

/**
 * 扫描二维码: a picture from the camera, and the QR code read from it.
 */
public class ScanActivity extends Base1Activity {
    private static final int CAPTURE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation, such as a rotation, the saved state is non-null and the camera is
        // not launched a second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without EXTRA_OUTPUT the camera app returns only a small thumbnail bitmap in the data
        // extra, and that thumbnail is what gets decoded.
        Bitmap picture = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (picture == null) {
            dismissActivity();
            return;
        }
        String content = decode(picture);
        Intent intent = new Intent();
        intent.putExtra("QrScanResult", content != null);
        intent.putExtra("QrScanContent", content == null ? "" : content);
        dismissActivity(RESULT_OK, intent);
    }

    static String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (Exception e) {
            // Any failure to find or read a code, such as a picture with no QR code in it, becomes
            // null.
            return null;
        }
    }
}
