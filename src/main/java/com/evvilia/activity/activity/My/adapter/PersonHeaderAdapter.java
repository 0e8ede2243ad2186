/*
 * A one-row module adapter for a vlayout list. It has one row while head is non-null and none
 * otherwise. onBindData reads head, remarkName, inBlacklist and anonymous on every bind, so
 * changing those fields and rebinding is enough to update the row. The follow tap casts the
 * adapter's context to PersonHomeActivity, so the adapter must be created with that activity as
 * its context.
 */
package com.evvilia.activity.activity.My.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import image.ImageLoader;
import image.ImageOptions;

/**
 * The header module of a user's home page: avatar, name (with the viewer's remark name), fans
 * count, whether the viewer follows the user (its tap follows or unfollows) and whether the user is in the
 * viewer's blacklist.
 * The fields are changed by UserHeaderDelegateAdapter, which then rebinds the row.
 */
public class PersonHeaderAdapter extends QfModuleAdapter<PersonHeadItemEntity, PersonHeaderAdapter.ViewHolder> {

    /**
     * The context inflates the row and, on a follow tap, serves as the home activity.
     */
    public final Context context;
    public PersonHeadItemEntity head;
    public String remarkName;
    /**
     * When true, the blacklist label is shown.
     */
    public boolean inBlacklist;
    /**
     * An anonymous user's header shows no follow state.
     */
    public final boolean anonymous;

    public PersonHeaderAdapter(Context context, PersonHeadItemEntity head, boolean anonymous) {
        this.context = context;
        this.head = head;
        this.anonymous = anonymous;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A LinearLayoutHelper lays the single row out as a plain vertical item.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // With head null there is no row, so onBindData, which reads head without a check, runs
        // only when a header exists.
        return head == null ? 0 : 1;
    }

    @Override
    public PersonHeadItemEntity getModuleData() {
        return head;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_person_header, parent, false));
    }

    @Override
    public void onBindData(ViewHolder holder, int position, int offsetTotal) {
        // user may be null. In that case the name falls back to an empty string and the avatar is
        // loaded from null, with the default avatar as the placeholder.
        PersonHeadItemEntity.UserEntity user = head.getUser();
        String name = user == null ? "" : user.getUsername();
        // Example: name "Ann" with remark "Bo" shows "Ann（Bo）" in full-width parentheses. An empty
        // or null remark shows just "Ann".
        holder.name.setText(TextUtils.isEmpty(remarkName) ? name : name + "（" + remarkName + "）");
        ImageLoader.INSTANCE.load(holder.avatar, user == null ? null : user.getAvatar(),
                ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).build());
        // A null fans count is passed to the format string as "0".
        holder.fans.setText(context.getString(R.string.person_header_fans, head.getFans() == null ? "0" : head.getFans()));
        // Only is_followed equal to 1 counts as followed. Any other value, or a missing user,
        // shows the not-followed text.
        boolean followed = user != null && user.getIs_followed() == 1;
        holder.follow.setText(followed ? R.string.person_header_followed : R.string.person_header_not_followed);
        holder.follow.setVisibility(anonymous ? View.GONE : View.VISIBLE);
        // Not followed: the tap follows; followed: it offers the home page's unfollow popup.
        holder.follow.setOnClickListener(v -> {
            // followed is captured at bind time, so a tap acts on the state of the last bind until
            // the row is rebound.
            PersonHomeActivity home = (PersonHomeActivity) context;
            if (followed) {
                home.unfollowPopup.showAsDropDown(v);
            } else {
                home.followUser();
            }
        });
        holder.blacklist.setVisibility(inBlacklist ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView fans;
        public final TextView follow;
        public final TextView blacklist;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.person_header_avatar);
            name = itemView.findViewById(R.id.person_header_name);
            fans = itemView.findViewById(R.id.person_header_fans);
            follow = itemView.findViewById(R.id.person_header_follow);
            blacklist = itemView.findViewById(R.id.person_header_blacklist);
        }
    }
}
