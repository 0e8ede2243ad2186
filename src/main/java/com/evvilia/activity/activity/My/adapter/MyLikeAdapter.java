package com.evvilia.activity.activity.My.adapter;

import android.content.Context;
import android.os.Handler;

import com.evvilia.activity.entity.MeetRecordListUserEntity;
import com.evvilia.activity.fragment.adapter.MyMeetFragmentAdapter;
import com.evvilia.activity.fragment.my.LikeEachOtherFragment;
import com.evvilia.activity.fragment.my.MeLikeFragment;

import java.util.List;

/**
 * A like list's rows: MyMeetFragmentAdapter's meet rows over the list its page fills (items), for
 * the page whose handler it is given: those who like each other (fromType 2, a message), whom the
 * user likes (1) or who like the user (0), both a greeting.
 */
public class MyLikeAdapter extends MyMeetFragmentAdapter {

    @SuppressWarnings("unchecked")
    public MyLikeAdapter(Context context, List<? extends MeetRecordListUserEntity> items, Handler handler) {
        super(context, handler, handler instanceof LikeEachOtherFragment.RefreshHandler ? 2
                : handler instanceof MeLikeFragment.RefreshHandler ? 1 : 0);
        this.items = (List<MeetRecordListUserEntity>) (List<?>) items;
    }
}
