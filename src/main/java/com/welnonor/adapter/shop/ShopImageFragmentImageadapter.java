/*
 * Shows the images for one shop, charity or project. Each item's menu name is decrypted into a
 * file name and appended to a base location chosen by the type string. Tapping an item sends the
 * same decrypted name to the owning fragment's select-package popup. The list, the type string and
 * the fragment all come from the constructor and are read again on every bind.
 */
package com.welnonor.adapter.shop;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.fragment.shop.ShopImageFragment;
import com.welnonor.model.dashboardmodel.MenuModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;

public class ShopImageFragmentImageadapter extends RecyclerView.Adapter<ShopImageFragmentImageadapter.ViewHolder> {

    private ArrayList<MenuModel> list;
    Context context;
    String name,image;

    ShopImageFragment mShopImageFrag;

    public ShopImageFragmentImageadapter(ArrayList<MenuModel> androidVersions, Context ctx, String shop_name, ShopImageFragment mShopImageFrag) {
        context = ctx;
        list = androidVersions;
        name = shop_name;
        this.mShopImageFrag = mShopImageFrag;

    }

    @NonNull
    @Override
    public ShopImageFragmentImageadapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_adapter_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ShopImageFragmentImageadapter.ViewHolder viewHolder, int i) {

        final MenuModel model = list.get(i);

        // The type match ignores case, so "shop" and "SHOP" take the same branch. "CHAR" and
        // "PROJ" both build the address from the charity-project base, while "SHOP" uses the
        // merchant base.
        if (name.equalsIgnoreCase("CHAR")) {
            // The string concatenation turns the parsed Uri back into text, so Glide is given the
            // base plus the decrypted name as a plain string. The placeholder shows until the load
            // completes.
            Glide.with(context).load(Uri.parse(Constants.charityproject_file) + MemberCodeEncryptorDecryptor.decrypt(model.getMenu_name())).apply(new RequestOptions().placeholder(R.drawable.image_placeholder)).into(viewHolder.img_android);

        } else if (name.equalsIgnoreCase("SHOP")) {
            Glide.with(context).load(Uri.parse(Constants.merchantfile) + MemberCodeEncryptorDecryptor.decrypt(model.getMenu_name())).apply(new RequestOptions().placeholder(R.drawable.image_placeholder)).into(viewHolder.img_android);
        } else if (name.equalsIgnoreCase("PROJ")) {
            Glide.with(context).load(Uri.parse(Constants.charityproject_file) + MemberCodeEncryptorDecryptor.decrypt(model.getMenu_name())).apply(new RequestOptions().placeholder(R.drawable.image_placeholder)).into(viewHolder.img_android);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The name is decrypted again at click time, so the popup receives the same value
                // the image address was built from.
                mShopImageFrag.ShowSelectPackagePopupForShp(MemberCodeEncryptorDecryptor.decrypt(model.getMenu_name()));

                    }


        });
    }



    @Override
    public int getItemCount() {


        return list.size();

    }

    /**
     * This constructor sets no list, type or fragment, so every field stays null.
     */
    public ShopImageFragmentImageadapter() {

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_android;
        TextView text;

        public ViewHolder(View view) {
            super(view);
            img_android = (ImageView) view.findViewById(R.id.image);
            text = (TextView) view.findViewById(R.id.text);
        }
    }

}
