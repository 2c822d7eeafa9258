// Stand-in for the RichText library: shows the HTML in the TextView through android.text.Html (no image loading, no cache).
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

/**
 * 把 HTML 显示到 TextView
 */
public class RichText {
    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html == null ? "" : html));
    }
}
