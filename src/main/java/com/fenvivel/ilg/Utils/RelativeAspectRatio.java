/*
 * Implements a FrameLayout whose height is forced from its measured width and a settable
 * width-to-height ratio, so children are laid out in a fixed-proportion box.
 */
package com.fenvivel.ilg.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RelativeAspectRatio extends FrameLayout {

  public RelativeAspectRatio(Context context) {
    this(context, null);
  }

  public RelativeAspectRatio(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RelativeAspectRatio(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The ratio is width divided by height; the default 1.0 makes the frame square.
   */
  private float aspectRatio = 1.0f;

  /**
   * Returning false shows children's pressed state immediately instead of after the delay used
   * inside scrolling containers.
   */
  @Override
  public boolean shouldDelayChildPressedState() {
    return false;
  }

  /**
   * The incoming height spec is ignored and replaced by an EXACTLY spec. For example, width 300
   * with ratio 1.5 gives height (int) (300 / 1.5) = 200.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Height is derived from the measured width and the aspect ratio
    super.onMeasure(widthMeasureSpec,
        MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio), MeasureSpec.EXACTLY));
  }

  /**
   * This only stores the value and does not call requestLayout, so the new ratio applies at the
   * next measure pass.
   */
  public void setAspectRatio(final float aspectRatio) {
    this.aspectRatio = aspectRatio;
  }
}
