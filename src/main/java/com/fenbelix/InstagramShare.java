/*
 * Static helpers reached through Unity's current activity that let a Unity game check whether
 * Instagram is installed, find app-private storage paths and send an image to Instagram.
 * ShareToInstagram turns the given file path into a FileProvider content URI, so the file must sit
 * where that provider is set up to share.
 */
package com.fenbelix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class InstagramShare {
    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    public static boolean isInstagramInstalled() {
        boolean installed = false;

        try {
            // Throws NameNotFoundException when Instagram is absent, which skips the assignment
            // and leaves installed false.
            UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(INSTAGRAM_PACKAGE, 0);
            installed = true;
        }
        catch (final PackageManager.NameNotFoundException e) {
        }

        return installed;
    }

    /**
     * Returns the app-private files directory, the same base that getMediaShareFolder builds its
     * folder under.
     */
    public static String getAndroidInteralFileDir()
    {
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        return context.getFilesDir().getPath();
    }

    public static String getMediaShareFolder()
    {
        Context context = UnityPlayer.currentActivity.getApplicationContext();

        File shareFolder = new File(context.getFilesDir(), "share");
        // mkdir creates only this one level, which is enough because Context.getFilesDir creates
        // the parent directory when needed.
        if (!shareFolder.exists()) {
            shareFolder.mkdir();
        }

        return shareFolder.getAbsolutePath();
    }

    public static void ShareToInstagram(String imagePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        // Restricting the package means only Instagram activities that accept image sends can
        // handle the intent.
        shareIntent.setPackage(INSTAGRAM_PACKAGE);

        Context context = UnityPlayer.currentActivity.getApplicationContext();

        // The file provider authority is the app's package name plus ".fprovider"
        File filePath = new File(imagePath);
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths.
        Uri ImageUri = FileProvider.getUriForFile(context, context.getPackageName()+".fprovider", filePath);
        shareIntent.putExtra(Intent.EXTRA_STREAM, ImageUri);
        // Without this flag the receiving app has no permission to read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Started from the activity rather than the application context, so no
        // FLAG_ACTIVITY_NEW_TASK is needed.
        UnityPlayer.currentActivity.startActivity(Intent.createChooser(shareIntent, "Share to"));
    }
}
