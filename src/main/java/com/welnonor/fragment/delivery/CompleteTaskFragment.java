/*
 * Shows a list of finished delivery tasks passed in by whoever creates this fragment. A JSON
 * string under the "list" argument is parsed by Gson into OrderDeliveryTask objects and bound to
 * OrderListDeliveryAdapter in "complete" mode.
 */
package com.welnonor.fragment.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.R;
import com.welnonor.adapter.delivery.OrderListDeliveryAdapter;
import com.welnonor.model.deliverymodel.OrderDeliveryTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CompleteTaskFragment extends Fragment {
    RecyclerView completelist_recyclerview;
    private OrderListDeliveryAdapter orderListDeliveryAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vr=inflater.inflate(R.layout.fragment_complete_task, container, false);
        completelist_recyclerview=vr.findViewById( R.id.completelist_recyclerview );

        completelist_recyclerview.setHasFixedSize( true );
        completelist_recyclerview.setLayoutManager( new LinearLayoutManager( getActivity() ) );

        // The fragment must be created with an arguments Bundle, since getArguments() is used
        // without a check; a missing "list" key yields a null string, which Gson turns into a null
        // list.
        String strReq = getArguments().getString("list");
        Type type = new TypeToken<List<OrderDeliveryTask>>(){}.getType();
        List<OrderDeliveryTask> list = new Gson().fromJson(strReq, type);
        // A null or empty list sets no adapter, so the RecyclerView stays blank.
        if(list !=null && list.size()>0)

        {
            // The "complete" tag is the only argument that differs from PendingTaskFragment, which
            // builds the same adapter with "pending".
            orderListDeliveryAdapter = new OrderListDeliveryAdapter(list, getActivity(),"complete");
            completelist_recyclerview.setAdapter(orderListDeliveryAdapter);
        }

        return vr;

    }
}
