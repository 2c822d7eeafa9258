// Stand-in for SmartRefreshLayout: a FrameLayout around one content view; pulling down or autoRefresh refreshes, pulling up or scrolling the content to its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Children from XML: a ClassicsHeader, the content and a ClassicsFooter. The header and footer sit outside the
 * bounds and slide in with the content. Load-more starts when the scrolling view in the content (itself or its first
 * RecyclerView/ScrollView) has been scrolled to its very end, or on a pull-up there.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int slop;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private View content, target;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true, enableLoadMore = true, disableContentWhenLoading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private float downY;
    private int dir, offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are told apart by type, so only a ClassicsHeader and a ClassicsFooter become
        // header and footer; the library also accepts other header and footer kinds.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof ClassicsHeader) {
                header = (ClassicsHeader) v;
            } else if (v instanceof ClassicsFooter) {
                footer = (ClassicsFooter) v;
                ((LayoutParams) v.getLayoutParams()).gravity = Gravity.BOTTOM;
            } else if (content == null) {
                content = v;
            }
        }
        if (content == null) {
            return;
        }
        View t = findScrollable(content);
        target = t != null ? t : content;
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    checkEnd();
                }
            });
        } else {
            target.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    checkEnd();
                }
            });
        }
    }

    private static View findScrollable(View v) {
        if (v instanceof RecyclerView || v instanceof NestedScrollView || v instanceof ScrollView || v instanceof AbsListView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = findScrollable(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Scrolled to the end (and not simply too short to scroll): start loading more. */
    private void checkEnd() {
        if (target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(state == RefreshState.Refreshing ? size(header) : state == RefreshState.Loading ? -size(footer) : offset);
    }

    private void moveTo(int o) {
        offset = o;
        if (content != null) {
            content.setTranslationY(o);
        }
        if (header != null) {
            header.setTranslationY(o - header.getHeight());
        }
        if (footer != null) {
            footer.setTranslationY(o + footer.getHeight());
        }
    }

    private static int size(View v) {
        return v != null ? v.getHeight() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return state == RefreshState.Loading && disableContentWhenLoading || track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!track(e)) {
            return true;
        }
        int action = e.getActionMasked();
        float dy = (e.getY() - downY) / 2;
        if (action == MotionEvent.ACTION_MOVE) {
            moveTo((int) (dir > 0 ? Math.max(0, dy) : Math.min(0, dy)));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int d = dir;
            dir = 0;
            moveTo(0);
            if (action == MotionEvent.ACTION_UP && d > 0 && dy >= Math.max(1, size(header))) {
                startRefresh(true);
            } else if (action == MotionEvent.ACTION_UP && d < 0 && -dy >= Math.max(1, size(footer))) {
                startLoadMore();
            }
        }
        return true;
    }

    /** Follows a gesture; true once it has become a pull down (dir 1) or a pull up (dir -1). */
    private boolean track(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dir = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && dir == 0 && state == RefreshState.None && target != null) {
            float dy = e.getY() - downY;
            if (dy > slop && enableRefresh && !target.canScrollVertically(-1)) {
                dir = 1;
            } else if (dy < -slop && enableLoadMore && !target.canScrollVertically(1)) {
                dir = -1;
            }
        }
        return dir != 0;
    }

    private void setState(RefreshState s) {
        RefreshState old = state;
        state = s;
        if (header != null) {
            header.setText(s == RefreshState.Refreshing ? "正在刷新..." : s == RefreshState.RefreshFinish ? "刷新完成" : "下拉可以刷新");
        }
        if (footer != null) {
            footer.setText(s == RefreshState.Loading ? "正在加載..." : s == RefreshState.LoadFinish ? "加載完成" : "上拉加載更多");
        }
        // Only these plain states are ever reported, and a state change is the only callback the
        // multi-purpose listener gets here; the library also reports drag states such as
        // PullDownToRefresh and ReleaseToRefresh, and header and footer moves.
        if (multiPurposeListener != null && old != s) {
            multiPurposeListener.onStateChanged(this, old, s);
        }
    }

    private boolean startRefresh(boolean notify) {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        setState(RefreshState.Refreshing);
        moveTo(size(header));
        if (notify && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    private void startLoadMore() {
        if (state != RefreshState.None || !enableLoadMore) {
            return;
        }
        setState(RefreshState.Loading);
        moveTo(-size(footer));
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0, 0, 1, false);
    }

    /** Starts a refresh after delayed ms (on the main looper); animationOnly true shows it without calling the listener. */
    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate, final boolean animationOnly) {
        // duration and dragRate are ignored: the header jumps into place when the delay ends,
        // where the library animates it down.
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh(!animationOnly);
            }
        }, delayed);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // success is ignored, so a failed refresh looks like a good one; RefreshFinish lasts no
        // time and the content jumps back at once, where the library shows the result and then
        // animates the header away.
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            moveTo(0);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // The footer also jumps back at once, without the library's closing animation.
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            moveTo(0);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        if (footer != null) {
            footer.setVisibility(enabled ? VISIBLE : INVISIBLE);
        }
        return this;
    }

    /** The content here always stays scrollable, refreshed or not. */
    @Override
    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        return this;
    }

    /** With true, touches on the content are swallowed while it is loading more. */
    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }
}
