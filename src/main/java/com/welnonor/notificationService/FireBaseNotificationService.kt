/*
 * Handles Firebase Cloud Messaging callbacks. It saves refreshed device tokens in preferences and
 * turns incoming messages into in-app broadcasts and system notifications. onMessageReceived reads
 * the data payload's "type" and "message", broadcasts some types to this app's own receivers, and
 * passes the text and type to sendNotification. sendNotification picks the activity a tap opens
 * from the type and the login state, wraps it in a PendingIntent and posts it under id 0. It
 * creates a channel on Android 8+ and uses NotificationCompat on older versions. For chat
 * messages, onMessageReceived must fill MEMID, label_name and image before sendNotification reads
 * them.
 */
package com.welnonor.notificationService

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat

import com.welnonor.R
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity
import com.welnonor.activity.MainActivity
import com.welnonor.activity.MerchantShareDetails
import com.welnonor.activity.Splash
import com.welnonor.fragment.chatFragament.ChatConversationListFragment
import com.welnonor.util.Constants
import com.welnonor.util.PrefsHelper
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.json.JSONObject

class FireBaseNotificationService : FirebaseMessagingService() {
    /**
     * Rebuilt at the start of each callback; sendNotification treats a null helper or a logged-out
     * user as a reason to open Splash.
     */
    var mHelper: PrefsHelper? = null
    /**
     * Set only on Android 8+ and read only by the notify call that follows its build.
     */
    private var notification: Notification? = null
    /**
     * Pre-Android 8 counterpart of notification; every branch assigns it before build() is called.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Holds the text of the message being handled; each branch reads it again from the payload
     * just before calling sendNotification.
     */
    var messages: String? = ""
    /**
     * MEMID, label_name and image are written only by the type "4" branch and read only by
     * sendNotification's "4" branch; they keep their values until the next chat message replaces
     * them.
     */
    var MEMID: String? = ""
    var label_name: String? = ""
    var image: String? = ""

    /**
     * Logs the token passed in, then stores the token reported by FirebaseInstanceId under the
     * preference key "deviceToken".
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        Log.d("NEW_TOKEN", s)
        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        val refreshedToken = firebaseInstanceId.token
        Log.d("", refreshedToken)
        mHelper = PrefsHelper(this, " ")
        mHelper!!.savePref("deviceToken", refreshedToken)
    }

    /**
     * Each message yields at most one broadcast and one notification, and only the chat type can
     * skip the notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "From message recieve: " + remoteMessage.from)
        mHelper = PrefsHelper(this)
        // A message with no notification part does nothing past the log above, even if it carries
        // data.
        if (remoteMessage.notification != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.notification!!.body)
            Log.d(TAG, "Message Notification MESSAGE: " + remoteMessage.notification?.body)
            isApplicationSentToBackground(this)
            // getString throws JSONException when a key is absent, so every branch needs
            // "message"; the other keys are read with optString and default to an empty string.
            val msgData = JSONObject(remoteMessage.data as Map<*, *>)
            val MSGBODY = msgData.getString("message")
            Log.d(TAG, "Message Notification MESSAGE: $MSGBODY")
            if (MSGBODY != null) {
                // optString returns an empty string when "type" is missing, which matches no
                // branch and falls through to the final else.
                val type = msgData.optString("type")
                println("==== type in firebase notification : $type")
                // Type "8" broadcasts title, message and merchantId under the action
                // "offers_page_broadcast" and then always posts a notification.
                if (type == "8") {
                    messages = msgData.getString("message")
                    val title = msgData.optString("title")
                    val merchantId = msgData.optString("merchantId")
                    val intent = Intent("offers_page_broadcast")
                    intent.putExtra("action", type)
                    intent.putExtra("response", title)
                    intent.putExtra("message", messages)
                    intent.putExtra("merchantId", merchantId)
                    // setPackage limits delivery to receivers inside this app.
                    intent.setPackage(packageName)
                    this.sendBroadcast(intent)
                    sendNotification(messages!!, type)
                } else if (type == "4") {
                    messages = msgData.getString("message")
                    val senderName = msgData.optString("sendername")
                    val memberId = msgData.optString("id")
                    label_name = msgData.optString("sendername")
                    image = msgData.optString("senderprofile")
                    MEMID = msgData.optString("id")
                    val intent = Intent("chat_page_broadcast")
                    intent.putExtra("action", type)
                    intent.putExtra("response", senderName)
                    intent.putExtra("message", messages)
                    intent.putExtra("merchantId", memberId)
                    intent.setPackage(packageName)
                    this.sendBroadcast(intent)
                    // The notification is posted only when ChatConversationListFragment.instance()
                    // returns null; otherwise the broadcast is the only output.
                    if (ChatConversationListFragment.instance() == null) {
                        sendNotification(messages!!, type)
                    }
                } else if (type == "1") {
                    messages = msgData.getString("message")
                    val intent = Intent("member_page_broadcast")
                    intent.putExtra("action", type)
                    intent.putExtra("message", messages)
                    intent.setPackage(packageName)
                    this.sendBroadcast(intent)
                    sendNotification(messages!!, type)
                } else if (type == "2") {
                    messages = msgData.getString("message")
                    sendNotification(messages!!, type)
                } else if (type == "3") {
                    messages = msgData.getString("message")
                    sendNotification(messages!!, type)
                } else if (type == "6") {
                    messages = msgData.getString("message")
                    sendNotification(messages!!, type)
                } else if (type == "Paid to merchant !") {
                    messages = msgData.getString("message")
                    sendNotification(messages!!, type)
                } else if (type == "Received money") {
                    messages = msgData.getString("message")
                    sendNotification(messages!!, type)
                } else if (type == "Money added !") {
                    messages = msgData.getString("message")
                    sendNotification(messages!!, type)
                } else {
                    messages = msgData.getString("message")
                    sendNotification(messages!!, type)
                }
            }
        }
    }

    /**
     * Builds the tap target first, then the PendingIntent, and then posts through either the
     * channel path or the compat path. Both paths use notification id 0.
     */
    private fun sendNotification(messageBody: String, actionId: String) {
        val intent: Intent
        // Example: a logged-in user with actionId "2" gets ContainerFragmentActivity with name =
        // Constants.MyMerchantTeam, while a logged-out user gets Splash for every actionId.
        intent = if (mHelper != null && mHelper!!.isLoggedIn) {
            if (actionId == "4") {
                Log.d(TAG, "MESSAGE: 7")
                val bundle = Bundle()
                bundle.putString(Constants.CHATMEMBERID, MEMID)
                bundle.putString(Constants.SENDERNAME, label_name)
                bundle.putString(Constants.SENDERPROFILE, image)
                // The bundle values come from the fields set in onMessageReceived's type "4"
                // branch for this same message.
                Intent(this, ChatConversationListFragment::class.java).putExtras(bundle)
            } else if (actionId == "1") {
                Log.d(TAG, "MESSAGE: 6")
                val bundle = Bundle()
                bundle.putString("name", Constants.MyGRPTeam)
                Intent(this, ContainerFragmentActivity::class.java).putExtras(bundle)
            } else if (actionId == "2") {
                Log.d(TAG, "MESSAGE: 5")
                val bundle = Bundle()
                bundle.putString("name", Constants.MyMerchantTeam)
                Intent(this, ContainerFragmentActivity::class.java).putExtras(bundle)
            } else if (actionId == "3") {
                Log.d(TAG, "MESSAGE: 2")
                val bundle = Bundle()
                bundle.putString("name", Constants.MyCharityTeam)
                Intent(this, ContainerFragmentActivity::class.java).putExtras(bundle)
            } else if (actionId == "Paid to merchant !") {
                Log.d(TAG, "MESSAGE: 1")
                val bundle = Bundle()
                bundle.putString("name", Constants.Statement)
                // With CLEAR_TOP and SINGLE_TOP, a ContainerFragmentActivity already in the task
                // has the activities above it cleared and receives this intent through onNewIntent
                // instead of being created again.
                Intent(this, ContainerFragmentActivity::class.java).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            } else if (actionId == "Received money") {
                Log.d(TAG, "MESSAGE: 3")
                val bundle = Bundle()
                bundle.putString("name", Constants.Statement)
                Intent(this, ContainerFragmentActivity::class.java).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            } else if (actionId == "Money added !") {
                Log.d(TAG, "MESSAGE: 4")
                val bundle = Bundle()
                bundle.putString("name", Constants.Statement)
                Intent(this, ContainerFragmentActivity::class.java).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            } else if (actionId == "6") {
                // Type "6" opens MerchantShareDetails without extras.
                Intent(this, MerchantShareDetails::class.java)
            } else {
                // Type "8", the empty type and every unlisted type open MainActivity.
                Intent(this, MainActivity::class.java)
            }
        } else {
            Intent(this, Splash::class.java)
        }
        Log.d(TAG, "Message Notification MESSAGE: $messageBody,$intent")
        // Request code 0 is shared by every notification; FLAG_ONE_SHOT lets this PendingIntent
        // fire only once, FLAG_UPDATE_CURRENT gives it this message's extras (intents differing
        // only in extras share one PendingIntent) and FLAG_IMMUTABLE is required from Android 12.
        val pendingIntent = PendingIntent.getActivity(this, 0,
            intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The large icon is decoded from the launcher drawable again on every notification.
        val largeIcon = BitmapFactory.decodeResource(this.resources, R.drawable.ic_launcher)
        // These are four android.resource URIs in this package. uri is used for the channel and
        // for the default pre-Android 8 sound, and uri1 to uri3 only for "5005", "5006" and "5007"
        // below Android 8.
        val uri = Uri.parse("android.resource://com.welnonor/2131886143")
        val uri1 = Uri.parse("android.resource://com.welnonor/2131886137")
        val uri2 = Uri.parse("android.resource://com.welnonor/2131886146")
        val uri3 = Uri.parse("android.resource://com.welnonor/2131886138")
        // The id is built only from the package name, so every notification shares one channel.
        val chanel_id = "ChannelID" + packageName
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel: NotificationChannel
            notificationChannel = NotificationChannel(chanel_id, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            notificationChannel.enableVibration(true)
            // Once a channel exists, the system keeps its sound, vibration and importance, so
            // later calls with the same id do not change them; only the name can be updated.
            notificationChannel.setSound(uri, AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build())
            // On Android 8+ the four builders differ only in accent colour (blue, green, red,
            // none), and the sound always comes from the channel.
            if (actionId == "5005") {
                notification = Notification.Builder(this, chanel_id)
                    .setStyle(Notification.BigTextStyle().bigText(messageBody))
                    .setLargeIcon(largeIcon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSmallIcon(notificationIcon)
                    .setContentIntent(pendingIntent)
                    .setColor(Color.BLUE).build()
            } else if (actionId == "5006") {
                notification = Notification.Builder(this, chanel_id)
                    .setStyle(Notification.BigTextStyle().bigText(messageBody))
                    .setLargeIcon(largeIcon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSmallIcon(notificationIcon)
                    .setContentIntent(pendingIntent)
                    .setColor(Color.GREEN).build()
            } else if (actionId == "5007") {
                notification = Notification.Builder(this, chanel_id)
                    .setStyle(Notification.BigTextStyle().bigText(messageBody))
                    .setLargeIcon(largeIcon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSmallIcon(notificationIcon)
                    .setContentIntent(pendingIntent)
                    .setColor(Color.RED).build()
            }
            else {
                notification = Notification.Builder(this, chanel_id)
                    .setStyle(Notification.BigTextStyle().bigText(messageBody))
                    .setLargeIcon(largeIcon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSmallIcon(notificationIcon)
                    .setContentIntent(pendingIntent).build()
            }
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // On Android 8+ the channel has to be registered before notify; re-registering the
            // same id each time does not reset the user's settings for it.
            notificationManager.createNotificationChannel(notificationChannel)
            // Reusing id 0 makes each new notification replace the one still shown.
            notificationManager.notify(0, notification)
        } else {
            // Below Android 8 there are no channels, so the sound is set on each builder: uri1,
            // uri2 and uri3 for the three special types and uri for the rest.
            if (actionId == "5005") {
                notificationBuilder = NotificationCompat.Builder(this)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(notificationIcon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(uri1)
                    .setContentIntent(pendingIntent)
            } else if (actionId == "5006") {
                notificationBuilder = NotificationCompat.Builder(this)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(notificationIcon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(uri2)
                    .setContentIntent(pendingIntent)
            } else if (actionId == "5007") {
                notificationBuilder = NotificationCompat.Builder(this)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(notificationIcon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(uri3)
                    .setContentIntent(pendingIntent)
            } else {
                notificationBuilder = NotificationCompat.Builder(this)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(notificationIcon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setColor(Color.argb(1, 51, 51, 51))
                    .setSound(uri)
                    .setContentIntent(pendingIntent)
            }
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(0, notificationBuilder!!.build())
        }
    }

    /**
     * Returns the launcher mipmap on every API level.
     */
    private val notificationIcon: Int
        private get() {
            val useWhiteIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
            return R.mipmap.ic_launcher
        }

    /**
     * Looks at the top activity of the most recent task. It returns true when that activity
     * belongs to another package, and false when the list is empty or this app is on top.
     */
    private fun isApplicationSentToBackground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.getRunningTasks(1)
        if (!tasks.isEmpty()) {
            val topActivity = tasks[0].topActivity
            if (topActivity!!.packageName != context.packageName) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * The simple class name, "FireBaseNotificationService", is the log tag everywhere except
         * the "NEW_TOKEN" log and the empty-tag token log.
         */
        private val TAG = FireBaseNotificationService::class.java.simpleName
    }
}
