package com.evvilia.activity.activity.My.fragment;

import com.wangjing.dbhelper.model.MyDraftEntity;

/**
 * The draft box page of drafts waiting to be published.
 */
public class WaitForPublishDraftFragment extends DraftListFragment {

    @Override
    public int getDraftState() {
        return MyDraftEntity.STATE_WAIT;
    }
}
