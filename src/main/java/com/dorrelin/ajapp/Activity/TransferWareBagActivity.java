/*
 * Sets up the bag-transfer screen. initView binds the back icon, the two scan icons, the bag and
 * package inputs with their rows, the list, the count and loading labels, and the mode spinner. It
 * registers four of these views with the shared click handler and fills the spinner with three
 * fixed mode labels: scan into bag, restock the original bag, and remove from bag. Of the
 * registered clicks, only the back icon leads to an action, which closes the screen.
 */
package com.dorrelin.ajapp.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class TransferWareBagActivity extends BaseScanActivity implements View.OnClickListener {

    @Override
    public void onScanResult(String result) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_transfer_ware_bag;
    }

    private ImageView atwb_back,atwb_img_bag_scan,atwb_img_pkg_scan;
    private ClearEditText atwb_edit_bag_num,atwb_edit_pkg_num;
    private LinearLayout atwb_linear_bag_num,atwb_linear_pkg_num;
    private RecyclerView atwb_list;
    private TextView atwb_cover,atwb_scan_count,atwb_loading;
    private Spinner atwb_spinner;

    @Override
    public void initView() {
        atwb_back = findViewById(R.id.atwb_back);
        atwb_spinner = findViewById(R.id.atwb_spinner);
        atwb_linear_bag_num = findViewById(R.id.atwb_linear_bag_num);
        atwb_edit_bag_num = findViewById(R.id.atwb_edit_bag_num);
        atwb_img_bag_scan = findViewById(R.id.atwb_img_bag_scan);
        atwb_linear_pkg_num = findViewById(R.id.atwb_linear_pkg_num);
        atwb_edit_pkg_num = findViewById(R.id.atwb_edit_pkg_num);
        atwb_img_pkg_scan = findViewById(R.id.atwb_img_pkg_scan);
        atwb_cover = findViewById(R.id.atwb_cover);
        atwb_scan_count = findViewById(R.id.atwb_scan_count);
        atwb_list = findViewById(R.id.atwb_list);
        atwb_loading = findViewById(R.id.atwb_loading);

        // The back icon, both scan icons and the cover label share this activity as their
        // listener; onClick tells them apart by view identity.
        atwb_back.setOnClickListener(this);
        atwb_img_bag_scan.setOnClickListener(this);
        atwb_img_pkg_scan.setOnClickListener(this);
        atwb_cover.setOnClickListener(this);

        // Runs after the views are bound, because it sets the adapter and listener on the
        // atwb_spinner that was just looked up.
        initSpinner();
    }

    @Override
    public void initData() {

    }

    private void initSpinner(){
        // The labels are fixed strings in a fixed order, so spinner positions 0 to 2 always mean
        // scan into bag, restock the original bag and remove from bag.
        List<String> data = new ArrayList<>();
        data.add("扫描装袋");
        data.add("原袋补货");
        data.add("移除出袋");

        // Uses the platform's simple spinner layout for the closed view and its drop-down layout
        // for the open list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        atwb_spinner.setAdapter(adapter);

        atwb_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks from the other three registered views also arrive here but match no branch.
        if (v == atwb_back) {
            finish();
        }
    }
}
