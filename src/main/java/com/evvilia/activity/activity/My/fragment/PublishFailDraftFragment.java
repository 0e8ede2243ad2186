package com.evvilia.activity.activity.My.fragment;

import com.wangjing.dbhelper.model.MyDraftEntity;

/**
 * The draft box page of drafts left by a failed publish.
 */
public class PublishFailDraftFragment extends DraftListFragment {

    @Override
    public int getDraftState() {
        return MyDraftEntity.STATE_FAILED;
    }
}
