/*
 * Starts loading PenstaProject.AD_URL in its constructor, so every inflation of this WebView loads
 * the page.
 */
package jp.co.cyvabex.penguinstadium;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** shibusan_popupの広告ページ(PenstaProject.AD_URL)を表示する **/
public class CWebView extends WebView {
	public CWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadUrl(PenstaProject.AD_URL);
	}
}
