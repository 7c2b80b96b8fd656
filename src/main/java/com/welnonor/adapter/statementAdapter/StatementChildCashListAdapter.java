/*
 * Binds one statement entry per row: a label built from the entry's name, category and payment
 * type, the amount in rupees, a time taken from the date text, an optional closing balance and an
 * icon or profile image. Outside "PROJ" mode each bind also writes ptypetext, which is copied into
 * a final local before the click listener is set, so each row's listener keeps its own value.
 * Tapping a row packs the entry's fields into a Bundle for a new StmViewFragment. Here a non-null
 * name is written before the category branches, so categories that set no label keep it.
 */
package com.welnonor.adapter.statementAdapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.fragment.statement.StmViewFragment;
import com.welnonor.model.dashboardmodel.statementmodel.StatementModel;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;

import java.util.ArrayList;

public class StatementChildCashListAdapter extends RecyclerView.Adapter<StatementChildCashListAdapter.ViewHolder> {

    private ArrayList<StatementModel> list;
    private Context _context;
    String from;
    /**
     * Written only by the category branches of onBindViewHolder outside "PROJ" mode. Each bind
     * first resets it to the text "null", which StmViewFragment reads as no transaction type, so
     * that is what any other category, or "PROJ" mode, passes.
     */
    String ptypetext;

    /**
     * Keeps the list and context as given. The from value is compared case-insensitively with
     * "PROJ" at each bind, and any other value, null included, selects the category labels.
     */
    public StatementChildCashListAdapter(ArrayList<StatementModel> list, Context _context, String from) {
        this.list = list;
        this._context = _context;
        this.from = from;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each entry row inflates row_layout_statement, and the ViewHolder resolves its five views
        // once so later binds skip the lookups.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_statement, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final StatementModel statementModel = list.get(i);
        // Reset first so that a category matching no branch, or a failure before any assignment,
        // cannot carry over the type text of the row bound before.
        ptypetext = "null";
        // An exception inside this block is swallowed by the empty catch below, so the rest of the
        // row stays unbound while the click listener is still attached.
        try {

            // In "PROJ" mode the label is the bare name, or empty when the name is null. Credit
            // and other payment types set the same text, and ptypetext stays "null".
            if ("PROJ".equalsIgnoreCase(from)) {
                String ptypetexter = list.get(i).getPaymentType() == null ? "" : list.get(i).getPaymentType();
                if (statementModel.getName() == null) {
                    viewHolder.namefor_person.setText("");
                } else if (ptypetexter.equalsIgnoreCase("CREDIT")) {
                    viewHolder.namefor_person.setText(statementModel.getName());

                } else {
                    viewHolder.namefor_person.setText(statementModel.getName());
                }
            } else {
                // A null category or payment type becomes an empty string, so it matches no branch
                // below and equalsIgnoreCase cannot throw on it.
                String category = statementModel.getCategory() == null ? "" : statementModel.getCategory();
                String paymentType = list.get(i).getPaymentType() == null ? "" : list.get(i).getPaymentType();
                Log.d("TYPEP", "" + statementModel.getName());

                if (statementModel.getName() == null) {
                    viewHolder.namefor_person.setText("");
                } else {
                    viewHolder.namefor_person.setText(statementModel.getName());
                }

                // ptypetext is what the detail screen receives as "ttype" and can differ from the
                // label shown. For example, BANKTRANSFER shows "Transferred to bank" but passes
                // "Transaction to bank". An unlisted category shows the name alone.
                if (category.equalsIgnoreCase("WALLETTRANSFER")) {
                    ptypetext = "Transfer from reward wallet";
                    viewHolder.namefor_person.setText(ptypetext);
                } else if (category.equalsIgnoreCase("REWARD")) {
                    ptypetext = "Got Reward for wallet transaction";
                    viewHolder.namefor_person.setText(ptypetext);
                } else if (category.equalsIgnoreCase("PURCHASE")) {
                    // Example: a PURCHASE with payment type credit, in any letter case, and name N
                    // shows "Received from N" and passes "Received from". Any other payment type,
                    // empty included, shows "Paid to N".
                    if (paymentType.equalsIgnoreCase("CREDIT")) {
                        ptypetext = "Received from";
                        viewHolder.namefor_person.setText(ptypetext + " " + statementModel.getName());
                    } else {
                        ptypetext = "Paid to";
                        viewHolder.namefor_person.setText(ptypetext + " " + statementModel.getName());
                    }
                } else if (category.equalsIgnoreCase("CHARITY")) {
                    if (paymentType.equalsIgnoreCase("CREDIT")) {
                        // CHARITY passes its credit text with a trailing space and its debit text
                        // as "Paid To" while showing "Paid to", so the passed ttype differs from
                        // PURCHASE for the same direction.
                        ptypetext = "Received from ";
                        viewHolder.namefor_person.setText(ptypetext + statementModel.getName());
                    } else {
                        ptypetext = "Paid To";
                        viewHolder.namefor_person.setText("Paid to " + statementModel.getName());
                    }
                } else if (category.equalsIgnoreCase("ADDMONEY")) {
                    ptypetext = "Added to wallet";
                    viewHolder.namefor_person.setText(ptypetext);
                } else if (category.equalsIgnoreCase("BANKTRANSFER")) {
                    ptypetext = "Transaction to bank";
                    viewHolder.namefor_person.setText("Transferred to bank");
                } else if (category.equalsIgnoreCase("TRANSFER")) {
                    if (paymentType.equalsIgnoreCase("CREDIT")) {
                        ptypetext = "Received From";
                        viewHolder.namefor_person.setText("Received from " + statementModel.getName());
                    } else {
                        ptypetext = "Paid To";
                        viewHolder.namefor_person.setText("Paid to " + statementModel.getName());
                    }
                }
            }
            // Formats to two decimals in the default locale, so a money of 1234.5 shows as "₹
            // 1234.50".
            String amount = String.format("%.2f", statementModel.getMoney());
            viewHolder.money_transfered.setText("\u20B9 " + amount);


            System.out.println("===== date of tranc in chil adapter : " + statementModel.getDate());

            // The time is the fourth and fifth space-separated parts of the date text, so "a b c d
            // e" gives "d e". A null date, or one with fewer than five parts, throws here; the
            // error is printed and date_of_transfer is left unchanged.
            try {
                String date = statementModel.getDate();
                String dateParts[] = date.split(" ");
                String timedata = dateParts[3] + " " + dateParts[4];
                System.out.println("===== timedata of tranc in chil adapter : " + timedata);
                viewHolder.date_of_transfer.setText(timedata);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A balance of exactly 0.0 clears the closing-balance text.
            if (statementModel.getBalance() != 0.0) {
                // Example: a balance of 250 shows "Closing Balance : 250.00". Negative balances
                // are shown as well.
                viewHolder.closing.setText("Closing Balance : " + String.format("%.2f", statementModel.getBalance()));
            } else {
                viewHolder.closing.setText("");
            }

            //User Type
            if(statementModel.getUserType() == null){
                // Without a user type, or without a profile image, the row shows the bundled
                // rupee_add_icon drawable.
                Glide.with(_context).load(R.drawable.rupee_add_icon).into(viewHolder.user_image);
            }
            else {
                //Profile Image
                if (statementModel.getProfileImage() == null) {
                    Glide.with(_context).load(R.drawable.rupee_add_icon).into(viewHolder.user_image);
                }
                else {
                    // User type "4" loads from Constants.file and "6" from Constants.merchantfile,
                    // each followed by the decrypted profile image text. Any other type falls back
                    // to the icon.
                    if (statementModel.getUserType().equalsIgnoreCase("4")) {
                        // If decrypt throws, the outer catch ends the bind silently and no image
                        // request is made for this row.
                        Glide.with(_context).load(Uri.parse(Constants.file + MemberCodeEncryptorDecryptor.decrypt(statementModel.getProfileImage()))).into(viewHolder.user_image);
                    } else if (statementModel.getUserType().equalsIgnoreCase("6")) {
                        Glide.with(_context).load(Uri.parse(Constants.merchantfile + MemberCodeEncryptorDecryptor.decrypt(statementModel.getProfileImage()))).into(viewHolder.user_image);
                    } else {
                        Glide.with(_context).load(R.drawable.rupee_add_icon).into(viewHolder.user_image);
                    }
                }
            }
        } catch (Exception e) {

        }

        // Keep this row's transaction type for the click, the field is shared by all rows
        final String rowTypeText = ptypetext;
        // The listener uses the statementModel and rowTypeText captured at this bind, not a list
        // position looked up at click time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StmViewFragment viewFragment = new StmViewFragment();
                Bundle bundle = new Bundle();
                // ttype is the text chosen above and ptype is the raw payment type, possibly null.
                // Balance, money, code, name and date go through unformatted.
                bundle.putString("ttype", rowTypeText);
                bundle.putString("ptype", statementModel.getPaymentType());
                bundle.putDouble("balance", statementModel.getBalance());
                bundle.putDouble("money", statementModel.getMoney());
                bundle.putString("orderid", statementModel.getTcode());
                bundle.putString("name", statementModel.getName());
                bundle.putString("date", statementModel.getDate());
                viewFragment.setArguments(bundle);
                // The fragment is handed to CommonMethods.setFragment with the tag "Statement",
                // the container R.id.frame and the adapter's context.
                CommonMethods.setFragment(viewFragment, "Statement", _context, R.id.frame);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the list's size at call time, so the list must be non-null.
        return list.size();
    }

    /**
     * Holds the five row views, found once per inflated layout and reused on every rebind of that
     * row.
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
