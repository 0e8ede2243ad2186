package com.evvilia.activity.entity;

import com.qianfanyun.base.entity.chat.InfoFlowNearByPeople;

import java.util.List;

/**
 * Dating users near the user (POST meet/near-list).
 */
public class MeetNearEntity {
    public List<InfoFlowNearByPeople> list;
}
