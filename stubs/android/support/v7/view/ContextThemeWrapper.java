// Stand-in for the support-library ContextThemeWrapper that JZUtils.getAppCompActivity tests contexts against (see
// android.support.v7.app.AppCompatActivity beside it).
package android.support.v7.view;

public class ContextThemeWrapper extends androidx.appcompat.view.ContextThemeWrapper {
}
