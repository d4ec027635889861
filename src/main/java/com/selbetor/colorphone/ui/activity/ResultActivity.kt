package com.selbetor.colorphone.ui.activity

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.base.core.media.MediaUploadTask
import app.ui.listeners.PermissionRequestClickListener
import app.ui.listeners.ThemedBaseActivity
import com.google.android.material.snackbar.Snackbar
import com.selbetor.colorphone.R
import com.yalantis.ucrop.view.UCropView
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID

class ResultActivity : ThemedBaseActivity() {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Shows the image at intent.data in a UCropView for display only, with frame, grid and dimming
     * hidden. The toolbar title shows the pixel size read by a bounds-only decode, so it does not
     * depend on the view having loaded the image.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_result)

        // Retrieve the passed URI
        val uri = intent.data
        // Check if there was indeed a passed URI
        if (null != uri) {
            // A load failure does not stop this method; the toolbar below is still set up.
            try {
                // Get the View housing the to-be-cropped image
                val image = findViewById<UCropView>(R.id.ucrop)
                // Load the image
                image.cropImageView.setImageUri(uri, null)
                // Hide default overlay and crop indicator
                image.overlayView.setShowCropFrame(false)
                image.overlayView.setShowCropGrid(false)
                // Erase any crop-indication
                image.overlayView.setDimmedColor(Color.TRANSPARENT)
            } catch (exception: Exception) {
                // An exception with no localized message is swallowed without any feedback.
                exception.localizedMessage?.let {
                    // Show an error in a Snackbar when loading the image fails
                    Snackbar.make(findViewById<LinearLayout>(R.id.result_view), it, Snackbar.LENGTH_LONG).show()
                }
            }
        }

        // Create the settings for decoding the to-be-cropped image
        val options = BitmapFactory.Options().apply {
            // Don't yet really decode bitmap, just get dimensions
            inJustDecodeBounds = true
        }
        // Decode the image, but due to inJustDecodeBounds not yet actually decode bitmap data so we just got the metadata
        intent.data?.path?.let { filename ->
            BitmapFactory.decodeFile(File(filename).absolutePath, options)
        }
        // Get a reference to the Toolbar
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // Set toolbar as Support Action Bar
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // These come from the bounds-only decode above. If the URI path could not be decoded,
            // they are not real image sizes.
            it.title = getString(
                R.string.format_crop_result_d_d,
                options.outWidth,
                options.outHeight
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_result, menu)
        return true
    }

    /**
     * Handles click menu item.
     * @param item Clicked menu item
     * @return Whether the click was actually handled
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Clicked "Save image" item
        if (item.itemId == R.id.menu_download) {
            saveImage()
        } else
        // Clicked on to previous activity button
            if (item.itemId == android.R.id.home) {
                // Run a standard back press
                onBackPressed()
            }
        // This runs even after an item is handled, so the return value is always the one super
        // gives.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Code 102 must match the code used by saveImage for both the direct request and
     * PermissionRequestClickListener. A denial does nothing.
     */
    override fun onRequestPermissionsResult(code: Int, permissions: Array<String>, result: IntArray) {
        // Result of the request for saving the image
        if (102 == code) {
            // Permission granted, proceed.
            if (result.isNotEmpty() && result[0] == PackageManager.PERMISSION_GRANTED) {
                // saveImage re-checks the permission, so once it is granted it goes straight to
                // the copy.
                saveImage()
            }
        } else {
            super.onRequestPermissionsResult(code, permissions, result)
        }
    }

    /**
     * Copies the file the provided Uri is pointing to the Android downloads directory.
     * After saving the activity ends and returns.
     * @param uri A Uri, pointing at a file
     */

    fun copyToDownloads(uri: Uri) {
        // Writes into the public Downloads directory by absolute path, which relies on the
        // WRITE_EXTERNAL_STORAGE check in saveImage.
        val outputDirectory = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        ).absolutePath

        // read the filename from prefs
        val localIconName = PreferenceManager.getDefaultSharedPreferences(this).getString("local_icon_name", "") ?: return

        // ensure filename
        val filename = if (localIconName.length > 1) {
            // Names of length 0 or 1 fall back to a random name, for example "" gives
            // "<uuid>.jpg". FileOutputStream truncates an existing file with the chosen name.
            localIconName
        } else {
            "${UUID.randomUUID()}.jpg"
        }

        // create file
        val outputFile = File(outputDirectory, filename)

        // reading - write
        // use closes the streams, on an error too
        FileInputStream(File(uri.path)).use { inputStream ->
            FileOutputStream(outputFile).use { outputStream ->
                // transfer the stream
                val inputChannel = inputStream.channel
                val outputChannel = outputStream.channel
                inputChannel.transferTo(0, inputChannel.size(), outputChannel)
            }
        }
        // update preferences
        PreferenceManager.getDefaultSharedPreferences(this).edit {
            // Both keys are overwritten on every save. local_icon_name becomes this file's name,
            // so after the first save with a random name, later saves reuse that name and replace
            // the same file.
            putString("local_icon", outputFile.absolutePath)
            putString("local_icon_name", Uri.fromFile(outputFile).lastPathSegment)
        }

        // upload the local icon to server.
        PreferenceManager.getDefaultSharedPreferences(this).let { preferences ->
            preferences.getString("local_phone", "")?.let { phone ->
                preferences.getString("local_icon", "")?.let { iconPath ->
                    if (phone.isNotEmpty() && iconPath.isNotEmpty()) {
                        // change + to plus char
                        val phoneNumber = phone.replace("+", "plus", false)
                        // file with extension.
                        val iconExt = Uri.parse(iconPath)
                        val iconFileName = iconExt.lastPathSegment

                        MediaUploadTask(applicationContext).execute(
                            "colorphone", "${phoneNumber}/${iconFileName}", iconPath
                        )
                    }

                }
            }

        }

        // Construct a preview intent
        val previewIntent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK is needed because the intent is started through the notification's
        // PendingIntent, outside this activity's task.
        previewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Secure URI for preview intent
        val previewUri = FileProvider.getUriForFile(this,
            getString(R.string.file_provider_authorities), outputFile)
        previewIntent.setDataAndType(previewUri, "image/*")

        // Grant read- and write-permission to receiving apps
        for (resInfo: ResolveInfo in packageManager.queryIntentActivities(previewIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
            val packageName = resInfo.activityInfo.packageName
            // Access is granted explicitly to every app that can handle the view intent. These
            // grants last until revoked, not just for one launch.
            grantUriPermission(packageName, previewUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }

        // Reference to the notification manager
        val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Start building the result-notification to report success and allow easy preview of the created image.
        val builder: NotificationCompat.Builder
        // Especially fancy Android Oreo requires some additional measures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create an arbitrary channel-id
            val channelId = "3000"
            // Retrieve and/or create channel
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_LOW
            // Creating a channel with an existing id does not change its importance or lights
            // afterwards. Changing these settings needs a new channel id instead of "3000".
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description
            channel.enableLights(true)
            channel.lightColor = Color.YELLOW
            // Register the channel
            notificationManager.createNotificationChannel(channel)
            // Create/get actual notification builder
            builder = NotificationCompat.Builder(this, channelId)

        } else {
            // Older versions of Android just require the regular builder
            builder = NotificationCompat.Builder(this)
        }

        builder.setContentTitle(getString(R.string.app_launcher_name))
        builder.setContentText(getString(R.string.notification_image_saved_click_to_preview))

        // set tickerText and icon
        builder.setTicker(getString(R.string.notification_image_saved))
        // A notification without a small icon is not valid, so this call must stay.
        builder.setSmallIcon(R.drawable.ic_done)

        // Not an ongoing notification
        builder.setOngoing(false)
        // Provide intent launching when notification is pressed
        builder.setContentIntent(
                // Invoke the preview (for previewing in an external activity)
                PendingIntent.getActivity(this, 0, previewIntent, PendingIntent.FLAG_IMMUTABLE)
        )

        // Dismiss notification on touch
        builder.setAutoCancel(true)

        // Finally publish the notification
        notificationManager.notify(911, builder.build())

        // Create and display a confirmation Snackbar
        Snackbar.make(findViewById<LinearLayout>(R.id.result_view), R.string.notification_image_saved, Snackbar.LENGTH_LONG).show()

        // Then close this activity
        finish()
    }

    /**
     * During copying any exception gets caught and shows a Snackbar with the exception-message.
     *
     * On success the result is passed as a file to the copy method.
     */
    fun saveImage() {
        // If permission was not given before
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The message is used only by the rationale dialog.
            val message = getString(R.string.permission_write_storage_rationale)
            // Permission not yet available
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Retrieve the title for the dialog
                val title = getString(R.string.permission_title_rationale)
                // Display a dialog with rationale
                val listener = PermissionRequestClickListener(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, 102
                )
                // The positive button makes the request with code 102, so the result reaches
                // onRequestPermissionsResult. Cancel dismisses without any request.
                AlertDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.label_ok), listener)
                        .setNegativeButton(getString(R.string.label_cancel), null)
                        .create()
                        .show()
            } else {
                // Request the permission. No rationale needed
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
            }
        } else {
            val uri = intent.data
            // Start the copying when a URI is available if the scheme is that of a local file
            if (uri != null && ContentResolver.SCHEME_FILE == uri.scheme) {
                try {
                    // On success copyToDownloads finishes the activity. On any exception the
                    // activity stays open and shows the message.
                    copyToDownloads(uri)
                } catch (exception: Exception) {
                    // The message to show, or the unexpected-error text when there is none
                    (exception.localizedMessage ?: getString(R.string.toast_unexpected_error)).let {
                        // Show a snackbar indicating the error when copying fails.
                        Snackbar.make(findViewById<LinearLayout>(R.id.result_view), it, Snackbar.LENGTH_LONG).show()
                    }
                }
            } else {
                // No URI or not a file-scheme and therefore the app also won't know how to copy it
                Snackbar.make(findViewById<LinearLayout>(R.id.result_view), R.string.toast_unexpected_error, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
