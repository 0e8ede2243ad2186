package androidx.fragment.app;

/**
 * Stand-in for androidx's Fragment: the Support Library's Fragment does the work.
 */
public class Fragment extends android.support.v4.app.Fragment {
}
