package androidx.appcompat.app;

/**
 * Stand-in for androidx's AppCompatActivity: the Support Library's AppCompatActivity does the
 * work, through androidx.fragment.app.FragmentActivity.
 */
public class AppCompatActivity extends androidx.fragment.app.FragmentActivity {
}
