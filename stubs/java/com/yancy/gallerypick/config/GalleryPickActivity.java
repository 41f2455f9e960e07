package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yancy.gallerypick.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Replacement for GalleryPick, which no registry serves: a picture from the album (the system
 * picker) or the camera (the system capture), cropped as the config asks, shown for confirmation,
 * then returned as result 1001 with its path in SelectorImageList; one that can't be read as 1003.
 */
public class GalleryPickActivity extends Activity {
    private GalleryConfig.Builder config;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryPick.getInstance().galleryConfig.getBuilder();
        if (config.openCamera) {
            File dir = new File(Environment.getExternalStorageDirectory(), config.filePath);
            dir.mkdirs();
            photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, config.provider, photo));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 1);
        } else {
            // Unlike GalleryPick, which shows its own album grid, this hands the choice to the
            // system picker.
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        final File cropped = new File(FileUtils.cropDir(config.filePath), "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            Bitmap picture;
            if (photo != null) {
                picture = BitmapFactory.decodeFile(photo.getPath());
            } else {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    picture = BitmapFactory.decodeStream(in);
                }
            }
            cropped.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(cropped)) {
                crop(picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            setResult(1003);
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(cropped.getPath());
                setResult(1001, new Intent().putStringArrayListExtra("SelectorImageList", paths));
                finish();
            }
        });
        layout.addView(confirm);
        ImageView image = new ImageView(this);
        layout.addView(image);
        setContentView(layout);
        config.imageLoader.displayImage(this, cropped.getPath(), image);
    }

    /**
     * The centre part of the picture in the config's aspect, scaled to its output size.
     */
    private Bitmap crop(Bitmap picture) {
        if (!config.crop) {
            return picture;
        }
        int width = picture.getWidth();
        // Unlike GalleryPick, where the user adjusts the crop frame, this frame is fixed. It is
        // the widest centred area in aspectX:aspectY. For example, 4000x3000 at 1:1 gives height
        // 4000, which is above 3000, so it becomes a 3000x3000 cut starting at x=500, y=0.
        int height = Math.round(width * config.aspectY / config.aspectX);
        if (height > picture.getHeight()) {
            height = picture.getHeight();
            width = Math.round(height * config.aspectX / config.aspectY);
        }
        Bitmap part = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        return Bitmap.createScaledBitmap(part, config.outputX, config.outputY, true);
    }
}
