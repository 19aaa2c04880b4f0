/*
 * Reads plain text from the system clipboard and clears the clipboard right after, so copied text
 * is taken as it is read; clearClipboard can also be called alone.
 */
package com.ralteto.hub.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtils
{

    // 从剪切板获取字符
    public static String getCopy(Context context)
    {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null is returned unless a primary clip exists and is labelled text/plain.
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()
                && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
        {
            // Only the first item of the clip is read.
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            if (item.getText() != null)
            {
                String content = item.getText().toString();
                if (!TextUtils.isEmpty(content))
                {
                    // The clipboard is cleared only when non-empty text is returned, before the
                    // return.
                    clearClipboard(context);
                    return content;
                }
            }
        }
        return null;
    }


    //清除复制的文字
    public static void clearClipboard(Context context)
    {
        ClipboardManager clipboard =  (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null)
        {
            try
            {
                // Any exception from these clipboard calls is printed and swallowed, so this
                // method does not throw.
                clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                clipboard.setText(null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
