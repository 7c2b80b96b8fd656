/*
 * Shows the details of one statement transaction passed in through fragment arguments. bindView
 * looks up the text views first, and then onCreateView reads the type, direction, amounts, order
 * id, date and name from the Bundle and fills the views.
 */
package com.welnonor.fragment.statement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welnonor.MemberCodeEncryptorDecryptor;
import com.welnonor.R;

public class StmViewFragment extends Fragment {
    TextView paymentType,transactionType,amount,walletid,torderid,tname,tdate,tmoney;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_stm_view, container, false);
        bindView(view);
        // Callers must supply arguments with the ttype and ptype strings set, because both are
        // dereferenced below.
        Bundle bb= getArguments();
        String ttype=bb.getString("ttype");
        String ptype=bb.getString("ptype");
        // getDouble returns 0.0 when a key is absent, so a missing amount shows as 0.00.
        double balance=bb.getDouble("balance");
        double money=bb.getDouble("money");
        String orderid=bb.getString("orderid");
        String date=bb.getString("date");
        String name=bb.getString("name");

        // The value can arrive as the text "null". In that case the layout's default label stays.
        if (!ttype.equalsIgnoreCase("null")) {
            transactionType.setText(ttype);
        }

        // Any value other than CREDIT or DEBIT leaves the payment label unchanged.
        if (ptype.equalsIgnoreCase("CREDIT")){
            paymentType.setText("Money Received");
        }else if (ptype.equalsIgnoreCase("DEBIT")){
            paymentType.setText("Money Debited");
        }
        // The balance is shown to two decimals, so 1234.5 appears as 1234.50 after the rupee
        // string.
        amount.setText("Closing balance : "+getResources().getString(R.string.rupee)+String.format("%.2f",balance));
        tmoney.setText(getResources().getString(R.string.rupee)+String.format("%.2f",money));
        // A null name leaves the name view visible with its layout text.
        if (name!=null){
            if (name.equalsIgnoreCase("null") || name == "null"){
                tname.setVisibility(View.GONE);
            }else{
                tname.setText(name);
            }
        }

        // The order id is shown only after passing through MemberCodeEncryptorDecryptor.decrypt.
        torderid.setText("Wallet Txn ID : "+MemberCodeEncryptorDecryptor.decrypt(orderid) );
        tdate.setText(date);


        return view;
    }

    private void bindView(View view) {
        paymentType=(TextView)view.findViewById(R.id.paymenttype);
        transactionType=(TextView)view.findViewById(R.id.transactiontype);
        amount=(TextView)view.findViewById(R.id.balance);
        walletid=(TextView)view.findViewById(R.id.walletTxnId);
        torderid=(TextView)view.findViewById(R.id.orderid);
        tname=(TextView)view.findViewById(R.id.name);
        tdate=(TextView)view.findViewById(R.id.date);
        tmoney=(TextView)view.findViewById(R.id.money);
    }
}
