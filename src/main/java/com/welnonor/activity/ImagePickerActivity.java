package com.welnonor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welnonor.R;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.cropImagePackage.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Gets one image from the camera ("image_picker_option" 0) or the gallery (1), lets the user
 * crop it (with "lock_aspect_ratio", at "aspect_ratio_x":"aspect_ratio_Y"), and, with
 * "set_bitmap_max_width_height", scales it down to fit "max_width" x "max_height". The result
 * carries the image's file Uri under "path", and also as a crop result, so
 * CropImage.getActivityResult reads it too. Cancelling anywhere returns RESULT_CANCELED.
 */
public class ImagePickerActivity extends AppCompatActivity {

    public static final int REQUEST_IMAGE_CAPTURE = 0;
    public static final int REQUEST_GALLERY_IMAGE = 1;

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    /**
     * Asks whether to take a picture or choose one, and reports the choice to listener.
     */
    public static void showImagePickerOptions(Context context, String title, PickerOptionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title == null || title.isEmpty() ? context.getString(R.string.image_picker_title) : title);
        String[] options = {context.getString(R.string.image_picker_camera), context.getString(R.string.image_picker_gallery)};
        builder.setItems(options, (dialog, which) -> {
            if (which == 0) {
                listener.onTakeCameraSelected();
            } else {
                listener.onChooseGallerySelected();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        int option = getIntent().getIntExtra("image_picker_option", -1);
        if (option == 0) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
        } else if (option == 1) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY_IMAGE);
        } else {
            Toast.makeText(this, "Unknown picker option", Toast.LENGTH_SHORT).show();
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            cancel();
            return;
        }
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // Without an output file the camera hands its picture back in the "data" extra.
            Object picture = data.getExtras() == null ? null : data.getExtras().get("data");
            Uri uri = picture instanceof Bitmap ? save((Bitmap) picture, "camera_") : data.getData();
            crop(uri);
        } else if (requestCode == REQUEST_GALLERY_IMAGE) {
            crop(data.getData());
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (result == null) {
                cancel();
                return;
            }
            finishWith(scaled(result.getUri()));
        }
    }

    private void crop(Uri uri) {
        if (uri == null) {
            cancel();
            return;
        }
        CropImage.ActivityBuilder builder = CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON);
        if (getIntent().getBooleanExtra("lock_aspect_ratio", false)) {
            builder.setAspectRatio(getIntent().getIntExtra("aspect_ratio_x", 1), getIntent().getIntExtra("aspect_ratio_Y", 1));
        }
        startActivityForResult(builder.getIntent(this), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * The image scaled down to max_width x max_height when asked for; otherwise uri unchanged.
     */
    private Uri scaled(Uri uri) {
        if (!getIntent().getBooleanExtra("set_bitmap_max_width_height", false) || uri == null || uri.getPath() == null) {
            return uri;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        int maxWidth = getIntent().getIntExtra("max_width", 1000);
        int maxHeight = getIntent().getIntExtra("max_height", 1000);
        if (bitmap == null || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return uri;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        Bitmap smaller = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        Uri saved = save(smaller, "picked_");
        return saved == null ? uri : saved;
    }

    private Uri save(Bitmap bitmap, String prefix) {
        File file = new File(getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    private void finishWith(Uri uri) {
        Intent result = new Intent();
        result.putExtra("path", uri);
        result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, uri);
        setResult(RESULT_OK, result);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
