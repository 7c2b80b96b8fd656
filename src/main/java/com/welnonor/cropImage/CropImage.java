/*
 * Lets the user crop an image file in place. onCreate decodes the file named by the image-path
 * extra into a CropImageView set up with touch guidelines and the aspect extras. Save takes the
 * cropped bitmap, writes it over that same file and returns the path. A file that cannot be read
 * ends the screen at once as cancelled.
 */
package com.welnonor.cropImage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.cropImagePackage.CropImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen for an image file. Extras: "image-path" (the file), "aspectX"/"aspectY" (the fixed
 * window ratio; 0 leaves it free) and "scale". "Save" writes the crop back over the same file
 * as a JPEG and returns its path under "image-path"; back or "Cancel" returns RESULT_CANCELED.
 */
public class CropImage extends AppCompatActivity {

    public static final String IMAGE_PATH = "image-path";
    private String imagePath;
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        cropImageView = findViewById(R.id.crop_image_view);
        Button done = findViewById(R.id.crop_done);
        Button cancel = findViewById(R.id.crop_cancel);
        done.setText(R.string.crop_save);

        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        // A missing path skips decoding. Either that or a file BitmapFactory cannot decode gives a
        // null bitmap, and the screen closes as cancelled before any button listener is set.
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            Toast.makeText(this, "Unable to open the image", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropImageView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        // Missing aspect extras fall back to 0, the free-ratio case.
        cropImageView.setFixedAspectRatio(getIntent().getIntExtra("aspectX", 0), getIntent().getIntExtra("aspectY", 0));
        cropImageView.setImageBitmap(bitmap);

        done.setOnClickListener(v -> save());
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    private void save() {
        Bitmap cropped = cropImageView.getCroppedImage();
        // Opening the stream truncates the original file, so the source image is replaced by the
        // JPEG written at quality 90. An IOException shows a toast and keeps the screen open
        // without setting a result.
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "Unable to save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, imagePath));
        finish();
    }
}
