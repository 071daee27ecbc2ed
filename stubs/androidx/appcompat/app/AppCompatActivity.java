// Stand-in for AndroidX AppCompat's activity (served only as an AAR): hands on to the framework's Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
