/*
 * Shows a list of named options in a dialog and reports the chosen option through the
 * application's event bus. The constructor copies the option names and builds the view. showAt
 * sets the list adapter, records a caller-supplied position and shows the dialog. Tapping a row
 * posts an OptionSelectedEvent with that position, the option's name and its value, then dismisses
 * the dialog.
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
import com.qianfanyun.base.entity.my.MakeFriendsData;

import java.util.List;

import event.OptionSelectedEvent;

public class OptionsDialog extends Dialog {
    public Context context;
    public String names[]; // 内容文本
    public ListView listView;
    public List<MakeFriendsData.OptionsEntity> options;
    /**
     * Set by the caller through showAt and copied into the event, so whoever receives the event
     * can tell which request it answers. It is not the row index.
     */
    public int position;

    public OptionsDialog(Context context, List<MakeFriendsData.OptionsEntity> options) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.options = options;
        names = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            MakeFriendsData.OptionsEntity optionsEntity = options.get(i);
            names[i] = optionsEntity.getName();
         }
        initView();
    }

    public ListView getListView() {
        return listView;
    }

    public final void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_list, null);
        LinearLayout.LayoutParams params;
        // Width is a fixed 600 px. More than six options caps the height at 580 px so the list
        // scrolls, while fewer options let the list set its own height.
        if (options.size()>6){
            params = new LinearLayout.LayoutParams(600, 580);
        }else {
            params = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        setContentView(contentView, params);
        listView = (ListView) contentView.findViewById(R.id.lv_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position picks the entry from options, and this matches names because
                // both are in the same order.
                MakeFriendsData.OptionsEntity optionsEntity = options.get(position);
                OptionSelectedEvent e = new OptionSelectedEvent();
                e.setPosition(OptionsDialog.this.position);
                e.setName(optionsEntity.getName());
                e.setValue(Integer.valueOf(optionsEntity.getVal()));
                MyApplication.getBus().post(e);
                dismiss();
            }
        });
    }

    public void showAt(int position) {
        // The adapter is created here, not in initView, so the dialog must be opened through
        // showAt to show any rows.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.item_content_detail, R.id.tv_content, names);
        listView.setAdapter(arrayAdapter);
        this.position = position;
        show();
    }
}
