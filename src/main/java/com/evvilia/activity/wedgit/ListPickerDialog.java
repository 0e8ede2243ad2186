/*
 * Shows a list of strings, taken from a resource array or a passed array, and reports the tapped
 * entry on the application event bus as an ItemSelectEvent before closing. showWithSelection
 * stores the selection type that is copied into each event and attaches the adapter. Showing the
 * dialog any other way leaves the list without entries.
 */
package com.evvilia.activity.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;

import event.ItemSelectEvent;

/**
 * 列表形式dialog
 */
public class ListPickerDialog extends Dialog{
    public Context context;
    public ListView listView;

    public ListPickerDialog(Context context, int items_res) {
        super(context, R.style.DialogTheme);
        // The context must be set before initList, because initList inflates the layout with it.
        this.context = context;
        initList(context.getResources().getStringArray(items_res));
    }

    public String[] items;

    public static String[] getItems(ListPickerDialog listPickerDialog) {
        return listPickerDialog.items;
    }

    public ListPickerDialog(Context context, String[] items) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initList(items);
    }

    public int selectedType;

    public static int getSelectedType(ListPickerDialog listPickerDialog) {
        return listPickerDialog.selectedType;
    }

    public ListView getListView() {
        return listView;
    }

    public final void initList(String[] items) {
        // TODO: 这些写成常量
        this.items = items;
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_custom_list, null);
        LinearLayout.LayoutParams p;
        // More than six entries fix the list at 600 by 580 px, so it scrolls; six or fewer entries
        // wrap their content. Both cases are 600 px wide.
        if (this.items.length > 6) {
            p = new LinearLayout.LayoutParams(600, 580);
        } else {
            p = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        p.gravity = Gravity.CENTER_HORIZONTAL;
        setContentView(layout, p);
        listView = (ListView) layout.findViewById(R.id.lv_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the same items array the adapter shows, so the name matches the
                // tapped row.
                String type = getItems(ListPickerDialog.this)[position];
                ItemSelectEvent event = new ItemSelectEvent();
                event.setType(getSelectedType(ListPickerDialog.this));
                // 自定义事件新增设置名称
                event.setName(type);
                // The reported position is one-based: tapping the first row posts 1.
                event.setPosition(position + 1);
                MyApplication.getBus().post(event);
                dismiss();
            }
        });
    }

    /**
     * 显示带有选择的对话框
     *
     * @param selectedType 选择类型
     */
    public void showWithSelection(int selectedType) {
        // The adapter is built here rather than in initList, so the list stays empty until this
        // method runs.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.item_content_detail, R.id.tv_content,
                items);
        listView.setAdapter(adapter);
        this.selectedType = selectedType;
        show();
    }
}
