/*
 * Shows a red packet in a full-screen dialog fragment and lets the user try to take it. showPacket
 * stores the packet entity and adds the fragment, and initView turns the packet status into one of
 * three view states: 0 unopened with the coin, 1 money received, 2 a failure message. Tapping the
 * coin checks login, spins it and calls receivePacket, whose response updates the stored status
 * and message, switches the view state and, for a won packet, either posts a refresh event or
 * sends a chat notice through sendPacketMessage. Dismissal stops the spin and drops the packet,
 * which the pending callback checks before using it.
 */
package com.evvilia.activity.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.redpacket.RedPacketDetailsActivity;
import com.evvilia.activity.api.DataRequest2;
import com.evvilia.activity.base.BaseDialog;
import messaging.MessageSender;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.evvilia.activity.entity.packet.ReceiveRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.evvilia.activity.event.chat.RedPacketEidEvent;
import com.evvilia.activity.event.redpacket.RedPacketRefreshEvent;
import com.evvilia.activity.net.ApiCallback;
import com.evvilia.activity.util.AccountManager;
import com.evvilia.activity.util.DisplayUtils;
import image.ImageLoader;
import com.evvilia.activity.util.PacketUtils;
import com.evvilia.activity.wedgit.RotationAnimation;
import com.wangjing.utilslibrary.LoginStateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开红包界面
 */

public class ChatRedPacketDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.rl_root)
    FrameLayout rlRoot;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_open_red_packet)
    ConstraintLayout rlOpenRedPacket;
    @BindView(R.id.smv_avatar)
    SimpleDraweeView smvAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wishes)
    TextView tvWishes;
    @BindView(R.id.goldRotationView)
    ImageView goldRotationView;
    @BindView(R.id.tv_wishes_big)
    TextView tvWishesBig;
    @BindView(R.id.tv_failure_reason)
    TextView tvFailureReason;
    @BindView(R.id.ll_get_money)
    ConstraintLayout llGetMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_into_wallet)
    TextView tvIntoWallet;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * Set by showPacket and cleared in onDismiss; while null, the view setup and the network
     * callback leave it alone.
     */
    private ChatRedPacketEntity packet;
    /**
     * Resolved in showPacket and used for toasts, strings, intents and the window size.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_red_packet;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Exceptions are only printed, so a failure leaves whichever views were already set.
        try {
            if (packet != null) {
                // Status 1 and unknown values show the unopened state; 2, 3 and 4 all show the
                // failure state with the stored failure message.
                switch (packet.getStatus()) {
                    case 1:
                        setViewState(0);
                        break;

                    case 2:

                        setViewState(2);
                        break;

                    case 3:

                        setViewState(2);
                        break;

                    case 4:

                        setViewState(2);
                        break;

                    default:
                        setViewState(0);
                        break;
                }
                tvName.setText(packet.getUserName());
                tvWishes.setText(packet.getMsg());
                tvWishesBig.setText(packet.getMsg());
                ImageLoader.INSTANCE.load(smvAvatar, Uri.parse(packet.getUserAvatar()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setViewState(int state) {
        try {
            switch (state) {
                case 0:
                    tvWishesBig.setVisibility(View.VISIBLE);
                    tvWishes.setVisibility(View.GONE);
                    goldRotationView.setVisibility(View.VISIBLE);
                    tvFailureReason.setVisibility(View.GONE);
                    llGetMoney.setVisibility(View.GONE);
                    tvIntoWallet.setVisibility(View.GONE);
                    if (packet != null) {
                        // Before opening, only the sender of the packet sees the details link.
                        if (packet.getUid() == AccountManager.getInstance().getUid()) {
                            tvDetail.setVisibility(View.VISIBLE);
                        } else {
                            tvDetail.setVisibility(View.GONE);
                        }
                    }
                    break;

                case 1:

                    tvWishesBig.setVisibility(View.GONE);
                    tvWishes.setVisibility(View.VISIBLE);
                    goldRotationView.setVisibility(View.GONE);
                    tvFailureReason.setVisibility(View.GONE);
                    llGetMoney.setVisibility(View.VISIBLE);
                    tvIntoWallet.setVisibility(View.VISIBLE);
                    tvDetail.setVisibility(View.VISIBLE);
                    break;

                // Failure state: PAI and POST packets always offer details, chat packets never do,
                // and other targets only when status is 3.
                case 2:
                    if (packet != null) {
                        tvFailureReason.setText(packet.getFailureMsg());
                    }
                    tvWishesBig.setVisibility(View.GONE);
                    tvWishes.setVisibility(View.GONE);
                    goldRotationView.setVisibility(View.GONE);
                    tvFailureReason.setVisibility(View.VISIBLE);
                    llGetMoney.setVisibility(View.GONE);
                    tvIntoWallet.setVisibility(View.GONE);
                    if (packet != null) {
                        if (packet.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI
                                || packet.getTargetType() == SendPacketEntity.RedPacketTargetType
                                .RED_PACKET_TARGET_TYPE_POST) {
                            tvDetail.setVisibility(View.VISIBLE);
                        } else if (packet.getTargetType() == SendPacketEntity.RedPacketTargetType
                                .RED_PACKET_TARGET_TYPE_CHAT) {
                            tvDetail.setVisibility(View.GONE);
                        } else {
                            if (packet.getStatus() == 3) {
                                tvDetail.setVisibility(View.VISIBLE);
                            } else {
                                tvDetail.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        goldRotationView.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        rlRoot.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        rlOpenRedPacket.setOnClickListener(this);
    }

    @Override
    protected void initWindow(Dialog dialog) {
        try {
            if (dialog != null && dialog.getWindow() != null) {
                // The window spans the whole screen, so rlRoot fills it and a tap on it dismisses
                // the dialog.
                dialog.getWindow().setLayout(DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().clearFlags(6);
                dialog.getWindow().setWindowAnimations(R.style.RedPacketDialogTheme);
                dialog.setCanceledOnTouchOutside(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showPacket(FragmentManager fragmentManager, ChatRedPacketEntity packet) {
        this.packet = packet;
        // The first time there is no stored context, so the current activity is used; later calls
        // take the fragment's own context.
        if (context == null) {
            context = LoginStateUtil.getCurrentActivity();
        } else {
            context = getContext();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adding only when not yet added lets showPacket be called again for a new packet while
        // the dialog is shown; commitAllowingStateLoss avoids the exception a normal commit throws
        // after state is saved.
        if (!this.isAdded()) {
            transaction.add(this, this.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.goldRotationView:
                if (!AccountManager.getInstance().isLogin()) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The coin only reacts when DisplayUtils.checkPermission passes for the value
                // given, and rapid repeat taps are dropped.
                if (DisplayUtils.checkPermission(getContext(), 5)) {
                    if (DisplayUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The animation is built on the first tap, after layout, so the view's width
                    // and height give a real pivot.
                    if (rotationAnimation == null) {
                        createRotationAnimation(v);
                    }
                    v.startAnimation(rotationAnimation);
                    // The spin keeps running until the success or error callback clears it.
                    receivePacket();
                }
                break;
            case R.id.tv_detail:
                if (!AccountManager.getInstance().isLogin()) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (DisplayUtils.isFastDoubleClick()) {
                    return;
                }
                // Opens the details screen keyed by the packet id.
                if (packet != null) {
                    Intent intent = new Intent(context, RedPacketDetailsActivity.class);
                    intent.putExtra("pid", packet.getPid());
                    startActivity(intent);
                }
                break;
            case R.id.iv_close:
            case R.id.rl_root:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    private RotationAnimation rotationAnimation;

    private void receivePacket() {
        // One request object is created on first use and reused for later taps.
        if (packetRequest == null) {
            packetRequest = new DataRequest2<>();
        }
        packetRequest.receiveRedPacket(packet.getPid(), new ApiCallback() {
            @Override
            public void onSuccess(Object t) {
                ReceiveRedPacketEntity entity = (ReceiveRedPacketEntity) t;
                super.onSuccess(entity);
                // the dialog may have been dismissed while the request was running
                if (entity.getRet() == 0 && entity.getData() != null && packet != null) {
                    goldRotationView.clearAnimation();
                    // A won packet (status 1) is stored as 2, so reopening it shows the failure
                    // state with the taken message set below; other statuses are stored as
                    // returned.
                    if (entity.getData().getStatus() == 1) {
                        packet.setStatus(2);
                    } else {
                        packet.setStatus(entity.getData().getStatus());
                    }
                    packet.setFailureMsg(entity.getData().getMsg());

                    switch (entity.getData().getStatus()) {
                        case 1:
                            // Status 1 plays the sound, shows the amount in the money view and
                            // switches to the received state.
                            playGoldSound();
                            tvMoney.setText(entity.getData().getMsg());
                            setViewState(1);
                            // a later open of the packet tells it is taken, and how much
                            packet.setFailureMsg(context.getString(R.string.red_packet_taken, entity.getData().getMsg()));

                            // PAI and POST packets refresh through the event bus; every other
                            // target goes through sendPacketMessage, which returns early unless
                            // its conditions hold.
                            if (packet.getTargetType() ==
                                    SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI
                                    || packet.getTargetType() == SendPacketEntity.RedPacketTargetType
                                    .RED_PACKET_TARGET_TYPE_POST) {
                                MyApplication.getBus().post(new RedPacketRefreshEvent(packet
                                        .getTargetType
                                        (), packet.getTargetId()));
                            } else {
                                sendPacketMessage();
                            }

                            break;

                        case 2:
                            // Status 2 opens the details screen in place of the dialog.
                            Intent intent = new Intent(context, RedPacketDetailsActivity.class);
                            intent.putExtra("pid", packet.getPid());
                            context.startActivity(intent);
                            dismiss();
                            break;

                        case 3:
                            // Statuses 3 and 4 show the server message as the failure reason.
                            tvFailureReason.setText(entity.getData().getMsg());
                            setViewState(2);
                            break;

                        case 4:
                            tvFailureReason.setText(entity.getData().getMsg());
                            setViewState(2);
                            break;

                        default:
                            break;
                    }
                    // For chat and group packets the changed status and message are written back
                    // through PacketUtils, whatever status came back.
                    if (packet.getTargetType() == SendPacketEntity.RedPacketTargetType
                            .RED_PACKET_TARGET_TYPE_CHAT || packet.getTargetType() == SendPacketEntity
                            .RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP) {
                        PacketUtils.updatePacketStatus(packet);
                    }
                }
            }

            @Override
            public void onError(okhttp3.Request v, Exception e, int id) {
                super.onError(v, e, id);
                // Stops the spin on error; packet and view state stay as they were, so the coin
                // can be tapped again.
                goldRotationView.clearAnimation();
            }
        });
    }

    private DataRequest2<ReceiveRedPacketEntity> packetRequest;

    private void sendPacketMessage() {
        if (packet == null) {
            return;
        }
        // Without an IM message id the original chat message cannot be looked up, so no notice is
        // sent.
        if (TextUtils.isEmpty(packet.getEmMessageId())) {
            return;
        }
        //自己IM不发送通知消息
        if (packet.getUid() == AccountManager.getInstance().getUid()) {
            return;
        }

        QfMessage message = QfImClient.INSTANCE.getMessage(packet.getEmMessageId());
        if (message == null) {
            return;
        }
        JSONArray jsonarray = null;
        // Builds a one-element redirect list whose URL uses the app's scheme string and points to
        // the packet detail for this pid; a parse failure leaves the array null.
        String redirectJson = "[{redirect_name:'" + "\u7ea2\u5305" + "',redirct_url:'" + context.getResources().getString
                (R.string.app_name_pinyin) + "://packetdetail/?pid=" + packet.getPid() + "'}]";
        try {
            jsonarray = new JSONArray(redirectJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String text = "" + "" + packet.getUserName() + "" + "";
        JSONObject jsonB = new JSONObject();
        try {
            // Notice body of type 1 carrying the text above.
            jsonB.put("type", 1);
            jsonB.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String username = "";
        String nickname = "";
        String avatar = "";
        // Chat type 1 addresses the notice to the message's sender with the packet owner's name
        // and avatar; any other type sends it to the message's target with the group name and
        // image from the message extras.
        if (message.getChat_type() == 1) {
            username = message.getFrom();
            nickname = packet.getUserName();
            avatar = packet.getUserAvatar();
        } else {
            username = message.getTo();
            nickname = message.getStringExt("groupname");
            avatar = message.getStringExt("groupimage");
        }

        MessageSender.INSTANCE.sendNotice(text, message.getChat_type(), username, nickname, avatar, jsonB, jsonarray);
        // Tells listeners that the packet with this eid has been taken.
        MyApplication.getBus().post(new RedPacketEidEvent(packet.getEid(), true));
    }

    private void createRotationAnimation(View v) {
        // Pivot at the view centre: a 100 by 60 view turns around (50, 30).
        float centerX = v.getWidth() / 2.0f;
        float centerY = v.getHeight() / 2.0f;

        // One turn from 0 to 359 degrees per second, repeated without end at constant speed by the
        // linear interpolator.
        rotationAnimation = new RotationAnimation(context, 0.0f, 359.0f, centerX, centerY,
                0.0f, true);
        rotationAnimation.setRepeatCount(Animation.INFINITE);
        rotationAnimation.setDuration(1000);
        rotationAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            if (rotationAnimation != null && rotationAnimation.hasStarted()) {
                goldRotationView.clearAnimation();
            }
            // Dropping the animation forces a new one, with a new pivot, on the next tap.
            rotationAnimation = null;
            packet = null;
            // Resets to the unopened state so a reused dialog does not open on a previous result.
            setViewState(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDismiss(dialog);
    }


    private MediaPlayer mediaPlayer;
    private void playGoldSound() {

        if (getContext() != null) {
            // One player is created on first use and replayed after that; onDestroyView stops and
            // releases it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(getContext(), R.raw.gold);
            }

            mediaPlayer.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
