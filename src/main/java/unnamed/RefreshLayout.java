package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a list: a downward drag that starts with the list at its top refreshes, an upward drag
 * that starts with the list at its end loads more, until no more data is reported.
 */
public class RefreshLayout extends FrameLayout {
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean noMoreData;
    private float downY;
    private boolean atTop;
    private boolean atEnd;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * A refresh's answer came: more can be loaded until told otherwise.
     */
    public void finishRefresh() {
        noMoreData = false;
    }

    /**
     * A page came and more may follow.
     */
    public void finishLoadMore() {
        noMoreData = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
    }

    /**
     * Watches each drag on its way to the list, which still scrolls as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View list = getChildAt(0);
            downY = ev.getY();
            atTop = list == null || !list.canScrollVertically(-1);
            atEnd = list == null || !list.canScrollVertically(1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && atTop) {
                noMoreData = false;
                listener.onRefresh(this);
            } else if (dy < -touchSlop && atEnd && !noMoreData) {
                listener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
