/*
 * Drives a screen where a member enters a charity project's name, summary, description and budget,
 * optionally attaches one cropped image, and submits it all to the server. Tapping the image
 * launches the crop activity. onActivityResult then encodes the result and previews it in a
 * full-screen dialog, and the dialog's save action copies the file name and data into the shared
 * map that sits inside imageArrayList. Submitting validates the required fields and posts a JSON
 * string built from the fields and imageArrayList through Retrofit. On a success status the screen
 * closes. The image must be saved from the preview before submitting, or fileList goes out empty.
 */
package com.welnonor.fragment.charity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.R;
import com.welnonor.cropImagePackage.CropImage;
import com.welnonor.cropImagePackage.CropImageView;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the back button, the preview dialog's close and its save; the
 * image view and submit button use anonymous listeners instead.
 */
public class AddProjectFragment extends AppCompatActivity implements View.OnClickListener {


    EditText budget, name_of_charity, summery, desc_of_project;
    PrefsHelper session;
    Button submit_button;
    RequestQueue queue;
    private APIInterface apiInterface;
    private String memid;
    private ImageView image_capture;
    private LinearLayout iview;
    /**
     * Holds at most one entry, the map object below, because addimagemap only appends while the
     * array is empty.
     */
    JSONArray imageArrayList = new JSONArray();
    /**
     * One JSON object reused for every saved image; its fileName and fileData keys are overwritten
     * in place, so the entry already in imageArrayList follows the latest save.
     */
    JSONObject map = new JSONObject();
    private String documenttype = "";
    private ProgressDialog progressDialog;
    /**
     * Set in onActivityResult from the latest crop and copied into map only when the preview's
     * save is tapped.
     */
    private String encodedImage = "";
    private String imgPath = "";
    public static final int PICK = 1;
    private ImageButton image_back;
    /**
     * onActivityResult handles only this request code; any other code, PICK included, falls to the
     * unsupported-format toast.
     */
    public static final int CAPTURE = 203;
    private File destination;
    private Bitmap bitmap;
    /**
     * Written by viewPhoto and read later by AsyncCallerPhotoSave, so it links the preview to the
     * save step.
     */
    private Bitmap globalBitmapImageSet;
    private Dialog viewPhoto;
    private ImageView profile_back;

    @Override
    protected void onDestroy() {
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_add_project);

        name_of_charity = findViewById(R.id.edt_name_of_charity);
        progressDialog = new ProgressDialog(this);
        summery = findViewById(R.id.edt_summery);
        desc_of_project = findViewById(R.id.edt_esc_of_project);
        budget = findViewById(R.id.edt_budget);
        submit_button = findViewById(R.id.submit_button);
        image_capture = findViewById(R.id.image_capture);
        image_back = findViewById(R.id.otp_back);
        iview = findViewById(R.id.iview);
        profile_back=findViewById(R.id.profile_back);
        profile_back.setOnClickListener(this);

        // Tapping the image goes straight to the crop activity; the result comes back through
        // onActivityResult.
        image_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectImageClick(v);
            }
        });
        session = new PrefsHelper(this);
        HashMap<String, String> user = session.getUserDetails();
        // If no member id is stored this is null, and org.json's put with a null value drops the
        // memberId key from the request.
        memid = user.get(Constants.memberId);
        Log.d("MEM", "" + memid);

        queue = Volley.newRequestQueue(this);


        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order and only the first empty field gets an error; summary is not
                // required and may be sent empty.
                if (name_of_charity.getText().toString().isEmpty()) {
                    name_of_charity.setError("Please enter name for Project");
                } else if (desc_of_project.getText().toString().isEmpty()) {
                    desc_of_project.setError("Please enter description for Project");
                } else if (budget.getText().toString().isEmpty()) {
                    budget.setError("Please enter max budget for Project");
                } else {

                    try {
                        // Any exception thrown while starting the request is logged here and not
                        // shown to the user.
                        makeJsonObjReqdoc();
                    } catch (Exception e) {
                        Log.e("Error", "" + e.toString());
                    }
                }

            }
        });


    }

    private void selectImage() {
        try {
            PackageManager pm = getPackageManager();
            // Only checks whether camera permission is already granted; it never requests it, so
            // without the grant the user sees the error toast.
            int hasPerm = pm.checkPermission(Manifest.permission.CAMERA, getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Options are matched by their label text, so changing a label in the
                        // array above must be mirrored here.
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, CAPTURE);
                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                            startActivityForResult(photoPickerIntent, PICK);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            } else
                Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // The crop activity's outcome arrives under CAPTURE, and CropImage.getActivityResult
        // extracts its result from the returned intent.
        if (requestCode == CAPTURE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(imageReturnedIntent);
            if (resultCode == RESULT_OK) {

                Uri selectedImage = result.getUri();
                System.out.println("====== selectedImage : " + result.getUri());
                // Only the file's name is used, as the fileName sent to the server.
                File file = new File(getRealPathFromURI(result.getUri()));

                Bitmap bitmap = null;
                try {
                    // If loading fails, bitmap stays null and imgPath and encodedImage keep the
                    // values from any earlier image, while the preview still opens.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                    byte[] byteArray = stream.toByteArray();
                    BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    imgPath = file.getName();
                    encodedImage = CommonMethods.getbase64(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The image is only previewed here; it reaches imageArrayList only after the
                // dialog's save is tapped.
                viewPhoto(bitmap);

            } else if (resultCode == 204) {
                Toast.makeText(this, "File format not Supported Kindly Upload JPG, PNG, JPEG, TIF, GIF, PDF", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "File format not Supported Kindly Upload JPG, PNG, JPEG, TIF, GIF, PDF", Toast.LENGTH_SHORT).show();
        }
    }

    // Only the first image is added; the shared map object is updated in place afterwards.
    private void addimagemap(JSONObject map, String count, String imageName, String imageString) {
        if (imageArrayList.length() == 0) {
            imageArrayList.put(map);
            Log.d("imageArrayList", "1  " + imageArrayList);
        } else {
            Log.d("LIST", "Size" + imageArrayList);
        }
    }

    public String getbase64(Bitmap bitmapimage) {
        String encodedImage = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 10 has no effect on the output.
        bitmapimage.compress(Bitmap.CompressFormat.PNG, 10, baos);
        byte[] b = baos.toByteArray();
        encodedImage = Base64.encodeToString(b, Base64.NO_WRAP);
        return encodedImage;
    }

    public void onSelectImageClick(View view) {
        // Passing null lets the crop library ask the user for a source, with crop guidelines
        // shown.
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);

    }

    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        // With no cursor the URI's own path is used as the file path.
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                // Reads the DATA column of the first row; the cursor is closed in finally even if
                // reading it throws.
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String mediaPath = cursor.getString(column_index);
                return mediaPath;
            } finally {
                cursor.close();
            }
        }
    }

    private void makeJsonObjReqdoc() {
        // Shown before the request starts; every callback path dismisses it again.
        showProgressDialog();
        try {

            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("memberId", memid);
            jsonRequest.put("projectName", name_of_charity.getText().toString());
            jsonRequest.put("amount", budget.getText().toString());
            jsonRequest.put("projectSummary", summery.getText().toString());
            jsonRequest.put("projectDescription", desc_of_project.getText().toString());
            // An empty JSON array is sent when no image was saved from the preview.
            jsonRequest.put("fileList", imageArrayList);

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.addNewCharityProject(jsonRequest.toString()).enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    if (response.body() != null) {
                        OTPStatus res = response.body();
                        // On success the screen finishes; a fail status shows the server's
                        // message; any other status only hides the progress dialog.
                        if (res.getStatus().equalsIgnoreCase(Constants.success)) {
                            Toast.makeText(AddProjectFragment.this,getString(R.string.successfully_updated), Toast.LENGTH_SHORT).show();
                            AddProjectFragment.this.finish();
                        } else if (res.getStatus().equalsIgnoreCase(Constants.fail)) {
                            Toast.makeText(AddProjectFragment.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        hideProgressDialog();
                    } else {
                        hideProgressDialog();
                        Toast.makeText(AddProjectFragment.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }
                    // hideProgressDialog runs again here after the branches above; its isShowing
                    // check makes the repeated call do nothing.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    // Network or conversion failures keep the screen open with the entered data,
                    // so the user can submit again.
                    Toast.makeText(AddProjectFragment.this, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
        // The title is set after show() and still appears, because ProgressDialog updates its
        // title while visible.
        progressDialog.show();
        progressDialog.setTitle("Please Wait..");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void hideProgressDialog() {
        // Guarded so that calling it more than once after a single show does not dismiss twice.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void viewPhoto(Bitmap bmp) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Recolors the activity's own navigation bar on Lollipop and later, before the dialog
            // opens.
            window.setNavigationBarColor(this.getResources().getColor(R.color.white));
        }

        // Stored in a field because the save step runs later in AsyncCallerPhotoSave, after this
        // method has returned.
        globalBitmapImageSet = bmp;

        viewPhoto = new Dialog(AddProjectFragment.this);
        viewPhoto.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            // Both dimensions are set to MATCH_PARENT so the preview fills the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            viewPhoto.setCancelable(true);
            Window wienda = viewPhoto.getWindow();
            WindowManager.LayoutParams wlp = wienda.getAttributes();
            // The animation style is set on the attributes object read here, after setAttributes
            // was already called above.
            wlp.windowAnimations = R.style.DialogeAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }

        }

        // These views exist only after setContentView above; save and close route to this
        // activity's onClick.
        ImageView profile_image = viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = viewPhoto.findViewById(R.id.cross);
        TextView txt_view_save = viewPhoto.findViewById(R.id.txt_view_save);
        txt_view_save.setVisibility(View.VISIBLE);
        cross.setOnClickListener(this);
        txt_view_save.setOnClickListener(this);
        session = new PrefsHelper(this);
        HashMap<String, String> user = session.getUserDetails();
        profile_image.setImageBitmap(globalBitmapImageSet);


    }

    /**
     * doInBackground only logs; the real work is in onPostExecute, which runs on the main thread
     * as Glide's into() and the view update require.
     */
    private class AsyncCallerPhotoSave extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Void doInBackground(Void... params) {
            try {


                System.out.println("=== bmp :  imagetype : " + globalBitmapImageSet);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            System.out.println("===== globalBitmapImageSet : " + globalBitmapImageSet);
            // Shows the saved bitmap in place of the tappable image, with a placeholder until
            // Glide finishes.
            Glide.with(AddProjectFragment.this).load(globalBitmapImageSet).apply(new RequestOptions().placeholder(R.drawable.user_round)).into(image_capture);

            try {

                // Updates the shared map in place, so saving a second image replaces the first
                // entry's name and data instead of adding one.
                map.put("fileName", imgPath);
                map.put("fileData", encodedImage);
                addimagemap(map, "1", imgPath, encodedImage);

            } catch (Exception e) {
                Toast.makeText(AddProjectFragment.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                Log.e("Error", "" + e.toString());
            }

        }
    }


    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Pushes the white layer down by the screen height. For example, with a height of 1920
            // pixels it starts at y=1920, so only the area below, where the navigation bar is
            // drawn, turns white, and the empty dim layer above stays transparent.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.cross:

                // Closing without saving leaves encodedImage set but keeps it out of map and
                // imageArrayList.
                viewPhoto.dismiss();

                break;
            case R.id.profile_back:
                finish();
                break;
            case R.id.txt_view_save:

                viewPhoto.dismiss();

                // Saving dismisses the preview first and then runs the task that attaches the
                // image to the request data.
                new AsyncCallerPhotoSave().execute();

                break;


        }
    }
}
