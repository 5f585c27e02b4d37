/*
 * Gives a LinearLayout the same background states as SGEditText, using the same drawables, so a
 * row of views can be styled like a text field.
 */
package com.fenvivel.ilg.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenvivel.ilg.R;

public class SGLinearLayout extends LinearLayout {
    /**
     * The context is kept only for drawable lookups. Resources.getDrawable(int) loads without a
     * theme, unlike SGEditText's Context.getDrawable.
     */
    private Context context;
    public SGLinearLayout(Context context) {
        super(context);
        this.context = context;
        initBackground();
    }

    public SGLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBackground();
    }

    public SGLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initBackground();
    }

    /**
     * Applied from every constructor, so the default background is present before any state call.
     */
    private void initBackground(){
        setBackground(context.getResources().getDrawable(R.drawable.edit_text_background));
    }

    public void setHasFocus(){
        setBackground(context.getResources().getDrawable(R.drawable.edit_text_focused_background));
    }

    public void setClearFocus(){
        setBackground(context.getResources().getDrawable(R.drawable.edit_text_background));
    }

    /**
     * The error background stays until clearError, setClearFocus or setActive replaces it, since
     * all three install the default drawable.
     */
    public void setHasError(){
        setBackground(context.getResources().getDrawable(R.drawable.edit_text_error_background));
    }

    public void clearError(){
        setBackground(context.getResources().getDrawable(R.drawable.edit_text_background));
    }

    /**
     * Disabling a LinearLayout changes its own enabled state only; its children are not disabled
     * by this call.
     */
    public void setInactive(){
        this.setEnabled(false);
        setBackground(context.getResources().getDrawable(R.drawable.edit_text_inactive_background));
    }

    public void setActive(){
        this.setEnabled(true);
        setBackground(context.getResources().getDrawable(R.drawable.edit_text_background));
    }
}
