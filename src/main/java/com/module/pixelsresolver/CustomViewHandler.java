/*
 * Each method converts its units through PixelResolver.toPixels and writes the result into the
 * view. On a 720 px wide screen the scale is 720 / 1440 = 0.5, so width(300) sets 150 px. The size
 * and margin methods edit the view's existing layout params in place, so the view needs params
 * before any such call.
 */
package com.module.pixelsresolver;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes and spaces one view in reference-design units; each call sets the view's layout params
 * or padding in this screen's pixels.
 */
public class CustomViewHandler {

    private final View view;
    private final PixelResolver resolver;

    public CustomViewHandler(View view, PixelResolver resolver) {
        this.view = view;
        this.resolver = resolver;
    }

    /**
     * Writing the params back with setLayoutParams, rather than only changing the object, makes
     * the view request a new layout.
     */
    public void width(int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = resolver.toPixels(width);
        view.setLayoutParams(params);
    }

    public void height(int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = resolver.toPixels(height);
        view.setLayoutParams(params);
    }

    public void padding(int left, int top, int right, int bottom) {
        view.setPadding(resolver.toPixels(left), resolver.toPixels(top), resolver.toPixels(right), resolver.toPixels(bottom));
    }

    public void paddingLeft(int left) {
        // The other three sides are read back from the view and are already in pixels, so they
        // pass through unconverted.
        view.setPadding(resolver.toPixels(left), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public void marginLeft(int margin) {
        // The cast fails with ClassCastException when the parent gave the view params without
        // margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = resolver.toPixels(margin);
        view.setLayoutParams(params);
    }

    public void marginRight(int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.rightMargin = resolver.toPixels(margin);
        view.setLayoutParams(params);
    }

    public void marginTop(int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = resolver.toPixels(margin);
        view.setLayoutParams(params);
    }
}
