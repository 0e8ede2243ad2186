package androidx.fragment.app;

/**
 * Stand-in for androidx's FragmentActivity (no androidx artifact is served): hands on to the
 * Support Library's AppCompatActivity, so an androidx FragmentActivity is an AppCompat one too.
 */
public class FragmentActivity extends android.support.v7.app.AppCompatActivity {
}
