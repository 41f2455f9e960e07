/*
 * Tests making and scanning QR codes through the bridge. CreatQRCodeAndIconUrl opens
 * QrProduceActivity, whose image must decode back to the URL and carry the logo fetched from the
 * given URL; ScanQRCode opens ScanActivity, which takes a camera picture and passes the decoded
 * text to the page through QXScanEnd.
 */
package cn.dorlelio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import cn.dorlelio.app.AppTest;
import cn.dorlelio.app.R;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrTest extends AppTest {

    private Bitmap produce(String logoUrl) throws Exception {
        qxa(main).CreatQRCodeAndIconUrl("http://mall.example/item/7", logoUrl);
        ImageView image = (ImageView) next(main, QrProduceActivity.class).findViewById(R.id.iv_qr);
        // The drawable can be set after the activity has started, so the test waits for it.
        await(() -> image.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals("http://mall.example/item/7", ScanActivity.decode(qr));
        return qr;
    }

    @Test
    public void producedCodeCarriesTheLogo() throws Exception {
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.files.put("logo.png", png.toByteArray());
        // With the served red logo the pixel at 300,300 is red, and with an empty logo URL it is
        // not, so the logo alone decides that pixel.
        assertEquals(Color.RED, produce("http://mall.example/upload/logo.png").getPixel(300, 300));
        assertNotEquals(Color.RED, produce("").getPixel(300, 300));
    }

    private void scan(Bitmap picture, String answer) {
        qxa(main).ScanQRCode();
        ScanActivity scan = next(main, ScanActivity.class);
        Intent capture = shadowOf(scan).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A null picture is answered as a cancelled capture; otherwise the bitmap goes back in the
        // data extra, where the camera's thumbnail result puts it.
        shadowOf(scan).receiveResult(capture, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().putExtra("data", picture));
        shadowOf(main).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("javascript:QXScanEnd(" + answer + ")", page(main));
    }

    @Test
    public void scannedCodeReachesThePage() throws Exception {
        // A code made by createQrCode reads back as true with its text; a blank picture and a
        // cancel both give false with an empty string.
        scan(QrProduceActivity.createQrCode("hello-42", null), "'true','hello-42'");
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        scan(blank, "'false',''");
        scan(null, "'false',''");
    }
}
