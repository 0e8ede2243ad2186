package com.evvilia.activity.activity.Chat.adapter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.FullyLinearLayoutManager;

/**
 * Each holder looks up its child views once in its constructor, so binding a recycled row needs no
 * further findViewById calls. Every lookup expects its id in the inflated row layout. A missing id
 * leaves the field null, and a view of another type throws ClassCastException when the holder is
 * built.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean isEditMode;
    public static final int ITEM_TYPE_TWO = 2;

    public static class ClassifyViewHolder2 extends RecyclerView.ViewHolder {

        public TextView content;
        public ImageView image;
        public Button sendButton;
        public TextView timestamp;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public ProgressBar sendingProgress;

        public ClassifyViewHolder2(View itemView) {
            super(itemView);

            // Besides its content views, this holder reads the same status views as the sent rows
            // (msg_status, tv_ack, tv_delivered, pb_sending). A layout without them leaves those
            // fields null.
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ack = (TextView) itemView.findViewById(R.id.tv_ack);
            delivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);


            image = (ImageView) itemView.findViewById(R.id.imageView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            sendButton = (Button) itemView.findViewById(R.id.btn_send);
        }
    }

    public static class ClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView headView;
        public ImageView classifyImage;
        public TextView content;
        public LinearLayout classifyLayout;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            headView = (ImageView) itemView.findViewById(R.id.iv_userhead);
            classifyImage = (ImageView) itemView.findViewById(R.id.sdv_classify);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            // The received classify row wraps its content in row_recv_classify.
            // SentClassifyViewHolder uses row_sent_classify instead.
            classifyLayout = (LinearLayout) itemView.findViewById(R.id.row_recv_classify);
        }
    }

    public static class SentClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public LinearLayout classifyLayout;
        public ImageView classifyImage;
        public TextView content;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public ProgressBar sendingProgress;

        public SentClassifyViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            classifyLayout = (LinearLayout) view.findViewById(R.id.row_sent_classify);
            classifyImage = (ImageView) view.findViewById(R.id.sdv_classify);
            content = (TextView) view.findViewById(R.id.tv_content);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
        }
    }

    // 查看简单资料
    public class SentProfileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView myHeader;
        public ImageView heHeader;
        public TextView age;
        public TextView height;
        public TextView pairDesc;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public ProgressBar sendingProgress;
        public View line;
        public RelativeLayout picLayout;

        public SentProfileViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            myHeader = (ImageView) view.findViewById(R.id.smv_my_header);
            heHeader = (ImageView) view.findViewById(R.id.smv_he_header);
            age = (TextView) view.findViewById(R.id.tv_age);
            height = (TextView) view.findViewById(R.id.tv_height);
            pairDesc = (TextView) view.findViewById(R.id.tv_pair_des);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            line = view.findViewById(R.id.line1);
            picLayout = (RelativeLayout) view.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Unlike the static holders here, this holder and the other non-static ones (SentProfile,
     * SayHi, Mixed, Template, ReceivedPicture) are inner classes. They can only be created through
     * an adapter instance, with adapter.new, and each keeps a reference to that adapter for as
     * long as it lives.
     */
    public class ReceivedProfileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView myHeader;
        public ImageView heHeader;
        public TextView age;
        public View line;

        public TextView height;
        public TextView pairDesc;
        public RelativeLayout picLayout;

        public ReceivedProfileViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            myHeader = (ImageView) view.findViewById(R.id.smv_my_header);
            heHeader = (ImageView) view.findViewById(R.id.smv_he_header);
            age = (TextView) view.findViewById(R.id.tv_age);
            line = view.findViewById(R.id.line1);

            height = (TextView) view.findViewById(R.id.tv_height);
            pairDesc = (TextView) view.findViewById(R.id.tv_pair_des);
            // Looks up row_sent_pic, the same id the sent profile row uses, so the received
            // profile layout has to define that id as well.
            picLayout = (RelativeLayout) view.findViewById(R.id.row_sent_pic);
        }
    }

    public class SayHiViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView pictureImage;
        public TextView content;
        public VariableStateButton viewButton;
        public ProgressBar sendingProgress;
        public TextView percentage;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public RelativeLayout picLayout;

        public SayHiViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            pictureImage = (ImageView) view.findViewById(R.id.iv_send_Picture);
            content = (TextView) view.findViewById(R.id.tv_content);
            viewButton = (VariableStateButton) view.findViewById(R.id.bt_view);
            // The progress bar comes from R.id.progressBar here, not pb_sending as in most sent
            // rows, so the say-hi layout must use this id.
            sendingProgress = (ProgressBar) view.findViewById(R.id.progressBar);
            percentage = (TextView) view.findViewById(R.id.percentage);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            picLayout = (RelativeLayout) view.findViewById(R.id.row_sent_pic);
        }
    }

    // 文字+图片
    public class MixedViewHolder extends RecyclerView.ViewHolder {
        public ImageView topImage;
        public TextView timestamp;
        public TextView topInnerTitle;
        public TextView topOuterTitle;

        public MixedViewHolder(@NonNull View itemView) {
            super(itemView);

            // The time view here is tv_timestamp, as in TemplateViewHolder, not timestamp.
            timestamp = (TextView) itemView.findViewById(R.id.tv_timestamp);
            topImage = (ImageView) itemView.findViewById(R.id.sdv_top);
            topInnerTitle = (TextView) itemView.findViewById(R.id.tv_top_inner_title);
            topOuterTitle = (TextView) itemView.findViewById(R.id.tv_top_outer_title);
            // These fields are declared at the end of the class. Java lets the constructor assign
            // them wherever they appear, and they carry no initializer that could overwrite these
            // values.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            // The layout manager, the inner adapter and the divider all take the adapter's static
            // getAppContext(), not itemView's context.
            recyclerView.setLayoutManager(new LinearLayoutManager(ChatActivityAdapter.getAppContext()));
            // A single MixedItemAdapter lives as long as this holder and serves every message
            // bound to it. Binding code should pass new data through getMixedAdapter() rather than
            // setting a fresh adapter on the inner list.
            mixedAdapter = new MixedItemAdapter(ChatActivityAdapter.getAppContext());
            // The divider is added once per holder, in the constructor. Adding it on each bind
            // would stack one more decoration every time the row is recycled.
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(ChatActivityAdapter.getAppContext()));
            // With nested scrolling off, drags over the inner list move the chat list instead of
            // scrolling the inner list on its own.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mixedAdapter);
        }

        /**
         * Returns the instance created in the constructor, the same one on every call for this
         * holder.
         */
        public MixedItemAdapter getMixedAdapter() {
            return mixedAdapter;
        }

        public RecyclerView recyclerView;
        public MixedItemAdapter mixedAdapter;
    }

    // 模板
    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView title;
        public TextView date;
        public RecyclerView recyclerView;
        public TextView content;
        public RelativeLayout detailLayout;
        public View divider;
        /**
         * Final, so each TemplateViewHolder keeps the one TemplateItemAdapter built in its
         * constructor. Callers update rows through getTemplateAdapter() instead of replacing it.
         */
        public final TemplateItemAdapter templateAdapter;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_timestamp);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            detailLayout = (RelativeLayout) itemView.findViewById(R.id.rl_detail);
            divider = itemView.findViewById(R.id.divider);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(ChatActivityAdapter.getAppContext()));
            // Nested scrolling is off here for the same reason as in MixedViewHolder: the chat
            // list, not this inner list, takes the drag.
            recyclerView.setNestedScrollingEnabled(false);
            templateAdapter = new TemplateItemAdapter(ChatActivityAdapter.getAppContext());
            recyclerView.setAdapter(templateAdapter);
        }

        public TemplateItemAdapter getTemplateAdapter() {
            return templateAdapter;
        }
    }


    public class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView pictureImage;
        public TextView content;
        public VariableStateButton viewButton;
        public ProgressBar progress;
        public TextView percentage;
        public TextView name;
        public RelativeLayout picLayout;

        public ReceivedPictureViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            pictureImage = (ImageView) view.findViewById(R.id.iv_receive_Picture);
            name = (TextView) view.findViewById(R.id.tv_name);
            content = (TextView) view.findViewById(R.id.tv_content);
            viewButton = (VariableStateButton) view.findViewById(R.id.bt_view);
            // The received picture row also takes its progress bar from R.id.progressBar.
            progress = (ProgressBar) view.findViewById(R.id.progressBar);
            percentage = (TextView) view.findViewById(R.id.percentage);
            picLayout = (RelativeLayout) view.findViewById(R.id.row_recv_pic);
        }
    }

    // 发送文件
    public static class SentFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public LinearLayout fileContainer;
        public TextView fileName;
        public TextView fileSize;
        public TextView fileState;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public ProgressBar sendingProgress;
        public TextView percentage;

        public LinearLayout gifLayout;
        public ImageView gifImage;

        public SentFileViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            fileContainer = (LinearLayout) view.findViewById(R.id.ll_file_container);
            fileName = (TextView) view.findViewById(R.id.tv_file_name);
            fileSize = (TextView) view.findViewById(R.id.tv_file_size);
            fileState = (TextView) view.findViewById(R.id.tv_file_state);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            percentage = (TextView) view.findViewById(R.id.percentage);
            // The GIF container is cast to LinearLayout, so fl_gif must be a LinearLayout in the
            // sent file layout.
            gifLayout = (LinearLayout) view.findViewById(R.id.fl_gif);
            gifImage = (ImageView) view.findViewById(R.id.sdv_gif);
        }
    }

    // 接收文件
    public  static class ReceivedFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView receiveName;
        public ImageView userHead;
        public LinearLayout fileContainer;
        public TextView fileName;
        public TextView fileSize;
        public TextView fileState;
        public ProgressBar sendingProgress;
        public ImageView gifImage;

        public ReceivedFileViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            fileContainer = (LinearLayout) view.findViewById(R.id.ll_file_container);
            fileName = (TextView) view.findViewById(R.id.tv_file_name);
            fileSize = (TextView) view.findViewById(R.id.tv_file_size);
            fileState = (TextView) view.findViewById(R.id.tv_file_state);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            gifImage = (ImageView) view.findViewById(R.id.sdv_gif);
        }
    }

    // 发送视频
    public static class SentVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView headImage;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButton;
        public ProgressBar sendingProgress;
        public TextView percentage;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ImageView coverImage;

        public SentVideoViewHolder(View view) {
            super(view);
            // The sent video, sent voice and sent location rows read the time from tv_time and the
            // avatar from sdv_head. Most other rows read them from timestamp and iv_userhead, so
            // each layout must match the holder that inflates it.
            time = (TextView) view.findViewById(R.id.tv_time);
            headImage = (ImageView) view.findViewById(R.id.sdv_head);
            contentImage = (ImageView) view.findViewById(R.id.chatting_content_iv);
            // Cast to TextView, so the views with ids chatting_size_iv and chatting_length_iv must
            // be TextViews in both video layouts. ReceivedVideoViewHolder makes the same casts.
            sizeText = (TextView) view.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) view.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) view.findViewById(R.id.chatting_status_btn);
            sendingProgress = (ProgressBar) view.findViewById(R.id.progressBar);
            percentage = (TextView) view.findViewById(R.id.percentage);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            coverImage = (ImageView) view.findViewById(R.id.sdv_cover);
        }
    }

    // 接收视频
    public static class ReceivedVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView receiveName;
        public TextView timestamp;
        public ImageView userHead;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButton;
        public ImageView coverImage;

        public ReceivedVideoViewHolder(View view) {
            super(view);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            contentImage = (ImageView) view.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) view.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) view.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) view.findViewById(R.id.chatting_status_btn);
            coverImage = (ImageView) view.findViewById(R.id.sdv_cover);
        }
    }

    // 发送语音
    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView headImage;
        public RelativeLayout voiceLayout;
        public ImageView voiceImage;
        public TextView lengthText;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public ProgressBar sendingProgress;

        public SentVoiceViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.tv_time);
            headImage = (ImageView) view.findViewById(R.id.sdv_head);
            voiceLayout = (RelativeLayout) view.findViewById(R.id.ll_voice);
            voiceImage = (ImageView) view.findViewById(R.id.iv_voice);
            lengthText = (TextView) view.findViewById(R.id.tv_length);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
        }
    }

    // 接收语音
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView receiveName;
        public ImageView userHead;
        public RelativeLayout voiceLayout;
        public ImageView voiceImage;
        public TextView lengthText;
        public ImageView unreadIcon;
        public ProgressBar sendingProgress;

        public ItemVoice_ReceivedViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            voiceLayout = (RelativeLayout) view.findViewById(R.id.ll_voice);
            voiceImage = (ImageView) view.findViewById(R.id.iv_voice);
            lengthText = (TextView) view.findViewById(R.id.tv_length);
            // Only the received voice row has an unread marker. The sent voice row carries the
            // delivery status views instead.
            unreadIcon = (ImageView) view.findViewById(R.id.iv_unread_voice);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
        }
    }

    // 发送位置
    public static class SentLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView headImage;
        public TextView locationText;
        public ImageView statusIcon;
        public TextView delivered;
        public TextView ack;
        public ProgressBar sendingProgress;
        public RelativeLayout locationLayout;

        public SentLocationViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.tv_time);
            headImage = (ImageView) view.findViewById(R.id.sdv_head);
            locationText = (TextView) view.findViewById(R.id.tv_location);
            statusIcon = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            locationLayout = (RelativeLayout) view.findViewById(R.id.rel_location);
        }
    }
}
