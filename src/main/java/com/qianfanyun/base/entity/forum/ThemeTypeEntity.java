package com.qianfanyun.base.entity.forum;

import com.wangjing.dbhelper.model.TypesBean;
import java.io.Serializable;
import java.util.List;

/**
 * A forum's theme types; passed to the publish screen as an Intent extra.
 */
public class ThemeTypeEntity implements Serializable {
    private List<TypesBean> types;

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }
}
