/*
 * Shows a full-screen share dialog with a card holding a randomly picked love quote that the user
 * can edit, then shares that card. The fragment registers its result launcher in onAttach,
 * inflates and binds views and wires listeners in onCreateView, and sizes the window and card in
 * onStart. Tapping share draws the card into a bitmap and tries to save it as "share.png". If the
 * save succeeds, the image is shared; otherwise only the text is shared. When the share activity
 * returns, the callback is notified and the dialog closes.
 */
package com.ralteto.hub.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralteto.hub.Interface.CallBackInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.utils.CacheUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.ShareUtils;

import java.util.Random;

/**
 * Holds the field `view` and the bound widgets, which init and the share click handler both read,
 * so they are valid only after onCreateView has run.
 */
public class ShareLove extends DialogFragment {

    private String TAG = "ShareLove";
    /**
     * Set by the caller before showing; its success() is invoked once the share activity returns,
     * whatever result code it gives.
     */
    private CallBackInterface callBackInterface;
    /**
     * Registered in onAttach and passed to ShareUtils.shareMsg, so the share activity's return
     * reaches the callback registered there.
     */
    private ActivityResultLauncher launcher;

    public void setCallBackInterface(CallBackInterface callBackInterface) {
        this.callBackInterface = callBackInterface;
    }

    @BindView(R.id.iv_zoon_close)
    ImageView iv_zoon_close;
    @BindView(R.id.rl_share_card)
    RelativeLayout rl_share_card;
    @BindView(R.id.et_share_text)
    EditText et_share_text;
    @BindView(R.id.tv_share_text)
    TextView tv_share_text;
    @BindView(R.id.bt_share)
    Button bt_share;

    /**
     * The list has 30 entries; init picks one uniformly at random as the starting text of the
     * editable field.
     */
    public String[] sharetxts = {"Love never too late",
            "One thousand and one wishes too much, I just want to achieve one is enough",
            "The only way to love is to love more",
            "Love is blind",
            "You are the one",
            "My one and only",
            "You complete me",
            "You're so good for my ego",
            "I may be a bit of a control freak, but at least I'm not a control nut",
            "You make me want to be a better person, just so I can be worthy of you",
            "You're my soulmate",
            "I'm crazy about you",
            "You're my heart and my sou",
            "You fill my heart with love and joy",
            "You're my oasis in a world of stress and worry",
            "I can't imagine my life without you in it",
            "You're my world, and I'm so grateful for you",
            "You bring out the worst in me, and I love it!",
            "I can't imagine being without you",
            "You're my lifelong partner",
            "Oprah Winfrey: \"A true partner is someone who makes you a better person.\"",
            "Love is lovelier the second time around",
            "The future belongs to those who believe in the beauty of their dreams",
            "You bring out the best in me",
            "That love is all there is, is all we know of love",
            "Here's looking at you, kid",
            "The most important thing in life is not what you have, but who you spend it with",
            "I'm addicted to you",
            "A true partner is someone who makes you a better person",
            "There are people who have money and people who are rich"
    };

    @Override
    public void onStart() {
        super.onStart();
        // initSize then calls setCancelable(false), so that later call sets the dialog's final
        // cancelable state.
        setCancelable(true);
        initSize();
    }

    /**
     * Reads rl_share_card and getDialog(), so it needs the view bound and the dialog created;
     * onStart runs after onCreateView, which meets both conditions.
     */
    private void initSize() {
        Resources resources = getActivity().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Window window = getDialog().getWindow();
        // A transparent window background lets the rounded card and the 0.6 dim show instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();

        setCancelable(false);
        params.dimAmount = 0.6f;

        // The window spans the full display in pixels, so the layout places the card inside a
        // full-screen area.
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        params.alpha = 1.0f;
        getDialog().getWindow().setAttributes(params);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_share_card.getLayoutParams();
        layoutParams.width = dm.widthPixels - 30;
        // The card is 30 px narrower than the screen and has a 0.618 height-to-width ratio; on a
        // 1080 px wide display the width is 1050 and the height is (int)(1050 * 0.618) = 648.
        layoutParams.height = (int) (layoutParams.width * 0.618);
        rl_share_card.setLayoutParams(layoutParams);

    }

    private void init() {
        Random random = new Random();
        // nextInt is exclusive of its bound, so num lies in 0..29 for the 30 quotes.
        int num = random.nextInt(sharetxts.length);
        et_share_text.setText(sharetxts[num]);
        // Tapping the card outside the text field removes focus from it, and the focus listener
        // below then restores the normal background.
        rl_share_card.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                et_share_text.clearFocus();
            }
        });
        et_share_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    et_share_text.setBackgroundResource(R.drawable.edittext_focused);
                else
                    et_share_text.setBackgroundResource(R.drawable.edittext_normal);
            }
        });
        iv_zoon_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                closeDialog();
            }
        });
        bt_share.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Uses the inflated root kept in `view`; this is the same card as rl_share_card.
                RelativeLayout shareRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_share_card);
                // The normal background is set before capture so the focused-state border does not
                // appear in the shared image.
                et_share_text.setBackgroundResource(R.drawable.edittext_normal);
                //启用DrawingCache并创建位图
                shareRelativeLayout.setDrawingCacheEnabled(true);
                shareRelativeLayout.buildDrawingCache();
                //创建一个DrawingCache的拷贝，因为DrawingCache得到的位图在禁用后会被回收
                Bitmap bitmap = loadBitmapFromView(shareRelativeLayout);
                // Success shares the saved file with only the sender line as text; on failure the
                // edited text is sent, with no image file name.
                if (CacheUtils.saveImage(getActivity(), bitmap, "share.png")) {
                    ShareUtils.shareMsg(view.getContext(), "share", "Superlike Card", "From: " + DataCreate.me.getName(), "share.png", launcher);
                } else {
                    ShareUtils.shareMsg(view.getContext(), "share", "Superlike Card", et_share_text.getText() + "From: " + DataCreate.me.getName(), "", launcher);
                }
                //释放DrawingCache的资源
                shareRelativeLayout.setDrawingCacheEnabled(false);
                shareRelativeLayout.destroyDrawingCache();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Must run before the fragment is started, which is why it is here and not in a click
        // handler.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Log.w(TAG, "esult.getResultCode:" + String.valueOf(result.getResultCode()));
                callBackInterface.success();
                closeDialog();
            }
        });

    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size, which is independent of
     * the drawing cache. Bitmap.createBitmap throws if the width or height is 0, so the view must
     * already be laid out.
     */
    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Re-applies the view's current bounds so that draw renders it at its measured size.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(c);
        return bmp;
    }

    public void closeDialog() {
        dismiss();
    }

    /**
     * The inflated root, stored so the share click handler can find the card and get a Context.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before init, since init dereferences the bound widgets.
        view = inflater.inflate(R.layout.dialog_share_love, container);
        ButterKnife.bind(this, view);
        init();
        return view;
    }
}
