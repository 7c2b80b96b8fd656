/*
 * Binds one row per statement entry. The shown name and avatar depend on the entry's category and
 * payment type. The amount, time, closing balance and a possible avatar override are filled in
 * next, and a tap opens StmViewFragment with the entry's fields. The list and context given to the
 * constructor are read on every bind and click. Rows are recycled, so any view a bind does not
 * write keeps the previous entry's content; RewardsAdapter creates one instance per date section.
 */
package com.welnonor.adapter.rewardAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.fragment.statement.StmViewFragment;
import com.welnonor.model.dashboardmodel.statementmodel.StatementModel;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RewardChildAdapter extends RecyclerView.Adapter<RewardChildAdapter.ViewHolder> {

    /**
     * Used for Glide requests, for the resources behind the circular avatar and for the fragment
     * switch on click.
     */
    private Context _context;
    private ArrayList<StatementModel> list;

    /**
     * Stores the caller's list by reference, so later changes to it show up only when the
     * RecyclerView rebinds or recounts.
     */
    public RewardChildAdapter(ArrayList<StatementModel> list, Context cxt) {
        this.list = list;
        _context = cxt;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_forrewards, parent, false);
        return new RewardChildAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // model is final so the anonymous Glide targets and the click listener below can capture
        // it.
        final StatementModel model = list.get(position);
        final String paytype = list.get(position).getPaymentType();

        // Category and payment type are compared ignoring case, so "reward" and "REWARD" take the
        // same branch. A category that matches none of the branches leaves the name text as the
        // recycled row last had it.
        if (model.getCategory().equalsIgnoreCase("WALLETTRANSFER")) {
            if (paytype.equalsIgnoreCase("CREDIT")){
                holder.namefor_person.setText(model.getName());
                // asBitmap makes Glide hand the decoded Bitmap to the BitmapImageViewTarget. The
                // URL is the Constants.file prefix followed by the value
                // MemberCodeEncryptorDecryptor.decrypt returns for the profile image field, and
                // user_round shows until the load finishes.
                Glide.with(_context)
                        .asBitmap()
                        .load(Uri.parse(Constants.file)+ MemberCodeEncryptorDecryptor.decrypt(model.getProfileImage()))
                        .apply(new RequestOptions().placeholder(R.drawable.user_round))
                        .into(new BitmapImageViewTarget(holder.user_image){
                            @Override
                            protected void setResource(Bitmap resource) {
                                // setResource is overridden to wrap the bitmap in a circular
                                // RoundedBitmapDrawable instead of setting it directly, which
                                // gives a round avatar.
                                RoundedBitmapDrawable circulardrawable = RoundedBitmapDrawableFactory.create(_context.getResources(),resource);
                                circulardrawable.setCircular(true);
                                holder.user_image.setImageDrawable(circulardrawable);
                            }
                        });

            }else if (paytype.equalsIgnoreCase("DEBIT")){
                // A debit wallet transfer with no name shows the fixed label "GRP Wallet".
                if (model.getName()==null){
                holder.namefor_person.setText("GRP Wallet");
                }else {
                    holder.namefor_person.setText(model.getName());
                }

                // Debit and other payment types show the rupee icon from resources rather than a
                // remote avatar.
                Glide.with(_context)
                        .load(R.drawable.rupee_add_icon)
                        .into(holder.user_image);

            }else {
                holder.namefor_person.setText(model.getName());

                Glide.with(_context)
                        .load(R.drawable.rupee_add_icon)
                        .into(holder.user_image);
            }



        }else if (model.getCategory().equalsIgnoreCase("REWARD")){
            // A reward credit uses the same circular avatar handling as a wallet-transfer credit;
            // a reward debit shows getName as is, with no fallback label.
            if(paytype.equalsIgnoreCase("CREDIT")){
                holder.namefor_person.setText(model.getName());

                Glide.with(_context)
                        .asBitmap()
                        .load(Uri.parse(Constants.file)+MemberCodeEncryptorDecryptor.decrypt(model.getProfileImage()))
                        .apply(new RequestOptions().placeholder(R.drawable.user_round))
                        .into(new BitmapImageViewTarget(holder.user_image){
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circulardrawable = RoundedBitmapDrawableFactory.create(_context.getResources(),resource);
                                circulardrawable.setCircular(true);
                                holder.user_image.setImageDrawable(circulardrawable);
                            }
                        });

            }else if (paytype.equalsIgnoreCase("DEBIT")){
                holder.namefor_person.setText(model.getName());

                Glide.with(_context)
                        .load(R.drawable.rupee_add_icon)
                        .into(holder.user_image);

            }else {
                holder.namefor_person.setText(model.getName());

                Glide.with(_context)
                        .load(R.drawable.rupee_add_icon)
                        .into(holder.user_image);
            }

        }else if (model.getCategory().equalsIgnoreCase("PURCHASE")){
            if(paytype.equalsIgnoreCase("CREDIT")){
                // Purchases prefix the counterparty: a credit reads "Received from X" and any
                // other payment type reads "Paid to X". No avatar is loaded in this branch, so the
                // image comes from the override step below or stays as the recycled row had it.
                holder.namefor_person.setText("Received from "+model.getName());

            }else {
                holder.namefor_person.setText("Paid to "+model.getName());
            }

        }else if (model.getCategory().equalsIgnoreCase("CHARITY")){
            if(paytype.equalsIgnoreCase("CREDIT")){
                holder.namefor_person.setText(model.getName());
            }else {
                holder.namefor_person.setText(model.getName());
            }
        }else if (model.getCategory().equalsIgnoreCase("ADDMONEY")){
            // Add-money and bank-transfer rows show only the name and load no image at this point.
            holder.namefor_person.setText(model.getName());
        }else if (model.getCategory().equalsIgnoreCase("BANKTRANSFER")){
            holder.namefor_person.setText(model.getName());
        }else if(model.getCategory().equalsIgnoreCase("TRANSFER")){
            if(paytype.equalsIgnoreCase("CREDIT")){
                holder.namefor_person.setText(model.getName());
            }else {
                holder.namefor_person.setText(model.getName());

            }
        }

        try {

            // The amount follows the rupee sign and a space, in Java's default string form of
            // getMoney.
            holder.money_transfered.setText("\u20B9 " + model.getMoney());

            System.out.println("===== date of tranc in chil adapter : " + model.getDate());

            try {

                // The inner try keeps a bad date from skipping the balance and avatar steps. With
                // fewer than five space-separated parts, dateParts[4] throws; the exception is
                // printed and date_of_transfer keeps the recycled row's text. A null date also
                // ends up here. Example: "A B C D E" gives "D E".
                String date = model.getDate();

                String[] dateParts = date.split(" ");

                // fourth and fifth space-separated parts hold the time
                String time = dateParts[3] + " " + dateParts[4];
                System.out.println("===== timedata of tranc in chil adapter : " + time);
                holder.date_of_transfer.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // closing balance
            if (model.getBalance() != 0.0) {

                // "#.##" allows up to two fraction digits and no grouping, so 1234.567 shows
                // "1234.57" and 100.0 shows "100".
                DecimalFormat df = new DecimalFormat("#.##");
                String clbu = df.format(model.getBalance());
                holder.closing.setText("Closing Balance : " + clbu);

            } else {
                // An exact zero balance hides the line; setting empty text also clears a previous
                // entry's balance on a recycled row.
                holder.closing.setText("");
            }


            // This runs after the category block, so a row without a profile image replaces the
            // avatar loaded above with the rupee icon.
            if (model.getProfileImage() == null) {
                // A null reference and the literal text "null" are both treated as having no
                // image, and the row shows the rupee icon.
                Glide.with(_context)
                        .load(R.drawable.rupee_add_icon)
                        .into(holder.user_image);

            } else if (model.getProfileImage().equalsIgnoreCase("null")) {
                Glide.with(_context)
                        .load(R.drawable.rupee_add_icon)
                        .into(holder.user_image);

            } else if (model.getUserType() != null) {
                // When there is a profile image, user type "4" loads from the Constants.file
                // prefix, "6" loads from Constants.merchantfile, and any other type shows the
                // rupee icon. A null user type matches none of these, so the avatar set in the
                // category block stays.
                if (model.getUserType().equalsIgnoreCase("4")) {
                    Glide.with(_context)
                            .asBitmap()
                            .load(Uri.parse(Constants.file) + MemberCodeEncryptorDecryptor.decrypt(model.getProfileImage()))
                            .apply(new RequestOptions().placeholder(R.drawable.user_round))
                            .into(new BitmapImageViewTarget(holder.user_image) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circulardrawable = RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                                    circulardrawable.setCircular(true);
                                    holder.user_image.setImageDrawable(circulardrawable);
                                }
                            });
                } else if (model.getUserType().equalsIgnoreCase("6")) {
                    // Same circular handling as the branch above; only the URL prefix differs.
                    Glide.with(_context)
                            .asBitmap()
                            .load(Uri.parse(Constants.merchantfile) + MemberCodeEncryptorDecryptor.decrypt(model.getProfileImage()))
                            .apply(new RequestOptions().placeholder(R.drawable.user_round))
                            .into(new BitmapImageViewTarget(holder.user_image) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circulardrawable = RoundedBitmapDrawableFactory.create(_context.getResources(), resource);
                                    circulardrawable.setCircular(true);
                                    holder.user_image.setImageDrawable(circulardrawable);
                                }
                            });


                } else {
                    Glide.with(_context)
                            .load(R.drawable.rupee_add_icon)
                            .into(holder.user_image);

                }
            }

        } catch (Exception e) {
            // An exception in the amount, balance or avatar steps skips the rest of this block and
            // is printed. Binding still goes on to set the click listener.
            e.printStackTrace();
        }


        // open the statement detail view
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new fragment and Bundle are built on each tap, with values read from the model
                // captured at bind time. The keys ttype, ptype, balance, money, orderid, name and
                // date carry the category, payment type, balance, amount, getTcode, name and full
                // date string.
                StmViewFragment fragment = new StmViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ttype", model.getCategory());
                bundle.putString("ptype", model.getPaymentType());//debit or credit
                bundle.putDouble("balance", model.getBalance());//balance
                bundle.putDouble("money", model.getMoney());//money
                bundle.putString("orderid", model.getTcode());
                bundle.putString("name", model.getName());//Name
                bundle.putString("date", model.getDate());//Date
                fragment.setArguments(bundle);

                // Passes the fragment to CommonMethods.setFragment along with the label "Rewards",
                // the context and the R.id.frame container id.
                CommonMethods.setFragment(fragment, "Rewards", _context, R.id.frame);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list.
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binds avoid repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView namefor_person;
        private TextView money_transfered;
        private TextView date_of_transfer;
        private ImageView user_image;
        TextView closing;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            namefor_person = itemView.findViewById(R.id.name_of_person);
            money_transfered = itemView.findViewById(R.id.money_transferred);
            date_of_transfer = itemView.findViewById(R.id.date_of_transfer);
            user_image = itemView.findViewById(R.id.user_image);
            closing = itemView.findViewById(R.id.closing);


        }
    }
}
