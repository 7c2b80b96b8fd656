/*
 * Shows a two-column grid of shop images and a full-screen swipeable gallery popup over the same
 * images. onCreateView reads a caller tag and an image list from the arguments and copies each
 * entry's menu name into images. It then gives that list and this fragment to
 * ShopImageFragmentImageadapter. ShowSelectPackagePopupForShp feeds the same images list to the
 * gallery's ViewPager, so grid and gallery positions match. The close button either starts
 * changeActivity or sends the activity back, depending on the tag.
 */
package com.welnonor.fragment.shop;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnonor.R;
import com.welnonor.adapter.shop.ImageGalleryViewAdapter;
import com.welnonor.adapter.shop.ShopImageFragmentImageadapter;
import com.welnonor.model.dashboardmodel.MenuModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;
import java.util.Objects;

public class ShopImageFragment extends Fragment {

    private RecyclerView recycler;
    private ShopImageFragmentImageadapter imageAdapter;
    ImageView close;
    /**
     * Shared by the grid adapter and the popup pager; entries carry only a menu name.
     */
    ArrayList<MenuModel> images;
    /**
     * Caller tag, compared case-insensitively with Constants.shopList and Constants.merchantTeam
     * when close is tapped.
     */
    private String CheckFromWhere;
    public Dialog selectPackageDialog;
    private ProgressDialog progressDialog;
    private String imageName;
    ImageView share;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop_image, container, false);
        close = view.findViewById(R.id.close);
        recycler = view.findViewById(R.id.image_recycler);
        // The listener reads CheckFromWhere only when tapped, so registering it before the
        // arguments are read still sees the value set below.
        click();


        selectPackageDialog = new Dialog(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        images = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            CheckFromWhere = bundle.getString(Constants.CHECK_FROM_WHERE);

        }

        // The list is read from the "ARRAY" key; with no arguments it stays null and the grid
        // starts empty.
        ArrayList<MenuModel> image = bundle != null ? (ArrayList<MenuModel>) bundle.getSerializable("ARRAY") : null;
        Log.d("ModelONJECT","" + image);
        if (image != null) {
            progressDialog.show();
            // Only the menu name is copied into a new MenuModel, so three incoming models yield
            // three images with the same names in the same order.
            for (int i = 0; i < image.size(); i++) {
                imageName = image.get(i).getMenu_name();
                MenuModel model = new MenuModel();
                model.setMenu_name(imageName);
                images.add(model);
            }
        }
        // The fragment itself is passed with the "SHOP" tag, giving the adapter a handle to this
        // fragment's public methods.
        imageAdapter = new ShopImageFragmentImageadapter(images, getActivity(), "SHOP",ShopImageFragment.this);
        recycler.setAdapter(imageAdapter);
        // The copy runs synchronously, so the dialog is dismissed in the same call once the
        // adapter is set.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        return view;
    }

    private void click(){

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tag matching neither constant leaves the button without effect.
                if (CheckFromWhere.equalsIgnoreCase(Constants.shopList)) {
                    changeActivity();
                }else if (CheckFromWhere.equalsIgnoreCase(Constants.merchantTeam)) {
                    Objects.requireNonNull(getActivity()).onBackPressed();
                }
            }

        });
    }

    public void changeActivity() {
        try {
            Intent in = new Intent(getActivity(), ShopDetailsFragment.class);
            startActivity(in);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // first clicked image then go on viewpager
    public void ShowSelectPackagePopupForShp(final String data) {
        // The one dialog is reused for every popup, so its content view is reset on each call
        // before the window is stretched to full screen and shown.
        selectPackageDialog.setContentView(R.layout.shopimageviewgallery);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = selectPackageDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            selectPackageDialog.setCancelable(true);
            selectPackageDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            selectPackageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            selectPackageDialog.show();
            // setLayerInsetTop, used in setWhiteNavigationBar, exists only from API 23; on newer
            // devices its layered background replaces the plain white one set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(selectPackageDialog);
            }

        }


        final ViewPager mPager = selectPackageDialog.findViewById(R.id.viewpagerphoto);
        mPager.setAdapter(new ImageGalleryViewAdapter(getActivity(), images));
        Button cross = selectPackageDialog.findViewById(R.id.crossimagepopup);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPackageDialog.dismiss();

            }
        });

        // After 100 ms on the UI thread, moves the pager to the first image whose name equals data
        // ignoring case. For example, names [a, b, c] with data "B" select page 1, and no match
        // leaves the pager on page 0.
        mPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).getMenu_name().equalsIgnoreCase("" + data)) {
                        mPager.setCurrentItem(i);
                        Log.d("mPager","" + data);
                        break;
                    }
                }
            }

        }, 100);
    }


    /**
     * Layer 0 is an empty GradientDrawable and layer 1 is a white rectangle pushed down by the
     * full display height. With heightPixels 1920, the white starts at y = 1920 and only paints
     * window area below that.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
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
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }
}
