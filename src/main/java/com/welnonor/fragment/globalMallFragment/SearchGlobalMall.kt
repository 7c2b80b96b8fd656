/*
 * Runs a live product search against the global mall service, sending the typed keywords and the
 * device position captured once at setup. Every text change cancels the previous request and
 * enqueues a new one. Only the latest call is kept in searchCall, and callbacks of cancelled calls
 * return early, so older results cannot overwrite newer ones. A successful response replaces the
 * list adapter, passing this fragment as the item listener, whose two callbacks have empty bodies.
 * The cross image clears the text field, and that change itself triggers a search with empty
 * keywords.
 */
package com.welnonor.fragment.globalMallFragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welnonor.R
import com.welnonor.adapter.globalmall.SearchEngineeGlobalAdapter
import com.welnonor.interfaces.APIInterface
import com.welnonor.model.globalmallmodel.SearchEngineeGlobalModel
import com.welnonor.util.ApiClient
import com.welnonor.util.Constants
import com.welnonor.util.GPSTracker
import com.welnonor.util.PrefsHelper

import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchGlobalMall : Fragment(), View.OnClickListener, SearchEngineeGlobalAdapter.OnSearchFoodAddListener {

    private var progressBar: ProgressBar? = null
    private var recyclerviewSearchListData: RecyclerView? = null
    private var session: PrefsHelper? = null
    private var searchEngineeListAdapter: SearchEngineeGlobalAdapter? = null
    private var apiInterface: APIInterface? = null
    /**
     * Holds the most recent in-flight call so the next keystroke can cancel it before replacing
     * it.
     */
    private var searchCall: Call<SearchEngineeGlobalModel>? = null
    private var responseMessage: String? = null
    private var memberCode: String? = null
    private var memberid: String? = null
    private var search_edittxt: TextView? = null
    private var cancelSearchdata: ImageView? = null
    /**
     * Empty until init fills these fields. They are read once per view creation and reused
     * unchanged for every search.
     */
    private var currentLat: String = ""
    private var currentLong: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = inflater.inflate(R.layout.fragment_search_global, container, false)!!
        init(mView)
        return mView
    }

    private fun init(mView: View) {
        session = PrefsHelper(context)
        getSession()

        // The position is sampled a single time here. Moving the device later does not change the
        // coordinates that searches send.
        val gpsTracker = GPSTracker(activity)
        currentLat = gpsTracker.getLatitude().toString()
        currentLong = gpsTracker.getLongitude().toString()
        println("===== current lat long : $currentLat$currentLong")

        progressBar = mView.findViewById(R.id.simpleProgressBar)
        recyclerviewSearchListData = mView.findViewById(R.id.search_engine_recyclerview)
        search_edittxt = mView.findViewById(R.id.search_edittxt)
        cancelSearchdata = mView.findViewById(R.id.cross_image)

        val mLayoutManager = LinearLayoutManager(context)
        recyclerviewSearchListData?.layoutManager = mLayoutManager
        recyclerviewSearchListData?.itemAnimator = DefaultItemAnimator()

        cancelSearchdata!!.setOnClickListener(this)
        // Searching runs in onTextChanged, so every edited character fires a request. Typing "abc"
        // sends three requests, and the first two are cancelled.
        search_edittxt!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                getSearchEngineDataList(s)
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun onClick(mView: View) {
        when (mView.id) {
            R.id.cross_image -> {
                // Clearing the text fires onTextChanged, which sends a search with empty keywords.
                search_edittxt!!.setText("")
            }
        }
    }

    /**
     * Both listener callbacks have empty bodies, so selecting or entering an item in the result
     * list has no effect in this fragment.
     */
    override fun onSearchFoodAddData(selectedFoodName: String?, foodMasterId: Int) {
    }

    override fun onEnterNameFoodAddData(selectedFoodName: String?, foodMasterId: Int) {
    }

    /**
     * Behaves like the category screen: a missing member code becomes the text "null", and a
     * non-String member id is caught and logged.
     */
    private fun getSession() {
        val user = session!!.userDetails as HashMap<String, Any>

        try {
            memberCode = user[Constants.memberCode].toString()
            memberid = user[Constants.memberId] as String?
        } catch (e: Exception) {
            Log.e("Error", "" + e.toString())
        }
    }

    /**
     * The progress bar is shown immediately. It is hidden only by a response or failure that
     * belongs to a call that was not cancelled.
     */
    private fun getSearchEngineDataList(searchpara: CharSequence) {
        progressBar?.visibility = View.VISIBLE
        try {
            apiInterface = ApiClient.getClientForGlobalMall().create(APIInterface::class.java)
            val jsonObject = JSONObject()
            jsonObject.put("keywords", searchpara)
            jsonObject.put("userLatitude", currentLat)
            jsonObject.put("userLongitude", currentLong)

            // Cancelling before the reassignment is what lets the isCanceled checks in the
            // callbacks recognise stale requests.
            searchCall?.cancel()
            searchCall = apiInterface!!.getGlobalMallSearchEngineeData((jsonObject.toString()))
            searchCall!!.enqueue(object : Callback<SearchEngineeGlobalModel> {
                override fun onResponse(call: Call<SearchEngineeGlobalModel>, response: Response<SearchEngineeGlobalModel>) {
                    // A superseded call returns before touching the progress bar, which leaves the
                    // bar showing for the newer request still in flight.
                    if (call.isCanceled) return
                    // The bar is hidden before the body checks, so every current response clears
                    // it, including ones with a non-200 code or non-OK status.
                    progressBar?.visibility = View.INVISIBLE
                    if (response.body() != null) {
                        responseMessage = response.body()!!.getMessage()
                        val status = response.body()!!.getStatus()
                        val code = response.body()!!.getCode()

                        if (response.body() != null) {
                            // A non-200 code or a non-OK status shows no message and leaves the
                            // previous results on screen.
                            if (code == "200") {

                                if (status.equals("OK", ignoreCase = true)) {
                                    val searchEngineeListData = response.body()!!.getData()
                                    // The empty final argument is passed to the adapter unchanged.
                                    // The fragment itself is the listener for item actions.
                                    searchEngineeListAdapter = SearchEngineeGlobalAdapter(searchEngineeListData, context, this@SearchGlobalMall, "")
                                    recyclerviewSearchListData?.adapter = searchEngineeListAdapter
                                    progressBar?.visibility = View.INVISIBLE
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, R.string.please_try_after_sometime, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<SearchEngineeGlobalModel>, t: Throwable) {
                    // Cancelled calls and failures that arrive after detaching are ignored.
                    // getString would otherwise need an attached fragment.
                    if (call.isCanceled || !isAdded) return
                    Toast.makeText(context, "" + getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show()
                    progressBar?.visibility = View.INVISIBLE
                }
            })
        } catch (e: Exception) {
            // Only errors raised while building the JSON or enqueuing the call are caught and
            // logged here.
            Log.e("Error", "" + e.toString())
        }
    }
}
