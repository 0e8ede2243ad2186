package moduleadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A module list adapter made by ModuleAdapterRegistry's factory, with the sub-adapters it is
 * built from (one per module block).
 */
public class ModuleAdapterHolder {

    public final RecyclerView.Adapter<?> adapter;
    public final List<?> adapters;

    public ModuleAdapterHolder(RecyclerView.Adapter<?> adapter, List<?> adapters) {
        this.adapter = adapter;
        this.adapters = adapters;
    }
}
