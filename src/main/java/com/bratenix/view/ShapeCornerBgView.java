/*
 * RelativeLayout that draws its own background. It fills a rounded rectangle in backgroundColor,
 * with each corner rounded or square on its own flag, and can add a border stroke. onSizeChanged
 * stores the size, and onDraw first fills the shape, then paints square patches over corners that
 * must stay square. It then strokes the border as a plain rounded rectangle when all four corners
 * are rounded, or as a traced path otherwise. One Paint and one RectF are reused across every draw
 * step. Only setBgColor is public; the other fields start at false or 0.
 */
package com.bratenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShapeCornerBgView extends RelativeLayout {

    public ShapeCornerBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    Paint paint = new Paint();

    int viewWidth;
    int viewHeight;

    boolean hasBorder;
    int strokeWidth;
    int borderColor;
    int cornerRadius;
    int backgroundColor;
    private RectF rect = new RectF();

    boolean topLeftRounded;
    boolean bottomLeftRounded;
    boolean topRightRounded;
    boolean bottomRightRounded;


    /**
     * Covers the rounded curve of each non-rounded corner with a cornerRadius square in the
     * current fill paint. For example, with radius 16 and width 100, the top-right patch spans x
     * 84 to 100 and y 0 to 16.
     */
    private void drawCorners(Canvas canvas) {
        if (!topLeftRounded) {
            rect.left = 0;
            rect.top = 0;
            rect.right = cornerRadius;
            rect.bottom = cornerRadius;
            canvas.drawRect(rect, paint);
        }
        if (!bottomLeftRounded) {
            rect.right = cornerRadius;
            rect.top = viewHeight - cornerRadius;
            rect.left = 0;
            rect.bottom = viewHeight - 0;
            canvas.drawRect(rect, paint);
        }
        if (!topRightRounded) {
            rect.right = viewWidth - 0;
            rect.left = viewWidth - cornerRadius;
            rect.top = 0;
            rect.bottom = cornerRadius;
            canvas.drawRect(rect, paint);
        }
        if (!bottomRightRounded) {
            rect.left = viewWidth - cornerRadius;
            rect.top = viewHeight - cornerRadius;
            rect.right = viewWidth - 0;
            rect.bottom = viewHeight - 0;
            canvas.drawRect(rect, paint);
        }
    }


    /**
     * Moves each edge in by half the stroke so the border, which is centered on the rectangle,
     * stays inside the view. Integer division makes a stroke of 5 give 2.
     */
    private void inset(RectF rect) {
        int halfBorder = strokeWidth / 2;
        rect.top += halfBorder;
        rect.left += halfBorder;
        rect.bottom -= halfBorder;
        rect.right -= halfBorder;
    }

    private Path getBorderPath() {
        Path path = new Path();
        // Divided as ints before the float conversion, so a stroke of 5 gives 2.0, not 2.5.
        float halfBorder = strokeWidth / 2;
        // Traces clockwise, starting on the left edge just below the top-left corner.
        path.moveTo(halfBorder, halfBorder + cornerRadius);
        if (topLeftRounded) {
            // The oval is two radii across; starting at 180 degrees and sweeping 90 runs from the
            // left side to the top.
            path.arcTo(new RectF(halfBorder, halfBorder, halfBorder + cornerRadius
                    * 2, halfBorder + cornerRadius * 2), 180, 90);
        } else {
            path.lineTo(halfBorder, halfBorder);
            path.lineTo(cornerRadius, halfBorder);
        }
        // Top edge, up to where the top-right corner begins.
        path.lineTo(viewWidth - cornerRadius - halfBorder, halfBorder);
        if (topRightRounded) {
            path.arcTo(new RectF(viewWidth - cornerRadius * 2 - halfBorder,
                    halfBorder, viewWidth - halfBorder, halfBorder + cornerRadius
                    * 2), -90, 90);
        } else {
            path.lineTo(viewWidth - halfBorder, halfBorder);
            path.lineTo(viewWidth - halfBorder, halfBorder + cornerRadius);
        }
        // Right edge, down to where the bottom-right corner begins.
        path.lineTo(viewWidth - halfBorder, viewHeight - cornerRadius - halfBorder);
        if (bottomRightRounded) {
            path.arcTo(new RectF(viewWidth - cornerRadius * 2 - halfBorder,
                    viewHeight - cornerRadius * 2 - halfBorder, viewWidth - halfBorder,
                    viewHeight - halfBorder), 0, 90);
        } else {
            path.lineTo(viewWidth - halfBorder, viewHeight - halfBorder);
            path.lineTo(viewWidth - cornerRadius - halfBorder, viewHeight - halfBorder);
        }
        path.lineTo(cornerRadius + halfBorder, viewHeight - halfBorder);
        if (bottomLeftRounded) {
            path.arcTo(new RectF(halfBorder, viewHeight - cornerRadius * 2
                    - halfBorder, halfBorder + cornerRadius * 2, viewHeight
                    - halfBorder), 90, 90);
        } else {
            path.lineTo(halfBorder, viewHeight - halfBorder);
            path.lineTo(halfBorder, viewHeight - cornerRadius - halfBorder);
        }
        // Closing adds the left edge back to the starting point.
        path.close();
        return path;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // A width of 0 means no size has been given yet, so nothing is drawn.
        if(viewWidth == 0){
            return;
        }
        // A color of 0, the default, skips the fill entirely.
        if (backgroundColor != 0) {
            paint.setColor(backgroundColor);

            // Fill background
            paint.setStyle(Paint.Style.FILL);
            rect.left = 0;
            rect.top = 0;
            rect.right = viewWidth;
            rect.bottom = viewHeight;
            if (hasBorder) {
                // With a border, the fill is inset to the stroke's center line, so it does not
                // spread past the border.
                inset(rect);
            }
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            // Corner patches use the view's full bounds, not the inset rectangle.
            drawCorners(canvas);
        }

        if (hasBorder) {
            paint.setColor(borderColor);

            // Draw border line
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);

            // When all four corners are rounded, a single rounded rectangle matches the path and
            // needs no tracing.
            if (topLeftRounded && topRightRounded && bottomLeftRounded && bottomRightRounded) {
                rect.left = 0;
                rect.top = 0;
                rect.right = viewWidth;
                rect.bottom = viewHeight;
                inset(rect);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            } else {
                canvas.drawPath(getBorderPath(), paint);
            }
        }

        // Called after the custom drawing, so anything the parent draws goes on top of it.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Invalidating makes the new color show on the next draw.
     */
    public void setBgColor(int color){
        backgroundColor = color;
        invalidate();
    }
}
