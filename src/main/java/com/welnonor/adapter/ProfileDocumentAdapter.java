/*
 * Binds each identity document to a row that shows its type name, a POI or POA label, and up to
 * two side images loaded with Glide from decrypted file names. On every bind, the user type read
 * from PrefsHelper picks the base location for the thumbnails, and each list entry's side number
 * picks which ImageView it fills. Tapping a side image decrypts the matching entries again and
 * opens a full-screen white dialog that loads each image from the document file location. On API
 * 23 and above, that dialog's window also gets a layered background.
 */
package com.welnonor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.model.pojo.Document;
import com.welnonor.model.pojo.ListData;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.List;

public class ProfileDocumentAdapter extends RecyclerView.Adapter<ProfileDocumentAdapter.ViewHolder> {

    /**
     * Caches the two labels and the two side ImageViews of one inflated row, so binding does not
     * look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView document_name , txt_view_docs_text;
        ImageView front_side_image,back_side_image;

        public ViewHolder(View v) {
            super(v);
            txt_view_docs_text = (TextView) v.findViewById(R.id.txt_view_docs_text);
            document_name = (TextView) v.findViewById(R.id.document_name);
            front_side_image = (ImageView) v.findViewById(R.id.front_side_image);
            back_side_image = (ImageView) v.findViewById(R.id.back_side_image);
        }
    }

    /**
     * The adapter keeps the caller's list reference, so the item count and binding read whatever
     * that list holds at the time.
     */
    List<Document> documentList;
    /**
     * Holds the most recently created preview dialog; each call to viewPhoto or viewPhotoBack
     * replaces it, and the close button dismisses whatever dialog is stored here when it is
     * clicked.
     */
    private Dialog viewPhoto;
    Context mContext;
    /**
     * These four names are written during binding and shared by all rows, so after scrolling they
     * hold values from whichever row was bound last, not from a particular position.
     */
    String frontImage = "";
    String backImage = "";
    String frontImageside2 = "";
    String backImageside2 = "";
    public ProfileDocumentAdapter(List<Document> documentList, Context mContext) {
        super();
        this.documentList = documentList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating profile_document_layout and setting it to view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_document_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PrefsHelper prefsHelper = new PrefsHelper(mContext);
        // The user type id comes from the details map through String.valueOf and then parseInt, so
        // a missing or non-numeric value throws NumberFormatException here and the row is not
        // bound.
        int usertypeId = Integer.parseInt(String.valueOf(prefsHelper.getUserDetails().get(Constants.usertypeId)));
        final Document document = documentList.get(position);

        holder.document_name.setText(document.getDocumentTypeName());

        // Type id 1 is labelled POI, and every other type id, including unknown ones, is labelled
        // POA.
        if(document.getTypeId() == 1){
            holder.txt_view_docs_text.setText("POI");
        }else{
            holder.txt_view_docs_text.setText("POA");
        }
        // user type 5 loads documents from the charity file location
        if(document.getList().size()>0){
            // Entries are applied in list order, so when two entries share a side, the later
            // entry's Glide request replaces the earlier one in the same ImageView.
            for (int i = 0; i < document.getList().size(); i++){
                // Side 1 fills the front view, and any other side value fills the back view.
                if(document.getList().get(i).getDocSide().intValue() == 1){
                    if(usertypeId == 5) {
                        // The decrypted name is appended directly to the base location string, so
                        // an entry named a.jpg under user type 5 loads Constants.charityfile
                        // followed by a.jpg.
                        frontImage = MemberCodeEncryptorDecryptorLogin.decrypt(document.getList().get(i).getDocName(), mContext);
                        System.out.println("==== front image : " + frontImage);
                        // The placeholder drawable shows in the ImageView while the request is
                        // loading.
                        Glide.with(mContext).load(Constants.charityfile + MemberCodeEncryptorDecryptorLogin.decrypt(document.getList().get(i).getDocName(),mContext)).apply(new RequestOptions().placeholder(R.drawable.user_round)).into(holder.front_side_image);
                    }else{
                        backImage = MemberCodeEncryptorDecryptorLogin.decrypt(document.getList().get(i).getDocName(), mContext);
                        System.out.println("==== backImage image : " + backImage);
                        Glide.with(mContext).load(Constants.docfile + MemberCodeEncryptorDecryptorLogin.decrypt(document.getList().get(i).getDocName(),mContext)).apply(new RequestOptions().placeholder(R.drawable.user_round)).into(holder.front_side_image);
                    }
                }else{
                    if(usertypeId == 5) {
                        frontImageside2 = MemberCodeEncryptorDecryptorLogin.decrypt(document.getList().get(i).getDocName(),mContext);
                        System.out.println("==== frontImageside2 image : " +  frontImageside2);
                        Glide.with(mContext).load(Constants.charityfile + MemberCodeEncryptorDecryptorLogin.decrypt(document.getList().get(i).getDocName(),mContext)).apply(new RequestOptions().placeholder(R.drawable.user_round)).into(holder.back_side_image);

                    }else {
                        backImageside2 = MemberCodeEncryptorDecryptorLogin.decrypt(document.getList().get(i).getDocName(),mContext);
                        System.out.println("==== backImageside2 image : " +  backImageside2);
                        Glide.with(mContext).load(Constants.docfile + MemberCodeEncryptorDecryptorLogin.decrypt(document.getList().get(i).getDocName(),mContext)).apply(new RequestOptions().placeholder(R.drawable.user_round)).into(holder.back_side_image);

                    }
                }
            }
        }

        // The listener captures the final document for this position, and setOnClickListener
        // replaces the listener left by the holder's earlier position instead of adding a second
        // one.
        holder.front_side_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(document.getList().size()>0){
                    try {
                        // viewPhoto is called once for each side-1 entry, so two side-1 entries
                        // open two dialogs, one on top of the other.
                        for (int i = 0; i < document.getList().size(); i++) {
                            if (document.getList().get(i).getDocSide() == 1) {
                                String image ="";
                                image = MemberCodeEncryptorDecryptorLogin.decrypt(document.getList().get(i).getDocName(), mContext);
                                System.out.println("==== image gggg image : " + image);
                                viewPhoto(image);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        holder.back_side_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(document.getList().size()>0){
                    try {
                        for (int i = 0; i < document.getList().size(); i++) {
                            // Only entries whose side is exactly 2 open here, while binding puts
                            // every non-1 side into the back view.
                            if (document.getList().get(i).getDocSide() == 2) {
                                String image ="";
                                image = MemberCodeEncryptorDecryptorLogin.decrypt(document.getList().get(i).getDocName(), mContext);
                                System.out.println("==== image gggg image : " + image);
                                viewPhoto(image);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so rows added to it appear only after the
        // adapter is notified.
        return documentList.size();
    }
    /**
     * Builds a new dialog for one decrypted file name and always loads it from the document file
     * location, whatever the user type. When getWindow returns null, the dialog is never shown,
     * although its views are still looked up and the image still loads.
     */
    private void viewPhoto(String image) {

        viewPhoto = new Dialog(mContext);
        viewPhoto.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        if (window != null) {
            // Copying the current attributes first keeps the window's other settings, and only the
            // width and height are then changed to MATCH_PARENT.
            lWindowParams.copyFrom(window.getAttributes());
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lWindowParams);

            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;

            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            // setWhiteNavigationBar calls LayerDrawable.setLayerInsetTop, which exists only from
            // API 23, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }

        ImageView image_view = viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = viewPhoto.findViewById(R.id.cross);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPhoto.dismiss();
            }
        });
        if (image != null) {
            // Adding the Uri to a string uses its toString form, so the URL is the base location
            // text followed by the name, for example the base followed by x.png.
            Glide.with(mContext).load(Uri.parse(Constants.docfile) + image).into(image_view);
        }
    }
    /**
     * Builds the same full-screen dialog as viewPhoto, but its close view gets no click listener,
     * so this dialog closes only by cancelling, which setCancelable(true) allows.
     */
    private void viewPhotoBack(String image) {

        viewPhoto = new Dialog(mContext);
        viewPhoto.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        if (window != null) {
            lWindowParams.copyFrom(window.getAttributes());
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lWindowParams);

            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;

            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }

        ImageView image_view = viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = viewPhoto.findViewById(R.id.cross);

        if (image != null) {
            Glide.with(mContext).load(Uri.parse(Constants.docfile) + image).into(image_view);
        }
    }
    /**
     * Layer 0 is an empty GradientDrawable and layer 1 is a white rectangle. With a display height
     * of 2000 px, layer 1's top inset is 2000, so the white begins 2000 px down the window
     * background.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // getMetrics fills heightPixels, which becomes the top inset of the white layer below.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // No color is set on this layer, so it draws nothing and layer 1 alone supplies color.
            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            // the white layer only covers the area below the screen height, i.e. the navigation bar
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            // This replaces the plain white ColorDrawable set in viewPhoto, so above the inset the
            // window background draws nothing.
            window.setBackgroundDrawable(windowBackground);
        }
    }
}
