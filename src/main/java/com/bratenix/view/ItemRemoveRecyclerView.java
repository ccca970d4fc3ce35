/*
 * RecyclerView whose rows slide left to reveal a delete button under their content. A touch down
 * on a closed list picks the row under the finger and reads its content layout, adapter position
 * and button width. Move events then shift that layout horizontally, kept between 0 and the button
 * width. On release, fling velocity or the halfway point decides whether it opens or closes. A
 * Scroller animates the settle, and computeScroll moves swipeState from OPENING or CLOSING to
 * OPENED or CLOSE when it ends. Taps without movement go to onItemClick, and delete clicks go to
 * onItemRemove.
 */
package com.bratenix.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.bratenix.R;

public class ItemRemoveRecyclerView extends RecyclerView {

    /**
     * OPENING and CLOSING are set on release and turned into OPENED and CLOSE by computeScroll
     * once the animation finishes.
     */
    private final static int STATE_CLOSE = 0;
    private final static int STATE_CLOSING = 1;
    private final static int STATE_OPENING = 2;
    private final static int STATE_OPENED = 3;

    private VelocityTracker velocityTracker;
    /**
     * Coordinates of the previous event, stored after each handled event, so each move can get its
     * own delta.
     */
    private int lastX;
    private int lastY;
    private LinearLayout contentView;
    /**
     * Largest scrollX the row content may reach; at this value the button is fully shown.
     */
    private int deleteWidth;
    private TextView deleteButton;
    private int position;

    private int swipeState;
    /**
     * True while the RecyclerView itself is being dragged, which stops a release from counting as
     * a click.
     */
    private boolean dragging;
    /**
     * Set by any mostly horizontal move in the current gesture and cleared on release.
     */
    private boolean moved;

    private Scroller scroller;
    /**
     * True while a settle started on release is running, so the state change in computeScroll
     * happens only once.
     */
    private boolean scrolling;

    private ItemRemoveListener removeListener;
    private Context context;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        scroller = new Scroller(context, new LinearInterpolator());
        // Obtained once per view and recycled when it leaves the window.
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame scrolls the row content rather than the list, and
        // invalidate asks for the next frame.
        if (scroller.computeScrollOffset()){
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (scrolling){
            scrolling = false;
            if (swipeState == STATE_OPENING) swipeState = STATE_OPENED;
            if (swipeState == STATE_CLOSING) swipeState = STATE_CLOSE;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        dragging = state == SCROLL_STATE_DRAGGING;
    }

    @Override
    protected void onDetachedFromWindow() {
        velocityTracker.recycle();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // Every event is added, so the velocity read on release covers the whole gesture.
        velocityTracker.addMovement(e);

        int x = (int)e.getX();
        int y = (int)e.getY();

        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                if (swipeState == STATE_CLOSE){
                    View child = findChildViewUnder(x, y);
                    if (child != null){
                        // The cast assumes each child's holder is a BrandAdminViewHolder.
                        BrandAdminViewHolder brandAdminViewHolder = (BrandAdminViewHolder) getChildViewHolder(child);

                        contentView = brandAdminViewHolder.contentLayout;        // 获取每个item布局
                        position = brandAdminViewHolder.getAdapterPosition();


                        deleteButton = (TextView) contentView.findViewById(R.id.item_delete);
                        // Read at touch time; getWidth returns 0 until the button has been laid
                        // out.
                        deleteWidth = deleteButton.getWidth();

                        // The listener reads fields rather than captured copies, so it acts on the
                        // row from the latest touch down.
                        deleteButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeListener.onItemRemove(position);

                                // After removal, the content snaps back with no animation.
                                contentView.scrollTo(0, 0);
                                swipeState = STATE_CLOSE;
                            }
                        });
                        break;
                    }


                } else if (swipeState == STATE_OPENED){      // 现在是处于打开状态，判断手势，关闭打开的item
                    // Animates scrollX from its current value by -deleteWidth, back to 0. The
                    // state goes straight to CLOSE without passing through CLOSING.
                    scroller.startScroll(contentView.getScrollX(), 0, -deleteWidth, 0, 200);
                    invalidate();
                    swipeState = STATE_CLOSE;
                }
                // 没有按下可滑动的item，不交给RecyclerView处理
                return false;
            case MotionEvent.ACTION_MOVE:

                // A positive dx means the finger moved left, which raises scrollX and shows the
                // button. For example, lastX 300 and x 280 give dx 20, which moves scrollX from 0
                // to 20.
                int dx = lastX - x;
                int dy = lastY - y;

                int scrollX = contentView.getScrollX();

                if (Math.abs(dx) > Math.abs(dy)){        // 水平滑动，
                    moved = true;

                    // Early returns clamp the content and skip super, so the list does not handle
                    // that event.
                    if (scrollX + dx <= 0){       // 到最右端，越过了原始位置
                        contentView.scrollTo(0, 0);
                        return true;
                    } else if (scrollX + dx >= deleteWidth){         // 到最左端，到头
                        contentView.scrollTo(deleteWidth, 0);
                        return true;
                    }
                    contentView.scrollBy(dx, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && !dragging){    // 没有拖动和滑动，触发点击事件
                    if (removeListener != null){
                        removeListener.onItemClick(contentView, position);
                    }
                }
                moved = false;
                // Units of 1000 give the velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);   // 计算像素滑动速度
                float xv = velocityTracker.getXVelocity();
                float yv = velocityTracker.getYVelocity();

                int ds = 0;
                scrollX = contentView.getScrollX();
                // A fling needs more than 100 px/s and more horizontal than vertical speed; a
                // negative xv means leftward, so the row opens.
                if (Math.abs(xv) > 100 && Math.abs(xv) > Math.abs(yv)){  // 快速滑动
                    if (xv <= -100){      //像素滑动速度向左移动，要打开
                        ds = deleteWidth - scrollX;
                        swipeState = STATE_OPENING;
                    } else if (xv > 100){  // 像素滑动速度向右移动，要关闭
                        ds = -scrollX;
                        swipeState = STATE_CLOSING;
                    }
                } else {
                    // With deleteWidth 200, scrollX 120 reaches the half of 100, so ds = 80 and
                    // the row opens; scrollX 60 gives ds = -60 and it closes.
                    if (scrollX >= deleteWidth / 2){      // 移动超过删除按钮的一半，向左移动
                        ds = deleteWidth - scrollX;
                        swipeState = STATE_OPENING;
                    } else if (scrollX < deleteWidth / 2){       // 向右移动
                        ds = -scrollX;
                        swipeState = STATE_CLOSING;
                    }
                }
                scroller.startScroll(scrollX, 0, ds, 0, 200);
                scrolling = true;
                invalidate();
                // Cleared so the next gesture starts its velocity from nothing.
                velocityTracker.clear();
                break;
        }
        lastX = x;
        lastY = y;
        // Events that are not consumed above still reach RecyclerView, which handles vertical
        // scrolling.
        return super.onTouchEvent(e);
    }

    /**
     * The listener gets both the row-click and the remove callbacks.
     */
    public void setOnItemClickListener(ItemRemoveListener listener){
        removeListener = listener;
    }
}
