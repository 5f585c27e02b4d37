/*
 * Implements an edit text whose visual state is shown only by swapping background drawables. Each
 * state method replaces the background outright, and the focus-clear, error-clear and active
 * methods all restore the same default drawable.
 */
package com.fenvivel.ilg.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenvivel.ilg.R;

public class SGEditText extends AppCompatEditText {
    /**
     * The constructor's context is kept for drawable lookups; Context.getDrawable applies that
     * context's theme.
     */
    private Context context;
    public SGEditText(Context context) {
        super(context);
        this.context = context;
        initBackground();
    }

    public SGEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBackground();
    }

    public SGEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initBackground();
    }

    private void initBackground(){
        setBackground(context.getDrawable(R.drawable.edit_text_background));
    }

    /**
     * Callers must call this and setClearFocus themselves; the view does not react to focus
     * changes on its own.
     */
    public void setHasFocus(){
        setBackground(context.getDrawable(R.drawable.edit_text_focused_background));
    }

    public void setClearFocus(){
        setBackground(context.getDrawable(R.drawable.edit_text_background));
    }

    public void setHasError(){
        setBackground(context.getDrawable(R.drawable.edit_text_error_background));
    }

    /**
     * This restores the same default background as setClearFocus, so either call removes an error
     * look.
     */
    public void clearError(){
        setBackground(context.getDrawable(R.drawable.edit_text_background));
    }

    /**
     * Disables input as well as showing the inactive background; setActive reverses both.
     */
    public void setInactive(){
        this.setEnabled(false);
        setBackground(context.getDrawable(R.drawable.edit_text_inactive_background));
    }

    public void setActive(){
        this.setEnabled(true);
        setBackground(context.getDrawable(R.drawable.edit_text_background));
    }

}
