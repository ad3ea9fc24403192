/*
 * Bridges callers to the system content picker. A static start() packs maxCount and the already
 * chosen paths into an intent and launches this screen through the base activity's callback-style
 * startActivityForResult. onCreate opens ACTION_GET_CONTENT for images. onActivityResult turns the
 * returned URIs into file paths and finishes. onResult then passes the list to the listener, but
 * only for RESULT_OK with data.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images through the system picker and returns local file paths: the paths handed in first,
 * then the new ones, at most maxCount in all.
 */
public class ImageSelectActivity extends AppCompatActivity {
    private static final String KEY_MAX_COUNT = "maxCount";
    private static final String KEY_SELECTED = "selected";
    private static final String KEY_RESULT = "result";
    private static final int REQUEST_CODE_PICK = 1;

    public interface OnImageSelectListener {
        void onSelected(List<String> paths);
    }

    /**
     * BaseActivity and BaseScanActivity each offer their own callback form, so there is one
     * overload per base. Both overloads send the result to onResult.
     */
    public static void start(BaseActivity activity, int maxCount, ArrayList<String> selected, OnImageSelectListener listener) {
        activity.startActivityForResult(getStarter(activity, maxCount, selected), (resultCode, data) -> onResult(resultCode, data, listener));
    }

    public static void start(BaseScanActivity activity, int maxCount, ArrayList<String> selected, OnImageSelectListener listener) {
        activity.startActivityForResult(getStarter(activity, maxCount, selected), (resultCode, data) -> onResult(resultCode, data, listener));
    }

    /**
     * The context must be a BaseScanActivity, or the cast throws ClassCastException.
     */
    public static void startFromBaseScanActivity(Context context, int maxCount, ArrayList<String> selected, OnImageSelectListener listener) {
        start((BaseScanActivity) context, maxCount, selected, listener);
    }

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException.
     */
    public static void startFromView(Context context, int maxCount, ArrayList<String> selected, OnImageSelectListener listener) {
        start((BaseActivity) context, maxCount, selected, listener);
    }

    private static Intent getStarter(Context context, int maxCount, ArrayList<String> selected) {
        return new Intent(context, ImageSelectActivity.class)
                .putExtra(KEY_MAX_COUNT, maxCount)
                .putStringArrayListExtra(KEY_SELECTED, selected);
    }

    private static void onResult(int resultCode, Intent data, OnImageSelectListener listener) {
        // A cancelled pick arrives with a non-OK code, so the listener is not called at all.
        if (resultCode == Activity.RESULT_OK && data != null) {
            listener.onSelected(data.getStringArrayListExtra(KEY_RESULT));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, for example after rotation, so a second picker
        // does not open while the first one's result is still due.
        if (savedInstanceState == null) {
            // Multiple selection is requested only when more than one image is allowed. A picker
            // may still return more than maxCount, which is why the loops below cap the list.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(KEY_MAX_COUNT, 1) > 1);
            startActivityForResult(intent, REQUEST_CODE_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            // Defaults to 1 when the caller gave no limit.
            int maxCount = getIntent().getIntExtra(KEY_MAX_COUNT, 1);
            ArrayList<String> paths = new ArrayList<>();
            // Paths handed in are all kept, even if there are already more than maxCount of them.
            ArrayList<String> selected = getIntent().getStringArrayListExtra(KEY_SELECTED);
            if (selected != null) {
                paths.addAll(selected);
            }
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                // Stops once the list reaches maxCount. Example: 2 paths handed in, maxCount 3, 4
                // images picked. The first picked image becomes path 3 and the loop ends. A pick
                // that maps to a path already in the list adds nothing, so it does not use up a
                // slot.
                for (int i = 0; i < clipData.getItemCount() && paths.size() < maxCount; i++) {
                    addPath(paths, clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null && paths.size() < maxCount) {
                addPath(paths, data.getData());
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_RESULT, paths));
        }
        // Runs for every outcome. On cancel no result is set, so the caller receives
        // RESULT_CANCELED.
        finish();
    }

    /**
     * Content the picker hands out is copied into the cache when it has no file of its own.
     */
    private void addPath(List<String> paths, Uri uri) {
        File file = UriUtils.uri2File(uri);
        // A URI that gives no file is dropped, and duplicate paths are skipped. The returned list
        // can therefore be shorter than the number of picks.
        if (file != null && !paths.contains(file.getAbsolutePath())) {
            paths.add(file.getAbsolutePath());
        }
    }
}
