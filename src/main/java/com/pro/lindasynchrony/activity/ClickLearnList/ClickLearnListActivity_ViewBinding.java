/*
 * Connects ClickLearnListActivity's bound fields and click handler to its layout. The constructor
 * looks up each required view by id and assigns it, then gives the return, subject and grade views
 * a debouncing listener that calls onclick. unbind reverses this by nulling the fields and
 * removing the listeners, and it works only once.
 */
package com.pro.lindasynchrony.activity.ClickLearnList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ClickLearnListActivity_ViewBinding implements Unbinder {
    private ClickLearnListActivity target;

    /**
     * Kept so unbind can detach the returnBtn listener; the next two fields do the same for
     * change_kemu and changenianji.
     */
    private View view7f09020f;

    private View view7f0900af;

    private View view7f0900b7;

    public ClickLearnListActivity_ViewBinding(ClickLearnListActivity target) {
        // Looks views up under the window's decor view, so the layout must already be set, since
        // every lookup is required.
        this(target, target.getWindow().getDecorView());
    }

    public ClickLearnListActivity_ViewBinding(final ClickLearnListActivity target, View source) {
        this.target = target;

        View view;
        target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.change_text = Utils.findRequiredViewAsType(source, R.id.change_text, "field 'change_text'", TextView.class);
        target.change_nj_text = Utils.findRequiredViewAsType(source, R.id.change_nj_text, "field 'change_nj_text'", TextView.class);
        target.havesx_layout = Utils.findRequiredViewAsType(source, R.id.havesx_layout, "field 'havesx_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onclick'");
        view7f09020f = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_kemu, "method 'onclick'");
        view7f0900af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.changenianji, "method 'onclick'");
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ClickLearnListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headText = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.change_text = null;
        target.change_nj_text = null;
        target.havesx_layout = null;

        view7f09020f.setOnClickListener(null);
        view7f09020f = null;
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
    }
}
