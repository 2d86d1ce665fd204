// Stand-in for Fragmentation's SupportActivity, which no registry serves: only what this app calls.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that hosts SupportFragments: loads a root fragment, finds fragments by class, and
 * offers the back press to the deepest visible SupportFragment first (then to its parents) before
 * the activity's own back handling.
 */
public class SupportActivity extends AppCompatActivity {

    /** The fragment of that class loaded into this activity, or null. */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.findByClass(getSupportFragmentManager(), fragmentClass);
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (SupportFragment.dispatchBackPressed(getSupportFragmentManager())) {
            return;
        }
        super.onBackPressed();
    }
}
