/*
 * Shows a one-to-one chat as a RecyclerView list, choosing one of two row holders for each message
 * by comparing the viewer id with the message's sender and recipient ids. Both holders decrypt the
 * message text, show the date string unchanged, and load any attached image with Glide. The image
 * comes either straight from the stored URL or from a base path plus a decrypted file name.
 * Tapping an image opens a full-screen dialog whose ViewPager pages through the image list given
 * to the constructor and then jumps to the tapped entry. The message list and the image list are
 * kept by reference.
 */
package com.welnonor.adapter.chatAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.model.ChatImageModel;
import com.welnonor.model.dashboardmodel.chatmodel.MemberChatModel;
import com.welnonor.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class ChatOnetoOneMsgAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    private List<MemberChatModel> msgDtoList = null;
    private final String userid;
    /**
     * Holds the most recently opened image dialog; ShowSelectPackagePopup overwrites it on every
     * call.
     */
    private Dialog selectPackageDialog, viewPhoto;
    Context context;
    String setTimeOnText = "";
    /**
     * Images the popup pager shows; their getImageUrl values are matched against the tapped
     * message's stored image value to pick the starting page.
     */
    List<ChatImageModel> imageList = new ArrayList<>();

    public ChatOnetoOneMsgAdapter(List<MemberChatModel> msgDtoList, String userid, Context context,
                                  List<ChatImageModel> imgList) {
        this.msgDtoList = msgDtoList;
        this.userid = userid;
        this.context = context;
        this.imageList = imgList;
        // Turns on stable ids, so getItemId below supplies each row's id.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        MemberChatModel message = msgDtoList.get(position);

        // A message sent by the viewer gets the sent type, and one addressed to the viewer gets
        // the received type. One matching neither id falls through to the sent type. Example:
        // userid "7", sender "3" and recipient "7" give 2.
        if (userid.equals(message.getSend_from_id())) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else if (userid.equals(message.getSend_to_id())){
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }

        return VIEW_TYPE_MESSAGE_SENT;
    }

    @Override
    public int getItemCount() {
        return msgDtoList.size();
    }



    // Inflates the appropriate layout according to the ViewType.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Sent rows inflate row_chat_message_layout and received rows inflate
        // row_chat_sent_message_layout; any other view type yields null.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_chat_message_layout, parent, false);
            return new SentMessageHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_chat_sent_message_layout, parent, false);
            return new ReceivedMessageHolder(view);
        }

        return null;
    }

    // Passes the message object to a ViewHolder so that the contents can be bound to UI.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Marks the holder not recyclable, so RecyclerView will not hand this view out for reuse
        // while the flag is set.
        holder.setIsRecyclable(false);

        MemberChatModel message = msgDtoList.get(position);

        // Dispatches on the holder's own view type, which getItemViewType decided for this
        // position, so each cast matches the class onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SentMessageHolder) holder).bind(message);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceivedMessageHolder) holder).bind(message);

        }
    }

    /**
     * Row for messages whose sender id matches the viewer.
     */
    private class SentMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, memText, nameText, timeText;
        ImageView img_for_database;
        private CardView lnr_for_imageview;
        TextView timedatasent;
        SentMessageHolder(View itemView) {
            super(itemView);

            messageText = itemView.findViewById(R.id.message);
            timeText = itemView.findViewById(R.id.date);
            img_for_database = itemView.findViewById(R.id.img_for_database);
            lnr_for_imageview = itemView.findViewById(R.id.lnr_for_imageview);
            timedatasent = itemView.findViewById(R.id.timedata);
        }

        /**
         * Hides the text view when the stored message is empty; otherwise it shows the text
         * decrypted with the context. The date string is shown as stored.
         */
        void bind(final MemberChatModel message) {

            System.out.println("===== send message length : " + message.getMessage() + "length :" + message.getMessage().length());

            if (message.getMessage().equalsIgnoreCase("")) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(MemberCodeEncryptorDecryptorLogin.decrypt(message.getMessage(), context));
            }
            String date = message.getDate();
            System.out.println("=== date time in chatadapter 1: " + date);
            System.out.println("==== hihgjfgjk 3: " + message.getImageURLFirebase());
            System.out.println("==== hihgjfgjk 31: " + MemberCodeEncryptorDecryptorLogin.decrypt(message.getImageURLFirebase(), context));


            timeText.setText(date);
            // A null image value leaves the card's visibility as the layout set it. An empty value
            // hides the card. Any other value shows the card and loads the image.
            if (message.getImageURLFirebase() != null) {
                if (message.getImageURLFirebase().equalsIgnoreCase("")) {
                    lnr_for_imageview.setVisibility(View.GONE);
                } else {
                    lnr_for_imageview.setVisibility(View.VISIBLE);
                    // A server value of "firebase" means the stored value is a full URL loaded as
                    // is. Any other server value means it is an encrypted file name, which is
                    // decrypted and appended to Constants.file_for_chat_image.
                    if (message.getServer().equalsIgnoreCase("firebase")) {
                        Glide.with(context)
                                .load(message.getImageURLFirebase())
                                .into(img_for_database);
                    } else {
                        Glide.with(context)
                                .load(Constants.file_for_chat_image + MemberCodeEncryptorDecryptorLogin.decrypt(message.getImageURLFirebase(), context))
                                .into(img_for_database);
                    }
                }
            }

            // Passes the stored, undecrypted image value so it can be matched against imageList
            // entries, which the pager adapter also holds in stored form and decrypts itself.
            img_for_database.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSelectPackagePopup(message.getImageURLFirebase());

                }
            });

        }
    }

    /**
     * Opens a full-screen image viewer over the chat's image list and moves it to the page whose
     * URL equals imagesUrl, ignoring case.
     */
    public void ShowSelectPackagePopup(String imagesUrl) {
        selectPackageDialog = new Dialog(context);
        selectPackageDialog.setContentView(R.layout.image_recycler);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = selectPackageDialog.getWindow();
        // Window setup, showing the dialog and navigation bar styling all happen only when the
        // dialog has a window. The full-screen size comes from copying the current attributes and
        // overriding width and height with MATCH_PARENT.
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            selectPackageDialog.setCancelable(true);
            selectPackageDialog.getWindow().getAttributes().windowAnimations = R.style.DialogeAnimation;
            selectPackageDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.WHITE));
            selectPackageDialog.show();
            // setWhiteNavigationBar runs only on API 23 (M) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                setWhiteNavigationBar(selectPackageDialog);
        }

         // The pager's adapter gets the same imageList instance, so the pages follow that list's
         // order.
         final ViewPager mPager = selectPackageDialog.findViewById(R.id.viewpagerphoto);
         mPager.setAdapter(new ProfileViewChatMediaAdapter(context, imageList));
        // Jump to the tapped image once the pager has laid out its pages
        mPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Picks the first matching entry; ""+imagesUrl turns a null argument into the text
                // "null" instead of throwing. If nothing matches, the pager stays on page 0.
                // Example: with URLs a, b, c and b tapped, setCurrentItem(1) is called.
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).getImageUrl().equalsIgnoreCase(""+imagesUrl)) {
                        mPager.setCurrentItem(i);
                        Log.d("mPager", imageList.get(0)+imagesUrl);
                        break;
                    }
                }
            }
        }, 100);
        // The cross button closes whichever dialog selectPackageDialog holds when it is tapped.
        Button dismiss = selectPackageDialog.findViewById(R.id.crossimagepopup);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPackageDialog.dismiss();
            }
        });

    }

    /**
     * Makes only the strip below the display area white. The first layer is an empty
     * GradientDrawable with no color. The second layer, a white rectangle, is inset from the top
     * by the display height. Example: on a display 1920 pixels high, the white layer's top edge
     * sits 1920 pixels down, so it covers only what lies below that, such as the navigation bar
     * area.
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
            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Row for messages addressed to the viewer; bind follows the same text, date and image rules
     * as the sent row.
     */
    private class ReceivedMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, timeText, nameText, memText, setTimeText;
        ImageView img_for_database,profileImage;
        private CardView lnr_for_imageview;
        TextView timedata;
        ReceivedMessageHolder(View itemView) {
            super(itemView);

            messageText = (TextView) itemView.findViewById(R.id.message);
            timeText = (TextView) itemView.findViewById(R.id.date);
            img_for_database = itemView.findViewById(R.id.img_for_database);
            lnr_for_imageview = itemView.findViewById(R.id.lnr_for_imageview);
            setTimeText = itemView.findViewById(R.id.time);
            timedata = itemView.findViewById(R.id.timedata);
        }

        void bind(final MemberChatModel message) {

            if (message.getMessage().equalsIgnoreCase("")) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(MemberCodeEncryptorDecryptorLogin.decrypt(message.getMessage(), context));
            }
            System.out.println("=== date time in chatadapter : " + message.getDate());
            String date = message.getDate();
            System.out.println("=== date time in chatadapter 1: " + date);


            timeText.setText(date);

            // Same image rules as the sent row. A null value leaves the card alone and an empty
            // one hides it. "firebase" loads the URL directly, and anything else loads the base
            // path plus the decrypted file name.
            if (message.getImageURLFirebase() != null) {
                if (message.getImageURLFirebase().equalsIgnoreCase("")) {
                    lnr_for_imageview.setVisibility(View.GONE);
                } else {
                    lnr_for_imageview.setVisibility(View.VISIBLE);
                    if (message.getServer().equalsIgnoreCase("firebase")) {
                        Glide.with(context)
                                .load(message.getImageURLFirebase())
                                .into(img_for_database);
                    } else {
                        Glide.with(context)
                                .load(Constants.file_for_chat_image + MemberCodeEncryptorDecryptorLogin.decrypt(message.getImageURLFirebase(), context))
                                .into(img_for_database);
                    }
                }
            }

            // Hands the stored, undecrypted image value to the popup so it can be matched against
            // imageList.
            img_for_database.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSelectPackagePopup(message.getImageURLFirebase());
                }
            });

        }
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, each row's id is simply its position, so ids follow the row index
        // rather than the message.
        return position;
    }

}
