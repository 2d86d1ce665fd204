/*
 * Shows a CurriculumFragment inside the book_list_fragment container and builds it from the "type"
 * string extra of the launching intent. It turns Fragmentation debug mode off before doing so.
 */
package com.pro.lindasynchrony.activity.BookList;

import com.pro.lindasynchrony.Fragment.CurriculumFragment;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.BaseFragmentActivity;

import me.yokeyword.fragmentation.Fragmentation;

public class BookListActivity extends BaseFragmentActivity {
    @Override
    protected void init() {
        String type = getIntent().getStringExtra("type");
        Fragmentation.builder().debug(false).install();
        // The fragment is loaded only when none is already attached, such as after the activity is
        // recreated, so a second copy is never stacked on top.
        if (findFragment(CurriculumFragment.class) == null) {
            loadRootFragment(R.id.book_list_fragment, CurriculumFragment.newInstance(type));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.book_list_ayout;
    }
}
