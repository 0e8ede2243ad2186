package record;

import com.evvilia.activity.util.RecordHelper;

/**
 * Notes that the user opened the post tid (see RecordHelper; its forum is not known yet).
 */
public class ReadRecorder {

    public static void record(int tid) {
        RecordHelper.getInstance().record(1, tid, 0);
    }
}
