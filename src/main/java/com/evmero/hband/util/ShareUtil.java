/*
 * Writes a bitmap as a PNG in the app cache and opens the system share chooser for it through a
 * FileProvider content URI. Each call overwrites the same share.png.
 */
package com.evmero.hband.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享截图：保存到缓存目录，通过系统分享选择器发出
 */
public class ShareUtil {
    private final Activity mActivity;

    public ShareUtil(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 可以在子线程调用，分享界面在主线程打开
     */
    public void shareAction(Bitmap bitmap) throws IOException {
        File dir = new File(mActivity.getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority must match the FileProvider declared for this package, and that provider's
        // paths must cover cache/share, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without any storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.runOnUiThread(() -> mActivity.startActivity(Intent.createChooser(intent, null)));
    }
}
