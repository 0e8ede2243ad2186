/*
 * Shows a user's photos in a three-column grid after checking whether the viewer may see them.
 * newInstance stores the user id, the privacy setting and the follow flags as arguments. onRetry
 * first asks mayView. If the answer is no, it hides the grid and shows the tip without sending any
 * request. Otherwise it fetches the album, refills photos, and shows either the empty view or the
 * content. A failed fetch shows a failure view whose click runs onRetry again.
 */
package com.evvilia.activity.fragment.person;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.evvilia.activity.fragment.adapter.HorizontalPhotoAdapter;
import com.evvilia.activity.util.AccountManager;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.ArrayList;
import java.util.List;

import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;
import service.UserApi;

/**
 * The album tab of a user's home page: their photos in a grid, shown clearly. The user's list
 * privacy decides whether the viewer sees it (who: 0 everyone, 1 users who follow them, 2 mutual
 * followers, 3 only the user); the time range (howLong) is applied by the server.
 */
public class AlbumFragment extends BaseScrollFragment {

    public RecyclerView rvAlbum;
    public TextView tvTip;
    /**
     * The list handed to the adapter at creation; onSuc refills this same list instead of
     * assigning a new one.
     */
    public final List<PhotoInfoEntity> photos = new ArrayList<>();
    public HorizontalPhotoAdapter adapter;

    /**
     * isFollow: the viewer follows the user; isBeFollowed: the user follows the viewer.
     */
    public static AlbumFragment newInstance(int uid, int who, int howLong, int isFollow, int isBeFollowed) {
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putInt("who", who);
        args.putInt("how_long", howLong);
        args.putInt("is_follow", isFollow);
        args.putInt("is_be_followed", isBeFollowed);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_album;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvAlbum = rootView.findViewById(R.id.rv_album);
        tvTip = rootView.findViewById(R.id.tv_album_tip);
        rvAlbum.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new HorizontalPhotoAdapter(context, photos);
        rvAlbum.setAdapter(adapter);
        initData();
    }

    @Override
    public View getScrollableView() {
        return rvAlbum;
    }

    @Override
    public void onRetry() {
        // Checked before loading, so a viewer without access never sends the album request.
        if (!mayView()) {
            rvAlbum.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            return;
        }
        loadingView.showLoading(false);
        ApiClient.getInstance().create(UserApi.class).getUserAlbum(getArguments().getInt("uid"))
                .enqueue(new HttpCallback<BaseEntity<List<PhotoInfoEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<PhotoInfoEntity>> response) {
                // Cleared first, so a retry does not add the photos a second time.
                photos.clear();
                // Null data leaves the list empty and leads to the empty view.
                if (response.getData() != null) {
                    for (PhotoInfoEntity photo : response.getData()) {
                        // Every photo is set to mask status 3 before it is listed, whatever the
                        // server returned.
                        photo.setMaskStatus(3);
                        photos.add(photo);
                    }
                }
                adapter.notifyDataSetChanged();
                if (photos.isEmpty()) {
                    loadingView.showEmpty(false);
                } else {
                    loadingView.showContent();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PhotoInfoEntity>>> call, Throwable t, int httpCode) {
                showFailed(httpCode);
            }

            @Override
            public void onOtherRet(BaseEntity<List<PhotoInfoEntity>> response, int ret) {
                showFailed(ret);
            }
        });
    }

    private void showFailed(int code) {
        // The listener reruns the whole of onRetry, privacy check included.
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
        loadingView.showFailed(false, code);
    }

    private boolean mayView() {
        Bundle args = getArguments();
        // The user always sees their own album, whatever the setting.
        if (args.getInt("uid") == AccountManager.getInstance().getUid()) {
            return true;
        }
        // For example, who 2 with is_follow 1 and is_be_followed 0 gives false; who 0, or any
        // value not listed, gives true.
        switch (args.getInt("who")) {
            case 1:
                return args.getInt("is_follow") == 1;
            case 2:
                return args.getInt("is_follow") == 1 && args.getInt("is_be_followed") == 1;
            case 3:
                return false;
            default:
                return true;
        }
    }
}
