// Stand-in for SwipeRecyclerView's SwipeMenuCreator under its obfuscated name ld.g (com.yanzhenjie:recyclerview-swipe).
package ld;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;

/**
 * Builds the left and right menus of a row of the given view type; a(...) is onCreateMenu.
 */
public interface g_2 extends SwipeMenuCreator {

    void a(f_2 swipeLeftMenu, f_2 swipeRightMenu, int viewType);

    @Override
    default void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        a(new f_2(swipeLeftMenu), new f_2(swipeRightMenu), viewType);
    }
}
