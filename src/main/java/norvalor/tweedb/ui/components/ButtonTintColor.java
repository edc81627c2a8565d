/*
 * Button whose background can be tinted at runtime by multiplying its colours with a given colour.
 */
package norvalor.tweedb.ui.components;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button with Tint color 
 *
 */
public class ButtonTintColor extends Button {

	public ButtonTintColor(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ButtonTintColor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
			
	}

	/**
	 * Set tint color
	 * @param color Color to apply
	 */
	@SuppressWarnings("deprecation")
	public void setTintColor(int color){
		// Needs a background drawable. MULTIPLY keeps white areas at the tint colour and leaves
		// dark areas dark.
		this.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

}
