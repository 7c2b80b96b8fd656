/*
 * Shows the member's saved payment cards in a RecyclerView and lets the user pick one card and
 * delete cards. Tapping a row's radio button stores that row's position in lastSelectedPosition,
 * redraws every row and sends a local broadcast. Binding then checks only the row at that position
 * and shows its hidden detail panel, so at most one row is expanded at a time. Each row's remove
 * link posts the card id and the member id, which the constructor read from preferences, through
 * Retrofit. On success it shows a toast and opens MainActivity.
 */
package com.welnonor.grpcab.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.welnonor.R;
import com.welnonor.activity.MainActivity;
import com.welnonor.fragment.wallet.AddMoneyviaCard;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.dashboardmodel.walletmodel.cardmodel.BanknCardModel;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CabCardListAdapter extends RecyclerView.Adapter<CabCardListAdapter.MyViewHolder> {

    /**
     * Position of the one selected row. The value -1 matches no row, so every row starts unchecked
     * and collapsed until the user taps a radio button.
     */
    private int lastSelectedPosition = -1;
    Context context;
    public List<BanknCardModel> bankmodelList;
    private boolean isVisible = false;
    private boolean checkon;
    private RequestQueue queue;
    private APIInterface apiInterface;
    /**
     * Read once in the constructor and sent unchanged with every removal request this adapter
     * makes.
     */
    String memberID;
    double amt;
    AddMoneyviaCard frag;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView cardTypeName, cardType, cardHolderName, cardNumber, cardValidThru;
        RadioButton rb;
        LinearLayout card_details_hidden;
        EditText cardCvv;
        Button pay_btn;
        TextView removecard;
        public MyViewHolder(@NonNull View view) {
            super(view);

            cardCvv = (EditText) view.findViewById(R.id.cvv_edt);
            cardType = (TextView) view.findViewById(R.id.cardtype);
            cardHolderName = (TextView) view.findViewById(R.id.label_card_holder);
            cardNumber = (TextView) view.findViewById(R.id.label_card_number);
            cardValidThru = (TextView) view.findViewById(R.id.label_expired_date);
            rb = (RadioButton) view.findViewById(R.id.s_radio);
            pay_btn = view.findViewById(R.id.pay_btn);
            removecard = view.findViewById(R.id.removecard);
            card_details_hidden = view.findViewById(R.id.card_details_hidden);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
                    // not bound to a current position. In that case the tap clears the selection
                    // instead of moving it.
                    lastSelectedPosition = getAdapterPosition();
                    // A full rebind is needed because the row that was checked before must also be
                    // unchecked and collapsed. Refreshing only the tapped item would leave the old
                    // row checked.
                    notifyDataSetChanged();
                    // Notify listeners that a card has been selected
                    Intent intent = new Intent("com.grp.card.data");
                    // The flag is sent as the String "true", not as a boolean, so a receiver has
                    // to read it with getStringExtra.
                    intent.putExtra("check", "true");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            });
        }
    }

    public CabCardListAdapter(List<BanknCardModel> bankmodelList, Context context) {
        this.bankmodelList = bankmodelList;
        this.context = context;
        // The stored preference is cast to String. A different stored type would make the
        // constructor throw ClassCastException.
        this.memberID = (String) new com.welnonor.util.PrefsHelper(context).getPref(Constants.MEMBERUNIQUEID);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cardview_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final BanknCardModel model = bankmodelList.get(position);
        // Mask every character except the last four
        String masked_cardnum = model.getCardNum().replaceAll("\\w(?=\\w{4})", "x");

        // The lookahead replaces a character only when four more word characters follow it without
        // a break. For example, 4111222233334444 is shown as xxxxxxxxxxxx4444, and the last four
        // characters stay visible.
        holder.cardNumber.setText(masked_cardnum);
        holder.cardHolderName.setText(model.getCardHolderName());
        holder.cardValidThru.setText(model.getCardValidThru());
        holder.cardType.setText(model.getBank_name() + " " + model.getCardType() + " Card");

        // Checked state and panel visibility are set on every bind because holders are recycled.
        // Otherwise a reused view would keep another row's expanded panel.
        holder.rb.setChecked(lastSelectedPosition == position);
        if (holder.rb.isChecked())
            holder.card_details_hidden.setVisibility(View.VISIBLE);
        else
            holder.card_details_hidden.setVisibility(View.GONE);

        // The listener is replaced on each bind and captures this row's model. A recycled holder
        // therefore always removes the card it currently shows.
        holder.removecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removecard(String.valueOf(model.getCardId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return bankmodelList.size();
    }


    private void removecard(String cardId) {

        try {
            JSONObject jsonObject = new JSONObject();

            // The card id goes through String.valueOf, so both keys travel as strings inside the
            // JSON text passed to removeCard.
            jsonObject.put("memberCardDetailID",  cardId);
            jsonObject.put("memberId",  memberID);

            // A new Retrofit service object is created from ApiClient on every removal request.
            apiInterface = ApiClient.getClient().create(APIInterface.class);

            apiInterface.removeCard(jsonObject.toString())
                    .enqueue(new Callback<OTPStatus>() {
                        @Override
                        public void onResponse(Call<OTPStatus> call, Response<OTPStatus> response) {
                            // A response without a parsed body, such as one that Retrofit treats
                            // as unsuccessful, produces no toast and no navigation.
                            if (response.body() != null) {
                                OTPStatus otpStatus = response.body();
                                // The status is compared without regard to case against the
                                // success and fail constants. Any other status produces no
                                // message.
                                if (otpStatus.getStatus().equalsIgnoreCase(Constants.success)) {
                                    Toast.makeText(context, "Card removed..", Toast.LENGTH_SHORT).show();
                                    // The list is not changed in place. After a removal the only
                                    // follow-up is opening MainActivity.
                                    context.startActivity(new Intent(context,MainActivity.class));

                                } else if (otpStatus.getStatus().equalsIgnoreCase(Constants.fail)) {
                                    Toast.makeText(context, context.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<OTPStatus> call, Throwable t) {
                            // Runs on network errors or when the response cannot be converted. The
                            // user sees the same retry message as for a fail status.
                            t.printStackTrace();
                            Toast.makeText(context, context.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                        }
                    });

        } catch (Exception e) {
            // JSONObject.put throws the checked JSONException. If it does, no request is sent and
            // nothing is shown to the user.
            e.printStackTrace();
        }

    }
}
