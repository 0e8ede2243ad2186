package com.qianfan.module_delegate_adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a page of info-flow modules: each ModuleItemEntity becomes one QfModuleAdapter, made by
 * the page's subclass in addExtraSingleData (a type it does not know adds nothing), and the
 * module adapters are laid out one after another by vlayout.
 */
public class BaseQfDelegateAdapter extends DelegateAdapter {

    public Context mContext;

    public RecyclerView.RecycledViewPool mPool;

    public VirtualLayoutManager layoutManager;

    /**
     * The module adapters in list order; this same list is handed out by getAdapters.
     */
    public final List<QfModuleAdapter> adapters = new ArrayList<>();

    public BaseQfDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        super(layoutManager);
        this.mContext = context;
        this.mPool = pool;
        this.layoutManager = layoutManager;
    }

    public List<QfModuleAdapter> getAdapters() {
        return adapters;
    }

    /**
     * Replaces the modules with these.
     */
    public void setData(List<ModuleItemEntity> items) {
        adapters.clear();
        addData(items);
    }

    /**
     * Appends these modules after the ones shown.
     */
    public void addData(List<ModuleItemEntity> items) {
        if (items != null) {
            for (ModuleItemEntity item : items) {
                if (item != null) {
                    addExtraSingleData(adapters, item);
                }
            }
        }
        setAdapters(new ArrayList<DelegateAdapter.Adapter>(adapters));
        notifyDataSetChanged();
    }

    public void cleanData() {
        adapters.clear();
        setAdapters(new ArrayList<DelegateAdapter.Adapter>());
        notifyDataSetChanged();
    }

    /**
     * Adds the adapter(s) for one module to the list. Each page's subclass handles the module
     * types it shows.
     */
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity singleDataEntity) {
    }

    /**
     * The module adapters of this class, in list order.
     */
    public <T extends QfModuleAdapter> List<T> findAdaptersByType(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (QfModuleAdapter adapter : adapters) {
            if (type.isInstance(adapter)) {
                found.add(type.cast(adapter));
            }
        }
        return found;
    }

    /**
     * Takes this module adapter out of the list.
     */
    public void removeQfAdapter(QfModuleAdapter adapter) {
        if (adapters.remove(adapter)) {
            setAdapters(new ArrayList<DelegateAdapter.Adapter>(adapters));
            notifyDataSetChanged();
        }
    }

    /**
     * A module's data (parsed JSON, or JSON text) as an entity of the given class; null when there
     * is no data.
     */
    public static <T> T getInfoFlowEntity(Object data, Class<T> type) {
        if (data == null) {
            return null;
        }
        if (type.isInstance(data)) {
            return type.cast(data);
        }
        return JSON.parseObject(data instanceof String ? (String) data : JSON.toJSONString(data), type);
    }
}
