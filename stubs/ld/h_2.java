// Stand-in for SwipeRecyclerView's SwipeMenuItem under its obfuscated name ld.h (com.yanzhenjie:recyclerview-swipe).
package ld;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

/**
 * One swipe-menu button. m: setBackground, r: setText, t: setTextColor, u: setTextSize,
 * x: setWidth, n: setHeight.
 */
public class h_2 extends SwipeMenuItem {

    public h_2(Context context) {
        super(context);
    }

    public h_2 m(Drawable background) {
        setBackground(background);
        return this;
    }

    public h_2 r(String text) {
        setText(text);
        return this;
    }

    public h_2 t(int color) {
        setTextColor(color);
        return this;
    }

    public h_2 u(int size) {
        setTextSize(size);
        return this;
    }

    public h_2 x(int width) {
        setWidth(width);
        return this;
    }

    public h_2 n(int height) {
        setHeight(height);
        return this;
    }
}
