/*
 * Shows the pending delivery tasks handed to this fragment: the JSON string under the "list"
 * argument is parsed by Gson into OrderDeliveryTask objects and bound to OrderListDeliveryAdapter
 * in "pending" mode.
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

public class PendingTaskFragment extends Fragment {
    RecyclerView pendinglist_recyclerview;
    OrderListDeliveryAdapter orderListDeliveryAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View vr=inflater.inflate(R.layout.fragment_pending_task, container, false);

        pendinglist_recyclerview=vr.findViewById( R.id.pendinglist_recyclerview );

        pendinglist_recyclerview.setHasFixedSize( true );
        pendinglist_recyclerview.setLayoutManager( new LinearLayoutManager( getActivity() ) );

        // The fragment must be created with an arguments Bundle; a missing "list" key gives a null
        // string, which Gson parses to a null list.
        String strReq = getArguments().getString("list");
        Type type = new TypeToken<List<OrderDeliveryTask>>(){}.getType();
        List<OrderDeliveryTask> list = new Gson().fromJson(strReq, type);
        // When the list is null or empty no adapter is attached, so the list area stays empty.
        if(list !=null && list.size()>0)

        {
            // The "pending" tag is the only argument that differs from CompleteTaskFragment's use
            // of the same adapter.
            orderListDeliveryAdapter = new OrderListDeliveryAdapter(list, getActivity(),"pending");
            pendinglist_recyclerview.setAdapter(orderListDeliveryAdapter);
        }

        return vr;
    }
}
