// Stand-in for SwipeRecyclerView's SwipeMenuBridge under its obfuscated name ld.b (com.yanzhenjie:recyclerview-swipe).
package ld;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

/**
 * The menu a clicked swipe-menu item belongs to; h() is closeMenu.
 */
public class b_2 {

    public final SwipeMenuBridge bridge;

    public b_2(SwipeMenuBridge bridge) {
        this.bridge = bridge;
    }

    public void h() {
        bridge.closeMenu();
    }
}
