package com.evvilia.activity.activity.My.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.entity.my.MyLikeEntity;

import java.util.List;

import image.ImageLoader;
import image.ImageOptions;

/**
 * The rows of a like list (avatar and name; a tap opens the user's home page), then a footer
 * showing the paging state: 1103 loading, 1104 more, 1105 no more, 1106 failed (a tap sends 1103
 * to handler to load again).
 */
public class MyLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_FOOTER = 1203;

    public final Context context;
    public final List<MyLikeEntity.MyLikeData> items;
    public final Handler handler;
    public int footerState = 1103;

    public MyLikeAdapter(Context context, List<MyLikeEntity.MyLikeData> items, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.item_footer : R.layout.item_my_like;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            view.findViewById(R.id.pro_footer).setVisibility(footerState == 1103 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_loadmore).setVisibility(footerState == 1104 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == 1105 ? View.VISIBLE : View.GONE);
            View again = view.findViewById(R.id.tv_footer_again);
            again.setVisibility(footerState == 1106 ? View.VISIBLE : View.GONE);
            again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFooterState(1103);
                    handler.sendEmptyMessage(1103);
                }
            });
            return;
        }
        final MyLikeEntity.MyLikeData data = items.get(position);
        ImageLoader.INSTANCE.load((ImageView) view.findViewById(R.id.iv_avatar_item_meet), data.getAvatar(),
                ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar).build());
        ((TextView) view.findViewById(R.id.tv_name)).setText(data.getUsername());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PersonHomeActivity.class).putExtra("uid", "" + data.getUser_id()));
            }
        });
    }
}
