package com.qianfanyun.base.entity.webview;

import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;

/**
 * The in-app part of a share dialog (follow/collect, ...): the item's id and link, where it comes
 * from, whether the user collected (followed) it, and for a forum plate opened from the all-forums
 * list the child plate index and the plate's header info.
 */
public class LocalShareEntity {
    private String tid;
    private String link;
    private int from;
    private int isCollect;
    private boolean fromSourceByAllPlat;
    private int childPlatIndex;
    private InfoFlowForumExtEntity headForumInfo;
    private boolean inBlacklist;
    private String remarkName;
    private String userName;
    /**
     * What a report from the panel is about: reportType 1 a user, 2 another account; the reported
     * item (reportBelongId) and user (reportUid); authorId is the author the author item opens.
     */
    private int reportType;
    private int reportBelongId;
    private int reportUid;
    private int authorId;

    public LocalShareEntity(String tid, String link, int from, int isCollect, boolean fromSourceByAllPlat,
            int childPlatIndex, InfoFlowForumExtEntity headForumInfo) {
        this.tid = tid;
        this.link = link;
        this.from = from;
        this.isCollect = isCollect;
        this.fromSourceByAllPlat = fromSourceByAllPlat;
        this.childPlatIndex = childPlatIndex;
        this.headForumInfo = headForumInfo;
    }

    /**
     * For a user page (from 2): link, the user's id, whether the viewer blacklisted them, the
     * viewer's remark name for them and their name. headForumInfo is null there.
     */
    public LocalShareEntity(String link, int from, String uid, boolean inBlacklist, String remarkName,
            String userName, InfoFlowForumExtEntity headForumInfo) {
        this.link = link;
        this.from = from;
        this.tid = uid;
        this.inBlacklist = inBlacklist;
        this.remarkName = remarkName;
        this.userName = userName;
        this.headForumInfo = headForumInfo;
    }

    /**
     * A post's share panel: its author, like and reply counts, text, page shown, the user it is for,
     * whether the replies are reversed and shown in full, and the share title.
     */
    public int likeNum;
    public int replyNum;
    public String content;
    public int page;
    public int uid;
    public boolean reverse;
    public boolean showAll;
    public String tTitle;

    public LocalShareEntity(String tid, String link, int from, int authorId, int likeNum, int replyNum, String content,
            int page, int uid, boolean reverse, boolean showAll, InfoFlowForumExtEntity headForumInfo) {
        this(tid, link, from, 0, false, 0, headForumInfo);
        this.authorId = authorId;
        this.likeNum = likeNum;
        this.replyNum = replyNum;
        this.content = content;
        this.page = page;
        this.uid = uid;
        this.reverse = reverse;
        this.showAll = showAll;
    }

    public void settTitle(String title) {
        this.tTitle = title;
    }

    public String getTid() {
        return tid;
    }

    public String getLink() {
        return link;
    }

    public int getFrom() {
        return from;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public InfoFlowForumExtEntity getHeadForumInfo() {
        return headForumInfo;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getUserName() {
        return userName;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportBelongId() {
        return reportBelongId;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public int getReportUid() {
        return reportUid;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    /**
     * The share panel's other items: the share word copied instead of the link, the share red packet
     * (redPacketStatus 1: one is set) and its pid, whether only the author's replies show, the edit page,
     * whether others may download the video (videoAllow 1) and its url, and the post's forum.
     */
    public String shareWord;
    public int redPacketStatus;
    public int pid;
    public boolean viewMaster;
    public String allowEditUrl;
    public int videoAllow;
    public String videoUrl;
    public int fid;

    public String getShareWord() {
        return shareWord;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public int getPid() {
        return pid;
    }

    public String gettTitle() {
        return tTitle;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * The other user's name (a user page's share panel).
     */
    public String getOtherName() {
        return userName;
    }

    public boolean isIntoBlackList() {
        return inBlacklist;
    }

    public boolean isViewMaster() {
        return viewMaster;
    }

    public void setViewMaster(boolean viewMaster) {
        this.viewMaster = viewMaster;
    }

    /**
     * Whether the replies show newest first (reverse).
     */
    public boolean isOrderDesc() {
        return reverse;
    }

    public void setOrderDesc(boolean orderDesc) {
        this.reverse = orderDesc;
    }

    public String getAllowEditUrl() {
        return allowEditUrl;
    }

    public int getVideoAllow() {
        return videoAllow;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getFid() {
        return fid;
    }
}
