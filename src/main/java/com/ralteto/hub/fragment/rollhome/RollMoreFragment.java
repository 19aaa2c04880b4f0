/*
 * Shows one profile card for a PeopleRollBean: the avatar, a verified or unverified badge, a
 * say-hi button that opens a chat with that user, and up to three similar people fetched from the
 * server. init builds the card from the activity and user given to the two-argument constructor.
 * Without a user, init returns after hiding the similar section. That section is hidden first and
 * shown only when the request returns code 200.
 */
package com.ralteto.hub.fragment.rollhome;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.VerifyActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.CurVerifyBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.PeopleRollBean;
import com.ralteto.hub.bean.RollPicBean;
import com.ralteto.hub.bean.SimilarPeopleBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.MyFragment;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.chatUtils;
import com.ralteto.hub.view.CircleImageView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RollMoreFragment extends BaseFragment {

    private static String TAG = "RollMoreFragment";
    @BindView(R.id.rl_similar)
    RelativeLayout rl_similar;

    @BindView(R.id.ll_roll_sayhi)
    RelativeLayout ll_roll_sayhi;

    @BindView(R.id.ll_similar)
    LinearLayout ll_similar;

    @BindView(R.id.iv_roll_head)
    CircleImageView iv_roll_head;

    @BindView(R.id.iv_verify)
    ImageView iv_verify;

    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Both come from the constructor's activity: the inflater builds the similar entries, and the
     * activity is passed to the chat helper.
     */
    private LayoutInflater inflater;
    private Activity activity;
    private PeopleRollBean muser;

    /**
     * This constructor leaves activity, inflater and muser null, so init returns right after
     * hiding the similar section.
     */
    public RollMoreFragment() {
    }

    public RollMoreFragment(Activity activity, PeopleRollBean muser) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.muser = muser;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_roll_more;
    }

    protected void init() {
        rl_similar.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        if (muser == null) {
            return;
        }
        ll_roll_sayhi.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Builds a minimal UserBean from the card's uid, name and first avatar image; that
                // is all get_room_to_chat receives.
                UserBean userBean = new UserBean();
                userBean.setUid(muser.getUid());
                userBean.setName(muser.getName());
                userBean.setAvatar(muser.getAvatars().get(0).getImg());
                chatUtils.get_room_to_chat(activity, userBean);

            }
        });

        // Only a verify value of 1 shows the verified badge; any other value, such as 0, shows the
        // unverified one.
        if (muser.getVerify() == 1) {
            iv_verify.setBackgroundResource(R.mipmap.verified);
        } else {
            iv_verify.setBackgroundResource(R.mipmap.unverified);
        }

        iv_verify.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Stores a fresh CurVerifyBean in DataCreate before VerifyActivity opens. The page
                // depends on DataCreate.me, not on the card's user: VERIFY_REVIEWING opens the
                // Reviewing page and any other state opens Introduce, passed as the enum ordinal
                // under "mindex".
                DataCreate.curVerifyBean = new CurVerifyBean();
                Intent intent = new Intent(view.getContext(), VerifyActivity.class);
                if (DataCreate.me.getVerify() == MyFragment.VERIFY_REVIEWING) {

                    intent.putExtra("mindex", VerifyActivity.FmIndex.Reviewing.ordinal());

                } else {
                    intent.putExtra("mindex", VerifyActivity.FmIndex.Introduce.ordinal());
                }
                view.getContext().startActivity(intent);
            }
        });
        Picasso.get().load(muser.getAvatars().get(0).getImg()).error(R.mipmap.ic_call).fit().centerCrop().into(iv_roll_head);

        // Runs the request on the io scheduler and handles the result on the main thread, because
        // onNext changes views.
        BaseModel.getInstance().people_similar(1, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ArrayList<SimilarPeopleBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.w(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseBean<ArrayList<SimilarPeopleBean>> usersBeanBaseBean) {
                        if (usersBeanBaseBean.getCode() == 200) {
                            rl_similar.setVisibility(View.VISIBLE);
                            tv_title.setVisibility(View.VISIBLE);
                            // Adds at most three entries: with five results i runs 0, 1, 2 and
                            // stops; with two results only two are added.
                            for (int i = 0; i < usersBeanBaseBean.getData().size() && i < 3; i++) {
                                SimilarPeopleBean user = usersBeanBaseBean.getData().get(i);
                                // Each entry is inflated without a parent and then appended to
                                // ll_similar, so its layout params come from addView.
                                View view = inflater.inflate(R.layout.item_similar, null);
                                CircleImageView iv_dialog_fly = view.findViewById(R.id.iv_roll_more);
                                Picasso.get().load(user.getAvatar()).error(R.mipmap.ic_call).fit().centerCrop().into(iv_dialog_fly);
                                ll_similar.addView(view);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the similar section stays hidden.
                        Log.w(TAG, String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        Log.w(TAG, "onComplete");
                    }
                });

    }

}
