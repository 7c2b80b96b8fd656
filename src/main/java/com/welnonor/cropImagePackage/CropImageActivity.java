/*
 * Runs the crop flow started by CropImage's builder. onCreate applies the guidelines and aspect
 * extras, then loads the image from the source Uri or from the chooser's result; after recreation
 * it loads the saved Uri or camera bitmap instead. imageUri and imageBitmap hold what is shown so
 * onSaveInstanceState can keep it. Decoding samples large images down, and each save writes a new
 * JPEG file.
 */
package com.welnonor.cropImagePackage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crop screen opened through CropImage.activity(..).start(..). Without a source Uri it first asks
 * for an image (gallery or camera). "Crop" writes the window's part as a JPEG into the cache
 * folder and returns its file Uri under CropImage.CROP_IMAGE_EXTRA_RESULT; back or "Cancel"
 * returns RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {

    /**
     * The largest width or height, in pixels, that decode aims for. Sampling only halves, so a
     * side may end well under it.
     */
    private static final int MAX_SIDE = 2048;
    private static final String STATE_IMAGE_URI = "crop_image_uri";
    private static final String STATE_IMAGE_BITMAP = "crop_image_bitmap";
    private CropImageView cropImageView;
    private Uri imageUri;
    private Bitmap imageBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.welnonor.R.layout.crop_image_activity);
        cropImageView = findViewById(com.welnonor.R.id.crop_image_view);
        Button done = findViewById(com.welnonor.R.id.crop_done);
        Button cancel = findViewById(com.welnonor.R.id.crop_cancel);
        Intent intent = getIntent();
        String guidelines = intent.getStringExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null) {
            // Guidelines.valueOf reverses the name() written by CropImage.ActivityBuilder.
            cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        }
        cropImageView.setFixedAspectRatio(intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
        done.setOnClickListener(v -> saveAndFinish());
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        // Only a fresh start loads from the extras; after recreation the saved state is used, so a
        // rotation does not reopen the chooser.
        if (savedInstanceState == null) {
            if (source != null) {
                showImage(source);
            } else {
                startActivityForResult(CropImage.getPickImageChooserIntent(), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
            }
        } else {
            // The Uri is preferred and decoded again; the bitmap only covers a camera picture,
            // which has no Uri. If neither was saved, as when the chooser was still open, nothing
            // is shown here and the chooser's result still arrives through onActivityResult.
            Uri savedUri = savedInstanceState.getParcelable(STATE_IMAGE_URI);
            Bitmap savedBitmap = savedInstanceState.getParcelable(STATE_IMAGE_BITMAP);
            if (savedUri != null) {
                showImage(savedUri);
            } else if (savedBitmap != null) {
                imageBitmap = savedBitmap;
                cropImageView.setImageBitmap(savedBitmap);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_IMAGE_URI, imageUri);
        outState.putParcelable(STATE_IMAGE_BITMAP, imageBitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            showImage(data.getData());
        } else if (resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // A camera without an output file hands back its picture in the "data" extra.
            imageBitmap = (Bitmap) data.getExtras().get("data");
            cropImageView.setImageBitmap(imageBitmap);
        } else {
            // A cancelled chooser, or a result with neither a Uri nor a bitmap, ends this screen
            // too, so the caller receives RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void showImage(Uri uri) {
        Bitmap bitmap = decode(uri);
        if (bitmap == null) {
            Toast.makeText(this, "Unable to open the image", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // imageUri is set only after a successful decode, so saved state never points at an image
        // that failed to open.
        imageUri = uri;
        cropImageView.setImageBitmap(bitmap);
    }

    /**
     * Reads the image, halving its size until both sides fit MAX_SIDE.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // For example, a 5000x3000 image has 5000/1 and 5000/2 both above 2048, then 5000/4 =
            // 1250 and 3000/4 = 750 fit, so inSampleSize ends at 4. If the bounds pass could not
            // read the image, both sizes are -1, the loop does not run and the second decode
            // returns null.
            while (bounds.outWidth / options.inSampleSize > MAX_SIDE || bounds.outHeight / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void saveAndFinish() {
        Bitmap cropped = cropImageView.getCroppedImage();
        // With no crop available, the screen stays open and nothing is returned.
        if (cropped == null) {
            return;
        }
        // The timestamp gives each save its own cache file instead of reusing one name.
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "Unable to save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(file)));
        finish();
    }
}
