/*
 * Loads the full grocery category list once the view is created and shows it in a vertical
 * RecyclerView. onCreateView inflates the layout and passes it to init. init reads the member
 * fields from PrefsHelper, binds the progress bar and list, and sets a LinearLayoutManager before
 * starting the request, so the list can display the adapter that the callback attaches later. The
 * Retrofit callback either binds a new ProductCategoryAllListAdapter or shows a toast, and each
 * callback hides the progress bar.
 */
package com.welnonor.fragment.groceryFragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welnonor.R
import com.welnonor.adapter.grocery.ProductCategoryAllListAdapter
import com.welnonor.interfaces.APIInterface
import com.welnonor.model.grocerymodel.ProductCategoryAllModel
import com.welnonor.model.grocerypojo.ProductCategoryAllPojo
import com.welnonor.util.ApiClient
import com.welnonor.util.Constants
import com.welnonor.util.PrefsHelper

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryGrocery : Fragment(), View.OnClickListener {
    private var apiInterface: APIInterface? = null
    private var session: PrefsHelper? = null

    private var recyclerviewcategoryProductListViewData: RecyclerView? = null

    private var progressBar: ProgressBar? = null

    private var categoryProductListAdapter: ProductCategoryAllListAdapter? = null
    private var categoryProductListData: ArrayList<ProductCategoryAllPojo>? = null

    /**
     * Holds the message text from the last response that had a body, and is used as the toast text
     * when the server rejects the request.
     */
    private var responseMessage: String? = null

    private var memberid: String? = null
    private var memberCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.fragment_category_grocery, container, false)
        v.let {
            // init runs inside onCreateView, so the session read and the network request repeat
            // each time the fragment's view is recreated, for example when it comes back from the
            // back stack.
            init(v)
        }
        return v
    }

    private fun init(v: View) {
        // The PrefsHelper has to exist before getSession runs, because getSession dereferences
        // session with !!.
        session = PrefsHelper(context)
        getSession()

        progressBar = v.findViewById<ProgressBar>(R.id.simpleProgressBar)
        recyclerviewcategoryProductListViewData = v.findViewById(R.id.rcv_grocery_list)
        categoryProductListData = java.util.ArrayList()

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        recyclerviewcategoryProductListViewData?.layoutManager = layoutManager
        recyclerviewcategoryProductListViewData?.itemAnimator = DefaultItemAnimator()

        getGroceryCategoryAllProductList()

    }

    override fun onClick(v: View?) {
        when (v!!.id) {

        }
    }

    private fun getSession() {
        // This unchecked cast only checks for HashMap and sits outside the try, so a
        // getUserDetails result of another map type throws here instead of being logged.
        val user = session!!.getUserDetails() as HashMap<String, *>
        session!!.getLatLong()
        try {
            // A missing memberCode entry becomes the text "null" through toString. memberCode is
            // assigned before memberid, so it keeps its value even if the memberid cast below
            // throws and lands in the catch.
            memberCode = user[Constants.memberCode].toString()
            memberid = user[Constants.memberId] as String?
        } catch (e: Exception) {
            Log.e("Error", "" + e.toString())
        }
    }

    /**
     * The request body is an empty JSON object "{}". The progress bar becomes visible here and is
     * hidden in onFailure or when any response arrives.
     */
    private fun getGroceryCategoryAllProductList() {
        // The bar is shown before any network setup, so it covers the whole request, including
        // building the client.
        progressBar?.visibility = View.VISIBLE
        try {
            // A new APIInterface is built from the grocery Retrofit client on every call and kept
            // in apiInterface.
            apiInterface = ApiClient.getClientForGrocery().create(APIInterface::class.java)
            val jsonObject = JSONObject()
            apiInterface!!.getGroceryCategoryProductAllList(jsonObject.toString())
                .enqueue(object : Callback<ProductCategoryAllModel> {
                    override fun onFailure(call: Call<ProductCategoryAllModel>, t: Throwable) {
                        progressBar?.visibility = View.INVISIBLE
                        // getString needs an attached context and throws once the fragment is
                        // detached, so the toast is skipped in that case. The bar has already been
                        // hidden above this check.
                        if (!isAdded) return
                        Toast.makeText(
                            context,
                            "" + getString(R.string.please_try_after_sometime),
                            Toast.LENGTH_SHORT
                        ).show()
                        progressBar?.visibility = View.INVISIBLE
                    }

                    override fun onResponse(
                        call: Call<ProductCategoryAllModel>,
                        response: Response<ProductCategoryAllModel>
                    ) {
                        progressBar?.visibility = View.INVISIBLE
                        // responseMessage only changes when a body arrives. Without a body, the
                        // else-branch toast shows the generic retry message.
                        if (response.body() != null) {
                            responseMessage = response.body()!!.message
                            val status: String? = response.body()!!.status
                            val code: String? = response.body()!!.code
                            // Both checks must pass. code must be exactly the text "200", and
                            // status is compared ignoring case, so "ok" also passes. A null status
                            // fails, because String?.equals returns false for a null receiver.
                            // Example: code "200" with status "FAILED" shows the server message,
                            // or the generic one if message is null.
                            if (code == "200" && status.equals(
                                    "OK",
                                    ignoreCase = true
                                )
                            ) {
                                val data: List<ProductCategoryAllPojo> = response.body()!!.data
                                // A fresh adapter replaces any previous one, so the list shows
                                // exactly the returned data with nothing merged.
                                categoryProductListAdapter =
                                    ProductCategoryAllListAdapter(
                                        data,
                                        context
                                    )
                                recyclerviewcategoryProductListViewData?.adapter =
                                    categoryProductListAdapter
                                progressBar?.visibility = View.INVISIBLE
                            } else if (isAdded) Toast.makeText(
                                context,
                                responseMessage ?: getString(R.string.please_try_after_sometime),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (isAdded) Toast.makeText(
                            context,
                            getString(R.string.please_try_after_sometime),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        } catch (e: Exception) {
            // Only errors thrown while building or enqueueing the call reach this catch. Errors
            // inside the callbacks happen later on the callback thread and are not caught here.
            Log.e("Error", "" + e.toString())
        }
    }

}
