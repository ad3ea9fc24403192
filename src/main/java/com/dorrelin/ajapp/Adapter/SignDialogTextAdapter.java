/*
 * Renders an ordered map of titles to values as rows of a RecyclerView list, in the
 * LinkedHashMap's insertion order. Each bind looks up the key at its position and shows either a
 * title with its value or the title alone, each in its own layout. updateData puts one entry and
 * redraws the whole list. Putting an existing key keeps that key's row, while a new key adds a row
 * at the end.
 */
package com.dorrelin.ajapp.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.BorderTextView;

import java.util.LinkedHashMap;
import java.util.Set;

public class SignDialogTextAdapter extends RecyclerView.Adapter<SignDialogTextAdapter.MyHolder>{

    private LinkedHashMap<String,String> map;

    public SignDialogTextAdapter(LinkedHashMap<String, String> map) {
        this.map = map;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_text, parent, false);
        MyHolder holder = new MyHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        String key = getKey(map,position);
        String value = map.get(key);

        // A value of "!" marks a title-only row
        if (value!=null){
            if (!value.equals("!")){
                showTitleOrValue(true,key,value,holder);
            }else{
                showTitleOrValue(false,key,"",holder);
            }
        }

        // Only the first row shows the head line; the view is set both ways because recycled rows
        // may have shown it before.
        holder.ist_head_line.setVisibility(position==0?View.VISIBLE:View.GONE);

    }

    /**
     * Copies the key set to an array on every call and picks the entry at position, so index 0 is
     * the first key inserted; position must be below map.size().
     */
    private String getKey(LinkedHashMap<String, String> map, int position) {
        Set<String> keyset = map.keySet();
        Object[] obj = keyset.toArray();
        String key = String.valueOf(obj[position]);
        return key;
    }

    /**
     * synchronized makes concurrent calls to this method run one at a time; putting an existing
     * key replaces its value without moving its row.
     */
    public synchronized void updateData(String k, String v){
        map.put(k, v);
        Log.e("TAG_ME",v+"----"+"触发更新，当前map----\n"+map);
        notifyDataSetChanged();
    }

    /**
     * With status true, the title-and-value layout is shown and the title-only layout is hidden;
     * false does the reverse. The texts of the hidden layout are cleared, so a recycled row never
     * shows stale text.
     */
    private void showTitleOrValue(boolean status,String title, String value, MyHolder holder) {
        holder.ist_linear_title_no_value.setVisibility(status?View.GONE:View.VISIBLE);
        holder.ist_title_no_value.setText(status?"":title);
        holder.ist_linear_title_with_value.setVisibility(status?View.VISIBLE:View.GONE);
        holder.ist_title_with_value.setText(status?title:"");
        holder.ist_value.setText(status?value:"");
    }

    @Override
    public int getItemCount() {
        return map.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private View ist_head_line;
        private LinearLayout ist_linear_title_no_value,ist_linear_title_with_value;
        private BorderTextView ist_title_no_value,ist_value;
        private TextView ist_title_with_value;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ist_head_line = itemView.findViewById(R.id.ist_head_line);
            ist_linear_title_no_value = itemView.findViewById(R.id.ist_linear_title_no_value);
            ist_title_no_value = itemView.findViewById(R.id.ist_title_no_value);
            ist_linear_title_with_value = itemView.findViewById(R.id.ist_linear_title_with_value);
            ist_title_with_value = itemView.findViewById(R.id.ist_title_with_value);
            ist_value = itemView.findViewById(R.id.ist_value);
        }
    }
}
