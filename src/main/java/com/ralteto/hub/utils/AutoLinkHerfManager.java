package com.ralteto.hub.utils;

import android.text.util.Linkify;

import com.ralteto.hub.utils.autolinktextview.AutoLinkTextView;

/**
 * Shows a post's text with its web addresses turned into links.
 */
public class AutoLinkHerfManager {

    /**
     * Sets content on the view; Linkify makes each web address a link that opens on tap.
     */
    public static void setContent(String content, AutoLinkTextView textView) {
        textView.setText(content);
        Linkify.addLinks(textView, Linkify.WEB_URLS);
    }
}
