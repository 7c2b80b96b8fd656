/*
 * Renders a one-to-one chat as a RecyclerView list. Each message becomes a sent or received row
 * depending on whether the current user id matches its sender or recipient id. Its text is shown
 * after decryption, and an image type of PHOTO, VIDEO or AUDIO reveals the matching media area.
 * Photos open a full-screen ViewPager dialog positioned on the tapped image, videos play inline in
 * the row's VideoView under one shared MediaController, and audio plays through a single ExoPlayer
 * owned by the adapter. The player, the loaded path, the playNow and time flags and the current
 * player listener belong to the whole adapter, so play taps in different rows act on the same
 * state. close() releases the player and sets it to null, and the play-button handlers use the
 * player without a null check, so close belongs after the last play tap can happen.
 */
package com.welnonor.adapter.chatAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.model.ChatImageModel;
import com.welnonor.model.dashboardmodel.chatmodel.MemberChatModel;
import com.welnonor.util.Constants;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the Handler.Callback for uiUpdateHandler, so messages sent to that handler reach
 * handleMessage on the thread whose Looper was current when the adapter was built.
 */
public class SocialChatOnetoOneMsgAdapter extends RecyclerView.Adapter implements Handler.Callback{
    /**
     * The two values getItemViewType returns; onCreateViewHolder and onBindViewHolder switch on
     * them to pick the holder class.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    /**
     * Compared with each message's sender and recipient ids to decide the row type; equals is
     * called on it, so it must not be null.
     */
    private final String userid;
    /**
     * Reassigned on every ShowSelectPackagePopup call; the close button's listener reads this
     * field at click time, not the dialog it was created with.
     */
    private Dialog selectPackageDialog;
   Context context;
   /**
    * A single controller for every VideoView; each video tap re-anchors it to the tapped row's
    * view.
    */
   MediaController mediaController;
   /**
    * Used only by ReceivedMessageHolder.onProgressChanged, which seeks it.
    */
   MediaPlayer mediaPlayer;
   private Dialog viewPhoto;
   String setTimeOnText = "";
   /**
    * Images paged in the viewer dialog; the constructor replaces this empty list with the caller's
    * list, and ShowSelectPackagePopup searches it by URL to choose the opening page.
    */
   List<ChatImageModel> imageList = new ArrayList<>();
    SimpleExoPlayer player;
    /**
     * Play/pause state for the shared player, not for one row. Example: a tap on row A flips it
     * from false to true and A plays. A tap on row B then prepares B's file, finds playNow true,
     * pauses the player, shows the play icon on B and sets playNow back to false. A second tap on
     * B starts it.
     */
    boolean playNow=false;
    /**
     * Set to true by each sent-row play start and cleared by that row's listener once it has
     * written the duration.
     */
    boolean time=true;
    /**
     * The URI last passed to player.prepare; it is null until the first play tap, which therefore
     * always prepares.
     */
    private Uri preparedPath;
    /**
     * The one listener currently attached to the player; each play handler removes it before
     * adding its own.
     */
    private Player.EventListener audioListener;
    /**
     * The message code handleMessage recognises; any other code makes it return false.
     */
    private static final int MSG_UPDATE_SEEK_BAR = 1845;
    /**
     * uiUpdateHandler dispatches to this adapter's handleMessage; handler runs the holders'
     * moveSeekBarThread runnables and is the handler close() clears.
     */
    private Handler uiUpdateHandler,handler;
    /**
     * The backing list, read by position on every bind; the adapter keeps the caller's list
     * object, so the caller's changes show once the adapter is notified.
     */
    private List<MemberChatModel> msgDtoList = null;
    /**
     * Builds the media objects every row shares. The no-argument Handler binds to the calling
     * thread's Looper, so this must run on a thread that has one, normally the main thread.
     */
    public SocialChatOnetoOneMsgAdapter( List<MemberChatModel> msgDtoList,  String userid, Context context, List<ChatImageModel> imageList) {
        this.msgDtoList = msgDtoList;
        this.userid = userid;
        this.context=context;
        this.imageList=imageList;
        mediaController = new MediaController(context);
        mediaPlayer = new MediaPlayer();
        // getItemId returns the position itself, so each id equals the row's current index.
        setHasStableIds(true);
        uiUpdateHandler = new Handler(this);
        handler = new Handler();
        // Adaptive track selection driven by a bandwidth meter, handed to the DefaultTrackSelector
        // below.
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        // One player serves every row. A play tap on a row whose source is not loaded prepares it
        // with that source, which replaces whatever another row had loaded. onViewRecycled and onViewDetachedFromWindow
        // stop it no matter which row started it.
        player = ExoPlayerFactory.newSimpleInstance(context,new DefaultTrackSelector(factory), new DefaultLoadControl());
    }
    /**
     * Returning false for other codes lets the Handler fall back to its own handleMessage;
     * returning true marks MSG_UPDATE_SEEK_BAR as consumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != MSG_UPDATE_SEEK_BAR)
            return false;
        // keeps re-posting itself every 100 ms
        uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
        return true;
    }
    /**
     * The sender test runs first, so a message whose sender and recipient both equal userid counts
     * as sent, and a message naming neither is also drawn as sent. Null ids on the message are
     * fine because userid.equals(null) is false.
     */
    @Override
    public int getItemViewType(int position) {
        MemberChatModel message = msgDtoList.get(position);

        if (userid.equals(message.getSend_from_id())) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else if (userid.equals(message.getSend_to_id())) {
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
        return VIEW_TYPE_MESSAGE_SENT;
    }
    @Override
    public int getItemCount() {
        return msgDtoList.size();
    }
    /**
     * Sent rows inflate social_row_chat_message_layout and received rows inflate
     * social_row_chat_sent_message_layout; each layout must contain the view ids its holder
     * constructor looks up. getItemViewType returns only 1 or 2, so the null return is not reached
     * through it.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_row_chat_message_layout, parent, false);
            return new SentMessageHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_row_chat_sent_message_layout, parent, false);
            return new ReceivedMessageHolder(view);
        }

        return null;
    }
    /**
     * Returns the position as the id, which together with setHasStableIds ties an id to an index
     * rather than to a message.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Calls the holder's bind according to its view type; bind sets texts and visibilities and
     * attaches click listeners that capture this position's message.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A holder marked non-recyclable is not reused for another item, so the visibilities and
        // listeners set by bind stay with this message, and views that bind leaves alone keep
        // their layout defaults.
        holder.setIsRecyclable(false);
        MemberChatModel message = msgDtoList.get(position);
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SentMessageHolder) holder).bind(message);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceivedMessageHolder) holder).bind(message);
        }
    }

    /**
     * The player is released and cleared whatever its state, and pending seek-bar updates are
     * dropped.
     */
    public void close() {
        // Pending moveSeekBarThread runs are removed first; a run firing after player is set to
        // null would call isPlaying on null.
        handler.removeCallbacksAndMessages(null);
        if(player!=null) {
            player.release();
            player = null;
        }
    }



    /**
     * Wraps the URI in a progressive, single-file source; DefaultDataSourceFactory picks the data
     * source from the URI scheme and sends the given string as the user agent on HTTP requests.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(context, "exoplayer-codelab");
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

    }

    /**
     * Re-prepares only when needed, and a prepare starts from position zero. Examples: the first
     * tap prepares because preparedPath is null. A second tap on the same row while it is READY or
     * BUFFERING skips preparation, so only the pause toggle runs. After the file has ENDED, or
     * after stop() from onViewRecycled has left the player IDLE, the same path is prepared again.
     * A tap on another row prepares that row's file in place of the current one.
     */
    private void prepareIfNeeded(Uri path) {
        if (!path.equals(preparedPath) || player.getPlaybackState() == Player.STATE_IDLE
                || player.getPlaybackState() == Player.STATE_ENDED) {
            player.prepare(buildMediaSource(path));
            preparedPath = path;
        }
    }

    private void startMediaPlayer(String s) {
        Log.d("audioResId",s);
    }

    /**
     * Opens the full-screen image viewer. The pager shows every entry of imageList, and 100 ms
     * after the adapter is set it jumps to the first entry whose URL equals imageUrl, ignoring
     * case; with no match it stays on the first page. Example: entries a, b and c with a tap on b
     * select page 1. A null imageUrl is compared as the four-letter text null because of the
     * string concatenation.
     */
    @SuppressLint("NewApi")
    public void ShowSelectPackagePopup(String  imageUrl) {
        selectPackageDialog = new Dialog(context);
        selectPackageDialog.setContentView(R.layout.image_recycler);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = selectPackageDialog.getWindow();
        // Without a window the dialog is neither sized nor shown, though the pager and close
        // button below are still set up.
        if (window != null) {
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            selectPackageDialog.setCancelable(true);
            selectPackageDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            // On API 23 and later this white background is replaced by the layered drawable from
            // setWhiteNavigationBar.
            selectPackageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            selectPackageDialog.show();

            // setLayerInsetTop, used in setWhiteNavigationBar, needs API 23, which this check and
            // the NewApi suppression cover.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setWhiteNavigationBar(selectPackageDialog);
            }
        }

        final ViewPager mPager = (ViewPager) selectPackageDialog.findViewById(R.id.viewpagerphoto);

        mPager.setAdapter(new ProfileViewChatMediaAdapter(context, imageList));
        // The search runs as a task posted to the pager's queue rather than right after
        // setAdapter, and it stops at the first match.
        mPager.postDelayed(new Runnable() {

            @Override
            public void run() {
                for(int i =0;i<imageList.size();i++){
                    if (imageList.get(i).getImageUrl().equalsIgnoreCase(""+imageUrl)){
                        mPager.setCurrentItem(i);
                        Log.d("mPager", imageList.get(0)+imageUrl);
                        break;
                    }
                }
            }
        }, 100);

        Button closePopup = (Button) selectPackageDialog.findViewById(R.id.crossimagepopup);
        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPackageDialog.dismiss();
            }
        });

    }

    /**
     * Gives the dialog window a two-layer background: layer 0 has no colour set, and layer 1 is a
     * white rectangle inset from the top by the display height in pixels, so white appears only
     * where the window reaches below that height. Example: with heightPixels at 1920 the white
     * layer starts at y = 1920.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable };

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * stop() leaves the player IDLE, so the next play tap re-prepares its file in prepareIfNeeded
     * and starts it from the beginning.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
            Log.d("ViewHolder","yes");

            if(player!=null&&player.isPlaying()) {
                player.stop();
            }

    }

    /**
     * The same stop runs when a row leaves the window, for example by scrolling off screen; any
     * exception from the player is swallowed so detaching goes on.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            if(player!=null&&player.isPlaying()){
                player.stop();
            }
        } catch (Exception e) {
        }

    }



    /**
     * Holds the views of a row drawn with the sent layout; bind fills them and attaches listeners
     * that close over the bound message.
     */
    private class SentMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, timeText, timedatasent, nameText,audio_time,memText;
        LinearLayout  audio_relative;
        RelativeLayout  video_relative;
        ImageView img_for_database,thumbnail,videoplay,ivPlayPause;
        private CardView lnr_for_imageview;
        SeekBar sbProgress;
        SentMessageHolder(View itemView) {
            super(itemView);
            audio_time=itemView.findViewById(R.id.audio_time);
            sbProgress=itemView.findViewById(R.id.sbProgress);
            ivPlayPause=itemView.findViewById(R.id.ivPlayPause);
            thumbnail=itemView.findViewById(R.id.thumbnail);
            audio_relative = itemView.findViewById(R.id.audio_relative);
            messageText = itemView.findViewById(R.id.message);
            timeText = itemView.findViewById(R.id.date);
            img_for_database = itemView.findViewById(R.id.img_for_database);
            lnr_for_imageview = itemView.findViewById(R.id.lnr_for_imageview);
            timedatasent = itemView.findViewById(R.id.timedata);
            video_relative = itemView.findViewById(R.id.video_relative);
            videoView = (VideoView) itemView.findViewById(R.id.videoView);
            videoplay = (ImageView) itemView.findViewById(R.id.videoplay);
        }
        VideoView videoView;
        /**
         * Seek-bar updater for one row: while the shared player is playing, it copies duration and
         * position into this row's sbProgress and reschedules itself, and once the player stops
         * playing it simply ends. Example: a duration of 65000 ms and a position of 13000 ms give
         * max 65000 and progress 13000, a fifth of the bar. Only the row whose listener posts it
         * is updated.
         */
        private Runnable moveSeekBarThread = new Runnable() {

            public void run() {
                if(player.isPlaying()){
                    int mediaPos_new = (int) player.getCurrentPosition();
                    int mediaMax_new =(int) player.getDuration();
                    sbProgress.setMax(mediaMax_new);
                    sbProgress.setProgress(mediaPos_new);

                    handler.postDelayed(this, 100); //Looping the thread after 0.1 second
                }

            }
        };
        /**
         * getMessage must be non-null because equalsIgnoreCase is called on it; an empty message
         * hides the text view, and any other text is decrypted before display. The date string is
         * shown as it arrives.
         */
        void bind(MemberChatModel message) {

            System.out.println("===== send message length : "+message.getMessage()+"length :" +message.getMessage().length());
            if (message.getMessage().equalsIgnoreCase("")) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(MemberCodeEncryptorDecryptorLogin.decrypt(message.getMessage(),context));
            }

            String TimeData = message.getDate();

            timeText.setText(TimeData);
            Log.d("dateTimeData",""+message.getImageType());
            // With a null image type none of the media areas change, so they keep the visibility
            // set in the layout. The three type checks are separate ifs, but a value can equal
            // only one of PHOTO, VIDEO and AUDIO.
            if(message.getImageType()!=null) {
                if (message.getImageType().equalsIgnoreCase("PHOTO")) {
                    video_relative.setVisibility(View.GONE);
                    audio_relative.setVisibility(View.GONE);
                    lnr_for_imageview.setVisibility(View.VISIBLE);
                    // A null URL leaves the card visible and the image view untouched; an empty
                    // one hides the whole card.
                    if (message.getImageURLFirebase() != null) {
                        if (message.getImageURLFirebase().equalsIgnoreCase("")) {
                            lnr_for_imageview.setVisibility(View.GONE);
                        } else {
                            img_for_database.setVisibility(View.VISIBLE);
                            // A server of firebase means the stored value is loaded as it is; for
                            // any other server, Constants.GrpsocialChatImegePath is put in front
                            // of the name. getServer must be non-null here.
                            if (message.getServer().equalsIgnoreCase("firebase")){
                                Glide.with(context).load(message.getImageURLFirebase()).into(img_for_database);
                            }else {
                                // Adding a Uri to a String uses its toString, so the load target
                                // is the path prefix followed by the stored name.
                                Glide.with(Objects.requireNonNull(context).getApplicationContext()).load(Uri.parse(Constants.GrpsocialChatImegePath) + message.getImageURLFirebase())
                                        .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                                        .into(img_for_database);
                            }
                        }
                    }
                }

                // Video rows show only a thumbnail, loaded from the same prefix followed by
                // getThumbnail, until the play icon is tapped.
                if (message.getImageType().equalsIgnoreCase("VIDEO")) {
                    Glide.with(Objects.requireNonNull(context).getApplicationContext()).load(Uri.parse(Constants.GrpsocialChatImegePath)+ message.getThumbnail())
                            .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                            .into(thumbnail);
                    lnr_for_imageview.setVisibility(View.VISIBLE);
                    video_relative.setVisibility(View.VISIBLE);
                    img_for_database.setVisibility(View.GONE);
                    audio_relative.setVisibility(View.GONE);
                }
                // Audio rows show audio_relative and hide the photo and video areas inside the
                // card.
                if(message.getImageType().equalsIgnoreCase("AUDIO")){
                    lnr_for_imageview.setVisibility(View.VISIBLE);
                    video_relative.setVisibility(View.GONE);
                    img_for_database.setVisibility(View.GONE);
                    audio_relative.setVisibility(View.VISIBLE);
                }

            }

            // Opens the viewer with the raw stored value, not the prefixed URL, so imageList
            // entries must hold the same raw values for the pager to land on this image.
            img_for_database.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ShowSelectPackagePopup(message.getImageURLFirebase());
                }

            });

            // The audio file comes from the same getImageURLFirebase field as photos and videos.
            // prepareIfNeeded runs before the toggle so that setPlayWhenReady acts on this row's
            // source.
            ivPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Uri path =Uri.parse(Uri.parse(Constants.GrpsocialChatImegePath) + message.getImageURLFirebase());

                    prepareIfNeeded(path);
                    if(playNow){
                        player.setPlayWhenReady(false);
                        ivPlayPause.setImageResource(R.drawable.play_button);
                        playNow=false;

                    }else {
                        playNow=true;
                        ivPlayPause.setImageResource(R.drawable.pause_button);
                        player.setPlayWhenReady(true);
                        // Lets the next listener callback that has playWhenReady write this row's
                        // duration.
                        time=true;
                    }

                    // Each tap replaces the listener added by the previous tap, in any row, so
                    // only the latest tapped row's audio_time is written.
                    if (audioListener != null) {
                        player.removeListener(audioListener);
                    }
                    player.addListener(audioListener =
                            new Player.EventListener() {
                                @Override

                                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                                    // Entering READY with play requested restarts this row's
                                    // seek-bar loop; removing pending runs first keeps two copies
                                    // of the loop from running at once.
                                    if (playWhenReady && playbackState == Player.STATE_READY) {
                                        handler.removeCallbacks(moveSeekBarThread);
                                        handler.post(moveSeekBarThread);
                                    }
                                    // the duration is shown only once per started playback
                                    if (playWhenReady && time) {
                                        time=false;

                                        // Formats the duration as mm:ss: whole minutes minus the
                                        // minutes held in whole hours, then whole seconds minus
                                        // the seconds held in whole minutes. Example: 125000 ms
                                        // gives 2 - 0 = 2 and 125 - 120 = 5, so 02:05; 3725000 ms
                                        // also gives 02:05 because the hour is dropped.
                                        String hms = String.format("%02d:%02d",
                                                TimeUnit.MILLISECONDS.toMinutes(player.getDuration()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(player.getDuration())),
                                                TimeUnit.MILLISECONDS.toSeconds(player.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(player.getDuration())));

                                        audio_time.setText(""+hms);

                                    }
                                }

                                // The callbacks from here on are empty; only onPlayerStateChanged
                                // reacts to the player.
                                @Override
                                public void onIsPlayingChanged(boolean isPlaying) {

                                }

                                @Override
                                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                                }
                                @Override
                                public void onTimelineChanged(Timeline timeline, int reason) {

                                }

                                @Override
                                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                                }

                                @Override
                                public void onLoadingChanged(boolean isLoading) {

                                }

                                @Override
                                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                                }
                                @Override
                                public void onSeekProcessed() {

                                }

                                @Override
                                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                                }

                                @Override
                                public void onPlayerError(ExoPlaybackException error) {
                                }

                                @Override
                                public void onPositionDiscontinuity(int reason) {

                                }

                                @Override
                                public void onRepeatModeChanged(int repeatMode) {

                                }

                                @Override
                                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                                }

                            });
                }
            });

            // Stops this row's VideoView if it is playing, hides the thumbnail, anchors the shared
            // MediaController to this view, streams the prefix plus the stored name, and then
            // hides the play icon.
            videoplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView.isPlaying()) {
                        videoView.stopPlayback();
                    }
                    thumbnail.setVisibility(View.GONE);
                    mediaController.setAnchorView(videoView);
                    videoView.setMediaController(mediaController);
                    // Plain string concatenation here gives the same text as the Uri.parse form
                    // used for thumbnails.
                    Uri path = Uri.parse(Constants.GrpsocialChatImegePath + message.getImageURLFirebase());
                    videoView.setVideoURI(path);
                    videoView.requestFocus();
                    videoView.start();

                    videoplay.setVisibility(View.GONE);
                }
            });


        }
    }
    /**
     * Holder for received rows. Unlike the sent row, it also loads a circular avatar, loads photo
     * names from the prefixed path without a server check, and its audio listener neither starts a
     * seek-bar loop nor uses the time flag.
     */
    private class ReceivedMessageHolder extends RecyclerView.ViewHolder implements SeekBar.OnSeekBarChangeListener {

        TextView messageText, timeText, nameText,audio_time,memText;
        TextView setTimeText, timedata;
        ImageView user_image, img_for_database, thumbnail, videoplay,ivPlayPause;
        LinearLayout  audio_relative;
        RelativeLayout  video_relative;
        SeekBar sbProgress;
        private CardView lnr_for_imageview;

        ReceivedMessageHolder(View itemView) {
            super(itemView);
            ivPlayPause=itemView.findViewById(R.id.ivPlayPause);
            audio_time=itemView.findViewById(R.id.audio_time);
            user_image=itemView.findViewById(R.id.user_image);
            sbProgress=itemView.findViewById(R.id.sbProgress);
            audio_relative = itemView.findViewById(R.id.audio_relative);
            messageText = itemView.findViewById(R.id.message);
            timeText = itemView.findViewById(R.id.date);
            img_for_database = itemView.findViewById(R.id.img_for_database);
            lnr_for_imageview = itemView.findViewById(R.id.lnr_for_imageview);
            setTimeText = itemView.findViewById(R.id.time);
            timedata = itemView.findViewById(R.id.timedata);
            video_relative = itemView.findViewById(R.id.video_relative);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            videoView = (VideoView) itemView.findViewById(R.id.videoView);
            videoplay = (ImageView) itemView.findViewById(R.id.videoplay);

        }

        VideoView videoView;

        /**
         * Only user drags are forwarded, as a millisecond position to the adapter's MediaPlayer
         * rather than to the ExoPlayer; changes made through setProgress arrive with fromUser
         * false and are ignored.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            if(fromUser) {
                mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Handles text and date the same way as the sent row and adds the sender's avatar; the
         * media branches mirror the sent row except for the photo source.
         */
        void bind(MemberChatModel message) {

            if (message.getMessage().equalsIgnoreCase("")) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(MemberCodeEncryptorDecryptorLogin.decrypt(message.getMessage(),context));

            }

            System.out.println("=== date time in chatadapter : " + message.getDate());

            String TimeData = message.getDate();

            System.out.println("=== date time in chatadapter 1: " + message.getImageURLFirebase());
            timeText.setText(TimeData);
            Log.d("chatadapter",""+message.getImageURLFirebase());

            // Errors thrown while starting the avatar load are printed, and bind goes on with the
            // media areas.
            try {

                RequestOptions options = new RequestOptions();
                // Loads the avatar as a bitmap from Constants.file followed by
                // getRecieved_member_image, so setResource below can wrap it.
                Glide.with(context)
                        .asBitmap()
                        .load(Uri.parse(Constants.file) + message.getRecieved_member_image())
                        .apply(options)
                        .into(new BitmapImageViewTarget(user_image) {
                            // Replaces the default bitmap display with a circular
                            // RoundedBitmapDrawable built from the decoded bitmap.
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                user_image.setImageDrawable(circularBitmapDrawable);
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }

            if(message.getImageType()!=null) {
                // Unlike the sent row, img_for_database is made visible before the URL is checked,
                // and the image is loaded from the prefixed path whatever the server.
                if (message.getImageType().equalsIgnoreCase("PHOTO")) {
                    lnr_for_imageview.setVisibility(View.VISIBLE);
                    audio_relative.setVisibility(View.GONE);
                    video_relative.setVisibility(View.GONE);
                    img_for_database.setVisibility(View.VISIBLE);
                    if (message.getImageURLFirebase() != null) {
                        if (message.getImageURLFirebase().equalsIgnoreCase("")) {
                            lnr_for_imageview.setVisibility(View.GONE);
                        } else {
                            lnr_for_imageview.setVisibility(View.VISIBLE);
                            Glide.with(Objects.requireNonNull(context).getApplicationContext()).load(Uri.parse(Constants.GrpsocialChatImegePath)+ message.getImageURLFirebase())
                                    .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                                    .into(img_for_database);
                        }
                    }
                }

                // As in the sent row, the thumbnail is loaded from the prefix followed by
                // getThumbnail.
                if (message.getImageType().equalsIgnoreCase("VIDEO")) {
                    Glide.with(Objects.requireNonNull(context).getApplicationContext()).load(Uri.parse(Constants.GrpsocialChatImegePath)+ message.getThumbnail())
                            .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                            .into(thumbnail);
                    lnr_for_imageview.setVisibility(View.VISIBLE);
                    video_relative.setVisibility(View.VISIBLE);
                    img_for_database.setVisibility(View.GONE);
                    audio_relative.setVisibility(View.GONE);
                }
                if(message.getImageType().equalsIgnoreCase("AUDIO")){
                    lnr_for_imageview.setVisibility(View.VISIBLE);
                    video_relative.setVisibility(View.GONE);
                    img_for_database.setVisibility(View.GONE);
                    audio_relative.setVisibility(View.VISIBLE);
                }

            }
            ivPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri path =Uri.parse(Uri.parse(Constants.GrpsocialChatImegePath) + message.getImageURLFirebase());

                    // Same shared-player behaviour as the sent row: a tap prepares this row's file
                    // unless it is already loaded, and then toggles the adapter-wide playNow flag.
                    prepareIfNeeded(path);
                    if(playNow){
                        player.setPlayWhenReady(false);
                        ivPlayPause.setImageResource(R.drawable.play_button);
                        playNow=false;

                    }else {
                        playNow=true;
                        ivPlayPause.setImageResource(R.drawable.pause_button);
                        player.setPlayWhenReady(true);
                    }

                    if (audioListener != null) {
                        player.removeListener(audioListener);
                    }
                    player.addListener(audioListener =
                            new Player.EventListener() {
                                @Override

                                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                                    // Rewrites the duration on every state change while play is
                                    // requested and starts no seek-bar loop, so the shared player
                                    // does not advance this row's sbProgress.
                                    if (playWhenReady) {

                                        String hms = String.format("%02d:%02d",
                                                TimeUnit.MILLISECONDS.toMinutes(player.getDuration()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(player.getDuration())),
                                                TimeUnit.MILLISECONDS.toSeconds(player.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(player.getDuration())));

                                        audio_time.setText(""+hms);

                                    }
                                }

                                // Empty callbacks, as in the sent row.
                                @Override
                                public void onIsPlayingChanged(boolean isPlaying) {

                                }

                                @Override
                                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                                }
                                @Override
                                public void onTimelineChanged(Timeline timeline, int reason) {

                                }

                                @Override
                                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                                }

                                @Override
                                public void onLoadingChanged(boolean isLoading) {

                                }

                                @Override
                                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                                }
                                @Override
                                public void onSeekProcessed() {

                                }

                                @Override
                                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                                }

                                @Override
                                public void onPlayerError(ExoPlaybackException error) {
                                }

                                @Override
                                public void onPositionDiscontinuity(int reason) {

                                }

                                @Override
                                public void onRepeatModeChanged(int repeatMode) {

                                }

                                @Override
                                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                                }

                            });
                }
            });
            // The same viewer call as in the sent row, passing the raw stored value.
            img_for_database.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSelectPackagePopup(message.getImageURLFirebase());
                }

            });

            // Matches the sent row's video tap: stop if playing, hide the thumbnail and icon,
            // attach the shared controller, and stream the prefix plus the stored name.
            videoplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (videoView.isPlaying()) {
                        videoView.stopPlayback();

                    }
                    thumbnail.setVisibility(View.GONE);

                    mediaController.setAnchorView(videoView);
                    videoView.setMediaController(mediaController);
                    Uri path = Uri.parse(Constants.GrpsocialChatImegePath + message.getImageURLFirebase());
                    videoView.setVideoURI(path);
                    videoView.requestFocus();
                    videoView.start();

                    videoplay.setVisibility(View.GONE);
                }
            });

        }
    }
}
