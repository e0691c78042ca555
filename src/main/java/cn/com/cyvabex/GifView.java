/*
 * An ImageView with only the two-argument constructor, which layout inflation calls with the XML
 * attributes.
 */
package cn.com.cyvabex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The CrossRoad icon in ads_layout. **/
public class GifView extends ImageView {
	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
