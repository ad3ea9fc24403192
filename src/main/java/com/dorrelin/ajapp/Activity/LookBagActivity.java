/*
 * Lists the bags of one UploadCollectData record passed in by the caller, with the count above the
 * list. initData reads the Parcelable stored under TAG_LOOK_BAG, takes its bag list and hands that
 * same list to LookBagAdapter in a vertical RecyclerView. The back arrow only finishes the
 * activity.
 */
package com.dorrelin.ajapp.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.LookBagAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.BagUpData;
import com.dorrelin.ajapp.Bean.UploadCollectData;
import com.dorrelin.ajapp.R;

import java.util.ArrayList;

public class LookBagActivity extends BaseActivity implements View.OnClickListener {
    private ImageView alb_back;
    private TextView alb_txt_count;
    private RecyclerView alb_list_bag;

    private LookBagAdapter mBagAdapter;
    private UploadCollectData data;
    /**
     * This empty initial list is replaced by the record's own list in initData.
     */
    private ArrayList<BagUpData> dataList = new ArrayList<>();
    @Override
    public int getLayout() {
        return R.layout.activity_look_bag;
    }

    @Override
    public void initView() {
        alb_back = findViewById(R.id.alb_back);
        alb_txt_count = findViewById(R.id.alb_txt_count);
        alb_list_bag = findViewById(R.id.alb_list_bag);

        alb_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The caller must put the record under this key, because initData dereferences it directly
        // with no fallback for a missing extra.
        data = getIntent().getParcelableExtra("TAG_LOOK_BAG");
        dataList = data.getBagList();
        alb_txt_count.setText(String.valueOf(dataList.size()));
        mBagAdapter = new LookBagAdapter(dataList,this);
        alb_list_bag.setLayoutManager(new LinearLayoutManager(this));
        alb_list_bag.setAdapter(mBagAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == alb_back){
            finish();
        }
    }
}
