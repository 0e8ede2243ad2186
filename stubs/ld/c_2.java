// Stand-in for SwipeRecyclerView's SwipeMenuItemClickListener under its obfuscated name ld.c (com.yanzhenjie:recyclerview-swipe).
package ld;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

/**
 * Told of a click on a swipe-menu item: the menu, the row's adapter position, the item's index in
 * the menu and the side the menu opened on.
 */
public interface c_2 extends SwipeMenuItemClickListener {

    void onItemClick(b_2 menuBridge, int adapterPosition, int menuPosition, int direction);

    @Override
    default void onItemClick(SwipeMenuBridge bridge) {
        onItemClick(new b_2(bridge), bridge.getAdapterPosition(), bridge.getPosition(), bridge.getDirection());
    }
}
