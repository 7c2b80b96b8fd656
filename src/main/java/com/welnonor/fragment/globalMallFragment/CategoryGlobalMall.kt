/*
 * Loads the global mall's full category product list into a vertical list each time this fragment
 * creates its view. The view setup reads the member details from stored preferences, wires the
 * list, then starts one asynchronous request with an empty JSON body. The request callback either
 * swaps in a fresh adapter built from the returned data or shows a toast. The progress bar is
 * shown when the request starts and hidden on every outcome. The views must be looked up before
 * the request starts, because the callbacks write to those fields.
 */
package com.welnonor.fragment.globalMallFragment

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
import com.welnonor.adapter.globalmall.ProductCategoryAllListGlobalMallAdapter
import com.welnonor.interfaces.APIInterface
import com.welnonor.model.globalmallmodel.ProductCategoryGlobalAllModel
import com.welnonor.model.globalmallpojo.ProductCategoryGlobalAllPojo
import com.welnonor.util.ApiClient
import com.welnonor.util.Constants
import com.welnonor.util.PrefsHelper

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryGlobalMall : Fragment(), View.OnClickListener {

    private var progressBar: ProgressBar? = null
    private var recyclerviewcategoryProductListViewData: RecyclerView? = null
    private var session: PrefsHelper? = null
    private var categoryProductListData: ArrayList<ProductCategoryGlobalAllPojo>? = null
    private var categoryProductListAdapter: ProductCategoryAllListGlobalMallAdapter? = null
    private var apiInterface: APIInterface? = null
    private var responseMessage: String? = null
    private var memberCode: String? = null
    private var memberid: String? = null

    /**
     * The request is started from here, so recreating the view, for example after returning from
     * the back stack, fetches the list again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = inflater.inflate(R.layout.fragment_category_global, container, false)!!
        init(mView)
        return mView
    }

    /**
     * Order matters: the session must exist before getSession reads it, and both views must be
     * found before the request toggles the progress bar.
     */
    private fun init(mView: View) {
        session = PrefsHelper(context)
        getSession()

        progressBar = mView.findViewById(R.id.simpleProgressBar)
        recyclerviewcategoryProductListViewData = mView.findViewById(R.id.rcv_grocery_list)

        categoryProductListData = ArrayList()
        // Uses the default vertical orientation, so categories stack one per row.
        val mLayoutManager = LinearLayoutManager(context)
        recyclerviewcategoryProductListViewData?.layoutManager = mLayoutManager
        recyclerviewcategoryProductListViewData?.itemAnimator = DefaultItemAnimator()
        getGroceryCategoryAllProductList()
    }

    override fun onClick(mView: View) {
        when (mView.id) {

        }
    }


    /**
     * A missing member code becomes the text "null" through toString. A missing member id stays
     * null. A non-String id throws ClassCastException, which is caught and only logged.
     */
    private fun getSession() {
        val user = session!!.userDetails as HashMap<String, Any>
        session!!.latLong

        try {
            memberCode = user[Constants.memberCode].toString()
            memberid = user[Constants.memberId] as String?
        } catch (e: Exception) {
            Log.e("Error", "" + e.toString())
        }

    }

    /**
     * Runs the request asynchronously. The progress bar stays visible until one of the callback
     * branches hides it.
     */
    private fun getGroceryCategoryAllProductList() {
        progressBar?.visibility = View.VISIBLE
        try {

            // A new service instance is created on every call.
            apiInterface = ApiClient.getClientForGlobalMall().create(APIInterface::class.java)
            // An empty JSONObject serializes to "{}", so the request carries no filters.
            val request = JSONObject()
            apiInterface!!.getGlobalCategoryProductAllList((request.toString()))
                    .enqueue(object : Callback<ProductCategoryGlobalAllModel> {
                        override fun onResponse(call: Call<ProductCategoryGlobalAllModel>, response: Response<ProductCategoryGlobalAllModel>) {
                            // The body is null for non-2xx HTTP responses, so those fall through
                            // to the generic fallback toast.
                            if (response.body() != null) {
                                responseMessage = response.body()!!.getMessage()
                                val status = response.body()!!.getStatus()
                                val code = response.body()!!.getCode()

                                if (response.body() != null) {
                                    // The code is compared as text, so a numeric 200 written as
                                    // "200.0" would not match. The status check ignores case, so
                                    // "ok" also counts as success.
                                    if (code == "200") {

                                        if (status.equals("OK", ignoreCase = true)) {
                                            val categoryListData = response.body()!!.getData()
                                            // Each successful response builds a new adapter, which
                                            // replaces whatever list was shown before.
                                            categoryProductListAdapter = ProductCategoryAllListGlobalMallAdapter(categoryListData, context)
                                            recyclerviewcategoryProductListViewData?.adapter = categoryProductListAdapter
                                            progressBar?.visibility = View.INVISIBLE
                                        }
                                    }
                                    // This is the exact negation of the success test, so exactly
                                    // one of the two branches runs. Example: code "200" with
                                    // status "FAIL" skips the adapter and lands here.
                                    if (code != "200" || !status.equals("OK", ignoreCase = true)) {
                                        progressBar?.visibility = View.INVISIBLE
                                        // Falls back to the generic string when the server sent no
                                        // message.
                                        Toast.makeText(context, responseMessage ?: getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show()
                                    }
                                }
                            } else {
                                progressBar?.visibility = View.INVISIBLE
                                Toast.makeText(context, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onFailure(call: Call<ProductCategoryGlobalAllModel>, t: Throwable) {
                            // getString needs an attached fragment, so failures that arrive after
                            // detaching are dropped silently.
                            if (!isAdded) return
                            Toast.makeText(context, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show()
                            progressBar?.visibility = View.INVISIBLE
                        }
                    })
        } catch (e: Exception) {
            // Catches only errors raised while building or enqueuing the request. Exceptions
            // inside the callbacks occur later, outside this try.
            Log.e("Error", "" + e.toString())
        }
    }
}
