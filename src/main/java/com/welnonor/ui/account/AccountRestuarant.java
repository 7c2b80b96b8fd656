/*
 * Builds the account screen: it inflates the layout, shows the user's name from stored user
 * details, and sends taps on four rows to other screens. onCreateView wires the views, reads the
 * name parts from PrefsHelper and registers this fragment as the click listener for each row.
 * onClick then chooses the destination by view id. The "your order" and "favourite order" rows
 * both open YoursOrderRestuarant.
 */
package com.welnonor.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.welnonor.R;
import com.welnonor.activity.restaurant.MainActivityRestuarant;
import com.welnonor.activity.restaurant.SavedAddressRestuarant;
import com.welnonor.ui.YoursOrderRestuarant;
import com.welnonor.util.Constants;
import com.welnonor.util.PrefsHelper;

import java.util.HashMap;

public class AccountRestuarant extends Fragment implements View.OnClickListener {

    private AccountViewModelRestuarant mViewModel;
    private LinearLayout address_book, your_order, favourite_order, linear_back;
    private String member_name;
    private PrefsHelper prefHelper;
    TextView user_name;

    public static AccountRestuarant newInstance() {
        return new AccountRestuarant();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_fragment_restuarant, container, false);
        address_book = (LinearLayout) view.findViewById(R.id.address_book);
        your_order = (LinearLayout) view.findViewById(R.id.your_order);
        favourite_order = (LinearLayout) view.findViewById(R.id.favourite_order);
        linear_back = (LinearLayout) view.findViewById(R.id.linear_back);
        user_name =(TextView) view.findViewById(R.id.user_name);
        prefHelper = new PrefsHelper(getActivity());
        HashMap<String, String> userDetails = prefHelper.getUserDetails();
            // Missing or empty name parts are skipped, and single spaces separate the rest.
            member_name =joinNameParts(userDetails.get(Constants.firstName), userDetails.get(Constants.middleName),
                        userDetails.get(Constants.lastName));

        // member_name is never null here, because joinNameParts always returns a string. When
        // every part is missing, the label is simply empty.
        user_name.setText("" + member_name);
        
        // One listener serves all four rows, so onClick must tell them apart by view id.
        address_book.setOnClickListener(this);
        linear_back.setOnClickListener(this);
        your_order.setOnClickListener(this);
        favourite_order.setOnClickListener(this);
        return view;
    }

    /**
     * For example, (" Ann ", null, "Lee") gives "Ann Lee": "Ann" is trimmed and added, null is
     * skipped, and a space goes in before "Lee" only because the builder already holds text. It
     * returns "" when every part is null or blank.
     */
    private static String joinNameParts(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.trim().isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(part.trim());
        }
        return sb.toString();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders scopes the view model to this fragment, so the same instance is
        // returned across configuration changes.
        mViewModel = ViewModelProviders.of(this).get(AccountViewModelRestuarant.class);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed in the switch fall through and do nothing.
        switch (view.getId()) {
            case R.id.address_book:
                Intent addNewAddress = new Intent(getActivity(), SavedAddressRestuarant.class);
                startActivity(addNewAddress);
                break;
            case R.id.your_order:
                Intent track = new Intent(getActivity(), YoursOrderRestuarant.class);
                startActivity(track);
                break;
                case R.id.favourite_order:
                Intent fav = new Intent(getActivity(), YoursOrderRestuarant.class);
                startActivity(fav);
                break;
            // The cast requires the host to be MainActivityRestuarant. Under any other activity
            // this tap throws ClassCastException.
            case R.id.linear_back:
                ((MainActivityRestuarant)getActivity()).performStreamClick();
                break;


        }
    }
}
