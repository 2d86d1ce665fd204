/*
 * Sets up the Fragmentation library and loads MainFragment into main_container, so the activity
 * shows whatever that root fragment shows.
 */
package com.pro.lindasynchrony.activity;

import com.pro.lindasynchrony.Fragment.MainFragment;
import com.pro.lindasynchrony.R;

import me.yokeyword.fragmentation.Fragmentation;

/**
 * Hosts MainFragment, the four-tab screen, as its root fragment.
 */
public class MainActivity extends BaseFragmentActivity {
    @Override
    protected void init() {
        // The global Fragmentation settings are installed before any fragment is loaded, and
        // debug(false) turns off the library's debug mode.
        Fragmentation.builder().debug(false).install();
        // After recreation the root already exists, so it is not loaded a second time.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.main_container, MainFragment.newInstance());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_layout;
    }
}
