/*
 * Updates a counter badge stored in a TextView, hiding it when the count is zero or less and
 * capping the text at "99+".
 */
package com.ralteto.hub.utils;

import android.view.View;
import android.widget.TextView;

public class ViewUtil {

    /**
     * An empty text counts as 0. With append set, the text "98" and a count of 5 give 103, which
     * shows "99+". Any other non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    public static void updateTabNum(TextView tab, int count, boolean append) {
        // 消息，已经"99+"固定
        if (tab.getText().toString().equals("99+")) {
            return;
        }

        int number = 0;
        if (!tab.getText().toString().equals("")) {
            number = Integer.valueOf(tab.getText().toString());
        }
        if (append) {
            count += number;
        }
        if (count <= 0) {
            tab.setVisibility(View.GONE);
        } else {
            tab.setVisibility(View.VISIBLE);
            if (count >= 100) {
                tab.setText("99+");
            }else{
                tab.setText(String.valueOf(count));
            }
        }
    }
}
