/*
 * Home screen that shows whether the app runs on offline or online data and the current network
 * type, and opens one of three screens from its tiles. onViewCreated binds the views and click
 * handlers, and each onResume reads the mode flag from the host activity's intent, starts a
 * background network check and subscribes to UiMessageUtils messages until onPause. Network
 * queries run on a plain thread, and every label change is posted back with runOnUiThread. Message
 * id 0 re-detects the network type and id 1 shows the offline text.
 */
package com.dorrelin.ajapp.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrelin.ajapp.Activity.LookNeedScanActivity;
import com.dorrelin.ajapp.Activity.LookSaveResultActivity;
import com.dorrelin.ajapp.Activity.ScanPackageActivity;
import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.UiMessageUtils;

/**
 * 首页
 */
public class FragmentHome extends Fragment implements View.OnClickListener, UiMessageUtils.UiMessageCallback {
    private TextView fh_use_status;  //离线数据/在线数据
    private TextView fh_net_status;  //wifi,4g,5g
    private LinearLayout fh_scan_pkg, fh_look_save, fh_look_scan_list;
    /**
     * Holds the "TAG_USE_STATUS" intent extra, read again on every resume.
     */
    private String useStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Lookups go through requireActivity(), so they search the whole activity layout and each id
     * must be unique there.
     */
    private void initView() {
        fh_use_status = requireActivity().findViewById(R.id.fh_use_status);
        fh_net_status = requireActivity().findViewById(R.id.fh_net_status);

        fh_scan_pkg = requireActivity().findViewById(R.id.fh_scan_pkg);
        fh_look_save = requireActivity().findViewById(R.id.fh_look_save);
        fh_look_scan_list = requireActivity().findViewById(R.id.fh_look_scan_list);

        fh_scan_pkg.setOnClickListener(this);
        fh_look_save.setOnClickListener(this);
        fh_look_scan_list.setOnClickListener(this);
    }

    /**
     * Runs on every onResume, so both status labels refresh whenever the screen comes back to the
     * foreground.
     */
    private void initInfo() {
        Intent intent = requireActivity().getIntent();
        useStatus = intent.getStringExtra("TAG_USE_STATUS");
        // Only the string "0" selects the offline-use text; any other value selects online use.
        if (useStatus.equals("0")) {
            fh_use_status.setText(R.string.s_offline_use);
        } else {
            fh_use_status.setText(R.string.s_online_use);
        }
        // The activity is captured on the main thread, so the worker thread never calls
        // requireActivity() itself.
        final FragmentActivity activity = requireActivity();
        new Thread(() -> {
            if (!NetworkUtils.isAvailable()) {
                activity.runOnUiThread(() -> fh_net_status.setText(R.string.s_offline));
            } else {
                // Checks run in the order Wi-Fi, 4G, 5G; if none of them matches, the label keeps
                // its previous text.
                if (NetworkUtils.isWifiAvailable()) {
                    activity.runOnUiThread(() -> fh_net_status.setText("WIFI"));
                } else if (NetworkUtils.is4G()) {
                    activity.runOnUiThread(() -> fh_net_status.setText("4G"));
                } else if (NetworkUtils.is5G()) {
                    activity.runOnUiThread(() -> fh_net_status.setText("5G"));
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Matches the tapped view by reference against the three tile fields; each tile opens its
        // own activity.
        if (v == fh_scan_pkg) {
            startActivity(new Intent(requireActivity(), ScanPackageActivity.class));
        } else if (v == fh_look_save) {
            startActivity(new Intent(requireActivity(), LookSaveResultActivity.class));
        } else if (v == fh_look_scan_list) {
            startActivity(new Intent(requireActivity(), LookNeedScanActivity.class));
        }
    }

    @Override
    public void handleMessage(UiMessageUtils.UiMessage message) {
        // Id 0 re-detects the type without the availability check that initInfo makes first; id 1
        // sets the offline text; any other id is ignored.
        if (message.getId() == 0) {
            final FragmentActivity activity = requireActivity();
            new Thread(() -> {
                if (NetworkUtils.isWifiAvailable()) {
                    activity.runOnUiThread(() -> fh_net_status.setText("WIFI"));
                } else if (NetworkUtils.is4G()) {
                    activity.runOnUiThread(() -> fh_net_status.setText("4G"));
                } else if (NetworkUtils.is5G()) {
                    activity.runOnUiThread(() -> fh_net_status.setText("5G"));
                }
            }).start();
        } else if (message.getId() == 1) {
            requireActivity().runOnUiThread(() -> fh_net_status.setText(R.string.s_offline));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Messages reach this fragment only between onResume and onPause, so it receives none
        // while it is paused.
        initInfo();
        UiMessageUtils.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the addListener call made in onResume.
        UiMessageUtils.getInstance().removeListener(this);
    }
}
