package player;

import com.evvilia.activity.fragment.pai.NewDetailVideoFragment;

/**
 * The video feed's one player. The player SDK (Aliyun) is not bundled, so nothing is decoded; it
 * keeps the play state (NewDetailVideoFragment.playState: 3 playing, 4 paused) and the speed.
 */
public final class PlayerController {
    public static final PlayerController INSTANCE = new PlayerController();
    private float speed = 1f;

    private PlayerController() {
    }

    public void play() {
        NewDetailVideoFragment.playState = 3;
    }

    public void pause() {
        NewDetailVideoFragment.playState = 4;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
