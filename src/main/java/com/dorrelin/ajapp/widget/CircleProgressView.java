/*
 * Shows a row of circles as a RecyclerView, one item per step up to max, with only the item at
 * index current drawn in the highlighted style. The two-argument constructor reads max and current
 * from XML attributes. The other constructors leave max at 0, so the list is empty until setData
 * is called. setData rebuilds the list of flags and passes it to the same adapter.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CircleProgressView extends RecyclerView {
    private int max;
    private int current = 0;

    public CircleProgressView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CircleProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        intiAttrs(context,attrs);
        initView();
    }

    public CircleProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void intiAttrs(Context context, AttributeSet attrs){
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.CircleProgressView);
        // indices into R.styleable.CircleProgressView
        max=typedArray.getInteger(0,0);
        current=typedArray.getInteger(1,0);
        typedArray.recycle();
    }

    private void initView(){
        // No layout manager is set here; RecyclerView lays out no items until one is supplied.
        setAdapter(new SimpleRecyclerAdapter<Boolean>(getContext(), R.layout.item_circle_progress_view,initData(),(holder, position, bean) -> {
            // A true flag gets the filled circle background and false gets the grey outline.
            holder.setBackground(R.id.v_progress,bean?R.drawable.bg_main_circle:R.drawable.shape_bg_circle_stroke_gray);
        }));
    }

    private List<Boolean> initData(){
        List<Boolean> data= new ArrayList<>();
        // For example, max 5 and current 2 give false, false, true, false, false; a current
        // outside 0 to max-1 highlights nothing.
        for (int i=0;i<max;i++){
            data.add(i == current);
        }
        return data;
    }

    /**
     * Both fields are set before initData runs, because initData reads them to build the new list.
     */
    public void setData(int current,int max){
        this.current=current;
        this.max=max;
        ((SimpleRecyclerAdapter)getAdapter()).setData(initData());
    }
}
