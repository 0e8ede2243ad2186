// Stand-in for SwipeRecyclerView's SwipeMenu under its obfuscated name ld.f (com.yanzhenjie:recyclerview-swipe).
package ld;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;

/**
 * One side's menu of a row; a(item) is addMenuItem.
 */
public class f_2 {

    public final SwipeMenu menu;

    public f_2(SwipeMenu menu) {
        this.menu = menu;
    }

    public void a(h_2 item) {
        menu.addMenuItem(item);
    }
}
