// Small working replacement for WheelPicker (not to be had here): the wheel view.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * It shows a list of items, the selected one in the middle, scrolls and flings by touch, settles on an item and
 * reports its position. An item is shown as its text (toString), beside its icon when it is a WheelItem that
 * has one.
 */
public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private final int itemHeight;
    private final int iconGap;
    private List<?> data = Collections.emptyList();
    private OnItemSelectedListener listener;
    private VelocityTracker velocityTracker;
    private float lastY;
    private int offset;
    private int selectedPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        itemHeight = (int) (textSize * 2.2f);
        iconGap = (int) (textSize / 2);
        scroller = new OverScroller(context);
    }

    public void setData(List<?> data) {
        // Null data leaves an empty wheel in this stub, unlike the WheelPicker library, which
        // throws a NullPointerException when setData is given null.
        this.data = data == null ? Collections.emptyList() : new ArrayList<>(data);
        scroller.forceFinished(true);
        selectedPosition = clamp(selectedPosition);
        offset = selectedPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    /** Moves the wheel to the position at once, without reporting it. */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        selectedPosition = clamp(position);
        offset = selectedPosition * itemHeight;
        invalidate();
    }

    /** The position in the middle of the wheel, -1 when it has no items. */
    public int getCurrentItemPosition() {
        return data.isEmpty() ? -1 : selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int position) {
        if (data.isEmpty()) return 0;
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private int maxOffset() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (Object item : data) {
            int itemWidth = (int) textPaint.measureText(String.valueOf(item));
            Bitmap icon = item instanceof WheelItem ? ((WheelItem<?>) item).getIcon() : null;
            if (icon != null) itemWidth += icon.getWidth() + iconGap;
            width = Math.max(width, itemWidth);
        }
        width += getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
        int centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(), centerY + itemHeight / 2f, linePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int first = Math.max(0, offset / itemHeight - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(data.size() - 1, offset / itemHeight + VISIBLE_ITEMS / 2 + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            textPaint.setColor(Color.argb((int) (255 * (1f - 0.7f * distance)), 33, 33, 33));
            Object item = data.get(i);
            String text = String.valueOf(item);
            Bitmap icon = item instanceof WheelItem ? ((WheelItem<?>) item).getIcon() : null;
            float textX = centerX;
            if (icon != null) {
                float textWidth = textPaint.measureText(text);
                float left = centerX - (textWidth + iconGap + icon.getWidth()) / 2f;
                int iconSize = Math.min(icon.getHeight(), itemHeight);
                int top = (int) (y - iconSize / 2f);
                canvas.drawBitmap(icon, null, new Rect((int) left, top, (int) left + iconSize * icon.getWidth() / icon.getHeight(), top + iconSize), textPaint);
                textX = left + icon.getWidth() + iconGap + textWidth / 2f;
            }
            canvas.drawText(text, textX, y - (metrics.ascent + metrics.descent) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min(maxOffset(), offset + (int) (lastY - event.getY())));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > itemHeight) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                    int end = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                    scroller.setFinalY(Math.max(0, Math.min(maxOffset(), end)));
                } else {
                    settle();
                }
                releaseTracker();
                postInvalidateOnAnimation();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                releaseTracker();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void settle() {
        int target = clamp(Math.round(offset / (float) itemHeight)) * itemHeight;
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset);
            postInvalidateOnAnimation();
        } else {
            onSettled();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) settle();
        }
    }

    private void onSettled() {
        int position = clamp(Math.round(offset / (float) itemHeight));
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null && !data.isEmpty()) listener.onItemSelected(this, data.get(position), position);
        }
    }
}
