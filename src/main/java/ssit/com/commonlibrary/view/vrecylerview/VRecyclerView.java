/*
 * Adds pull-to-refresh and load-more to RecyclerView by wrapping the caller's adapter and reacting
 * to the view's own touch and scroll callbacks. setAdapter builds a WrapAdapter and registers
 * DataObserver on the caller's adapter, so its notifications arrive shifted by getHeadersCount.
 * onTouchEvent turns vertical drags into header height and may call onRefresh on release, while
 * onScrollStateChanged calls onLoadMore. The header state and the isLoadingData and isNoMore flags
 * are shared between these paths. No load-more starts while a refresh runs or is closing, and each
 * load waits for its completing call.
 */
package ssit.com.commonlibrary.view.vrecylerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more.
 * <p>
 * The adapter given to setAdapter is wrapped: position 0 is the refresh header (zero height
 * until the list is pulled down at its top), then the views of addHeaderView in the order they
 * were added, then the rows of the adapter, then, while load-more is enabled, the load-more
 * footer. Notifications of the given adapter are passed on with the header offset, so callers
 * keep notifying their own adapter.
 * <p>
 * Pulling the list down at its top past the header's height and letting go calls
 * {@link LoadingListener#onRefresh()}; the header stays open until refreshComplete. When a scroll
 * comes to rest with the last row on screen, {@link LoadingListener#onLoadMore()} is called once;
 * the next one waits for loadMoreComplete, and none come after noMoreLoading until reset.
 */
public class VRecyclerView extends RecyclerView {

    /**
     * Finger travel is halved before it reaches the header: a 60 px drag opens it 30 px.
     */
    private static final float DRAG_RATE = 2f;

    /**
     * The data adapter's own view types must stay below 100000. isOwnType treats 100000, 100001
     * and the added-header range as rows of this class, and onCreateViewHolder would build those
     * rows for them.
     */
    private static final int TYPE_REFRESH_HEADER = 100000;
    private static final int TYPE_FOOTER = 100001;
    /**
     * Added header i gets type 100002 + i, so with three headers the types are 100002 to 100004,
     * each with its own holder.
     */
    private static final int TYPE_HEADER_BASE = 100002;

    /**
     * Order here is display order, and a view's index is also its type offset from
     * TYPE_HEADER_BASE.
     */
    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private RefreshHeader mRefreshHeader;
    private LoadingFooter mFooter;
    private WrapAdapter mWrapAdapter;
    /**
     * Kept so the next setAdapter can unregister mDataObserver from it.
     */
    private Adapter mDataAdapter;
    /**
     * One observer instance serves whichever adapter is current, and it forwards to mWrapAdapter.
     */
    private final AdapterDataObserver mDataObserver = new DataObserver();

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * True from the onLoadMore call until loadMoreComplete, noMoreLoading, reset or disabling
     * load-more clears it. While it is true, no further onLoadMore is made.
     */
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    /**
     * -1 means no gesture is being tracked; otherwise it holds the raw screen Y of the previous
     * touch event.
     */
    private float mLastY = -1;
    private LoadingListener mLoadingListener;

    public VRecyclerView(Context context) {
        this(context, null);
    }

    public VRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Header and footer are built once and reused by every wrapper created later.
     */
    public VRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeader(context);
        mFooter = new LoadingFooter(context);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * Turning load-more off also removes the footer row.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        // Clearing isLoadingData here keeps a load still marked as running from blocking load-more
        // once it is enabled again.
        if (!enabled) {
            isLoadingData = false;
            mFooter.setState(LoadingFooter.STATE_COMPLETE);
        }
        if (mWrapAdapter != null) {
            // The footer row appears or disappears, changing the item count by one, so the whole
            // wrapper is notified.
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The footer has one indicator, the platform's indeterminate spinner, whatever the style.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Views are shown above the adapter's rows in the order they are added. A view is laid out
     * full width unless it already carries layout params.
     */
    public void addHeaderView(View view) {
        // Every data and footer position shifts by one, hence the full notify.
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends a refresh: the header shows that it is done and closes shortly after. Does nothing
     * when no refresh is running.
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    /**
     * Ends a load-more, so the next scroll to the end can load again.
     */
    public void loadMoreComplete() {
        // If noMoreLoading was called earlier, the footer goes back to its no-more text instead of
        // being hidden.
        isLoadingData = false;
        mFooter.setState(isNoMore ? LoadingFooter.STATE_NOMORE : LoadingFooter.STATE_COMPLETE);
    }

    /**
     * Ends a load-more and stops further ones; the footer says there is no more. reset undoes
     * it.
     */
    public void noMoreLoading() {
        isLoadingData = false;
        isNoMore = true;
        mFooter.setState(LoadingFooter.STATE_NOMORE);
    }

    /**
     * Allows load-more again and ends any running refresh or load-more.
     */
    public void reset() {
        // isNoMore is cleared first so that loadMoreComplete hides the footer instead of showing
        // the no-more text again.
        isNoMore = false;
        loadMoreComplete();
        refreshComplete();
    }

    /**
     * true opens the header and calls onRefresh, as a pull would (only with pull-to-refresh
     * enabled and a listener set); false ends a running refresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // A state below REFRESHING means NORMAL or RELEASE_TO_REFRESH. During a refresh, and
            // during the 200 ms DONE pause, a request does nothing, so one open header never
            // causes two onRefresh calls. Unlike a pull, this does not need the header row to be
            // on screen.
            if (pullRefreshEnabled && mLoadingListener != null
                    && mRefreshHeader.getState() < RefreshHeader.STATE_REFRESHING) {
                mRefreshHeader.startRefreshing();
                mLoadingListener.onRefresh();
            }
        } else {
            mRefreshHeader.refreshComplete();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detach from the previous adapter first, or its changes would still be forwarded to the
        // new wrapper.
        if (mDataAdapter != null) {
            mDataAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mDataAdapter = adapter;
        if (adapter == null) {
            // With no adapter there is no wrapper, and onScrollStateChanged then starts no load.
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        // setLayoutManager calls this too. Whichever of the two calls comes last installs the span
        // lookup, once both a grid and a wrapper exist.
        applySpanSizeLookup();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        applySpanSizeLookup();
    }

    /**
     * In a grid the header, the added header views and the footer take a whole row each.
     */
    private void applySpanSizeLookup() {
        LayoutManager layout = getLayoutManager();
        if (mWrapAdapter == null || !(layout instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) layout;
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with span count 3, each data row takes 1 span, and the header, the
                // added headers and the footer take all 3. Any lookup set earlier on the grid is
                // replaced.
                return mWrapAdapter != null && mWrapAdapter.isDataPosition(position) ? 1 : grid.getSpanCount();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the reference when the gesture's ACTION_DOWN did not reach this method, so the
        // first move has a delta of zero instead of a jump measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // While a refresh runs or the header is in its DONE pause, drags skip the header
                // and scroll the list.
                if (canPull() && mRefreshHeader.getState() < RefreshHeader.STATE_REFRESHING) {
                    // Pushing up with the header open shrinks the header first; the list scrolls
                    // again only once the header height is back at 0.
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        // The pull opens the header instead of scrolling the list.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // releaseAction either starts the refresh and keeps the header open, or animates
                // the header closed. canPull has already ensured the listener is not null.
                if (canPull() && mRefreshHeader.releaseAction()) {
                    mLoadingListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A pull can open the header only at the top of the list (the header row is attached), with
     * pull-to-refresh enabled and a listener to report to.
     */
    private boolean canPull() {
        // getParent is null while the header row is not among the list's children, that is, when
        // it is scrolled away. Drags lower in the list then only scroll.
        return pullRefreshEnabled && mLoadingListener != null && mRefreshHeader.getParent() != null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more needs an idle scroll, a listener, a wrapper, no load already running, data not
        // exhausted, load-more enabled, and no refresh running or closing.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mWrapAdapter == null
                || isLoadingData || isNoMore || !loadingMoreEnabled
                || mRefreshHeader.getState() >= RefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layout = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids qualify; other layout managers
        // never trigger load-more.
        if (!(layout instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
        // The footer has no height while idle, so the end is reached once the last row shows.
        int lastDataPosition = mWrapAdapter.getItemCount() - 2;
        // Only a list longer than the screen can be scrolled to its end.
        if (layout.getChildCount() > 0 && lastVisible >= lastDataPosition
                && layout.getItemCount() > layout.getChildCount()) {
            // The flag and the footer are set before onLoadMore. A listener that finishes at once
            // and calls loadMoreComplete from inside it therefore ends with the flag cleared and
            // the footer hidden.
            isLoadingData = true;
            mFooter.setState(LoadingFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    /**
     * Each call stays outstanding until the matching completion method is called on this view:
     * refreshComplete, or loadMoreComplete or noMoreLoading.
     */
    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    /**
     * Passes the data adapter's notifications on, shifted past the header rows.
     */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            // Passed on unshifted, since a full change covers every position, the header rows
            // included.
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (mWrapAdapter != null) {
                // Example: one added header makes getHeadersCount 2, so a change at data position
                // 3 is announced at wrapper position 5.
                mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getHeadersCount(), itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mWrapAdapter != null) {
                int headers = mWrapAdapter.getHeadersCount();
                // A moved range is announced one item at a time. With getHeadersCount 1, moving 2
                // items from 4 to 9 is sent as 5 to 10, then 6 to 11.
                for (int i = 0; i < itemCount; i++) {
                    mWrapAdapter.notifyItemMoved(fromPosition + headers + i, toPosition + headers + i);
                }
            }
        }
    }

    /**
     * Refresh header, added header views, the data adapter's rows, then the footer.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * Held as a raw Adapter so any holder type can be passed to it.
         */
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        /**
         * The refresh header plus the added header views.
         */
        int getHeadersCount() {
            // The refresh header counts even with pull-to-refresh disabled, because it stays at
            // position 0 with zero height.
            return mHeaderViews.size() + 1;
        }

        boolean isDataPosition(int position) {
            // Example: two added headers and 10 rows give data positions 3 to 12, and position 13
            // is the footer when enabled.
            return position >= getHeadersCount() && position < getHeadersCount() + adapter.getItemCount();
        }

        /**
         * Keeps the data adapter's lifecycle callbacks away from holders this class created.
         */
        private boolean isOwnType(int viewType) {
            return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER
                    || (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size());
        }

        @Override
        public int getItemCount() {
            // Example: two added headers, 10 rows and load-more on give 3 + 10 + 1 = 14 items.
            return getHeadersCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getHeadersCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            if (isDataPosition(position)) {
                return adapter.getItemViewType(position - getHeadersCount());
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            if (isDataPosition(position)) {
                return adapter.getItemId(position - getHeadersCount());
            }
            return NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // This holder is backed by the single RefreshHeader instance, whose look is driven
                // by setState and onMove rather than by binding.
                return new SimpleViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFooter);
            }
            if (isOwnType(viewType)) {
                View header = mHeaderViews.get(viewType - TYPE_HEADER_BASE);
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new SimpleViewHolder(header);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer rows get no bind call, because their content is set directly on
            // the views.
            if (isDataPosition(position)) {
                adapter.onBindViewHolder(holder, position - getHeadersCount());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isDataPosition(position)) {
                adapter.onBindViewHolder(holder, position - getHeadersCount(), payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Only rows of the data adapter reach its recycle and attach/detach callbacks.
            if (!isOwnType(holder.getItemViewType())) {
                adapter.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!isOwnType(holder.getItemViewType())) {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!isOwnType(holder.getItemViewType())) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates: at density 2.75, 12 dp is 33
     * px and 8 dp is 22 px.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Row 0: its height follows the pull; its content sits at the bottom so it shows from below.
     */
    private static class RefreshHeader extends LinearLayout {
        /**
         * Order matters: state < STATE_REFRESHING means idle or being pulled, and >= means
         * refreshing or in the DONE pause before closing.
         */
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        private final ProgressBar mProgress;
        private final TextView mStatus;
        /**
         * Measured once, it is both the pull distance needed to refresh and the height the header
         * holds while refreshing.
         */
        private final int mContentHeight;
        private int mState = STATE_NORMAL;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.BOTTOM);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            int padding = dp(context, 12);
            content.setPadding(0, padding, 0, padding);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressParams.rightMargin = dp(context, 8);
            content.addView(mProgress, progressParams);
            mStatus = new TextView(context);
            content.addView(mStatus, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Text is set before measuring so the measured height includes a line of text.
            mStatus.setText("下拉刷新");
            // Measured without limits while the spinner is still visible, so mContentHeight
            // already covers the spinner and does not change when the spinner is shown during a
            // refresh.
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(unspecified, unspecified);
            mContentHeight = content.getMeasuredHeight();
            mProgress.setVisibility(GONE);
            // Height 0: the row is in the list from the start but shows nothing until pulled.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int getState() {
            return mState;
        }

        void setState(int state) {
            if (state == mState) {
                return;
            }
            mProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            switch (state) {
                case STATE_RELEASE_TO_REFRESH:
                    mStatus.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    mStatus.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    mStatus.setText("刷新完成");
                    break;
                default:
                    mStatus.setText("下拉刷新");
                    break;
            }
            mState = state;
        }

        int getVisibleHeight() {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // The visible height is the height in the layout params, not the measured height.
            return lp == null ? 0 : lp.height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Negative heights are clamped to 0, so an upward push can close the header but never
            // take it below zero.
            lp.height = Math.max(height, 0);
            setLayoutParams(lp);
        }

        void onMove(float delta) {
            // A closed header opens only on a downward move; an upward move on a closed header is
            // left to the list's scrolling.
            if (getVisibleHeight() > 0 || delta > 0) {
                // The float delta is truncated. A 1 px finger move gives 0.5 and adds nothing, so
                // very slow drags do not open the header.
                setVisibleHeight((int) delta + getVisibleHeight());
                // Example: with a 100 px content height, reaching 120 px shows the release text
                // and going back to 90 px shows the normal text again. Once refreshing or done,
                // the state is left alone.
                if (mState <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > mContentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /**
         * Returns true when the pull went far enough to start a refresh; the header then stays
         * open at its content height, otherwise it closes.
         */
        boolean releaseAction() {
            boolean refresh = false;
            // Example: with a 100 px content height, a release at 120 px starts a refresh and
            // settles at 100 px, while a release at 80 px closes to 0.
            if (getVisibleHeight() > mContentHeight && mState < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                refresh = true;
            }
            smoothScrollTo(mState == STATE_REFRESHING ? mContentHeight : 0);
            return refresh;
        }

        void startRefreshing() {
            // No state check here; setRefreshing checks for a running refresh before calling this.
            setState(STATE_REFRESHING);
            smoothScrollTo(mContentHeight);
        }

        void refreshComplete() {
            // Only a running refresh completes, so pulls in progress and a header already closing
            // are left alone.
            if (mState != STATE_REFRESHING) {
                return;
            }
            setState(STATE_DONE);
            // The DONE text stays for 200 ms before the header closes, and during that pause pulls
            // and setRefreshing(true) are ignored.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0);
                    // State returns to NORMAL as the 300 ms close animation starts, not when it
                    // ends.
                    setState(STATE_NORMAL);
                }
            }, 200);
        }

        private void smoothScrollTo(int destHeight) {
            // Each animation frame writes the layout height, which lays the row out again.
            ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    /**
     * Last row while load-more is enabled: empty (no height) unless loading or out of data.
     */
    private static class LoadingFooter extends LinearLayout {
        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NOMORE = 2;

        private final ProgressBar mProgress;
        private final TextView mText;
        private final int mPadding;

        LoadingFooter(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            mPadding = dp(context, 12);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressParams.rightMargin = dp(context, 8);
            addView(mProgress, progressParams);
            mText = new TextView(context);
            addView(mText, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Starts hidden: no text, no spinner and no padding give the row zero height.
            setState(STATE_COMPLETE);
        }

        void setState(int state) {
            switch (state) {
                case STATE_LOADING:
                    mProgress.setVisibility(VISIBLE);
                    mText.setVisibility(VISIBLE);
                    mText.setText("正在加载...");
                    setPadding(0, mPadding, 0, mPadding);
                    break;
                case STATE_NOMORE:
                    mProgress.setVisibility(GONE);
                    mText.setVisibility(VISIBLE);
                    mText.setText("没有更多了");
                    setPadding(0, mPadding, 0, mPadding);
                    break;
                // STATE_COMPLETE and any unknown value hide the contents and drop the padding.
                default:
                    mProgress.setVisibility(GONE);
                    mText.setVisibility(GONE);
                    setPadding(0, 0, 0, 0);
                    break;
            }
        }
    }
}
