package com.qianfanyun.skinlibrary.bean.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The main tab bar: one module a tab, in order.
 */
public class Layout_setting {

    private List<Module> modules = new ArrayList<>();

    public List<Module> getModules() {
        return modules;
    }

    public void setModules(List<Module> modules) {
        this.modules = modules;
    }
}
