package com.evvilia.activity.entity.my;

import com.evvilia.activity.entity.MeetRecordListUserEntity;
import com.qianfanyun.base.entity.BaseEntity;
import java.util.List;

/**
 * A page of a like list (who likes the user, whom they like, or both).
 */
public class MyLikeEntity extends BaseEntity<List<MyLikeEntity.MyLikeData>> {

    /**
     * A user of the list.
     */
    public static class MyLikeData extends MeetRecordListUserEntity {
    }
}
