// Stand-in for the support-library AppCompatActivity that the JZVideoPlayer aar (cn.jzvd 6.2.12, built before AndroidX)
// still names in JZUtils and JZVideoPlayer; a jetified build would point those names at androidx. No screen of this app
// extends it, so the player finds no support action bar to show or hide and takes the window of the activity it scans for.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
