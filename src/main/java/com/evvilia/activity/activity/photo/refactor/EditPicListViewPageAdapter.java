/*
 * Feeds a pager of editable image pages, one page per selected file, and saves all edits at once.
 * instantiateItem builds each page lazily through createItemView and caches it in views by
 * position, so going back to a page reuses the same view and its edit state, while destroyItem
 * only detaches it from the container. Each page reports its editing mode back, and any mode other
 * than NONE locks paging so gestures go to the editor. saveEdits calls prepare on every cached
 * page, then saves only the pages whose file is marked edited, and reports a single result to the
 * caller.
 */
package com.evvilia.activity.activity.photo.refactor;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import callback.ResultCallback;

import com.evvilia.activity.activity.photo.editpic.EditCollectView;
import com.evvilia.activity.activity.photo.editpic.core.IMGMode;
import com.evvilia.activity.wedgit.EditPicViewPager;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.LoginStateUtil;

import java.util.List;

public class EditPicListViewPageAdapter extends PagerAdapter {

    public Context context;
    public List<FileEntity> files;
    public EditPicViewPager viewPager;
    /**
     * Page views keyed by position; entries stay after destroyItem, so saveEdits can still reach
     * pages that are not attached to the pager.
     */
    public SparseArray<View> views;

    public EditPicListViewPageAdapter(Context context, List<FileEntity> files, EditPicViewPager viewPager) {
        this.context = context;
        this.files = files;
        this.viewPager = viewPager;
        views = new SparseArray<>(files.size());
    }


    /**
     * 保存全部编辑过的图片
     */
    public void saveEdits(final ResultCallback<Boolean> callback) {
        // Both counters are fields that outlive one save, so they are reset here; a second tap on
        // commit starts again from zero.
        completedCount = 0;
        editedCount = 0;
        for (int i = 0; i < files.size(); i++) {
            // Assumes every position already has a cached page; the cast holds because
            // createItemView only ever stores EditCollectView instances.
            EditCollectView itemView = (EditCollectView) views.get(i);
            itemView.prepare();
        }
        //统计编辑过的图片数量
        for (int i = 0; i < files.size(); i++) {
            // Counting runs after every page was prepared, so it reads the edit flags as they
            // stand after prepare.
            if (files.get(i).isHasEdited()) {
                editedCount++;
            }
        }
        if (editedCount > 0) {//确保都保存完毕才回调
            // The dialog cannot be cancelled and stays up until the last save succeeds or any save
            // fails.
            final ProgressDialog dialog = new ProgressDialog(LoginStateUtil.getCurrentContext());
            dialog.setMessage("正在加载...");
            dialog.setCancelable(false);
            dialog.show();
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).isHasEdited()) {
                    EditCollectView itemView = (EditCollectView) views.get(i);
                    itemView.saveEdit(new ResultCallback<Boolean>() {
                        @Override
                        public void getData(Boolean isSaveSuccess) {
                            if (isSaveSuccess) {
                                // Example: with three edited files, the outer callback gets true
                                // only when the third success raises completedCount to 3.
                                if (++completedCount == editedCount) {
                                    dialog.dismiss();
                                    callback.getData(true);
                                }
                            } else {
                                // A failure reports false at once, without waiting for the other
                                // saves to finish.
                                dialog.dismiss();
                                callback.getData(false);
                            }
                        }
                    });
                }
            }
        } else {//没有编辑过直接返回成功
            callback.getData(true);
        }
    }

    public int completedCount = 0;
    public int editedCount = 0;

    public final View createItemView(int position) {
        EditCollectView imageEditView = new EditCollectView(context);
        imageEditView.bind(context, files.get(position), new ResultCallback<IMGMode>() {
            @Override
            public void getData(IMGMode imgMode) {
                // NONE means no editing tool is active, so swiping between pages is allowed again.
                if (imgMode == IMGMode.NONE) {
                    viewPager.setScrollable(true);
                } else {
                    viewPager.setScrollable(false);
                }
            }
        });
        return imageEditView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every item as changed on notifyDataSetChanged and
        // re-instantiate it; the cache in views then hands back the same page objects.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View it = views.get(position);
        if (it == null) {
            it = createItemView(position);
            views.put(position, it);
        }
        // The cached view can be added again because destroyItem removed it from the container
        // earlier.
        container.addView(it);
        return it;
    }

}
