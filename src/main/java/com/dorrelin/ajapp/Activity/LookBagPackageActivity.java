/*
 * Shows a list of PackageUpData items handed over by the caller, together with the item count.
 * initData reads the parcelable list stored under TAG_LOOK_PACKAGE, shows its size and binds that
 * same list to LookPackageAdapter in a vertical RecyclerView. The back arrow only finishes the
 * activity.
 */
package com.dorrelin.ajapp.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.LookPackageAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.PackageUpData;
import com.dorrelin.ajapp.R;

import java.util.ArrayList;

public class LookBagPackageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView albpa_back;
    private TextView albpa_txt_count;
    private RecyclerView albpa_list_package;

    private LookPackageAdapter mPackageAdapter;

    /**
     * This empty initial list is overwritten by the list read from the intent in initData.
     */
    private ArrayList<PackageUpData> dataList = new ArrayList<>();
    @Override
    public int getLayout() {
        return R.layout.activity_look_bag_package;
    }

    @Override
    public void initView() {
        albpa_back = findViewById(R.id.albpa_back);
        albpa_txt_count = findViewById(R.id.albpa_txt_count);
        albpa_list_package = findViewById(R.id.albpa_list_package);

        albpa_back.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // The list must be present in the intent, since its size is read immediately and a missing
        // extra is not tolerated here.
        dataList = getIntent().getParcelableArrayListExtra("TAG_LOOK_PACKAGE");
        albpa_txt_count.setText(String.valueOf(dataList.size()));
        mPackageAdapter = new LookPackageAdapter(dataList,this);
        albpa_list_package.setLayoutManager(new LinearLayoutManager(this));
        albpa_list_package.setAdapter(mPackageAdapter);
    }

    @Override
    public void onClick(View v) {
        if(v==albpa_back){
            finish();
        }
    }
}
