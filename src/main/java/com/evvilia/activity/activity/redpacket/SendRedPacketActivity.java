/*
 * Hosts the screen for sending a red packet described by a SendPacketEntity passed under
 * "red_packet_entity". init registers with the app event bus and shows loading. initView then
 * titles the toolbar by target type and asks AppSettings to load base settings.
 * onBaseSettingReceived either mounts the person or group send fragment, or shows a failure view
 * whose tap retries. A PayResultEvent with code 9000 posts a PacketSentEvent for the target and
 * closes the screen.
 */
package com.evvilia.activity.activity.redpacket;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.fragment.chat.sendGroupRedPacketFragment;
import com.evvilia.activity.fragment.chat.sendPersonRedPacketFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import settings.AppSettings;

import setting.BaseSettingListener;

import event.PacketSentEvent;

/**
 * function: 发送红包界面
 */

public class SendRedPacketActivity extends BaseActivity implements BaseSettingListener {
    public Toolbar toolbar;
    public static final String TAG = "SendRedPacketActivity";
    public SendPacketEntity packetEntity;  //红包所需要的数据

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_red_packet);
        setSlideBack();
        // Registered here and unregistered in onDestroy, so onEvent gets pay results only while
        // this screen exists.
        MyApplication.getBus().register(this);
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        // initToolbar must run first, because initView passes the toolbar to setBaseBackToolbar.
        initToolbar();
        initView();
    }

    public final void initView() {
        if (getIntent() != null) {
            packetEntity = (SendPacketEntity) this.getIntent().getSerializableExtra("red_packet_entity");
        }
        // Without an entity the screen closes at once and no settings request is made.
        if (packetEntity == null) {
            finish();
            return;
        }
        // Chat and group targets get one title; every other target type gets the share-packet
        // title.
        if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT
             ||packetEntity.getTargetType() ==  SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP){
            setBaseBackToolbar(toolbar, "发红包");
        }else{
            // 分享红包
            setBaseBackToolbar(toolbar, "发分享红包");
        }
        // The result comes back asynchronously through onBaseSettingReceived, with this activity
        // as the listener.
        AppSettings.getInstance().loadBaseSetting(this);
        findViewById(R.id.fl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
            }
        });
    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.tool_bar);
    }


    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    @Override
    public void onBaseSettingReceived(boolean success) {
        if (success) {
            if (mLoadingView != null) {
                mLoadingView.dismissLoadingView();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("red_packet_entity", packetEntity);
            // Only a CHAT target gets the person fragment; group and every other type get the
            // group fragment. Both receive the entity under the same key.
            if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT) {
                loadRootFragment(R.id.fl_container, sendPersonRedPacketFragment.newInstance(bundle));
            } else {
                loadRootFragment(R.id.fl_container, sendGroupRedPacketFragment.newInstance(bundle));
            }
        } else {
            if (mLoadingView != null) {
                mLoadingView.showFailed(9998);
                // A tap re-sends the same request, and its result returns to this method again.
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppSettings.getInstance().loadBaseSetting(SendRedPacketActivity.this);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void setAppTheme() {

    }

    public void onEvent(PayResultEvent event) {
        // Only result code 9000 acts here. Any other code is ignored and the screen stays open.
        if (event != null && event.getResultCode() == 9000) {
            if (packetEntity != null) {
                MyApplication.getBus().post(new PacketSentEvent(packetEntity.getTargetType(), packetEntity.getTargetId()));
            }
            finish();
        }
    }
}
