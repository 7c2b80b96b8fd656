/*
 * Lists a member's saved cards for adding wallet money by card, and lets the user select, pay with
 * or remove one. The selected row index is kept in lastSelectedPosition. Tapping a row's radio
 * button stores that index, rebinds every row so only that row is checked and shows its CVV and
 * pay section, and sends a local broadcast. Pay checks the CVV field, then starts PaymentActivity
 * with the card fields plus the order id, receipt, date and amount given to the constructor.
 * Remove posts the card and member ids to the server and starts MainActivity when the status is
 * success.
 */
package com.welnonor.adapter.menu_team_adapter.walletAdapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;
import com.welnonor.activity.MainActivity;
import com.welnonor.activity.PaymentActivity;
import com.welnonor.fragment.wallet.AddMoneyviaCard;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.walletmodel.cardmodel.BanknCardModel;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.MyViewHolder> {

    /**
     * This list is held by reference and read on every bind and count, so changes to it must be
     * reported to the adapter.
     */
    public List<BanknCardModel> bankmodelList;
    Context context;
    String memberID;
    AddMoneyviaCard frag;
    private RequestQueue queue;
    double amt;
    /**
     * The order id, receipt, date and amount are fixed for each adapter and go unchanged with
     * whichever card is paid.
     */
    private final String orderid;
    private final String reciept;
    private final String date;
    private APIInterface apiInterface;

    private boolean checkon;

    /**
     * A value of -1 means no card is selected, so at first every row is collapsed. This is an
     * adapter position, not a card id.
     */
    private int lastSelectedPosition = -1;

    private boolean isVisible = false;

    public CardListAdapter(List<BanknCardModel> s, Context context, String memberID, AddMoneyviaCard frag, double amt,
                           String orderid, String reciept, String date) {
        bankmodelList = s;
        this.context = context;
        this.memberID = memberID;
        this.frag = frag;
        this.amt = amt;
        this.orderid = orderid;
        this.reciept = reciept;
        this.date = date;
    }

    @Override
    public CardListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cardview_layout, parent, false);
        return new CardListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final BanknCardModel model = bankmodelList.get(position);

        // Mask every character except the last four
        Pattern p = Pattern.compile("\\w(?=\\w{4})");
        // p.toString() returns the pattern source, so replaceAll compiles it again. Each word
        // character followed by four more word characters becomes x, so "4111111111111111" becomes
        // "xxxxxxxxxxxx1111".
        String asterisks = model.getCardNum().replaceAll(p.toString(),"x");

        holder.cardNumber.setText(asterisks);
        holder.cardHolderName.setText(model.getCardHolderName());
        holder.cardValidThru.setText(model.getCardValidThru());
        holder.cardType.setText(model.getBank_name() + " " + model.getCardType() + " Card");

        // Each bind sets the check state and visibility again from lastSelectedPosition, because
        // recycled holders would otherwise keep an earlier row's selection.
        holder.rb.setChecked(this.lastSelectedPosition == position);
        if (holder.rb.isChecked()) {
            holder.card_details_hidden.setVisibility(View.VISIBLE);
        } else {
            holder.card_details_hidden.setVisibility(View.GONE);
        }

        holder.removecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card id is sent as text. The call is asynchronous, and this row stays shown
                // until the response arrives.
                removecard(String.valueOf(model.getCardId()));
            }
        });

        System.out.println("MESSAGE "+orderid+" "+reciept+" "+date+" "+amt);

        holder.pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CVV is read from this holder's field at click time, and any text of three or
                // more characters passes these checks.
                if (holder.cardCvv.getText().toString().isEmpty()) {
                    holder.cardCvv.setError("Please Enter Cvv");
                } else if (holder.cardCvv.getText().length() < 3) {
                    holder.cardCvv.setError("Cvv is not valid");
                } else {
                  // The CVV itself is not passed on; only the card fields from the model go to
                  // paynow.
                  paynow(model.getBank_name(), model.getCardNum(), model.getCardHolderName(),
                          model.getCardValidThru(), model.getCardType());

                }

            }
        });


    }



    /**
     * Starts PaymentActivity. Holder name and valid-thru go out twice, as held in the model (already
     * decrypted): under the label string keys and under Constants.CardName and
     * Constants.CardValiddate. The amount is a double extra, so it must be read with getDoubleExtra.
     */
    private void paynow(String name, String NO, String holdername, String valitthru, String type) {
        Log.d("AMT", "CARDADAPTER" + amt);

        context.startActivity(new Intent(context, PaymentActivity.class)
                .putExtra(context.getString(R.string.label_card_number), NO)
                .putExtra(context.getString(R.string.label_card_holder), holdername)
                .putExtra(context.getString(R.string.label_expired_date), valitthru)
                .putExtra(Constants.trevalfromname,Constants.ADDVIACARD)
                .putExtra("ORDERID",orderid)
                .putExtra(Constants.AMOUNT,amt)
                .putExtra(Constants.RECEIPT,reciept)
                .putExtra(Constants.transactionDate,date)
                .putExtra(Constants.BankName,name)
                .putExtra(Constants.CardNumber,NO.trim())
                .putExtra(Constants.CardName,holdername)
                .putExtra(Constants.CardValiddate,valitthru)


        );

    }

    @Override
    public int getItemCount() {
        return bankmodelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView cardTypeName;
        private TextView cardNumber;
        private TextView cardValidThru;
        private TextView cardHolderName;
        private TextView cardType;
        RadioButton rb;
        EditText cardCvv;
        Button pay_btn;
        LinearLayout card_details_hidden;
        TextView removecard;

        public MyViewHolder(View view) {
            super(view);
            cardCvv = view.findViewById(R.id.cvv_edt);
            cardType = view.findViewById(R.id.cardtype);
            cardHolderName = view.findViewById(R.id.label_card_holder);
            cardNumber = view.findViewById(R.id.label_card_number);
            cardValidThru = view.findViewById(R.id.label_expired_date);
            rb = view.findViewById(R.id.s_radio);
            pay_btn = view.findViewById(R.id.pay_btn);
            removecard = view.findViewById(R.id.removecard);
            card_details_hidden = view.findViewById(R.id.card_details_hidden);

            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position, and
                    // notifyDataSetChanged then rebinds all rows, which unchecks and collapses the
                    // one selected before.
                    lastSelectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    Intent intent = new Intent("com.grp.card.data");
                    intent.putExtra("check", "true");
                    // Receivers registered for the com.grp.card.data action get check set to
                    // "true"; the broadcast carries no card details or position.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            });
        }
    }

    private void removecard(String cardID) {
        try {
            // The body is a JSON string holding memberCardDetailID and memberId. JSONObject.put
            // can throw JSONException, which the outer catch prints.
            JSONObject object = new JSONObject();
            object.put("memberCardDetailID", cardID);
            object.put("memberId", memberID);

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<OTPStatus> call = apiInterface.removeCard(object.toString());
            call.enqueue(new Callback<OTPStatus>() {
                @Override
                public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                    if (response.body() != null) {
                        OTPStatus status = response.body();
                        // The status is compared case-insensitively with Constants.success and
                        // Constants.fail. Any other status, or a null body, shows nothing.
                        if (status.getStatus().equalsIgnoreCase(Constants.success)) {
                            Toast.makeText(context, "Card removed..", Toast.LENGTH_SHORT).show();
                            // The list itself is not changed here; after a success, MainActivity
                            // is started instead.
                            context.startActivity(new Intent(context, MainActivity.class));
                        } else if (status.getStatus().equalsIgnoreCase(Constants.fail)) {
                            Toast.makeText(context, context.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<OTPStatus> call, Throwable t) {
                    // Network or conversion failures end here and show the same retry message as a
                    // fail status.
                    Toast.makeText(context, context.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
