/*
 * Builds a grouped menu in which each row has a title and a two-column grid of child entries from
 * `ChildListAdapter`. A code clicked in any child grid is passed on through this adapter's
 * `OnMenuClickListener`. The title shown depends on the stored value `tag_choose_login_system`:
 * "0" uses the bean's own title, and any other value uses text that `PermissionUtils.getNewText`
 * gives for the bean's code.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Base.GridSpacingItemDecoration;
import com.dorrelin.ajapp.Bean.MenuBean;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PermissionUtils;

import java.util.List;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MyHolder> {

    private List<MenuBean> dataList;

    private Context context;

    public interface OnMenuClickListener {
        void onMenuClick(String menuCode);
    }

    /**
     * Called with the code of the child entry that was clicked.
     */
    public OnMenuClickListener mListener;

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.mListener = listener;
    }

    public MenuListAdapter(List<MenuBean> beans, Context context) {
        this.dataList = beans;
        this.context = context;
    }

    @NonNull
    @Override
    public MenuListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_menu_list, parent, false);

        return new MenuListAdapter.MyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MenuListAdapter.MyHolder holder, int position) {
        MenuBean bean = dataList.get(position);
        // The stored value is read on every bind, so a change shows the next time rows are
        // rebound.
        if (MmkvUtlis.getInstance().getValues("tag_choose_login_system").equals("0")) {
            holder.iml_title.setText(bean.getTitle());
        } else {
            holder.iml_title.setText(PermissionUtils.getNewText(bean.getCode()));
        }

        // A new child adapter is built on each bind. Its lambda reads `mListener` when clicked, so
        // a listener set after binding is still reached.
        ChildListAdapter childListAdapter = new ChildListAdapter(bean.getChild(), context);
        childListAdapter.setOnMenuClickListener(code -> mListener.onMenuClick(code));

        // A new two-column layout manager is set on every bind, replacing the one a recycled
        // holder had.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        holder.iml_child_list.setLayoutManager(gridLayoutManager);
        // A recycled holder already carries the spacing decoration
        if (holder.iml_child_list.getItemDecorationCount() == 0) {
            // The span count given here matches the grid's two columns.
            holder.iml_child_list.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        }
        holder.iml_child_list.setAdapter(childListAdapter);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView iml_title;
        private RecyclerView iml_child_list;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            iml_title = (TextView) itemView.findViewById(R.id.iml_title);
            iml_child_list = (RecyclerView) itemView.findViewById(R.id.iml_child_list);
        }
    }
}
