/*
 * A dialog that shows one image loaded with Glide from a url and closes when the image is tapped.
 * The positioning constructor sets the window animation, background and x, y offset through
 * windowDeploy before the dialog is created. The other constructors skip that step and leave
 * imgurl at its initial value.
 */
package com.ralteto.hub.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralteto.hub.R;

public class ImageDialog extends Dialog {

    private Window window = null;
    private String imgurl = "";
    private ImageView iv;
    private Bitmap bms;
    public ImageDialog(Context context) {
        super(context);
    }

    public ImageDialog(Context context, int theme, int x, int y, String imgurl) {
        super(context, theme);
        // getWindow already works once the Dialog constructor has run, so the window can be set up
        // before onCreate.
        windowDeploy(x, y);
        this.imgurl = imgurl;
    }

    public ImageDialog(android.content.Context context, boolean cancelable, android.content.DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image, null);
        iv = view.findViewById(R.id.imageview_head_big);
        // Glide loads asynchronously, so the dialog can appear before the image and is filled in
        // when the image arrives.
        Glide.with(this.getContext()).load(imgurl).into(iv);
        setContentView(view);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        super.onCreate(savedInstanceState);
    }

    /**
     * wl.x and wl.y shift the window from where its gravity places it, so 0, 0 leaves it in its
     * default position.
     */
    public void windowDeploy(int x, int y) {
        window = getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.dialog_animation); // 设置窗口弹出动画
         window.setBackgroundDrawableResource(R.color.dark_gray); // 设置对话框背景
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置
        wl.x = x; // x小于0左移，大于0右移
        wl.y = y; // y小于0上移，大于0下移
         window.setAttributes(wl);
    }

    // 弹出对话框
    @Override
    public void show() {
        super.show();
    }

    // 关闭对话框
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
