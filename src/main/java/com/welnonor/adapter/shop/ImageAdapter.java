/*
 * Shows a list of images whose file names come from MenuModel.getMenu_name. The server prefix is
 * chosen from the name string given at construction. Each row loads its image with Glide, and
 * tapping a row opens an AlertDialog that shows the same image with an OK button. The prefix
 * choice is made again for the dialog, so the row and the dialog use the same URL.
 */
package com.welnonor.adapter.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.R;
import com.welnonor.model.dashboardmodel.MenuModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;

    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

        private ArrayList<MenuModel> list;
        Context context;
        /**
         * Picks the URL prefix on each bind and tap, compared ignoring case: CHAR and PROJ use
         * Constants.charityproject_file, and SHOP uses Constants.merchantfile.
         */
        String name;
        String image;
        public ImageAdapter(ArrayList<MenuModel> list, Context context,String name) {
            this.context = context;
            this.list = list;
            this.name=name;
        }

        /**
         * Leaves list, context and name unset, so binding or counting rows needs the
         * three-argument constructor.
         */
        public ImageAdapter() {
        }

        @Override
        public ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.image_adapter_layout, viewGroup, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageAdapter.ViewHolder viewHolder, int position) {

            final MenuModel model = list.get(position);

                // The file name is appended to the prefix as given, with no decrypt step. Any name
                // other than the three values loads nothing, so the ImageView keeps what the
                // recycled row last showed. Glide is tied to the application context, so these
                // requests follow the application's lifecycle rather than an activity's.
                if(name.equalsIgnoreCase("CHAR")){
                    Glide.with(context.getApplicationContext())
                            .load(Uri.parse(Constants.charityproject_file) + model.getMenu_name()).into(viewHolder.img_android );
                }else if(name.equalsIgnoreCase("SHOP")){
                    Glide.with(context.getApplicationContext())
                            .load(Uri.parse(Constants.merchantfile) + model.getMenu_name()).into(viewHolder.img_android );
                }else if(name.equalsIgnoreCase("PROJ")){
                    Glide.with(context.getApplicationContext())
                            .load(Uri.parse(Constants.charityproject_file) + model.getMenu_name()).into(viewHolder.img_android);
                }


              viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // Built from the adapter's context at tap time; a new dialog and layout are
                      // created on each tap.
                      AlertDialog.Builder builder = new AlertDialog.Builder(context);
                      builder.setTitle("Property Image");
                      View v = LayoutInflater.from(context).inflate(R.layout.alertimage, null);
                      builder.setView(v);
                      final ImageView alert_image = v.findViewById(R.id.alertImage);
                      if(name.equalsIgnoreCase("CHAR")){
                          Glide.with(context.getApplicationContext())
                                  .load(Uri.parse(Constants.charityproject_file) + model.getMenu_name()).into(alert_image);
                      }else if(name.equalsIgnoreCase("SHOP")){
                          Glide.with(context.getApplicationContext())
                                  .load(Uri.parse(Constants.merchantfile) + model.getMenu_name()).into(alert_image);
                      }else if(name.equalsIgnoreCase("PROJ")){
                          Glide.with(context.getApplicationContext())
                                  .load(Uri.parse(Constants.charityproject_file) + model.getMenu_name()).into(alert_image);
                      }
                      // OK only dismisses the dialog; nothing is reported back to the adapter.
                      builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialogInterface, int i) {
                              dialogInterface.dismiss();
                          }
                      });
                      AlertDialog dialog = builder.create();
                      dialog.show();
                  }
              });

          }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView img_android;
            TextView text;


            public ViewHolder(View itemview) {
                super(itemview);
                img_android = itemview.findViewById(R.id.image);
                text = itemview.findViewById(R.id.text);


            }
        }
    }
