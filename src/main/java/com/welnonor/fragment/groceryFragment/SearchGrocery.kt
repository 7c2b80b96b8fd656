/*
 * Implements a grocery search screen. Each change to the search field sends a search request with
 * the typed keywords and the device latitude and longitude. Those coordinates are read once, when
 * the view is built. A reply replaces the result list's adapter only if it still matches the
 * current text. Pressing the keyboard's search action opens SearchProductList with the typed
 * keyword instead. Tapping the cross image clears the field, and the watcher then fires another
 * request with empty text.
 */
package com.welnonor.fragment.groceryFragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welnonor.R
import com.welnonor.activity.grocery.SearchProductList
import com.welnonor.adapter.grocery.SearchEngineeAdapter
import com.welnonor.adapter.grocery.SearchEngineeAdapter.OnSearchFoodAddListener
import com.welnonor.interfaces.APIInterface
import com.welnonor.model.grocerymodel.SearchEngineeModel
import com.welnonor.util.ApiClient
import com.welnonor.util.Constants
import com.welnonor.util.GPSTracker
import com.welnonor.util.PrefsHelper

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchGrocery : Fragment(), OnClickListener,
    OnSearchFoodAddListener {

    private var memberid:String? = null
    private var session: PrefsHelper? = null
    /**
     * Held as strings because they are sent as JSON values. They stay empty until init reads the
     * GPS tracker.
     */
    private var currentLat:String? = "";
    private var currentLong:String? = "";
    private var memberCode: String? = null
    private var apiInterface: APIInterface? = null
    private var progressBar: ProgressBar? = null
    private var recyclerviewSearchListData: RecyclerView? = null
    private var responseMessage: String? = null
    private var searchEngineeListAdapter: SearchEngineeAdapter? = null
    private var search_edittxt: TextView? = null
    private var cancelSearchdata: ImageView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_search_grocery, container, false)
        init(v)
        return v
    }

    private fun init(v: View) {
        // The session must exist before getSession runs, because getSession dereferences it with
        // !!.
        session = PrefsHelper(context)
        getSession()
        val gpsTracker = GPSTracker(activity as Context)
        // The coordinates are read only here, so requests made later in the screen's life keep the
        // position from view creation.
        currentLat = gpsTracker.latitude.toString()
        currentLong = gpsTracker.longitude.toString();
        System.out.println("===== current lat long : $currentLat$currentLong" )

        progressBar = v.findViewById(R.id.simpleProgressBar)
        recyclerviewSearchListData = v.findViewById(R.id.search_engine_recyclerview)
        search_edittxt = v.findViewById(R.id.search_edittxt)
        cancelSearchdata = v.findViewById(R.id.cross_image)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerviewSearchListData?.layoutManager = linearLayoutManager
        recyclerviewSearchListData?.itemAnimator = DefaultItemAnimator()
        // The cross image is routed to onClick, which dispatches on the view id.
        cancelSearchdata!!.setOnClickListener(this)


        search_edittxt!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Every text change, including the clear done by onClick, starts a new request, so
            // fast typing can leave several calls in flight at once.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                getSearchEngineDataList(charSequence)
            }

            override fun afterTextChanged(editable: Editable) {}
        })


        // Only IME_ACTION_SEARCH is consumed. Returning false for other actions leaves them to the
        // field's default handling.
        search_edittxt!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val intent = Intent(context, SearchProductList::class.java)
                // NAME, ID and COUNTER go out as empty strings, and the query travels only in
                // KEYWORD.
                intent.putExtra("NAME", "")
                intent.putExtra("ID", "")
                intent.putExtra("COUNTER", "")
                intent.putExtra("KEYWORD", search_edittxt!!.text.toString())
                context!!.startActivity(intent)
                return@setOnEditorActionListener true
            }
            false
        }


    }

    override fun onClick(v: View) {
        when (v.getId()) {
            // Setting empty text goes through the TextWatcher, so this also issues a search with
            // empty keywords.
            R.id.cross_image ->
                search_edittxt!!.setText("")
        }
    }

    /**
     * memberCode uses toString, so a missing key yields the text "null". The cast for memberid
     * throws when the value is absent or not a String. The catch then logs it, and memberCode
     * keeps the value it was already given.
     */
    private fun getSession() {
        val userDetails = session!!.userDetails
        try {
            memberCode = userDetails[Constants.memberCode].toString()
            memberid = userDetails[Constants.memberId] as String
        } catch (e: java.lang.Exception) {
            Log.e("Error", "" + e.toString())
        }
    }
    /**
     * Adapter selection callbacks required by OnSearchFoodAddListener; both bodies are empty, so
     * selections have no effect on this screen.
     */
    override fun onSearchFoodAddData(selectedFoodName: String, foodMasterId: Int){
    }
    override fun onEnterNameFoodAddData(selectedFoodName: String?, foodMasterId: Int) {
    }
    private fun getSearchEngineDataList(charSequence: CharSequence) {
        progressBar?.visibility = View.VISIBLE
        try {
            // A fresh service instance is built from the grocery client on every text change.
            apiInterface = ApiClient.getClientForGrocery().create(
                APIInterface::class.java
            )
            // keywords is the snapshot used later to recognise whether a reply is still relevant.
            val keywords = charSequence.toString()
            val postParam = JSONObject()
            postParam.put("keywords", charSequence)
            postParam.put("userLatitude", currentLat)
            postParam.put("userLongitude", currentLong)
            Log.d("postParam", "" + postParam.toString())
            // Replies come back asynchronously, and each successful one for the text still in the
            // field replaces the list's adapter.
            apiInterface!!.getGrocerySearchEngineeData(postParam.toString()).enqueue(object :
                Callback<SearchEngineeModel> {
                override fun onResponse(
                    call: Call<SearchEngineeModel>,
                    response: Response<SearchEngineeModel>
                ) {
                    // Drops stale replies. For example, typing "ap" and then "app" sends two
                    // requests. If the "ap" reply arrives while the field reads "app", it returns
                    // here, and the spinner stays up for the pending request.
                    if (keywords != search_edittxt?.text?.toString()) return
                    progressBar?.visibility = View.INVISIBLE
                    if (response.body() != null) {
                        responseMessage = response.body()!!.message
                        val status = response.body()!!.status
                        val statusCode = response.body()!!.code
                        val dataModel: SearchEngineeModel? = response.body()
                        // Both code "200" and status "OK" (in any case) are required. Otherwise
                        // the list keeps its previous results and no message is shown.
                        if (statusCode.equals("200") && status.equals("OK", ignoreCase = true)) {
                            val logistaData = response.body()!!.data
                            searchEngineeListAdapter = SearchEngineeAdapter(logistaData, context, this@SearchGrocery, "")
                            recyclerviewSearchListData?.adapter = searchEngineeListAdapter
                            progressBar?.visibility = View.INVISIBLE
                        }
                    } else {
                        // Retrofit gives a null body for non-2xx responses, so server errors end
                        // here with a toast.
                        Toast.makeText(context, R.string.please_try_after_sometime, Toast.LENGTH_SHORT).show();
                    }
                }

                override fun onFailure(call: Call<SearchEngineeModel>, t: Throwable) {
                    // getString throws if the fragment is no longer attached, so failures arriving
                    // after detachment are ignored.
                    if (!isAdded) return
                    Toast.makeText(context, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show()
                    progressBar?.visibility = View.INVISIBLE
                }
            })
        } catch (ex: java.lang.Exception) {
            // Covers synchronous errors while building or enqueuing the request, such as a
            // JSONException from put, so the spinner does not stay visible.
            progressBar?.visibility = View.INVISIBLE
            Log.e("Error", "" + ex.toString())
        }
    }

}
