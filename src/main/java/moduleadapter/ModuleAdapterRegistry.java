package moduleadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/**
 * Holds the app's factory for module list adapters, so base modules can show module lists
 * without knowing the app's adapter class.
 */
public final class ModuleAdapterRegistry {

    public static final ModuleAdapterRegistry INSTANCE = new ModuleAdapterRegistry();

    private volatile AdapterFactory factory;

    private ModuleAdapterRegistry() {
    }

    public void setFactory(AdapterFactory factory) {
        this.factory = factory;
    }

    /**
     * Makes module adapters and fills them; adapters passed back must come from createAdapter.
     */
    public interface AdapterFactory {
        void addData(RecyclerView.Adapter<?> adapter, List<ModuleItemEntity> list);

        void clearData(RecyclerView.Adapter<?> adapter);

        ModuleAdapterHolder createAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager manager);
    }
}
