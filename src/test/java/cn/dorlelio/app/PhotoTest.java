/*
 * Tests picking a picture through the qxa ShowCamera popup: the gallery picker receives an album
 * or camera picture and crops it, then main uploads the crop to the mall server and loads
 * QXGetImageWithPath with the stored file's URL. It also covers an unreadable picture and
 * ClearCache deleting crop files. Native graphics mode makes the bitmaps really encode and decode.
 */
package cn.dorlelio.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.yancy.gallerypick.config.GalleryPickActivity;
import com.yancy.gallerypick.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest extends AppTest {

    /** Chooses the popup's item, then gives the picker the picture that the album or camera would. */
    private GalleryPickActivity pick(String item, boolean readable) throws Exception {
        qxa(main).ShowCamera();
        idle();
        // The popup's content view holds the items in order with camera first, which is checked
        // before an item is chosen by position.
        PopupWindow popup = field(qxa(main), "mBottomPopupWindow");
        ViewGroup items = (ViewGroup) popup.getContentView();
        assertEquals("相机", ((Button) items.getChildAt(0)).getText().toString());
        Button button = (Button) items.getChildAt("相机".equals(item) ? 0 : 1);
        assertEquals(item, button.getText().toString());
        button.performClick();
        GalleryPickActivity gallery = next(main, GalleryPickActivity.class);
        Intent request = shadowOf(gallery).getNextStartedActivity();
        // A camera picture has to be written to the file the picker made in its photo field; an
        // album picture may be any file, since its URI is returned.
        File picture = "相机".equals(item) ? field(gallery, "photo") : new File(gallery.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            if (readable) {
                // An 800 by 600 PNG when readable, otherwise text bytes that do not decode as an
                // image.
                Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write("not a picture".getBytes());
            }
        }
        // -1 is RESULT_OK, and the data URI points at the file just written.
        shadowOf(gallery).receiveResult(request, -1, new Intent().setData(Uri.fromFile(picture)));
        return gallery;
    }

    private void uploadPicked(String item) throws Exception {
        GalleryPickActivity gallery = pick(item, true);
        // The confirm button is the first child of the first view under the picker's content.
        Button confirm = (Button) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        // 1001 is the picker's success code, with the crop paths under SelectorImageList; the 800
        // by 600 input must come out as a 500 by 500 crop.
        assertEquals(1001, shadowOf(gallery).getResultCode());
        List<String> paths = shadowOf(gallery).getResultIntent().getStringArrayListExtra("SelectorImageList");
        Bitmap cropped = BitmapFactory.decodeFile(paths.get(0));
        assertEquals(500, cropped.getWidth());
        assertEquals(500, cropped.getHeight());
        // Main gets the result by hand and shows a dialog until the upload answer arrives.
        shadowOf(main).receiveResult(gallery.getIntent(), 1001, shadowOf(gallery).getResultIntent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> page(main).startsWith("javascript:QXGetImageWithPath('http://mall.example/upload/"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stored name is whatever follows /upload/ in the page call, and the server must hold
        // the crop's exact bytes under it.
        String name = page(main).replaceAll(".*/upload/(.*)'\\)", "$1");
        assertArrayEquals(Files.readAllBytes(new File(paths.get(0)).toPath()), server.files.get(name));
    }

    @Test
    public void albumPictureIsCroppedAndUploaded() throws Exception {
        uploadPicked("相册");
    }

    @Test
    public void cameraPictureIsCroppedAndUploaded() throws Exception {
        uploadPicked("相机");
    }

    @Test
    public void unreadablePictureFails() throws Exception {
        GalleryPickActivity gallery = pick("相册", false);
        // An undecodable picture makes the picker return 1003, which main reports with a toast.
        assertEquals(1003, shadowOf(gallery).getResultCode());
        shadowOf(main).receiveResult(gallery.getIntent(), 1003, null);
        assertEquals("选择图片失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheDeletesCrops() throws Exception {
        // A crop file is planted in the crop directory for /Gallery/dorlelio; ClearCache must
        // delete it and then toast.
        File crop = new File(FileUtils.cropDir("/Gallery/dorlelio"), "crop_1.jpg");
        crop.getParentFile().mkdirs();
        crop.createNewFile();
        qxa(main).ClearCache();
        idle();
        assertFalse(crop.exists());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
    }
}
