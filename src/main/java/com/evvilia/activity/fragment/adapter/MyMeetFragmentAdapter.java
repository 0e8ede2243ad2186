/*
 * Shows meet records in a RecyclerView, with one row per user record and one footer row at the end
 * that shows the loading state. setDataWithType replaces the rows and also sets listType, and
 * addData appends rows. setFooterState redraws only the footer, and a retry tap on the footer is
 * passed back to the host screen through the supplied Handler. Together, fromType and listType
 * decide each row's action label and what a tap on it does: open a chat, show a pay prompt, or
 * fetch greetings and show a picker. deleteRecord removes a row only after the server confirms,
 * and shows a progress dialog while the request runs.
 */
package com.evvilia.activity.fragment.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.activity.DatingHomeActivity;
import com.evvilia.activity.activity.My.PayMakeFriendsActivity;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.entity.MeetRecordListUserEntity;
import com.evvilia.activity.entity.pai.PaiHiEntity;
import com.evvilia.activity.util.ActivityNavigator;
import com.evvilia.activity.util.DatingHiUtil;
import com.evvilia.activity.wedgit.dialog.JiaoYouSelectDialog;
import com.evvilia.activity.wedgit.dialog.MakeFriendsPayDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.ViewUtils;

import image.ImageLoader;
import image.ImageOptions;

import dialog.DialogFactory;

import user.UserSession;
import api.MeetApi;
import callback.HttpCallback;
import settings.AppSettings;
import event.MeetRecordEvent;
import network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import retrofit2.Call;

/**
 * 遇见记录列表，最后一项为页脚
 */
public class MyMeetFragmentAdapter extends RecyclerView.Adapter {
    public static final String TAG = MyMeetFragmentAdapter.class.getSimpleName();

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. They only
     * need to differ from each other.
     */
    public static final int VIEW_TYPE_ITEM = 1204;
    public static final int VIEW_TYPE_FOOTER = 1203;

    /**
     * Footer state read by updateFooter: 1103 shows the spinner, 1104 the load-more text, 1105 the
     * no-more text and 1106 the retry text. Any other value leaves the footer views as they were.
     * The initial 1103 makes a fresh list show the spinner.
     */
    public int footerState = 1103;

    /**
     * Corner radius in pixels for the age badge background, converted once from 15dp in the
     * constructor.
     */
    public int margin;

    public Context context;
    public Handler handler;
    public LayoutInflater inflater;
    public List<MeetRecordListUserEntity> items;
    public Custom2btnDialog customDialog;

    /**
     * Set by setDataWithType. A value of 1 shows the online divider and last-login text, and makes
     * the fromType 2 action open a chat. Any other value hides both and shows the pay dialog
     * instead of a chat.
     */
    public int listType;
    /**
     * Created lazily on the first deleteRecord call and reused by later calls.
     */
    public ProgressDialog progressDialog;
    /**
     * Fixed at construction. A value of 2 labels the row action as sending a message, and any
     * other value labels it as a greeting. A value of 1 also makes a successful deleteRecord post
     * a MeetRecordEvent.
     */
    public int fromType;

    public MyMeetFragmentAdapter(Context context, Handler handler, int fromType) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
        this.fromType = fromType;
        items = new ArrayList<>();
        margin = DensityUtil.dp2px(context, 15f);
    }

    /**
     * A null list is ignored and triggers no refresh. Otherwise rows are appended and the whole
     * data set is redrawn, footer included.
     */
    public void addData(List<MeetRecordListUserEntity> files) {
        if (files != null) {
            items.addAll(files);
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws only the footer, which always sits at the last position. With 3 items, getItemCount
     * is 4, so position 3 is redrawn.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // One extra row is always added for the footer, so an empty list still shows the footer
        // alone.
        return 1 + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Only the last position is the footer. With 2 items the count is 3, so position 2 is the
        // footer and positions 0 and 1 are records.
        if (position + 1 == getItemCount()) {
            viewType = VIEW_TYPE_FOOTER;
        } else {
            viewType = VIEW_TYPE_ITEM;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type logs an error and returns null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View item = inflater.inflate(R.layout.item_my_meet, parent, false);
                holder = new MeetItemViewHolder(item);
                break;
            case VIEW_TYPE_FOOTER:
                View footerView = inflater.inflate(R.layout.item_footer, parent, false);
                holder = new MeetFooterViewHolder(footerView);
                break;
            default:
                LogUtil.e(TAG, "onCreateViewHolder,no such type");
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeetItemViewHolder) {
            MeetItemViewHolder itemViewHolder = (MeetItemViewHolder) holder;
            // Record holders are only bound at positions below items.size(), because the last
            // position always maps to the footer type.
            final MeetRecordListUserEntity entity = items.get(position);
            // The default avatar is shown while the image loads and also if loading fails.
            ImageOptions imageOptions = ImageOptions.builder()
                    .placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar)
                    .build();
            ImageLoader.INSTANCE.loadImage(itemViewHolder.avatar, entity.getData().getAvatar(), imageOptions);

            // TextUtils.isEmpty treats null as empty, so a missing last-login value hides the
            // text. Otherwise the online suffix string is appended to it.
            if (listType == 1) {
                if (entity.getData().is_online() == 1) {
                    itemViewHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.divider.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(entity.getData().getLast_login())) {
                    itemViewHolder.descText.setVisibility(View.GONE);
                } else {
                    itemViewHolder.descText.setVisibility(View.VISIBLE);
                    itemViewHolder.descText.setText(entity.getData().getLast_login() + context.getString(R.string.online));
                }
            } else {
                itemViewHolder.divider.setVisibility(View.GONE);
                itemViewHolder.descText.setVisibility(View.GONE);
            }
            itemViewHolder.nameText.setText(entity.getData().getUsername());
            if (entity.getData().is_vip() == 1) {
                itemViewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.vipIcon.setVisibility(View.GONE);
            }

            // Gender 1 gets the blue badge and boy icon. Every other value, including unset, gets
            // the pink badge and girl icon.
            if (entity.getData().getGender() == 1) {
                ViewUtils.setRoundedBackground(itemViewHolder.ageLayout, Color.parseColor("#3BC9FF"), margin);
                itemViewHolder.sexIcon.setImageResource(R.mipmap.icon_boy);
            } else {
                ViewUtils.setRoundedBackground(itemViewHolder.ageLayout, Color.parseColor("#FF6596"), margin);
                itemViewHolder.sexIcon.setImageResource(R.mipmap.icon_gril);
            }
            itemViewHolder.ageText.setText(entity.getData().getAge());

            if (TextUtils.isEmpty(entity.getData().getHeight())) {
                itemViewHolder.heightText.setVisibility(View.GONE);
            } else {
                itemViewHolder.heightText.setVisibility(View.VISIBLE);
                itemViewHolder.heightText.setText(entity.getData().getHeight());
            }
            if (TextUtils.isEmpty(entity.getData().getEducation())) {
                itemViewHolder.educationText.setVisibility(View.GONE);
            } else {
                itemViewHolder.educationText.setVisibility(View.VISIBLE);
                itemViewHolder.educationText.setText(entity.getData().getEducation());
            }

            // The label follows fromType only, while the click below also depends on listType.
            if (fromType == 2) {
                itemViewHolder.optionText.setText("发消息");
            } else {
                itemViewHolder.optionText.setText("打招呼");
            }
            // The listener is set again on every bind and captures this row's entity, so a
            // recycled view always acts for the record it currently shows.
            itemViewHolder.optionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in is sent to login, and no other action runs.
                    if (!UserSession.getInstance().isLogin()) {
                        ActivityNavigator.toLogin();
                        return;
                    }

                    // With fromType 2, listType 1 opens a chat and any other listType shows the
                    // pay dialog. With any other fromType, the greeting flow runs.
                    if (fromType == 2) {
                        if (listType == 1) {
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("isShowMeetTips", true);
                            // Concatenating with an empty string passes the user id as a String
                            // extra.
                            intent.putExtra("uid", "" + entity.getData().getUser_id());
                            intent.putExtra("nickname", entity.getData().getUsername());
                            intent.putExtra("headimagename", entity.getData().getAvatar());
                            context.startActivity(intent);
                        } else {
                            // The callback ignores its Integer argument, opens the pay screen, and
                            // returns null as the Kotlin Unit result.
                            MakeFriendsPayDialog popup = new MakeFriendsPayDialog(context, 1, "", new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    context.startActivity(new Intent(context, PayMakeFriendsActivity.class));
                                    return null;
                                }
                            });
                            popup.show();
                        }
                    } else {
                        showHiDialog(entity);
                    }
                }
            });
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //根据配置打开相亲资料页或个人主页
                    if (AppSettings.getInstance().getDatingHomeFlag() == 1) {
                        Intent intent = new Intent(context, DatingHomeActivity.class);
                        // The extra key differs by target: DatingHomeActivity reads "user_id",
                        // while PersonHomeActivity below reads "uid".
                        intent.putExtra("user_id", "" + entity.getData().getUser_id());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + entity.getData().getUser_id());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof MeetFooterViewHolder) {
            // The footer is redrawn from footerState on every bind, including the rebind requested
            // by setFooterState.
            updateFooter(holder);
        }
    }

    /**
     * Each case sets all four footer views, so a recycled footer never keeps views from an earlier
     * state.
     */
    public final void updateFooter(RecyclerView.ViewHolder viewHolder) {
        MeetFooterViewHolder holder = (MeetFooterViewHolder) viewHolder;
        switch (footerState) {
            case 1103: // 加载中
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.loadMoreText.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.GONE);
                break;
            case 1104: // 加载更多
                holder.progressBar.setVisibility(View.GONE);
                holder.loadMoreText.setVisibility(View.VISIBLE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.GONE);
                break;
            case 1105: // 没有更多
                holder.loadMoreText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.VISIBLE);
                holder.retryText.setVisibility(View.GONE);
                break;
            case 1106: // 加载失败，点击重试
                holder.loadMoreText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.noMoreText.setVisibility(View.GONE);
                holder.retryText.setVisibility(View.VISIBLE);
                holder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends message code 1106 to the host, the same code as the failure state.
                        // The host decides whether to reload.
                        handler.sendEmptyMessage(1106);
                    }
                });
                break;
        }
    }

    /**
     * The user id is parsed as a decimal int before the greeting list is requested.
     * Integer.parseInt throws NumberFormatException for non-numeric text.
     */
    public final void showHiDialog(final MeetRecordListUserEntity entity) {
        DatingHiUtil.INSTANCE.requestHiList(Integer.parseInt(entity.getData().getUser_id()), new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> list, Integer errcode) {
                // A non-zero errcode shows nothing here. With errcode 0, a non-empty list opens
                // the picker with the user's avatar, name and VIP flag. An empty or null list
                // shows the server's text as a toast.
                if (errcode == 0) {
                    if (list.getData() != null && list.getData().size() > 0) {
                        JiaoYouSelectDialog dialog = new JiaoYouSelectDialog(context, "MyMeetActivity");
                        dialog.showHiList(Integer.parseInt(entity.getData().getUser_id()), list.getData(), entity.getData().getAvatar(), entity.getData().getUsername(), entity.getData().is_vip() == 1);
                    } else {
                        Toast.makeText(context, "" + list.getText(), Toast.LENGTH_SHORT).show();
                    }
                }
                return null;
            }
        });
    }

    /**
     * mureid identifies the record for the server, and index is its position in items, removed on
     * success. The dialog is shown before the request and dismissed in the success, fail and
     * other-result callbacks. onAfter does nothing.
     */
    public final void deleteRecord(int mureid, final int index) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(context);
        }
        progressDialog.setMessage("正在加载中");
        progressDialog.show();
        MeetApi recordApi = ApiClient.getInstance().create(MeetApi.class);
        recordApi.deleteMeetRecord(mureid).enqueue(new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> entity) {
                // The try block stops an exception from the remove or the event post from leaving
                // the callback. The exception is printed instead.
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // remove(int) removes by position, so index must still point at the deleted
                    // record.
                    items.remove(index);
                    // The whole list is redrawn, so positions after index shift up and the footer
                    // moves with them.
                    MyMeetFragmentAdapter.this.notifyDataSetChanged();
                    if (fromType == 1) {
                        // Event code 2 is posted on the app bus only when fromType is 1.
                        MyApplication.getBus().post(new MeetRecordEvent(2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int code) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * listType changes even when data is null. In that case the old rows stay and no redraw is
     * requested, so the new type only shows on a later bind.
     */
    public void setDataWithType(List<MeetRecordListUserEntity> data, int listType) {
        this.listType = listType;
        if (data != null) {
            // Non-null data replaces every row, and an empty list leaves only the footer.
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    public class MeetItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView divider;
        public TextView nameText;
        public ImageView vipIcon;
        public LinearLayout ageLayout;
        public ImageView sexIcon;
        public TextView ageText;
        public TextView heightText;
        public TextView educationText;
        public TextView optionText;
        public TextView descText;

        public MeetItemViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar_item_meet);
            divider = itemView.findViewById(R.id.iv_line_item_meet);
            nameText = itemView.findViewById(R.id.tv_name);
            vipIcon = itemView.findViewById(R.id.iv_vip_item_meet);
            ageLayout = itemView.findViewById(R.id.ll_age_item_meet);
            sexIcon = itemView.findViewById(R.id.iv_sex_item_meet);
            ageText = itemView.findViewById(R.id.tv_age_item_meet);
            heightText = itemView.findViewById(R.id.tv_height_item_meet);
            educationText = itemView.findViewById(R.id.tv_education_item_meet);
            optionText = itemView.findViewById(R.id.tv_option_item_meet);
            descText = itemView.findViewById(R.id.tv_des_my_meet);
        }
    }

    /**
     * Holds the footer views that updateFooter shows and hides.
     */
    public class MeetFooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView retryText;
        public TextView loadMoreText;
        public LinearLayout footerLayout;

        public MeetFooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }
}
