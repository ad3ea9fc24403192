/*
 * Replaces the spinner's own popup with a dialog that holds a search box above a list. Every
 * adapter item is listed by its String.valueOf text, typing filters the list by case-insensitive
 * substring, and tapping a row selects that item's original position. With no adapter or an empty
 * one, the normal spinner behaviour runs instead.
 */
package com.dorrelin.ajapp.widget.searchSpinner;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 可搜索的下拉框：点击时弹出带搜索框的列表，选中后设置为当前选项
 */
public class SearchableSpinner extends AppCompatSpinner {
    /**
     * The dialog now showing, or null. It is kept so that opening a new dialog closes the old one
     * and so that callers outside can close it.
     */
    private AlertDialog mSearchDialog;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return super.performClick();
        }
        showSearchDialog(adapter);
        return true;
    }

    private void showSearchDialog(SpinnerAdapter adapter) {
        Context context = getContext();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(String.valueOf(adapter.getItem(i)));
        }
        // Maps each visible row to its index in the full list, so a filtered row's position can be
        // turned back into a spinner position.
        List<Integer> shownIndexes = new ArrayList<>();
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());

        EditText searchEdit = new EditText(context);
        searchEdit.setSingleLine();
        ListView listView = new ListView(context);
        listView.setAdapter(listAdapter);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(searchEdit);
        layout.addView(listView);

        Runnable filter = () -> {
            // With nothing typed, contains matches every name, so the whole list shows.
            String key = searchEdit.getText().toString().trim().toLowerCase(Locale.ROOT);
            // Both lists are rebuilt together, so shownIndexes and the adapter keep the same
            // length and order.
            shownIndexes.clear();
            listAdapter.clear();
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i).toLowerCase(Locale.ROOT).contains(key)) {
                    shownIndexes.add(i);
                    listAdapter.add(names.get(i));
                }
            }
        };
        filter.run();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter.run();
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // With names x, abc and zab and the search "ab", the rows are abc and zab, so tapping
            // row 1 selects index 2.
            setSelection(shownIndexes.get(position));
            dismissSearchDialog();
        });

        // Closes any earlier dialog before the reference is replaced, so two search dialogs never
        // stack.
        dismissSearchDialog();
        mSearchDialog = new AlertDialog.Builder(context).setView(layout).create();
        mSearchDialog.show();
    }

    public void dismissSearchDialog() {
        if (mSearchDialog != null && mSearchDialog.isShowing()) {
            mSearchDialog.dismiss();
        }
        mSearchDialog = null;
    }
}
