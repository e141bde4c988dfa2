package com.ai.component.indicator.option;

/**
 * Settings of a page indicator: how many pages, the dot shape and sizes.
 */
public class IndicatorOptions {
    /**
     * All fields are 0 until set.
     */
    private int pageSize;
    private int shape;
    private float radius;
    private float normalSliderWidth;
    private float checkedSliderWidth;
    private float normalWidth;

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Named setPageCount, yet it writes pageSize, which getPageSize returns.
     */
    public void setPageCount(int pageCount) {
        this.pageSize = pageCount;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /** Widths of a dot of another page and of the current page's dot, in pixels. */
    public void setSize(float normalSliderWidth, float checkedSliderWidth) {
        this.normalSliderWidth = normalSliderWidth;
        this.checkedSliderWidth = checkedSliderWidth;
    }

    public float getNormalSliderWidth() {
        return normalSliderWidth;
    }

    public float getCheckedSliderWidth() {
        return checkedSliderWidth;
    }

    public float getNormalWidth() {
        return normalWidth;
    }

    /**
     * Set apart from setSize, which leaves normalWidth unchanged.
     */
    public void setNormalWidth(float normalWidth) {
        this.normalWidth = normalWidth;
    }
}
