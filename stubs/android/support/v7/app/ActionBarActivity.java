// Stand-in for the support library's ActionBarActivity, which no registry here serves: a plain Activity.
package android.support.v7.app;

/**
 * Lacks getSupportActionBar, unlike the support library class.
 */
public class ActionBarActivity extends android.app.Activity {
}
