package com.dorrelin.ajapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.dorrelin.ajapp.Activity.ImageSelectActivity;
import com.dorrelin.ajapp.Activity.LoginActivity;
import com.dorrelin.ajapp.Activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test helpers: waiting while the app's background calls reach the stand-in backend. */
final class Screens {
    private Screens() {
    }

    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next of the app's own activities that the given one starts, waiting for it. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil("an activity started from " + activity.getClass().getSimpleName(),
                () -> (next[0] = nextOwnStarted(activity)) != null);
        return next[0];
    }

    /** The next of the app's own activities started, or null (system screens such as permission requests skipped). */
    static Intent nextOwnStarted(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(activity.getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** The login screen, started; the first start's language switch relaunches the launcher, and that start is dropped. */
    static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        return login;
    }

    /** Logs in on the login screen as a user does and returns the main screen it opens. */
    static MainActivity mainScreen(String account, String password) {
        LoginActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.al_edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.al_edit_password)).setText(password);
        login.findViewById(R.id.al_login).performClick();
        return Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
    }

    /**
     * Taps a function in the main screen's menu by the text it shows (in the express system, the name the server
     * gave), scrolling the menu to it as a user does; returns the intent of the screen it opens.
     */
    static Intent openMenu(MainActivity main, CharSequence text) {
        RecyclerView menu = main.findViewById(R.id.fm_menu_list);
        for (int group = 0; findText(menu, text) == null && group < menu.getAdapter().getItemCount(); group++) {
            menu.scrollToPosition(group);
            ShadowLooper.idleMainLooper();
        }
        tap(menu, text);
        return nextStarted(main);
    }

    /** A scan from the PDA's scanner, sent as the device sends it. */
    static void scan(String barcode) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode_string", barcode));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Picks one photo from the gallery through a "choose" button (SuperSelectPicView's vsp_choose, SelectPicsActivity's
     * asps_choose), as a user does: the app's picker screen asks the system gallery, which hands back an image file.
     */
    static void pickPhoto(Activity activity, View chooseButton) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        File file;
        try {
            file = File.createTempFile("photo", ".png");
            // narrow: Robolectric's Paint measures text as one pixel a character, so the date stamp the app grows
            // to 30% of the width would never get there on a wider picture
            Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        chooseButton.performClick();
        Intent select = nextStarted(activity);
        org.robolectric.android.controller.ActivityController<ImageSelectActivity> pickerScreen =
                Robolectric.buildActivity(ImageSelectActivity.class, select).setup();
        ImageSelectActivity picker = pickerScreen.get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        pickerScreen.pause().stop().destroy();
        shadowOf(activity).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Chooses an entry of a spinner by its text, as a user does (the in-app SearchableSpinner opens a list to tap). */
    static void choose(android.widget.Spinner spinner, String text) {
        spinner.performClick();
        ShadowLooper.idleMainLooper();
        android.widget.ListView list = findView(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                android.widget.ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" to choose");
    }

    /** The first view under root of the given type. */
    static <T extends View> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs on a signature pad as a finger does: down, a stroke across, up. */
    static void sign(View pad) {
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 90, 30, 0));
    }

    /** What the app has sent to the stand-in backend so far, each "METHOD host /path body", oldest first. */
    static List<String> requestsSent() {
        Request request = new Request.Builder().url("https://localhost/standin/requests").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), new TypeToken<List<String>>() { }.getType());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast, whether it is a plain one or carries a view of its own. */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    /** Taps the delete icon (ifs_delete) of the list's row that shows the number. */
    static void deleteRow(ViewGroup list, String number) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), number) != null) {
                list.getChildAt(i).findViewById(R.id.ifs_delete).performClick();
                return;
            }
        }
        throw new AssertionError(number + " not listed");
    }

    /** Taps the given text under root: the click goes to the nearest view that handles clicks, as a finger's would. */
    static void tap(View root, CharSequence text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first visible view under root showing the given text. */
    static View findText(View root, CharSequence text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many visible text views under root hold the given text within theirs. */
    static int countShown(View root, CharSequence text) {
        if (root.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int count = root instanceof TextView && ((TextView) root).getText().toString().contains(text) ? 1 : 0;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += countShown(group.getChildAt(i), text);
            }
        }
        return count;
    }

    /** The device online, as WorkManager's network condition sees it. */
    static void online() {
        ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), online);
    }
}
