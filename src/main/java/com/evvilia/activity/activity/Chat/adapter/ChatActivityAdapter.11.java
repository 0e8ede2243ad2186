package com.evvilia.activity.activity.Chat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Pai.MapLocationHelper;
import com.evvilia.activity.util.LatLng;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.wangjing.utilslibrary.ClickUtils;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

/**
 * Typed on the base RecyclerView.ViewHolder so one list can mix every holder class below. Each
 * holder resolves its views once, when it is constructed, and keeps them in public fields.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ChatEventListener {
        void onStringSelected(String string);
    }

    public boolean isEditMode;
    /**
     * Hashtable is synchronized, so entries can be put or removed from a Timer thread and the main
     * thread without extra locking. It throws NullPointerException on a null key or a null Timer,
     * so both must be non-null before a timer is stored.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    /**
     * Holding the activity keeps it reachable for as long as this adapter is reachable.
     */
    public final AppCompatActivity activity;

    /**
     * findViewById returns null when the id is absent from the inflated layout. Each holder must
     * be built from a layout that declares all the ids it reads, or the missing field stays null
     * and fails only when it is used. The generic lookup casts to the field's type, so a view of
     * another class throws ClassCastException right here in the constructor.
     */
    public static class SentTextHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public TextView content;
        public ImageView statusIcon;
        public TextView ackText;

        public SentTextHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }

    public static class SentPacketHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public TextView message;
        public LinearLayout pictureRow;
        public TextView statusText;
        public ConstraintLayout packetLayout;

        public SentPacketHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            message = itemView.findViewById(R.id.tv_msg);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            pictureRow = itemView.findViewById(R.id.row_sent_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    public static class ReceivedPacketHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public TextView message;
        public TextView statusText;
        public ImageView userHead;
        public TextView receiveName;
        public LinearLayout pictureRow;
        public ConstraintLayout packetLayout;

        public ReceivedPacketHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            message = itemView.findViewById(R.id.tv_msg);
            // This holder and ReceivedShareHolder read row_rec_pic, while the card, gift and text
            // holders read row_recv_pic. Each layout has to use the id its holder expects.
            pictureRow = itemView.findViewById(R.id.row_rec_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    public static class SentShareHolder extends RecyclerView.ViewHolder {

        public ImageView userHead;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;
        public TextView timestamp;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public LinearLayout pictureRow;

        public SentShareHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            pictureRow = itemView.findViewById(R.id.row_sent_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    public static class ReceivedShareHolder extends RecyclerView.ViewHolder {

        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;
        public TextView timestamp;
        public ImageView userHead;
        public TextView receiveName;
        public LinearLayout picContainer;

        public ReceivedShareHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            picContainer = itemView.findViewById(R.id.row_rec_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    public static class ReceivedTextHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public TextView content;

        public ReceivedTextHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Same fields and ids as SentTextHolder. Being a separate type still lets code tell the two
     * apart with instanceof.
     */
    public static class SentTextAltHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public TextView content;
        public ImageView statusIcon;
        public TextView ackText;

        public SentTextAltHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }

    /**
     * Same fields and ids as ReceivedTextHolder, kept as a distinct type.
     */
    public static class ReceivedTextAltHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public TextView content;

        public ReceivedTextAltHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    //发送名片
    public static class SendCardViewHolder extends RecyclerView.ViewHolder {

        public TextView message;
        public TextView timestamp;
        public ImageView userHead;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public LinearLayout pictureRow;
        public ImageView avatar;
        public TextView userName;

        public SendCardViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tv_msg);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            pictureRow = itemView.findViewById(R.id.row_sent_pic);
            avatar = itemView.findViewById(R.id.smv_avatar);
            userName = itemView.findViewById(R.id.tv_user_name);
        }
    }

    /**
     * avatarView is the sender's head (iv_userhead), while avatar is smv_avatar inside the card.
     * Other holders call iv_userhead userHead.
     */
    public static class ReceiveCardViewHolder extends RecyclerView.ViewHolder {

        public TextView message;
        public TextView timestamp;
        public ImageView avatarView;
        public ImageView avatar;
        public TextView receiveName;
        public TextView userName;
        public LinearLayout cardRow;

        public ReceiveCardViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_userhead);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.smv_avatar);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            userName = itemView.findViewById(R.id.tv_user_name);
            // The field is named cardRow, but it reads the same row_recv_pic id that the gift and
            // text holders read as pictureRow.
            cardRow = itemView.findViewById(R.id.row_recv_pic);
            message = itemView.findViewById(R.id.tv_msg);
        }
    }

    public static class SentGiftHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public ImageView giftPicture;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView sendMoreText;
        public View detailLine;
        public LinearLayout pictureRow;

        public SentGiftHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            giftPicture = itemView.findViewById(R.id.iv_send_Picture);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            sendMoreText = itemView.findViewById(R.id.tv_send_more);
            detailLine = itemView.findViewById(R.id.detail_line);
            pictureRow = itemView.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Unlike the other received holders, this one also reads tv_chatcontent and
     * ll_received_message, so its layout must carry both next to the gift views.
     */
    public static class ReceivedGiftHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public TextView receiveName;
        public TextView content;
        public LinearLayout messageLayout;
        public ImageView giftPicture;
        public LinearLayout pictureRow;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView detailText;
        public TextView buyGiftText;
        public View detailLine;
        public FrameLayout buyGiftLayout;

        public ReceivedGiftHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_chatcontent);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            giftPicture = itemView.findViewById(R.id.iv_receive_Picture);
            pictureRow = itemView.findViewById(R.id.row_recv_pic);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            detailText = itemView.findViewById(R.id.tv_detail);
            buyGiftText = itemView.findViewById(R.id.tv_buy_gift);
            detailLine = itemView.findViewById(R.id.detail_line);
            buyGiftLayout = itemView.findViewById(R.id.fl_buy_gift);
        }
    }

    /**
     * Reads tv_time, sdv_head and imv_send_fail instead of the timestamp, iv_userhead and
     * msg_status ids used by the other sent holders. It only fits a layout that declares these
     * ids.
     */
    public static class SendTextViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView head;
        public TextView content;
        public ImageView sendFailIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public FrameLayout referenceLayout;

        public SendTextViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            head = itemView.findViewById(R.id.sdv_head);
            content = itemView.findViewById(R.id.tv_chatcontent);
            sendFailIcon = itemView.findViewById(R.id.imv_send_fail);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);
        }
    }

    public static class ReceiveTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public TextView receiveName;
        public TextView content;
        /**
         * Typed RelativeLayout, unlike the LinearLayout pictureRow fields in the other holders.
         * The row_recv_pic view in this holder's layout must therefore be a RelativeLayout or a
         * subclass, or construction throws ClassCastException.
         */
        public RelativeLayout pictureRow;
        public LinearLayout messageLayout;
        public FrameLayout referenceLayout;

        public ReceiveTextViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_chatcontent);
            pictureRow = itemView.findViewById(R.id.row_recv_pic);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);

        }
    }

    /**
     * GroupNoticeHolder and GroupNoticeAltHolder read the same two ids and differ only in type.
     */
    public static class GroupNoticeHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNotice;

        public GroupNoticeHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            groupNotice = itemView.findViewById(R.id.tv_group_notice);
        }
    }

    public static class GroupNoticeAltHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNotice;

        public GroupNoticeAltHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            groupNotice = itemView.findViewById(R.id.tv_group_notice);
        }
    }

    //接收图片缩略图的聊天item
    public static class ReceivePictureViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public ImageView picture;
        public ProgressBar progressBar;
        public TextView percentage;
        public TextView receiveName;

        public ReceivePictureViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            picture = itemView.findViewById(R.id.iv_receive_Picture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentage = itemView.findViewById(R.id.percentage);
        }
    }

    //发送图片缩略图的聊天item
    public static class ImageMessageViewHolder extends RecyclerView.ViewHolder {

        public TextView time;
        public ImageView head;
        public ImageView picture;
        public LinearLayout pictureLayout;
        public TextView percentage;
        public ProgressBar progressBar;
        public TextView deliveredText;
        public TextView ackText;
        public ImageView statusIcon;
        public LinearLayout sentMessageLayout;

        /**
         * Like SendTextViewHolder, it reads tv_time and sdv_head rather than timestamp and
         * iv_userhead. It also reads msg_status for the status icon.
         */
        public ImageMessageViewHolder(View itemView) {
            super(itemView);
            sentMessageLayout = itemView.findViewById(R.id.ll_sent_message);
            time = itemView.findViewById(R.id.tv_time);
            head = itemView.findViewById(R.id.sdv_head);
            pictureLayout = itemView.findViewById(R.id.rl_picture);
            picture = itemView.findViewById(R.id.iv_sendPicture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentage = itemView.findViewById(R.id.percentage);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
        }
    }

    /**
     * The field names differ from the other received holders (timeView and avatarView for
     * timestamp and iv_userhead), but the ids are the same.
     */
    public static class LocationReceivedHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView avatarView;
        public TextView locationText;
        public RelativeLayout locationLayout;
        public TextView receiveName;

        public LocationReceivedHolder(View itemView) {
            super(itemView);
            receiveName=itemView.findViewById(R.id.tv_receive_name);
            timeView = itemView.findViewById(R.id.timestamp);
            avatarView = itemView.findViewById(R.id.iv_userhead);
            locationText = itemView.findViewById(R.id.tv_location);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }


    /**
     * An inner, non-static class, so every listener keeps its adapter, and through it the
     * activity, reachable while the view holds the listener. latLng and address are public and are
     * read only at click time, so reassigning them after construction changes what a tap opens.
     */
    public class LocationClickListener implements View.OnClickListener {
        public LatLng latLng;
        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View v) {

            //防止快速重复点击
            if (ClickUtils.isFastClick()) {
                return;
            }
            // The coordinates become strings by string concatenation, which uses Double.toString.
            // A latitude of 31.2 is passed as "31.2", always with a dot regardless of device
            // locale, and 120.0 becomes "120.0", not "120". A null latLng throws
            // NullPointerException here, after the fast-click check has already passed.
            MapLocationHelper.showLocation(ChatActivityAdapter.getAppContext(), latLng.latitude + "", latLng.longitude + "", address, true, "聊天发送位置信息", new ResultCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData mapAddressResultData) {

                }
            });

        }
    }
}
