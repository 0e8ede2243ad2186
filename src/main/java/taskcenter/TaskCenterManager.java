package taskcenter;

import android.os.Handler;
import android.os.Looper;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.wedgit.previewredpacket.CircleTaskProgress;

import circletask.CircleTaskEvent;

/**
 * The reading task of the task center: while a post page counts (setCounting), each second of
 * reading moves the task on, up to READ_SECONDS; every step is posted as a CircleTaskEvent so the
 * page's progress ring (bindProgressView) can follow. A new page (setPageId) starts over.
 */
public class TaskCenterManager {

    /**
     * Seconds of reading the task asks for.
     */
    public static final int READ_SECONDS = 30;

    private static final TaskCenterManager INSTANCE = new TaskCenterManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (counting && seconds < READ_SECONDS) {
                seconds++;
                MyApplication.getBus().post(new CircleTaskEvent());
                handler.postDelayed(this, 1000);
            }
        }
    };

    public String pageId;
    public CircleTaskProgress progressView;
    public boolean counting;
    public int seconds;

    public static TaskCenterManager getInstance() {
        return INSTANCE;
    }

    public void setPageId(String pageId) {
        if (pageId == null || !pageId.equals(this.pageId)) {
            seconds = 0;
        }
        this.pageId = pageId;
    }

    public void bindProgressView(CircleTaskProgress view) {
        progressView = view;
        refresh();
    }

    public void setCounting(boolean counting) {
        this.counting = counting;
        handler.removeCallbacks(tick);
        if (counting) {
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * Shows the task's progress on the bound ring.
     */
    public void refresh() {
        if (progressView != null) {
            progressView.setProgress(getProgress());
        }
    }

    /**
     * How far the task is, 0 to 100.
     */
    public int getProgress() {
        return seconds * 100 / READ_SECONDS;
    }

    public void stop() {
        setCounting(false);
    }

    /**
     * Forgets the page and its ring (the page has closed).
     */
    public void release() {
        progressView = null;
        pageId = null;
    }
}
