/*
 * Shows grocery offers for the device's location, with each list built together with the member's
 * current cart. init reads the session, takes latitude and longitude from GPSTracker, prepares the
 * RecyclerView and calls getCartDetails. getCartDetails opens a wait dialog and requests the cart
 * for memberid. It calls getGroceryOffersProductList on failure, after any response and when its
 * setup throws, so the offers request runs second and sees cartListModelList as the cart call left
 * it. The offers request sends the coordinates and binds an OffersProductListAdapter on a valid
 * reply. Both of its callbacks and its catch dismiss the dialog that getCartDetails opened.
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
import com.welnonor.adapter.grocery.OffersProductListAdapter
import com.welnonor.interfaces.APIInterface
import com.welnonor.model.grocerymodel.OffersProductModel
import com.welnonor.model.grocerypojo.CartListModel
import com.welnonor.model.grocerypojo.CartListPojo
import com.welnonor.model.grocerypojo.OffersProductPojo
import com.welnonor.util.ApiClient
import com.welnonor.util.CommonMethods
import com.welnonor.util.Constants
import com.welnonor.util.GPSTracker
import com.welnonor.util.PrefsHelper

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OffersGrocery : Fragment(), View.OnClickListener {
    private var apiInterface: APIInterface? = null
    private var session: PrefsHelper? = null
    /**
     * Starts empty and is replaced only by a successful cart reply whose data is non-null, so the
     * offers adapter receives an empty list when the cart request fails.
     */
    var cartListModelList: List<CartListModel> = ArrayList()
    private var recyclerviewOffersProductListViewData: RecyclerView? = null

    private var progressBar: ProgressBar? = null

    private var offersProductListAdapter: OffersProductListAdapter? = null
    private var offersProductListData: ArrayList<OffersProductPojo>? = null

    private var responseMessage: String? = null

    private var memberid: String? = null
    private var memberCode: String? = null

    /**
     * Set in init to the text form of GPSTracker's coordinates, and sent as string values in the
     * offers request body.
     */
    private var currentLat: String = ""
    private var currentLong: String = ""

    private var membercode: String = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.fragment_offers_grocery, container, false)
        v.let {
            init(v)
        }
        return v
    }

    private fun init(v: View) {
        session = PrefsHelper(context)
        getSession()
        // The position is read once in init, so the offers request uses these values even if the
        // device moves later.
        var gps = GPSTracker(activity)
        currentLat = gps.getLatitude().toString()
        currentLong = gps.getLongitude().toString()
        println("===== current lat long : " + currentLat + currentLong)
        progressBar = v.findViewById<ProgressBar>(R.id.simpleProgressBar)
        recyclerviewOffersProductListViewData = v.findViewById(R.id.rcv_grocery_offer_list)
        offersProductListData = java.util.ArrayList()

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        recyclerviewOffersProductListViewData?.layoutManager = layoutManager
        recyclerviewOffersProductListViewData?.itemAnimator = DefaultItemAnimator()

        // The offers list is loaded once the cart has been fetched
        getCartDetails()

    }

    override fun onClick(v: View?) {
        when (v!!.id) {

        }
    }

    private fun getSession() {
        val user = session!!.getUserDetails() as HashMap<String, *>
        session!!.getLatLong()
        try {
            memberCode = user[Constants.memberCode].toString()
            // This fragment reads the member id from the MEMBERUNIQUEID entry, and that value is
            // what getCartDetails sends as memberId. A non-String value throws ClassCastException,
            // which is logged, and memberid stays null.
            memberid = user[Constants.MEMBERUNIQUEID] as String?
        } catch (e: Exception) {
            Log.e("Error", "" + e.toString())
        }
    }

    private fun getGroceryOffersProductList() {
        try {
            apiInterface = ApiClient.getClientForGrocery().create(APIInterface::class.java)
            val jsonObject = JSONObject()
            // With coordinates 12.5 and 77.6 the body becomes
            // {"longitude":"77.6","latitude":"12.5"}, with both numbers sent as strings.
            jsonObject.put("longitude", currentLong)
            jsonObject.put("latitude", currentLat)
            apiInterface!!.getGroceryOffersProductList(jsonObject.toString()).enqueue(object :
                Callback<OffersProductModel> {
                override fun onFailure(call: Call<OffersProductModel>, t: Throwable) {
                    if (isAdded) Toast.makeText(
                        context,
                        "" + getString(R.string.please_try_after_sometime),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Closes the dialog that getCartDetails opened, after the retry toast.
                    CommonMethods.dismissDialog()
                }

                override fun onResponse(
                    call: Call<OffersProductModel>,
                    response: Response<OffersProductModel>
                ) {
                    if (response.body() != null) {
                        responseMessage = response.body()!!.message
                        val status: String? = response.body()!!.status
                        val code: String? = response.body()!!.code
                        // Uses the same acceptance rule as the category list: code must be exactly
                        // "200" and status must be "OK" in any letter case. Any other reply shows
                        // the server message, or the generic text when message is null.
                        if (code == "200" && status.equals(
                                "OK",
                                ignoreCase = true
                            )
                        ) {
                            val data: List<OffersProductPojo> = response.body()!!.data
                            // cartListModelList is read at this moment, so the adapter gets
                            // whatever the cart request stored before this request was started.
                            offersProductListAdapter =
                                OffersProductListAdapter(
                                    data,
                                    context,cartListModelList
                                )
                            recyclerviewOffersProductListViewData?.adapter =
                                offersProductListAdapter
                        } else if (isAdded) Toast.makeText(context, responseMessage ?: getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show()
                    } else if (isAdded) Toast.makeText(context, getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show()
                    // Runs after the adapter branch and after both toast branches, so the wait
                    // dialog closes on every reply.
                    CommonMethods.dismissDialog()
                }
            })
        } catch (e: Exception) {
            Log.e("Error", "" + e.toString())
            // Only errors thrown while building or enqueueing the offers call reach here, so the
            // dialog is closed on that path as well.
            CommonMethods.dismissDialog()
        }
    }

    private fun getCartDetails() {
        // The dialog opens outside the try and stays up through the cart call and the offers call,
        // and only getGroceryOffersProductList closes it.
        CommonMethods.GetDialog(activity, "Please wait...", "")
        try {
            apiInterface = ApiClient.getClientForGrocery().create(APIInterface::class.java)
            val jsonObject = JSONObject()
            // If memberid is null, org.json's put removes the key, so the request body is sent as
            // "{}".
            jsonObject.put("memberId",memberid)
            Log.d("RESs", jsonObject.toString() + "")
            apiInterface!!.groceryCartPage(jsonObject.toString()).enqueue(object :
                Callback<CartListPojo?> {
                override fun onFailure(call: Call<CartListPojo?>, t: Throwable) {
                    call.cancel()
                    Log.d("RESs", t.toString() + "")
                    // A failed cart request does not block the offers, which then load with
                    // cartListModelList unchanged.
                    getGroceryOffersProductList()
                }

                override fun onResponse(
                    call: Call<CartListPojo?>,
                    response: Response<CartListPojo?>
                ) {
                    try {
                        // The cart reply is used only when the HTTP status is 2xx, the body is
                        // non-null and status is "OK" in any letter case. Unlike the offers reply,
                        // code is not checked here.
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()!!.status.equals("OK", ignoreCase = true)) {
                                // An empty cart replaces the previous list too.
                                if (response.body()!!.data != null) {
                                    val data = response.body()!!.data
                                    cartListModelList = data
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.toString()
                        Log.d("RESs", e.toString() + "")

                    }
                    // Placed after the try/catch so the offers still load when reading the cart
                    // reply throws.
                    getGroceryOffersProductList()
                }
            })
        } catch (e: java.lang.Exception) {
            Log.e("Error", "" + e.toString())
            // If building or enqueueing the cart request fails, the code still moves on to the
            // offers request, which then closes the dialog.
            getGroceryOffersProductList()
        }
    }
}
