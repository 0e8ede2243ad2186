/*
 * Holds one page of module channel data: an int cursor and a cursors string for paging, an ExtBean
 * of page settings, and three lists of module items for the top, head and feed areas.
 * hasModuleData checks the three lists together to decide whether the page has anything to show.
 * ExtBean carries the page title, floating button, share settings, tab list and tab layout ints.
 * Every field is null or zero until its setter runs, so readers must guard against null lists and
 * a null ext.
 */
package com.evvilia.activity.entity;

import com.qianfanyun.base.entity.FloatBtnEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.home.HomeColumnsEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 模块频道
 */

public class ChannelModuleEntity {

  /**
   * cursor : 1
   * cursors : 3-1
   * top : [{"template":"banner","size":1,"limit":3,"params":{"space":"english","ad_position_id":142},"style":1,"position":1,"display":{"margin_top":10,"margin_left":10,"margin_right":10,"margin_bottom":10},"trace":"PAGE_FORUM_FORUM_BANNER"}]
   * feed : [{"template":"square","size":3,"limit":3,"params":{"id":10},"trace":"PAGE_FORUM_FORUM_SQUARE"},{"template":"live","size":4,"limit":2,"params":{"ids":[2]},"display":{"bg_type":"2","top_type":"2"},"trace":"PAGE_FORUM_FORUM_LIVE"}]
   */

  private int cursor;
  /**
   * Paging marker kept as text next to the int cursor; nothing in this class relates the two
   * values.
   */
  private String cursors;
  /**
   * Page-level settings; stays null until setExt is called, because nothing here builds a default.
   */
  private ExtBean ext;
  /**
   * The three module lists are kept apart by area; any of them may be null, and hasModuleData
   * treats null the same as empty.
   */
  private List<ModuleItemEntity> top;
  private List<ModuleItemEntity> feed;
  private List<ModuleItemEntity> head;

  public int getCursor() {
    return cursor;
  }

  public String getCursors() {
    return cursors;
  }

  public ExtBean getExt() {
    return ext;
  }

  public List<ModuleItemEntity> getFeed() {
    return feed;
  }

  public List<ModuleItemEntity> getHead() {
    return head;
  }

  public List<ModuleItemEntity> getTop() {
    return top;
  }

  /**
   * Returns false only when top, head and feed are each null or empty; a single item in any one
   * list makes it true. For example, with top empty, head null and feed holding 2 items, the third
   * check fails and the method returns true.
   */
  public boolean hasModuleData() {
    if (top == null || top.size() == 0) {
      if (head == null || head.size() == 0) {
        if (feed == null || feed.size() == 0) {
          //哦这里都是没数据的
          return false;
        }
      }
    }
    return true;
  }

  public void setCursor(int cursor) {
    this.cursor = cursor;
  }

  public void setCursors(String cursors) {
    this.cursors = cursors;
  }

  public void setExt(ExtBean ext) {
    this.ext = ext;
  }

  public void setFeed(List<ModuleItemEntity> feed) {
    this.feed = feed;
  }

  public void setHead(List<ModuleItemEntity> head) {
    this.head = head;
  }

  public void setTop(List<ModuleItemEntity> top) {
    this.top = top;
  }

  /**
   * Serializable, unlike the outer class, so it can be passed on its own; its fields default to
   * null or 0, except content_type.
   */
  public static class ExtBean implements Serializable {
    /**
     * title : 模块频道
     */

    private String title;
    private FloatBtnEntity float_btn;

    private ForumPlateShareEntity share;
    private ForumPlateShareEntity share_model;
    private String share_url;
    private String share_title;
    /**
     * Starts at 1 rather than 0, so it reads as 1 until setContent_type runs.
     */
    private int content_type = 1;
    /**
     * tabs : [{"id":16,"rel_id":16,"title":"新闻","tpl":"forum_news","width":"25","icon":"hot","text_color":"","text_selected_color":"","content":"","direct":"","isfixed":0,"activity_sign":0}]
     */

    private List<ColumnEditEntity> tabs;
    /**
     * Tab configuration as a single HomeColumnsEntity, kept beside the tabs list; nothing here
     * keeps the two in step.
     */
    private HomeColumnsEntity channel_tabs;

    /**
     * Tab layout settings stored as raw ints with no range checks; the code that reads them
     * decides what each value means.
     */
    private int tab_align;
    private int tab_align_style;

    private int tab_position;

    public HomeColumnsEntity getChannel_tabs() {
      return channel_tabs;
    }

    public int getContent_type() {
      return content_type;
    }

    public FloatBtnEntity getFloat_btn() {
      return float_btn;
    }

    public ForumPlateShareEntity getShare() {
      return share;
    }

    public ForumPlateShareEntity getShare_model() {
      return share_model;
    }

    public String getShare_title() {
      return share_title;
    }

    public String getShare_url() {
      return share_url;
    }

    public int getTab_align() {
      return tab_align;
    }

    public int getTab_align_style() {
      return tab_align_style;
    }

    public int getTab_position() {
      return tab_position;
    }

    public List<ColumnEditEntity> getTabs() {
      return tabs;
    }

    public String getTitle() {
      return title;
    }

    public void setChannel_tabs(HomeColumnsEntity channel_tabs) {
      this.channel_tabs = channel_tabs;
    }

    public void setContent_type(int content_type) {
      this.content_type = content_type;
    }

    public void setFloat_btn(FloatBtnEntity float_btn) {
      this.float_btn = float_btn;
    }

    public void setShare(ForumPlateShareEntity share) {
      this.share = share;
    }

    public void setShare_model(ForumPlateShareEntity share_model) {
      this.share_model = share_model;
    }

    public void setShare_title(String share_title) {
      this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
      this.share_url = share_url;
    }

    public void setTab_align(int tab_align) {
      this.tab_align = tab_align;
    }

    public void setTab_align_style(int tab_align_style) {
      this.tab_align_style = tab_align_style;
    }

    public void setTab_position(int tab_position) {
      this.tab_position = tab_position;
    }

    public void setTabs(List<ColumnEditEntity> tabs) {
      this.tabs = tabs;
    }

    public void setTitle(String title) {
      this.title = title;
    }

  }
}
