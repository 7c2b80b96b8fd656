/*
 * Shows the signed-in member's social profile: name, bio, birth date, country flag, round avatar,
 * first education and job entries, own posts, a friends strip and a horizontal photo gallery.
 * onCreateView binds the views and shows a shimmer placeholder, initview reads the member's
 * identity from stored preferences, and then two Retrofit requests (profile details and gallery)
 * fill the views from their callbacks. Like, hide and delete actions from the post adapter each
 * dispose the previous STOMP websocket client, open a fresh one, send one message and react to a
 * topic reply by patching a single post or reloading the whole profile. Sharing a post and
 * changing the profile picture run through bottom sheets and further Retrofit calls; the picture
 * upload follows a Dexter permission check and an ImagePickerActivity result. initview has to run
 * before any request, because memberUniqueId, session and gpsTracker are only set there.
 */
package com.welnonor.grpsocial;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.activity.ImagePickerActivity;
import com.welnonor.activity.ProfileGallery;
import com.welnonor.grpsocial.socialadapter.FriendsAdapter;
import com.welnonor.grpsocial.socialadapter.PostListAdapter;
import com.welnonor.grpsocial.socialadapter.ProfilePicGalleryAdapter;
import com.welnonor.grpsocial.socialpojo.ProfileImageUploadPojo;
import com.welnonor.grpsocial.socialpojo.SocialPostArrayData;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.ProfileGalleryModel;
import com.welnonor.model.ProfileGalleryPojo;
import com.welnonor.model.socialmodel.MyEducationProfileDtail;
import com.welnonor.model.socialmodel.MyJobProfileDetail;
import com.welnonor.model.socialmodel.PostList;
import com.welnonor.model.socialpojo.SharePojo;
import com.welnonor.model.socialpojo.SocialProfilePojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.CommonMethods;
import com.welnonor.util.Constants;
import com.welnonor.util.GPSTracker;
import com.welnonor.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

/**
 * Acts as the click listener for its own rows and for the rows inside its bottom sheet and photo
 * dialog, and as the post adapter's callback target for row clicks, likes, deletes, hides, reports
 * and shares.
 */
public class SocialProfileFragment extends Fragment implements PostListAdapter.OnClickListner,
        PostListAdapter.OnClickDeleteListner, View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Public and static so code without a reference can reach the fragment; it holds whichever
     * instance most recently ran onCreateView.
     */
    public static SocialProfileFragment instance;
    /**
     * Static, so it is shared by every instance; each post action calls releaseStomp before
     * assigning a new client, which leaves at most one client created here connected at a time.
     */
    private static StompClient mStompClient;
    PostListAdapter adapter;
    ImageView friend1, friend2, friend3;
    TextView tag_line;
    ImageView image_edit;
    LinearLayout dob_layout, education_linear, friend_linear, job_linear;
    ImageView flag;
    TextView dob_txt, education_txt, job_text;
    RecyclerView friend_recycler;
    TextView friend_count;
    FriendsAdapter friendsAdapter;
    private ShimmerFrameLayout mShimmerViewContainer;
    private String member_name;
    /**
     * Holds the lifecycle and topic subscriptions of the current STOMP client; releaseStomp
     * disposes it before a new one is built.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Stays null until the first share sheet is opened; tagList checks it before touching
     * tag_people_txt.
     */
    private BottomSheetDialog sharePopUp;
    /**
     * Empty until initview fills it from the stored user details; every request body and topic
     * name is built from it.
     */
    private String memberUniqueId = "";
    /**
     * Starts as the decrypted stored value and is replaced by the server's image name once
     * getProfile succeeds; viewPhoto and the share sheet read whichever value is current.
     */
    private String member_image = "";
    private LinearLayout update_bio_linear;
    /**
     * Belongs to the share sheet layout, not to the fragment layout, so it stays null until
     * sharePopup has run.
     */
    TextView tag_people_txt;
    ImageView user_image;
    TextView user_name;
    /**
     * Replaced by the server list in getProfile; the post adapter is built on this same list, so
     * connectLike can swap one entry by adapter position and redraw only that row.
     */
    List<PostList> posts = new ArrayList<>();
    List<MyEducationProfileDtail> myEducationProfileDtailList = new ArrayList<>();
    List<MyJobProfileDetail> myJobProfileDetailList = new ArrayList<>();
    /**
     * Filled by tagList and sent as tagMemberUniqueId with the next share request.
     */
    List<JSONObject> Taglist = new ArrayList<>();

    RecyclerView social_photo_recycler, social_post_recycler;
    /**
     * Replaced by the gallery response and handed to ProfilePicGalleryAdapter.
     */
    private ArrayList<ProfileGalleryModel> profileGalleryModelList = new ArrayList<>();
    private ProfilePicGalleryAdapter profileGalleryAdapter;
    TextView view_all;
    /**
     * Created by profilePopup; closed by the gallery option and by a successful picture upload.
     */
    private BottomSheetDialog profileBottomSheet;

    private APIInterface apiInterface;
    private PrefsHelper session;
    private LinearLayout data_layout;
    GPSTracker gpsTracker;
    private List<SocialPostArrayData> arrayList;

    public SocialProfileFragment() {
        // Required empty public constructor
        arrayList = new ArrayList<>();
    }


    /**
     * Binds every view, gives the photo and friend lists horizontal layout managers and the post
     * list a vertical one, then hides the content behind the shimmer until the profile request
     * returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_social_profile, container, false);
        // Reassigned on every view creation, so a recreated view replaces the earlier reference.
        instance = this;
        Log.d("VIEW", "PROFILE");
        social_post_recycler = (RecyclerView) v.findViewById(R.id.social_post_recycler);
        user_name = (TextView) v.findViewById(R.id.user_name);
        user_image = (ImageView) v.findViewById(R.id.user_image);
        update_bio_linear = (LinearLayout) v.findViewById(R.id.update_bio_linear);
        data_layout = (LinearLayout) v.findViewById(R.id.data_layout);
        view_all = (TextView) v.findViewById(R.id.view_all);
        job_text = (TextView) v.findViewById(R.id.job_text);
        education_txt = (TextView) v.findViewById(R.id.education_txt);
        dob_layout = (LinearLayout) v.findViewById(R.id.dob_layout);
        dob_txt = (TextView) v.findViewById(R.id.dob_txt);
        flag = (ImageView) v.findViewById(R.id.flag);
        friend_recycler = (RecyclerView) v.findViewById(R.id.friend_recycler);
        friend_count = (TextView) v.findViewById(R.id.friend_count);
        tag_line = (TextView) v.findViewById(R.id.tag_line);
        education_linear = (LinearLayout) v.findViewById(R.id.education_linear);
        education_linear.setOnClickListener(this);
        friend_linear = (LinearLayout) v.findViewById(R.id.friend_linear);
        friend_linear.setOnClickListener(this);
        job_linear = (LinearLayout) v.findViewById(R.id.job_linear);
        image_edit = (ImageView) v.findViewById(R.id.image_edit);
        social_photo_recycler = (RecyclerView) v.findViewById(R.id.social_photo_recycler);
        // The row size does not depend on the adapter's content, so RecyclerView can skip
        // re-measuring itself when items change.
        social_photo_recycler.setHasFixedSize(true);
        social_photo_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        job_linear.setOnClickListener(this);
        update_bio_linear.setOnClickListener(this);
        view_all.setOnClickListener(this);
        image_edit.setOnClickListener(this);
        friend_recycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager friendLayoutManager = new LinearLayoutManager(getActivity());
        friend_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        social_post_recycler.setLayoutManager(layoutManager);
        // data_layout stays hidden and the shimmer keeps running until getProfile reaches success,
        // failure or its catch block; each of those three paths reverses both.
        data_layout.setVisibility(View.GONE);
        mShimmerViewContainer = v.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        job_text.setOnClickListener(this);
        // Must run before the two requests, which read memberUniqueId and the session it sets.
        initview();
        getProfile();
        getProfileGalleryList();
        return v;
    }


    /**
     * Reads the stored user details map once per view creation. String.valueOf turns a missing id
     * into the text "null" instead of a null reference. The display name is first, middle and last
     * joined by single spaces, and an absent or empty middle name is skipped: first "A", middle
     * "", last "C" gives "A C", while middle "B" gives "A B C".
     */
    private void initview() {
        session = new PrefsHelper(getActivity());
        HashMap<String, String> userDetails = session.getUserDetails();
        memberUniqueId = String.valueOf(userDetails.get(Constants.MEMBERUNIQUEID));
        String memberFirstName = String.valueOf(userDetails.get(Constants.firstName));
        String memberLastName = String.valueOf(userDetails.get(Constants.lastName));
        memberUniqueId = String.valueOf(userDetails.get(Constants.MEMBERUNIQUEID));
        member_image = userDetails.get(Constants.profile);
        member_name = userDetails.get(Constants.firstName) + " " + (userDetails.get(Constants.middleName) == null || userDetails.get(Constants.middleName).isEmpty() ? "" : userDetails.get(Constants.middleName) + " ") + userDetails.get(Constants.lastName);
        // The stored profile value is passed through decrypt before it is used to build image URLs
        // in the share sheet and photo dialog.
        member_image = MemberCodeEncryptorDecryptorLogin.decrypt(member_image, getActivity());
        // Supplies the latitude and longitude sent with a profile picture upload.
        gpsTracker = new GPSTracker(getActivity());
    }

    /**
     * Posts {"memberUniqueId": id} to completeProfileDetails and fills each view section from the
     * reply. Every section has its own null check, so a section missing from the reply leaves its
     * views as they were. posts is cleared first, but the post adapter is only replaced when the
     * new list has at least one entry. Also called by refresh and after every hide or delete
     * reply.
     */
    final void getProfile() {
        posts.clear();
        // A new service proxy is built on the social client here, while getProfileGalleryList uses
        // ApiClient.getClient, so the two requests can go to different base clients.
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        JSONObject parentObj = new JSONObject();
        try {
            parentObj.put("memberUniqueId", memberUniqueId);
            Log.d("JSONObject", parentObj.toString());
            Call<SocialProfilePojo> call = apiInterface.completeProfileDetails(parentObj.toString());
            call.enqueue(new Callback<SocialProfilePojo>() {
                @Override
                public void onResponse(Call<SocialProfilePojo> call, Response<SocialProfilePojo> response) {
                    // The placeholder is removed before any status check, so even an error reply
                    // reveals the layout.
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    data_layout.setVisibility(View.VISIBLE);
                    if (response.isSuccessful()) {
                        // The status text is compared case-insensitively with "OK"; any other
                        // status shows the server's message as a toast.
                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().getMyProfileDetails() != null) {
                                    response.body().getData().getMyProfileDetails();
                                    user_name.setText("" + response.body().getData().getMyProfileDetails().getUserName());
                                    // The bio replaces the layout's tag line only when it is
                                    // non-null and not empty.
                                    if (response.body().getData().getMyProfileDetails().getBio() != null &&
                                            !response.body().getData().getMyProfileDetails().getBio().toString().equalsIgnoreCase("")) {
                                        tag_line.setText("" + response.body().getData().getMyProfileDetails().getBio());
                                    }
                                    // Both a null and an empty birth date hide the whole birth
                                    // date row.
                                    if (response.body().getData().getMyProfileDetails().getDob() != null) {
                                        if (response.body().getData().getMyProfileDetails().getDob().equalsIgnoreCase("")) {
                                            dob_layout.setVisibility(View.GONE);
                                        } else {
                                            dob_txt.setText("" + response.body().getData().getMyProfileDetails().getDob());
                                            dob_layout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        dob_layout.setVisibility(View.GONE);
                                    }
                                    // Joining the parsed Uri with a string converts it back to
                                    // text, so the URL is just the flag base path followed
                                    // directly by the country flag name.
                                    Glide
                                            .with(getActivity())
                                            .load(Uri.parse(Constants.FlAG_PATH) + response.body().getData().getMyProfileDetails().getCountryFlag())
                                            .into(flag);
                                    // Saving the server's image name here makes the photo dialog
                                    // and share sheet use the latest picture.
                                    member_image =
                                            response.body().getData().getMyProfileDetails().getUserProfileImage();
                                    Log.d("member_image", "" + response.body().getData().getMyProfileDetails().getUserProfileImage());
                                    if (member_image != null) {
                                        // Loads the avatar as a Bitmap and overrides setResource
                                        // so it is drawn as a circular RoundedBitmapDrawable
                                        // instead of the plain square bitmap.
                                        Glide.with(getActivity()).asBitmap().load(Uri.parse(Constants.file) + member_image).apply(new RequestOptions()).into(new BitmapImageViewTarget(user_image) {
                                            @Override
                                            protected void setResource(Bitmap resource) {
                                                RoundedBitmapDrawable circularBitmapDrawable =
                                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                                circularBitmapDrawable.setCircular(true);
                                                user_image.setImageDrawable(circularBitmapDrawable);
                                            }
                                        });
                                    }
                                }

                                // The education row is shown whenever the list is present, even
                                // when it is empty; its text comes only from the first entry, as
                                // "Studied <higherEducation> at <universityName>".
                                if (response.body().getData().getMyEducationProfileDtails() != null) {
                                    education_linear.setVisibility(View.VISIBLE);
                                    myEducationProfileDtailList = response.body().getData().getMyEducationProfileDtails();
                                    if (response.body().getData().getMyEducationProfileDtails().size() > 0) {
                                        education_txt.setText("Studied " + response.body()
                                                .getData().getMyEducationProfileDtails().get(0)
                                                .getHigherEducation() + " at " + response.body()
                                                .getData().getMyEducationProfileDtails().get(0)
                                                .getUniversityName());
                                    }
                                }
                                // Same rule as education: shown when the list is present, text
                                // from the first entry only, as "<designation> at <companyName>".
                                if (response.body().getData().getMyJobProfileDetails() != null) {
                                    job_linear.setVisibility(View.VISIBLE);
                                    myJobProfileDetailList = response.body().getData().getMyJobProfileDetails();
                                    if (response.body().getData().getMyJobProfileDetails().size() > 0) {
                                        job_text.setText(response.body()
                                                .getData().getMyJobProfileDetails().get(0).getDesignation() + " at " + response.body()
                                                .getData().getMyJobProfileDetails().get(0).getCompanyName());
                                    }
                                }
                                // The fragment is passed twice because it implements both adapter
                                // listener interfaces, the row click one and the delete one.
                                if (response.body().getData().getMyPostList() != null) {
                                    posts = response.body().getData().getMyPostList();
                                    if (response.body().getData().getMyPostList().size() > 0) {
                                        adapter = new PostListAdapter(posts, getActivity(), SocialProfileFragment.this, SocialProfileFragment.this);
                                        social_post_recycler.setAdapter(adapter);
                                    }
                                }
                                // The label uses the server's total rather than the list length,
                                // and the adapter receives that total as well as the list.
                                if (response.body().getData().getMyFriendList() != null) {
                                    if (response.body().getData().getMyFriendList().size() > 0) {
                                        friend_count.setVisibility(View.VISIBLE);
                                        friend_count.setText(response.body().getData().getTotalFriends() + " Friends");
                                        friendsAdapter = new FriendsAdapter(response.body().getData().getMyFriendList(), getActivity(), response.body().getData().getTotalFriends());
                                        friend_recycler.setAdapter(friendsAdapter);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // A network or parse failure still removes the shimmer and reveals whatever the
                // layout holds, with a generic retry toast.
                @Override
                public void onFailure(Call<SocialProfilePojo> call, Throwable t) {
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    data_layout.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "Please Try Again..", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            data_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts SocialPostOnCommentFragment through an Intent, passing the post id in the "postUniId"
     * extra.
     */
    @Override
    public void click(PostList postList) {
        String postUniId = postList.getPostUniqueId();
        Bundle args = new Bundle();
        args.putString("postUniId", postUniId);
        Intent intent = new Intent(getActivity(), SocialPostOnCommentFragment.class);
        intent.putExtra("postUniId", postUniId);
        startActivity(intent);
    }

    /**
     * Passes the adapter position along so the STOMP reply can replace exactly that post in posts.
     */
    @Override
    public void likeclick(String postUniqueId, int postLikeStatus, int position) {
        connectLike(postUniqueId, postLikeStatus, position);
    }

    @Override
    public void delete(String postUniqueId) {
        deletePost(postUniqueId);
    }

    /**
     * hideStatus goes unchanged into the hide message body.
     */
    @Override
    public void hidePost(String postUniqueId, int hideStatus) {
        Log.d("postUniqueId", postUniqueId);
        hidePostnew(postUniqueId, hideStatus);
    }

    @Override
    public void reportclick(String postUniqueId, int position) {

    }


    /**
     * A single handler for the fragment's own rows, the profile bottom sheet rows and the photo
     * dialog's close icon. The sheet and dialog IDs only reach this method after profilePopup or
     * viewPhoto registers this fragment as their listener. The education and job rows both open
     * AboutActivity with both lists serialized by Gson into the "job" and "edu" extras. Upload and
     * take-photo both start the same permission check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.education_linear: {
                Gson gson = new Gson();
                startActivity(new Intent(getActivity(), AboutActivity.class).putExtra("job", gson.toJson(myJobProfileDetailList)).putExtra("edu", gson.toJson(myEducationProfileDtailList)));
                break;
            }
            case R.id.friend_linear: {
                startActivity(new Intent(getActivity(), FriendsActivity.class));
                break;
            }
            case R.id.job_linear: {
                Gson gson = new Gson();
                startActivity(new Intent(getActivity(), AboutActivity.class).putExtra("job", gson.toJson(myJobProfileDetailList)).putExtra("edu", gson.toJson(myEducationProfileDtailList)));
                break;
            }
            case R.id.update_bio_linear: {
                startActivity(new Intent(getActivity(), UpdateBio.class));
                break;
            }
            case R.id.image_edit: {
                profilePopup();
                break;
            }
            case R.id.view_all: {
                startActivity(new Intent(getActivity(), ProfileGallery.class));
                break;
            }
            case R.id.upload_image: {
                onProfileImageClick();
                break;
            }
            case R.id.view_photo: {
                viewPhoto();
                break;
            }
            case R.id.take_photo_linear: {
                onProfileImageClick();
                break;
            }
            // The sheet is closed after the gallery screen starts, so coming back lands on the
            // profile itself.
            case R.id.photo_gallery: {
                startActivity(new Intent(getActivity(), ProfileGallery.class));
                profileBottomSheet.dismiss();
                break;
            }
            // viewPhoto is always assigned before the close icon receives this listener, so the
            // dialog exists whenever this case runs.
            case R.id.cross: {
                viewPhoto.dismiss();
                break;
            }
        }
    }

    /**
     * Reassigned on every viewPhoto call; the close icon dismisses whichever dialog was created
     * last.
     */
    private Dialog viewPhoto;

    /**
     * Opens a full-screen white dialog showing the current profile image. setNavigationBarColor
     * exists from API 21, hence the Lollipop check before whitening the activity's navigation bar.
     */
    private void viewPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        viewPhoto = new Dialog(getActivity());
        viewPhoto.setContentView(R.layout.view_profile_image);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = viewPhoto.getWindow();
        // Sizing, animation and show happen only when the dialog has a window; the image views are
        // looked up either way.
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            viewPhoto.setCancelable(true);
            viewPhoto.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            viewPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            viewPhoto.show();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(viewPhoto);
            }
        }
        ImageView profile_image = (ImageView) viewPhoto.findViewById(R.id.profile_image);
        ImageView cross = (ImageView) viewPhoto.findViewById(R.id.cross);
        cross.setOnClickListener(this);
        // The URL is the Constants.file base joined with the image name, the same form getProfile
        // uses for the avatar.
        if (member_image != null) {
            Glide.with(this).load(Uri.parse(Constants.file) + member_image)
                    .into(profile_image);
        }
    }


    /**
     * Disposes the subscriptions before disconnecting, so topic callbacks from the old client stop
     * and cannot act once a new client has replaced it.
     */
    private void releaseStomp() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (mStompClient != null) {
            mStompClient.disconnect();
        }
    }

    /**
     * Opens a fresh STOMP client, logs its lifecycle, subscribes to
     * /topic/postDetails/<memberUniqueId> and sends the like or unlike. A reply whose status is
     * "OK" has its "data" parsed into a PostList that replaces posts at the given position. For
     * example, liking the third row sends postLikeStatus 1 and position 2, and the reply swaps
     * posts[2] and redraws only that row.
     */
    private void connectLike(String postUniqueId, int postLikeStatus, int position) {
        releaseStomp();
        compositeDisposable = new CompositeDisposable();
        // Uses OkHttp as the websocket transport to the same fixed endpoint that hidePostnew and
        // deletePost use.
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {

                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;
                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });
        // A client built on the line above is normally not connected yet, so this starts the
        // connection before subscribing and sending.
        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }
        // The topic is scoped to the signed-in member, so only replies meant for this member
        // arrive here.
        String topic = "/topic/postDetails/" + memberUniqueId;
        Disposable dispTopic = mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());

                    // In RxJava a checked exception thrown inside onNext, such as a JSONException
                    // from a payload without a status key, is routed to the error consumer below,
                    // which logs it and ends the subscription.
                    JSONObject object = new JSONObject(topicMessage.getPayload());
                    if (object.getString("status").equalsIgnoreCase("OK")) {
                        Gson g = new Gson();
                        PostList periodProfileModel = g.fromJson(object.getString("data"), new TypeToken<PostList>() {
                        }.getType());

                        // Adapter and view updates are posted to the main thread, because the
                        // topic callback may run on another thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                social_post_recycler.setVisibility(View.VISIBLE);
                                posts.set(position, periodProfileModel);
                                adapter.notifyItemChanged(position);
                            }
                        });
                    }

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });


        // The signed-in member's id is sent both as the acting member and as friendMemberUniqueId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("friendMemberUniqueId", memberUniqueId);
            jsonObject.put("postUniqueId", postUniqueId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 1 sends to /grp/like and 0 to /grp/unlike; any other value sends nothing, although the
        // topic subscription stays open.
        if (postLikeStatus == 1) {
            mStompClient.send("/grp/like", jsonObject.toString()).subscribe();
        } else if (postLikeStatus == 0) {
            mStompClient.send("/grp/unlike", jsonObject.toString()).subscribe();
        }
        // Both subscriptions are kept so the next releaseStomp can dispose them.
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    /**
     * Follows the same client setup as connectLike, but listens on
     * /topic/postList/<memberUniqueId>. Any message on that topic, whatever its content, reloads
     * the whole profile on the main thread instead of patching one row. Sends memberUniqueId,
     * postUniqueId and hideStatus to /grp/postHide.
     */
    private void hidePostnew(String postUniqueId, int hideStatus) {
        releaseStomp();
        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {

                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;
                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });
        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }
        String topic = "/topic/postList/" + memberUniqueId;
        Disposable dispTopic = mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProfile();
                        }
                    });

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("postUniqueId", postUniqueId);
            jsonObject.put("hideStatus", hideStatus);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mStompClient.send("/grp/postHide", jsonObject.toString()).subscribe();
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }

    /**
     * Same pattern as hidePostnew: sends memberUniqueId and postUniqueId to /grp/postDelete, and
     * any message on /topic/postList/<memberUniqueId> triggers a full getProfile reload on the
     * main thread.
     */
    private void deletePost(String postUniqueId) {
        releaseStomp();
        compositeDisposable = new CompositeDisposable();
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "wss://203.0.113.10:9090/websocket/grpsocialengine");
        Disposable dispLifecycle = mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {

                        case OPENED:
                            Log.i(TAG, "Stomp Connection Opened");
                            break;

                        case ERROR:
                            Log.d(TAG, "Error ", lifecycleEvent.getException());
                            break;

                        case CLOSED:
                            Log.w(TAG, "Stomp Connection Closed");
                            break;
                        case FAILED_SERVER_HEARTBEAT:
                            Log.d(TAG, "Failed Server Heartbeat ");
                            break;
                    }
                });
        if (!mStompClient.isConnected()) {
            mStompClient.connect();
        }
        String topic = "/topic/postList/" + memberUniqueId;
        Disposable dispTopic = mStompClient.topic(topic)
                .subscribe(topicMessage -> {
                    Log.d(TAG, topicMessage.getPayload());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProfile();
                        }
                    });

                }, throwable -> {
                    Log.d(TAG, "" + throwable.getMessage());
                });


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberUniqueId", memberUniqueId);
            jsonObject.put("postUniqueId", postUniqueId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mStompClient.send("/grp/postDelete", jsonObject.toString()).subscribe();
        compositeDisposable.add(dispLifecycle);
        compositeDisposable.add(dispTopic);
    }


    @Override
    public void shareClick(String postUniqueId) {
        sharePopup(postUniqueId);
    }

    /**
     * Stores the selected tags for the next share request and, once a share sheet exists, rewrites
     * its tag line. With three tags and the first name "A" the text reads "With A and 2 Others";
     * with one tag it reads "With A". tag_people_txt is set in sharePopup, so it is non-null
     * whenever sharePopUp is.
     */
    public void tagList(List<JSONObject> tagList, String taggedMemberCommaSeparated) {
        Taglist = tagList;
        if (sharePopUp != null) {
            if (tagList.size() > 1) {
                tag_people_txt.setText("With " + taggedMemberCommaSeparated + " and " + (tagList.size() - 1) + " Others");
            } else {
                tag_people_txt.setText("With " + taggedMemberCommaSeparated);
            }
        }
    }

    /**
     * Builds the share bottom sheet for one post. Choosing a privacy option swaps the option list
     * back for the share pane and rewrites privacy_txt, and that visible label text ("Only Me",
     * "Friends" or "Public", or the layout's starting label) is what gets sent as shareType. Both
     * the share button and the share text submit the same request.
     */
    private void sharePopup(String postUniqueID) {
        sharePopUp = new BottomSheetDialog(getActivity(), R.style.TransparentDialog);
        sharePopUp.setContentView(R.layout.share_pop_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = sharePopUp.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            sharePopUp.setCancelable(true);
            sharePopUp.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            sharePopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sharePopUp.show();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(sharePopUp);
            }
        }
        // user_name and user_image here are local views of the sheet and hide the fragment fields
        // of the same names inside this method.
        EditText edt_post = (EditText) sharePopUp.findViewById(R.id.edt_post);
        TextView user_name = (TextView) sharePopUp.findViewById(R.id.user_name);
        TextView cancel_txt = (TextView) sharePopUp.findViewById(R.id.cancel_txt);
        TextView share_now_txt = (TextView) sharePopUp.findViewById(R.id.share_now_txt);
        // Stored in the field rather than a local so tagList can update the label after
        // FriendsTagActivity returns its choices.
        tag_people_txt = (TextView) sharePopUp.findViewById(R.id.tag_people_txt);
        TextView privacy_txt = (TextView) sharePopUp.findViewById(R.id.privacy_txt);
        Button share_now_btn = (Button) sharePopUp.findViewById(R.id.share_now_btn);
        LinearLayout tag_people = (LinearLayout) sharePopUp.findViewById(R.id.tag_people);
        ImageView image_privacy = (ImageView) sharePopUp.findViewById(R.id.image_privacy);
        ImageView user_image = (ImageView) sharePopUp.findViewById(R.id.user_image);
        LinearLayout privacy_select_linear = (LinearLayout) sharePopUp.findViewById(R.id.privacy_select_linear);
        LinearLayout share_linear = (LinearLayout) sharePopUp.findViewById(R.id.share_linear);
        LinearLayout privacy_linear = (LinearLayout) sharePopUp.findViewById(R.id.privacy_linear);
        LinearLayout public_linear = (LinearLayout) sharePopUp.findViewById(R.id.public_linear);
        LinearLayout friend_linear = (LinearLayout) sharePopUp.findViewById(R.id.friend_linear);
        LinearLayout onlyme_linear = (LinearLayout) sharePopUp.findViewById(R.id.onlyme_linear);
        // member_name comes from initview's joined first, middle and last names.
        user_name.setText("" + member_name);
        Glide.with(getActivity()).asBitmap().load(Uri.parse(Constants.file) + member_image).apply(new RequestOptions()).into(new BitmapImageViewTarget(user_image) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                user_image.setImageDrawable(circularBitmapDrawable);
            }
        });
        tag_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), FriendsTagActivity.class));
            }
        });
        // Shows the privacy options and hides the share pane until an option is picked.
        privacy_select_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacy_linear.setVisibility(View.VISIBLE);
                share_linear.setVisibility(View.GONE);
            }
        });
        onlyme_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacy_linear.setVisibility(View.GONE);
                share_linear.setVisibility(View.VISIBLE);
                image_privacy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.onlyme));
                privacy_txt.setText("Only Me");
            }
        });
        friend_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacy_linear.setVisibility(View.GONE);
                share_linear.setVisibility(View.VISIBLE);
                image_privacy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_account2));
                privacy_txt.setText("Friends");
            }
        });
        public_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacy_linear.setVisibility(View.GONE);
                share_linear.setVisibility(View.VISIBLE);
                image_privacy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.globe_icon));
                privacy_txt.setText("Public");
            }
        });
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopUp.dismiss();
            }
        });

        share_now_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The privacy label text, the post id and the typed message go to the share
                // request.
                makeJsonObjReq(privacy_txt.getText().toString(), postUniqueID, edt_post.getText().toString());
            }
        });
        share_now_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeJsonObjReq(privacy_txt.getText().toString(), postUniqueID, edt_post.getText().toString());
            }
        });
        sharePopUp.show();

    }

    /**
     * Sends a share of postUniqueID with a progress dialog showing. comments, shareURL and
     * uRLShortCode are empty strings, sharedMemberUniqueId is an empty array, and
     * tagMemberUniqueId wraps each stored tag object in a JSONArray. On "OK" it toasts the message
     * and closes the sheet; on "fail" it toasts the message followed by " !". This overload is
     * separate from the two-argument picture upload below.
     */
    private void makeJsonObjReq(String privacy, String postUniqueID, String comment) {
        CommonMethods.GetDialog(getActivity(), "please wait..", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        final JSONObject params = new JSONObject();
        try {
            JSONArray friendArray = new JSONArray();
            params.put("memberUniqueId", memberUniqueId);
            params.put("comments", "");
            params.put("shareURL", "");
            params.put("shareType", privacy);// comes from pop up ( friends,only me,public )
            params.put("postUniqueId", postUniqueID); // post unique id of clicked post
            params.put("uRLShortCode", "");
            params.put("shareMessage", comment);// comes from pop up edit text
            params.put("sharedMemberUniqueId", friendArray);
            params.put("tagMemberUniqueId", new JSONArray(Taglist));
            Log.d("postParam", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<SharePojo> call = apiInterface.shareMyPost(params.toString());
        call.enqueue(new Callback<SharePojo>() {
            @Override
            public void onResponse(Call<SharePojo> call, Response<SharePojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Member not exist", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();

                            // A null status would throw here; the catch below turns that into a
                            // generic toast, and the progress dialog is still dismissed after the
                            // try block.
                            if (status.equalsIgnoreCase("OK")) {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                if (sharePopUp.isShowing()) {
                                    sharePopUp.dismiss();
                                }
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(getActivity(), message + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
                CommonMethods.dismissDialog();
            }

            @Override
            public void onFailure(Call<SharePojo> call, Throwable t) {
                // On failure only the progress dialog is closed; no toast is shown.
                call.cancel();
                CommonMethods.dismissDialog();
            }
        });
    }

    /**
     * Public entry point that reloads the profile sections from the server.
     */
    public void refresh() {
        getProfile();
    }


    /**
     * Posts the member id under Constants.memberId to getProfileGalleryImage on the general
     * client. Only a reply whose status matches Constants.success (case-insensitive) installs a
     * new ProfilePicGalleryAdapter; failures and exceptions are just logged, and the gallery keeps
     * its previous content.
     */
    private void getProfileGalleryList() {
        final JSONObject params = new JSONObject();
        try {
            params.put(Constants.memberId, memberUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<ProfileGalleryPojo> call = apiInterface.getProfileGalleryImage(params.toString());
        call.enqueue(new Callback<ProfileGalleryPojo>() {
            @Override
            public void onResponse(Call<ProfileGalleryPojo> call, Response<ProfileGalleryPojo> response) {

                try {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase(Constants.success)) {
                                profileGalleryModelList = response.body().getData();
                                Log.d("cardList", "" + profileGalleryModelList);

                                profileGalleryAdapter = new ProfilePicGalleryAdapter(profileGalleryModelList, getActivity());
                                social_photo_recycler.setAdapter(profileGalleryAdapter);

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("cardList", "" + e.toString());
                }

            }

            @Override
            public void onFailure(Call<ProfileGalleryPojo> call, Throwable t) {
                Log.d("cardList", "" + t.toString());
            }
        });
    }

    /**
     * Opens the profile picture bottom sheet with four options (view, upload, take photo,
     * gallery); each row is routed to this fragment's onClick by ID.
     */
    private void profilePopup() {

        profileBottomSheet = new BottomSheetDialog(getActivity());
        profileBottomSheet.setContentView(R.layout.profile_bottom_sheet);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = profileBottomSheet.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            profileBottomSheet.setCancelable(true);
            profileBottomSheet.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            profileBottomSheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            profileBottomSheet.show();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(profileBottomSheet);
            }
        }
        LinearLayout view_photo = (LinearLayout) profileBottomSheet.findViewById(R.id.view_photo);
        LinearLayout upload_image = (LinearLayout) profileBottomSheet.findViewById(R.id.upload_image);
        LinearLayout take_photo_linear = (LinearLayout) profileBottomSheet.findViewById(R.id.take_photo_linear);
        LinearLayout photo_gallery = (LinearLayout) profileBottomSheet.findViewById(R.id.photo_gallery);
        view_photo.setOnClickListener(this);
        photo_gallery.setOnClickListener(this);
        take_photo_linear.setOnClickListener(this);
        upload_image.setOnClickListener(this);
    }

    /**
     * Gives the dialog window a two-layer background. The first layer has no color set and draws
     * nothing; the second is a white rectangle pushed down by the full display height from
     * getMetrics, so only window area beyond that height is painted white. For a reported height
     * of 2000 px the white layer starts at y = 2000. setLayerInsetTop needs API 23, which is why
     * every caller checks Build.VERSION_CODES.M first.
     */
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
        Window w = dialog.getWindow();
        if (w != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            w.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            w.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Request code that onActivityResult matches to know a picker result belongs to this fragment.
     */
    public static final int REQUEST_IMAGE = 100;

    /**
     * Asks Dexter for camera and external storage write permission together. The two report checks
     * are independent: all granted opens the picker, and any permanently denied opens the settings
     * dialog. A plain denial that is not permanent does nothing. The rationale callback continues
     * the request without showing an explanation.
     */
    void onProfileImageClick() {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            showImagePickerOptions();
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    /**
     * Delegates the camera-or-gallery choice to ImagePickerActivity's static helper and starts the
     * matching launcher.
     */
    private void showImagePickerOptions() {
        ImagePickerActivity.showImagePickerOptions(getActivity(), "", new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }
        });
    }

    /**
     * Option 0 selects the camera path; the crop is locked to a 1:1 ratio and the result bitmap is
     * capped at 1000 by 1000.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Option 1 selects the gallery path with the same locked 1:1 crop, but no size cap is passed.
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Holds the last path segment of the picked Uri and is sent as fileName in the upload.
     */
    private String imgPath;


    /**
     * Handles only REQUEST_IMAGE results with RESULT_OK and reads the picked Uri from the "path"
     * extra. imageRatio is height divided by width, so an 800 by 1200 image gives 1.5 and a square
     * one gives 1.0. getbase64 receives the bitmap loaded from the Uri. imgPath keeps the text
     * after the last slash, so ".../images/pic_7.jpg" becomes "pic_7.jpg". The full Uri string is
     * passed on so the avatar can show the local file once the upload succeeds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // compress picture
            Uri uri = data.getParcelableExtra("path");
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                byte[] byteArray = stream.toByteArray();
                Bitmap compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                imageRatio = bitmap.getHeight() / (float) bitmap.getWidth();
                String convert = CommonMethods.getbase64(bitmap);
                imgPath = uri.toString();
                imgPath = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                System.out.println("==== image path name : " + imgPath);
                makeJsonObjReq(convert, uri.toString());

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The positive button closes the dialog and opens this app's system settings page; the
     * negative button only closes it.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();

    }

    // navigating user to app settings
    private void openSettings() {
        // Targets this app's own details page by building a "package:" URI from the package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Set in onActivityResult before each upload; it stays 0 until a picture has been picked.
     */
    float imageRatio = 0;

    /**
     * Uploads the new profile picture with a progress dialog showing. The body carries the member
     * id, file name, height-to-width ratio, the stored IP preference, the GPS tracker's latitude
     * and longitude, and the Base64 image with surrounding whitespace trimmed. This endpoint
     * reports success with "success", while the share endpoint uses "OK".
     */
    private void makeJsonObjReq(String image_path, String profileImageViewPathUrl) {
        CommonMethods.GetDialog(getActivity(), "Please wait...", "");
        apiInterface = ApiClient.getClientForGRPSocial().create(APIInterface.class);
        final JSONObject params = new JSONObject();
        try {
            params.put("memberUniqueId", memberUniqueId);
            params.put("fileName", imgPath);
            params.put("imageRatio", imageRatio);
            params.put("ip", session.getPref(Constants.IpAddressnew));
            params.put("lattitude", gpsTracker.getLatitude());
            params.put("longitude", gpsTracker.getLongitude());
            params.put("profileImage", image_path.trim());
            System.out.println("===== params p: " + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<ProfileImageUploadPojo> call = apiInterface.member_profile_upload(params.toString());
        call.enqueue(new Callback<ProfileImageUploadPojo>() {
            @Override
            public void onResponse(Call<ProfileImageUploadPojo> call, Response<ProfileImageUploadPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            response.body().getMessage();
                            String status = response.body().getStatus();
                            response.body().getCode();

                            if (status.equalsIgnoreCase("success")) {
                                // Shows the local picked image right away, so the avatar changes
                                // without refetching the profile.
                                loadProfileImage(profileImageViewPathUrl.toString());
                                Toast.makeText(getActivity(), "Profile Pic Updated Successfuly.. !", Toast.LENGTH_SHORT).show();
                                // The upload always starts from the profile bottom sheet's
                                // options, so the sheet is closed once it succeeds.
                                profileBottomSheet.dismiss();
                            } else if (status.equalsIgnoreCase("fail")) {
                                Toast.makeText(getActivity(), response.body().getMessage() + " !", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                    // The progress dialog is closed on every path: after the normal checks here,
                    // in the catch block, and in onFailure.
                    CommonMethods.dismissDialog();
                } catch (Exception e) {
                    CommonMethods.dismissDialog();
                    Toast.makeText(getActivity(), "Something Went Wrong..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProfileImageUploadPojo> call, Throwable t) {
                call.cancel();
                CommonMethods.dismissDialog();
            }
        });
    }

    /**
     * Applies the same circular crop as the avatar load in getProfile, but to any given URL, here
     * the picked file's Uri; a null URL leaves the current avatar unchanged.
     */
    private void loadProfileImage(String url) {
        Log.d(TAG, "Image cache path: " + url);
        if (url != null) {
            Glide.with(getActivity()).asBitmap().load(url).apply(new RequestOptions()).into(new BitmapImageViewTarget(user_image) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    user_image.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }
}
