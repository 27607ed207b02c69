/*
 * Draws a speech-bubble outline: a rounded rectangle with a triangular arrow on one side. The
 * Builder collects the sizes and colors, build() runs the constructor, and the constructor sets up
 * both paints and computes the outline once. draw() then only paints that stored path, so the
 * shape is fixed once the drawable exists.
 */
package com.netease.ntunisdk.business.render.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A rounded bubble with an arrow on one side, filled and optionally bordered. The arrow sits on
 * the side named by the style, arrowOffset from that side's start.
 */
public class BubbleDrawable {

    /**
     * Each style carries the int that fromValue matches, which is independent of declaration
     * order.
     */
    public enum BubbleStyle {
        ARROW_BOTTOM(0), ARROW_TOP(1), ARROW_LEFT(2), ARROW_RIGHT(3);

        private final int value;

        BubbleStyle(int value) {
            this.value = value;
        }

        /**
         * An unknown value falls back instead of failing, so fromValue(7) returns ARROW_BOTTOM.
         */
        public static BubbleStyle fromValue(int value) {
            for (BubbleStyle style : values()) {
                if (style.value == value) {
                    return style;
                }
            }
            return ARROW_BOTTOM;
        }
    }

    public enum FillType {
        COLOR
    }

    /**
     * The full bounds, with the arrow included; when no rect was given it is an empty RectF, so
     * the path is degenerate.
     */
    private final RectF rect;
    private final BubbleStyle style;
    private final float cornerRadius;
    private final float arrowWidth;
    private final float arrowHeight;
    private final float arrowOffset;
    private final float borderWidth;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * The outline is computed here, so mutating the builder's RectF after build() does not change
     * what draw() paints.
     */
    private BubbleDrawable(Builder builder) {
        this.rect = builder.rect == null ? new RectF() : builder.rect;
        this.style = builder.style;
        this.cornerRadius = builder.cornerRadius;
        this.arrowWidth = builder.arrowWidth;
        this.arrowHeight = builder.arrowHeight;
        this.arrowOffset = builder.arrowOffset;
        this.borderWidth = builder.borderWidth;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(builder.fillColor);
        if (builder.enableShadow) {
            // Adds a soft translucent black shadow, blur radius 4 and 2 px downward, beneath the
            // fill.
            fillPaint.setShadowLayer(4f, 0f, 2f, 0x33000000);
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(builder.borderWidth);
        borderPaint.setColor(builder.borderColor);
        buildPath();
    }

    /**
     * Shrinks the body by arrowHeight on the arrow side and fills that strip with the triangle.
     * Example: rect 0,0,100,60 with ARROW_BOTTOM, arrowHeight 10, arrowOffset 20 and arrowWidth 16
     * gives a body bottom of 50 and a triangle at (20,50), (28,60), (36,50).
     */
    private void buildPath() {
        RectF body = new RectF(rect);
        switch (style) {
            case ARROW_TOP: body.top += arrowHeight; break;
            case ARROW_LEFT: body.left += arrowHeight; break;
            case ARROW_RIGHT: body.right -= arrowHeight; break;
            // This default branch is the one ARROW_BOTTOM takes.
            default: body.bottom -= arrowHeight; break;
        }
        path.reset();
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
        Path arrow = new Path();
        switch (style) {
            case ARROW_TOP:
                // The offset is measured from body.left for top and bottom arrows, and from
                // body.top for side arrows. It is not clamped, so offset plus width past the
                // body's edge puts the arrow beyond the corner.
                arrow.moveTo(body.left + arrowOffset, body.top);
                arrow.lineTo(body.left + arrowOffset + arrowWidth / 2, rect.top);
                arrow.lineTo(body.left + arrowOffset + arrowWidth, body.top);
                break;
            case ARROW_LEFT:
                arrow.moveTo(body.left, body.top + arrowOffset);
                arrow.lineTo(rect.left, body.top + arrowOffset + arrowWidth / 2);
                arrow.lineTo(body.left, body.top + arrowOffset + arrowWidth);
                break;
            case ARROW_RIGHT:
                arrow.moveTo(body.right, body.top + arrowOffset);
                arrow.lineTo(rect.right, body.top + arrowOffset + arrowWidth / 2);
                arrow.lineTo(body.right, body.top + arrowOffset + arrowWidth);
                break;
            default:
                arrow.moveTo(body.left + arrowOffset, body.bottom);
                arrow.lineTo(body.left + arrowOffset + arrowWidth / 2, rect.bottom);
                arrow.lineTo(body.left + arrowOffset + arrowWidth, body.bottom);
                break;
        }
        arrow.close();
        // The union merges the triangle into the rectangle's outline, so the border has no seam
        // where they meet. Path.op needs API level 19 or higher.
        path.op(arrow, Path.Op.UNION);
    }

    public void draw(Canvas canvas) {
        canvas.drawPath(path, fillPaint);
        // The stroke is centred on the outline, so half the border width falls outside rect.
        if (borderWidth > 0) {
            canvas.drawPath(path, borderPaint);
        }
    }

    /**
     * Defaults to a bottom arrow, a white fill, zero sizes, no shadow and a transparent border.
     * With zero sizes the result is a plain rectangle with no arrow.
     */
    public static class Builder {
        public static final int DEFAULT_COLOR = Color.WHITE;

        private RectF rect;
        private BubbleStyle style = BubbleStyle.ARROW_BOTTOM;
        private FillType fillType = FillType.COLOR;
        private float cornerRadius;
        private float arrowWidth;
        private float arrowHeight;
        private float arrowOffset;
        private int fillColor = DEFAULT_COLOR;
        private boolean enableShadow;
        private float borderWidth;
        private int borderColor = Color.TRANSPARENT;

        public Builder setRect(RectF rect) { this.rect = rect; return this; }
        /**
         * A null style falls back to ARROW_BOTTOM, so the style never reaches the constructor as
         * null.
         */
        public Builder setBubbleStyle(BubbleStyle style) { this.style = style == null ? BubbleStyle.ARROW_BOTTOM : style; return this; }
        public Builder setFillType(FillType fillType) { this.fillType = fillType; return this; }
        public Builder setCornerRadius(float cornerRadius) { this.cornerRadius = cornerRadius; return this; }
        public Builder setArrowHeight(float arrowHeight) { this.arrowHeight = arrowHeight; return this; }
        public Builder setArrowWidth(float arrowWidth) { this.arrowWidth = arrowWidth; return this; }
        public Builder setFillColor(int fillColor) { this.fillColor = fillColor; return this; }
        public Builder setArrowOffset(float arrowOffset) { this.arrowOffset = arrowOffset; return this; }
        public Builder setEnableShadow(boolean enableShadow) { this.enableShadow = enableShadow; return this; }
        public Builder setBorderWidth(float borderWidth) { this.borderWidth = borderWidth; return this; }
        public Builder setBorderColor(int borderColor) { this.borderColor = borderColor; return this; }
        /**
         * Each call builds a new drawable that keeps the builder's RectF itself as its rect, not a
         * copy of it.
         */
        public BubbleDrawable build() { return new BubbleDrawable(this); }
    }
}
