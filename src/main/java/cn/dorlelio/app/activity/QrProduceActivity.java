/*
 * Shows a QR code of the QrCodeUrl extra, with the image at QrLogoUrl drawn over its centre when
 * that extra is set. onCreate starts a worker thread that downloads the logo, renders the code
 * through createQrCode and posts the bitmap back to the UI thread for the ImageView. A missing or
 * failed logo only leaves the code plain; an encoding error leaves the view empty.
 */
package cn.dorlelio.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.dorlelio.app.R;
import cn.dorlelio.app.base.Base1Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 生成二维码: the code of QrCodeUrl, with the logo of QrLogoUrl in its centre.
 */
public class QrProduceActivity extends Base1Activity {
    private static final int QR_SIZE = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_produce);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissActivity();
            }
        });
        final ImageView qrView = findViewById(R.id.iv_qr);
        final String content = getIntent().getStringExtra("QrCodeUrl");
        final String logoUrl = getIntent().getStringExtra("QrLogoUrl");
        // fetchLogo makes a blocking OkHttp call, which Android forbids on the main thread, so the
        // rendering runs on a plain worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap qr = createQrCode(content, TextUtils.isEmpty(logoUrl) ? null : fetchLogo(logoUrl));
                    // Views may only be touched on the UI thread, so the finished bitmap is handed
                    // back through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            qrView.setImageBitmap(qr);
                        }
                    });
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static Bitmap fetchLogo(String logoUrl) {
        // try-with-resources closes the response and its body stream once decoding ends; a non-2xx
        // reply, bytes that are not an image, or any exception yields null, which createQrCode
        // treats as no logo.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(logoUrl).build()).execute()) {
            return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static Bitmap createQrCode(String content, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H, the highest QR error correction, keeps the code readable even with its centre
        // covered by the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, QR_SIZE, 0, 0, QR_SIZE, QR_SIZE);
        if (logo != null) {
            // The logo is scaled into the middle square: 600 * 2 / 5 = 240 and 600 * 3 / 5 = 360
            // on both axes, a 120-pixel side, one fifth of the width.
            int from = QR_SIZE * 2 / 5;
            int to = QR_SIZE * 3 / 5;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(from, from, to, to), null);
        }
        return bitmap;
    }
}
