package com.priralor.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.priralor.android.R
import com.priralor.android.ui.login.LoginActivity
import kotlin.random.Random
import unnamed.NotificationPreferences

/**
 * Receives FCM messages and shows each one as a notification that opens LoginActivity when tapped.
 */
class MessagingService : FirebaseMessagingService() {
    private val TAG = MessagingService::class.java.simpleName
    private val packageName = "com.priralor.android"

    fun createNotificationChannel2() {
        val name = getString(R.string.notification_channel_name)
        val descriptionText = "This Channel shows notifications"
        val channel = NotificationChannel(
            getString(R.string.notification_channel_id),
            name,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = descriptionText
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.enableVibration(true)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.data.toString()

        val notification = remoteMessage.notification
        val title = notification?.title
        val body = notification?.body
        val dataValuesMap = HashMap<Any, Any>()
        remoteMessage.data?.let { data ->
            for ((key, value) in data) {
                dataValuesMap.put(key, value)
                val msg = "${key}:${value}"
            }
        }
        // A missing key yields the string "null" here, not a null value.
        val remoteMessageBody = dataValuesMap["body"].toString()
        val remoteMessageTitle = dataValuesMap["title"].toString()
        val (smallIcon, color) = R.drawable.ic_app_logo to R.color.main_theme_text_color
        // Random id so that each message gets its own notification
        val notificationId = Random.nextInt(60_000)
        val resultIntent = Intent(this, LoginActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The notification's id as request code gives each message its own one-shot PendingIntent.
        val resultPendingIntent =
            PendingIntent.getActivity(this, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT)
        // Sound
        val defaultSoundUri = RingtoneManager.getDefaultUri(
            RingtoneManager.TYPE_NOTIFICATION
        )
        // A data-only message carries its title and body as data entries.
        showNotification(
            smallIcon, color, title ?: remoteMessageTitle, body ?: remoteMessageBody,
            defaultSoundUri,
            resultPendingIntent,
            notificationId,
            null
        )
        // The home screen marks the unread message in its toolbar.
        NotificationPreferences.setHasUnreadNotifications(true)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.priralor.android.NOTIFICATION"))
    }

    fun showNotification(
        smallIconId: Int,
        color: Int,
        title: String,
        body: String,
        soundUri: Uri,
        resultPendingIntent: PendingIntent,
        notificationId: Int,
        bitmap: Bitmap?
    ) {
        val mBuilder = NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
        mBuilder.setSmallIcon(smallIconId)
        mBuilder.setContentTitle(title)
        mBuilder.setContentText(body)
        mBuilder.setAutoCancel(true)
        // color is a resource id resolved to ARGB here, not a raw color value.
        mBuilder.setColor(ContextCompat.getColor(this, color))
        mBuilder.setSound(soundUri)
        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(body)
        mBuilder.setStyle(bigText)
        // Every notification shares this group key so the system can bundle them.
        mBuilder.setGroup(packageName)
        mBuilder.setContentIntent(resultPendingIntent)
        // Channels exist only from API 26. Creating one again with the same id keeps the existing
        // channel's importance, and it must exist before notify or the notification is dropped on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel2()
        }
        val notificationManager = NotificationManagerCompat.from(this)

        // Build the notification and issues it with notification manager.
        notificationManager.notify(notificationId, mBuilder.build())
    }

}
