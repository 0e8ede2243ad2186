package com.qianfanyun.base.wedgit.dialog.gift;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.gift.GiftEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;

import java.util.ArrayList;
import java.util.List;

import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;
import service.GiftApi;

/**
 * The gift picker: lists the server's gifts (name and gold price); a tap sends that gift to the
 * source's user and closes the picker. The outcome is posted on the app bus as a GiftResultEvent
 * and shown as a toast.
 */
public class GiftDialog extends DialogFragment {

    public GiftSourceEntity source;
    public final List<GiftEntity> gifts = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    /**
     * Opens the picker for gifts to source.
     */
    public void show(FragmentManager manager, GiftSourceEntity source) {
        this.source = source;
        show(manager, "GiftDialog");
    }

    public void showGiftDialog(FragmentManager manager, GiftSourceEntity source) {
        show(manager, source);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                send(gifts.get(position));
            }
        });
        loadGifts();
        return new AlertDialog.Builder(context).setTitle("送礼物").setView(list).create();
    }

    public void loadGifts() {
        ApiClient.getInstance().create(GiftApi.class).getGiftList().enqueue(new HttpCallback<BaseEntity<List<GiftEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<GiftEntity>> response) {
                gifts.clear();
                adapter.clear();
                if (response.getData() != null) {
                    for (GiftEntity gift : response.getData()) {
                        gifts.add(gift);
                        adapter.add(gift.getName() + "（" + gift.getGold() + "金币）");
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<GiftEntity>>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onOtherRet(BaseEntity<List<GiftEntity>> response, int ret) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    public void send(GiftEntity gift) {
        final Context context = getActivity().getApplicationContext();
        dismissAllowingStateLoss();
        ApiClient.getInstance().create(GiftApi.class)
                .sendGift(gift.getId(), source.getType(), source.getToUid(), source.getTargetId())
                .enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                done(context, 1, "赠送成功");
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                done(context, 0, "赠送失败");
            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int ret) {
                done(context, 0, response.getText());
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private static void done(Context context, int success, String text) {
        MyApplication.getBus().post(new GiftResultEvent(success));
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
