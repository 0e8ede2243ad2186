/*
 * Thumbnail strip for a RecyclerView. Each row shows a SelectImageEntity's image sized to 14.4% of
 * screen width, with a border when it is at the selected position and an overlay when the entity
 * is not chosen. Clicks on a thumbnail report the bound position to an optional ItemClickListener.
 * setEntities and setSelectedPosition both redraw the whole list.
 */
package com.evvilia.activity.activity.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.evvilia.activity.entity.photo.SelectImageEntity;

import image.ImageLoader;
import image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

public class PreviewPhoto_RecyclerView_Adapter extends RecyclerView.Adapter<PreviewPhoto_RecyclerView_Adapter.ItemViewHolder> {
    public Context context;
    public List<SelectImageEntity> entities;
    public ItemClickListener listener;
    /**
     * Defaults to 0, so the first thumbnail has the border until setSelectedPosition is called.
     */
    public int selectedPosition;

    /**
     * A null list is replaced by an empty one, so counting and binding start from a non-null list.
     */
    public PreviewPhoto_RecyclerView_Adapter(Context context, List<SelectImageEntity> entities) {
        this.context = context;
        if (entities != null) {
            this.entities = entities;
        } else {
            this.entities = new ArrayList<>();
        }
    }

    public static ItemClickListener getListener(PreviewPhoto_RecyclerView_Adapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder itemViewHolder, final int position) {
        entities.get(position).getPath();
        // Holders are recycled, so both branches set visibility explicitly; setting only one would
        // leave the previous item's border or overlay showing.
        if (selectedPosition == position) {
            ItemViewHolder.getBorderView(itemViewHolder).setVisibility(View.VISIBLE);
        } else {
            ItemViewHolder.getBorderView(itemViewHolder).setVisibility(View.GONE);
        }
        // Chosen entities show no overlay; unchosen ones get the shape_previewphoto_adapter_item
        // background laid on top of the thumbnail.
        if (entities.get(position).isChoose()) {
            ItemViewHolder.getTopView(itemViewHolder).setVisibility(View.GONE);
        } else {
            ItemViewHolder.getTopView(itemViewHolder).setVisibility(View.VISIBLE);
            ItemViewHolder.getTopView(itemViewHolder).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_previewphoto_adapter_item));
        }
        ImageLoader.INSTANCE.loadImage(ItemViewHolder.getImageView(itemViewHolder),
                entities.get(position).getPath(),
                ImageOptions.Companion.builder()
                        .placeholder(R.mipmap.pictures_no)
                        .error(R.mipmap.pictures_no)
                        .build());

        // A new click listener is set on every bind and captures that bind's position, so a
        // recycled holder reports its current item.
        ItemViewHolder.getImageView(itemViewHolder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.previewphoto_recyclerview_adapter_layout, viewGroup, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View topView;
        public View borderView;

        public ItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.simpleDraweeView);
            topView = view.findViewById(R.id.view_top);
            borderView = view.findViewById(R.id.view_biankuang);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();      //取控件当前的布局参数
            int w = com.wangjing.utilslibrary.DensityUtil.getScreenWidth(view.getContext());
            // The side is 0.144 of screen width for all three layers; for example, a 1080 px
            // screen gives (int) 155.52 = 155 px. The same params object is shared by the image,
            // overlay and border views.
            params.height = params.width = (int) (0.144 * w);
            imageView.setLayoutParams(params);
            topView.setLayoutParams(params);
            borderView.setLayoutParams(params);
        }

        public static ImageView getImageView(ItemViewHolder holder) {
            return holder.imageView;
        }

        public static View getBorderView(ItemViewHolder holder) {
            return holder.borderView;
        }

        public static View getTopView(ItemViewHolder holder) {
            return holder.topView;
        }
    }

    /**
     * A null argument is ignored, which keeps the current list and skips the redraw.
     */
    public void setEntities(List<SelectImageEntity> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * A full notifyDataSetChanged rebinds both the old and the new selected rows so their borders
     * update.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }
}
