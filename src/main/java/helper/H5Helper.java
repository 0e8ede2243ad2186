package helper;

import android.view.View;

/**
 * The like button of a post page: its state is 0 not liked, 1 liked, 2 a like and 3 an unlike on
 * the way. Taps reach the listener only while no like or unlike is on the way.
 */
public class H5Helper {

    /**
     * Told of a tap on the button.
     */
    public interface ClickListener {
        void onClick();
    }

    public int state;

    public void bind(View button, final ClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state != 2 && state != 3) {
                    listener.onClick();
                }
            }
        });
    }

    public void setState(int state) {
        this.state = state;
    }

    public void updateLikeState(int likeState) {
        setState(likeState);
    }
}
