// Stand-in for Gloading, which no registry serves: only what this app calls.
package com.billy.android.loading;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows loading-state views over an activity's content. The views come from an Adapter that the
 * app registers once with initDefault (from its Application). Status 1 is loading; success takes
 * the status view away so the content is usable again.
 */
public class Gloading {
    public static final int STATUS_LOADING = 1;
    private static final int STATUS_LOAD_SUCCESS = 2;
    private static final int STATUS_LOAD_FAILED = 3;
    private static final int STATUS_EMPTY_DATA = 4;

    private static Gloading defaultGloading;

    private final Adapter adapter;

    /** Makes the status views for a holder; convertView is the one shown before, or null. */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private Gloading(Adapter adapter) {
        this.adapter = adapter;
    }

    /** Registers the adapter that every getDefault() holder asks for its views. */
    public static void initDefault(Adapter adapter) {
        defaultGloading = new Gloading(adapter);
    }

    /**
     * Null until initDefault runs; the library's getDefault creates its instance on first call.
     */
    public static Gloading getDefault() {
        return defaultGloading;
    }

    /** A holder whose status views go over the activity's content (android.R.id.content). */
    public Holder wrap(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return new Holder(adapter, activity, content);
    }

    public static class Holder {
        private final Adapter adapter;
        private final Context context;
        private final ViewGroup wrapper;
        private Runnable retryTask;
        private View statusView;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            this.adapter = adapter;
            this.context = context;
            this.wrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            retryTask = task;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public Runnable getRetryTask() {
            return retryTask;
        }

        public void showLoading() {
            showStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showStatus(STATUS_EMPTY_DATA);
        }

        private void showStatus(int status) {
            if (status == STATUS_LOAD_SUCCESS) {
                removeStatusView();
                return;
            }
            View view = adapter.getView(this, statusView, status);
            if (view != statusView) {
                removeStatusView();
                statusView = view;
            }
            if (view.getParent() == null) {
                wrapper.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        private void removeStatusView() {
            if (statusView != null && statusView.getParent() instanceof ViewGroup) {
                ((ViewGroup) statusView.getParent()).removeView(statusView);
            }
        }
    }
}
