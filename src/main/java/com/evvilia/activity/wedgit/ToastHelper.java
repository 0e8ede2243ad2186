/*
 * Shows a short, centered toast with a custom text layout through one lazily created shared
 * instance. The instance keeps the most recent toast so that it can be cancelled.
 */
package com.evvilia.activity.wedgit;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evvilia.activity.R;

/**
 * 自定义Toast工具类，支持居中显示并可手动控制消失时间
 */
public class ToastHelper {
    public static ToastHelper instance;
    public Toast toast;

    // 单例获取实例
    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    // 取消 toast
    public void cancelToast() {
        // Only the last toast shown is cancelled, because each showToast replaces the field;
        // before any toast has been shown, this does nothing.
        if (toast != null) {
            toast.cancel();
        }
    }

    // 显示自定义 toast
    public void showToast(Context context, String message) {
        // 加载自定义布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with the caller's context, while the toast itself is created with
        // the application context.
        View layout = inflater.inflate(R.layout.layout_toast, null);
        TextView messageTv = layout.findViewById(R.id.mytoastTv);
        messageTv.setText(message);

        // 创建 toast 并设置自定义视图和位置
        toast = new Toast(context.getApplicationContext()); // 使用应用的 Context
        toast.setGravity(Gravity.CENTER, 0, 0); // 居中显示
        toast.setDuration(Toast.LENGTH_SHORT);  // 默认持续时间为短时间
        toast.setView(layout);
        toast.show();
    }
}
