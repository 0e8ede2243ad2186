/*
 * Display settings for a post view: the from and style codes, a web URL, a display fraction and
 * height fields. getLayoutId turns style into a layout resource.
 */
package com.evvilia.activity.entity;

import com.evvilia.activity.R;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

public class CustomPostEntity {
    public int from = 0;
    public int style = 3;

    public String webUrl = "";
    public double currentShow = 0.3;
    public boolean isHidenContent;
    public int postContentHeight;

    public PaiNewDetailEntity paiNewDetailEntity;

    /**
     * Style 3 and any unmatched value, such as 0 or 5, give new_post_style_three; 2 gives
     * new_post_style_one and 1 gives new_post_style_two.
     */
    public int getLayoutId() {
        if (style == 3) {
            return R.layout.new_post_style_three;
        } else if (style == 2) {
            return R.layout.new_post_style_one;
        } else if (style == 1) {
            return R.layout.new_post_style_two;
        }
        return R.layout.new_post_style_three;
    }
}
