/*
 * Shows a full-screen dialog telling the user that another user liked or matched them, with that
 * user's name, a round avatar and a faint blurred copy of it. The caller must pass the user and
 * the notice map through the setters before the dialog starts; onStart dismisses it at once if
 * either is missing. onCreateView inflates and binds the views, then onStart sizes the window and
 * fills them. The chat button opens a chat room with that user through chatUtils and closes the
 * dialog.
 */
package com.ralteto.hub.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralteto.hub.R;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.BlurTransformation;
import com.ralteto.hub.utils.ImgUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.chatUtils;

import java.util.Map;

public class NoticeMatchDialog  extends DialogFragment {

    private View view;
    /**
     * Notice payload; only its ntype entry is read, to choose between the like and match text.
     */
    private Map<String, String> notice;
    @BindView(R.id.iv_zoon_close)
    ImageView iv_zoon_close;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.tv_like_title)
    TextView tv_like_title;
    @BindView(R.id.iv_prifile_url)
    CircleImageView iv_prifile_url;
    @BindView(R.id.civ_img)
    CircleImageView civ_img;
    @BindView(R.id.tv_like_body)
    TextView tv_like_body;
    @BindView(R.id.bt_go_chat)
    TextView bt_go_chat;
    private UserBean fromuserBean;

    public void setFromuserBean(UserBean users) {
        fromuserBean =users;
    }

    public void setNotice(Map<String, String> notice) {
        this.notice = notice;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked before any view is filled, since init dereferences both.
        if (fromuserBean == null || notice == null) {
            dismiss();
            return;
        }
        setCancelable(true);
        initSize();
        init();
    }

    /**
     * 设置自定义的界面大小
     */
    private void initSize() {
        // The window spans the whole screen with a transparent background and full dim; the
        // visible card is rl_main, 80% of the screen width with height at width / 0.6, so a 1080
        // px screen gives an 864 by 1440 card.
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.dimAmount = 1.0f;
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;
        layoutParams.alpha = 1.0f;
        getDialog().getWindow().setAttributes(layoutParams);
        ViewGroup.LayoutParams Params = rl_main.getLayoutParams();
        Params.width=(int)(dm.widthPixels*0.8);
        Params.height=(int)(Params.width/0.6);
        rl_main.setLayoutParams(Params);
    }


    public void init() {
        String isFemale="her";
        // Gender value 3 selects "he"; every other value keeps "her".
        if(fromuserBean.getGender()==3)
        {
            isFemale="he";
        }
        // ntype "200" gives the like text; a missing key or any other value gives the match text.
        if(notice.containsKey("ntype")&&notice.get("ntype").equals("200")){
            tv_like_title.setText("LIKE YOU");
            tv_like_body.setText(fromuserBean.getName()+" like you and don`t make "+isFemale+" wait too long");
        }else{
            tv_like_title.setText("MATCH YOU");
            tv_like_body.setText(fromuserBean.getName()+" match you and don`t make "+isFemale+" wait too long");
        }
        ImgUtils.img(getActivity(),fromuserBean.getAvatar(), iv_prifile_url, R.mipmap.ic_profile_2x);
        BlurTransformation transformation = new BlurTransformation(getContext(), 150f);   //越大越模糊
        Glide.with(this).load(fromuserBean.getAvatar()).apply(RequestOptions.bitmapTransform(transformation)).into(civ_img);
        // Alpha 25 of 255 leaves the blurred copy about 10% opaque as a faint backdrop.
        civ_img.setImageAlpha(25);
        bt_go_chat.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {

                chatUtils.get_room_to_chat(getActivity(),fromuserBean);
                dismiss();
            }
        });
        iv_zoon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_notice_match, container);
        // Binding here runs before onStart, which reads the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

}
