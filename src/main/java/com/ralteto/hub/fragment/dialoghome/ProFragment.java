/*
 * Shows one person's profile inside a home dialog: a vertical list of media pages (avatar first,
 * then snaps), plus name, location, badges, tags and a like/chat control. init seeds the list and
 * labels from the shared DataCreate state (user and homeuser), builds the recycler, then requests
 * a fresh profile through momentProfile. That request's answer updates the same user object and
 * the like control on the main thread. selectUpDown keeps the up/down arrows and the about/tags
 * block in step with the page on screen, and the scroll listener calls it. The request's
 * Disposable is kept so onDestroyView can cancel it.
 */
package com.ralteto.hub.fragment.dialoghome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralteto.hub.Interface.LikeChatViewListener;
import com.ralteto.hub.R;
import com.ralteto.hub.adapter.HomeSnapAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.ProfileUserBean;
import com.ralteto.hub.bean.SnapBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.CountryUtils;
import com.ralteto.hub.utils.EmojiUtils;
import com.ralteto.hub.utils.ViewPagerLayoutManager;
import com.ralteto.hub.utils.chatUtils;
import com.ralteto.hub.view.LikeChatView;
import com.ralteto.hub.view.MatchDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ProFragment extends BaseFragment {
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.iv_isvip)
    ImageView ivIsvip;
    @BindView(R.id.iv_verified)
    ImageView iv_verified;
    @BindView(R.id.ll_bt_like)
    LikeChatView ll_bt_like;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.ic_to_down)
    ImageView ic_to_down;
    @BindView(R.id.ic_to_up)
    ImageView ic_to_up;
    @BindView(R.id.tv_about)
    TextView tv_about;

    @BindView(R.id.iv_gallery)
    LinearLayout iv_gallery;
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.tv_likeyou)
    TextView tv_likeyou;
    @BindView(R.id.tv_tags_1)
    TextView tv_tags_1;
    @BindView(R.id.tv_tags_2)
    TextView tv_tags_2;
    @BindView(R.id.tv_tags_3)
    TextView tv_tags_3;
    @BindView(R.id.rl_tags)
    RelativeLayout rl_tags;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Pages for the recycler; index 0 holds the avatar item added by init, and the 203 branch in
     * momentProfile relies on that to keep only the avatar.
     */
    private ArrayList<SnapBean> arrayList=new ArrayList<>();
    private UserBean user;
    private com.ralteto.hub.adapter.HomeSnapAdapter HomeSnapAdapter;
    private LikeChatViewListener mlikeChatViewListener;
    /**
     * Set in onSubscribe so onDestroyView can cancel a profile request that has not finished.
     */
    private Disposable profileDisposable;

    public ProFragment() {
    }

    /**
     * The listener is handed to the like view in setUserInfo.
     */
    public ProFragment(LikeChatViewListener likeChatViewListener) {
        mlikeChatViewListener=likeChatViewListener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dialog_pro;
    }

    @Override
    protected void init() {
        // Seeding runs only while user is unset, so a later init on the same instance does not add
        // the avatar and snaps a second time. The recycler setup and the profile request still run
        // on every call. DataCreate.user must be set first, since its avatar and uid are read
        // here.
        if(user==null) {
            user = DataCreate.user;
            // Kind 1 item carrying the avatar as its media, inserted at position 0 ahead of any
            // snaps.
            SnapBean snapBean = new SnapBean();
            snapBean.setMedia(user.getAvatar());
            snapBean.setKind(1);
            arrayList.add(0, snapBean);
            HomePeopleBean homeuser = DataCreate.homeuser;
            // The home user's snaps are appended after the avatar only when there is at least one.
            if (homeuser != null && homeuser.getSnaplist().size()>0) {
                arrayList.addAll(homeuser.getSnaplist());
            }
            setUserInfo(user);
        }
        initRecyclerView();
        momentProfile(user.getUid());
        // Start on page 0, which shows the about text and tags.
        selectUpDown(0);


    }

    /**
     * i is the adapter position of the page now on screen. Both arrows are hidden first; up then
     * shows when a page lies above, and down when one lies below. About and tags show only on page
     * 0. Example: with 3 items, i=1 shows both arrows and i=2 only up; with a single item, i=0
     * gives 0<0 false, so no arrows show.
     */
    public void selectUpDown(int i){
        ic_to_up.setVisibility(View.GONE);
        ic_to_down.setVisibility(View.GONE);
        if(i==0){
            rl_tags.setVisibility(View.VISIBLE);
            tv_about.setVisibility(View.VISIBLE);
        }else{
            rl_tags.setVisibility(View.GONE);
            tv_about.setVisibility(View.GONE);
        }
        if(i>0){
            ic_to_up.setVisibility(View.VISIBLE);
        }
        if(i<arrayList.size()-1){
            ic_to_down.setVisibility(View.VISIBLE);
        }
    }

    public void initRecyclerView() {

        HomeSnapAdapter = new HomeSnapAdapter(getContext(), arrayList);

        recyclerView.setLayoutManager(new ViewPagerLayoutManager(getContext(), RecyclerView.VERTICAL));

        recyclerView.setAdapter(HomeSnapAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is read only once scrolling settles, taking the first attached
                // child as the current page.
                if(newState== RecyclerView.SCROLL_STATE_IDLE){
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int first = layoutManager.getPosition(layoutManager.getChildAt(0));
                    selectUpDown(first);
                }
            }
        });
    }

    /**
     * The nickname and badges come from the passed user. Location, like state, about, tags, news
     * count and the like-you label come from DataCreate.homeuser, and without a home user those
     * views keep their layout defaults.
     */
    public void setUserInfo(UserBean user) {
        tvNickName.setText(user.getName());
        if(DataCreate.homeuser!=null){
            String local=CountryUtils.getCountryName(DataCreate.homeuser.getLocal());
            // A country name longer than 12 characters is replaced by the raw location code.
            // Either way, the flag emoji built from that code is prefixed.
            if(local.length()>12){
                local=DataCreate.homeuser.getLocal();
            }
            local= EmojiUtils.toEmoji(DataCreate.homeuser.getLocal())+local;
            tv_location.setText(local);
        }

        if(user.isViped()){
            ivIsvip.setVisibility(View.VISIBLE);
            // Tapping the crown opens the purchase flow, tagged with the profile source.
            ivIsvip.setOnClickListener(v->{
                chatUtils.go_buy_chat(getActivity(), DataCreate.me, "profile_avatar_crown",chatUtils.PAY_SOURCE_PROFILE);
            });
        }
        if(user.getVerify()==1) {
            iv_verified.setVisibility(View.VISIBLE);
        }
        if(user.getOnline()==1) {
            tv_online.setVisibility(View.VISIBLE);
        }
        if(DataCreate.homeuser!=null){
            // The like view starts from the home user's favourite and say-hi flags; the listener
            // is attached even when there is no home user.
            ll_bt_like.init(DataCreate.homeuser.getIsfav()==1,DataCreate.homeuser.getIsfavu()==1,DataCreate.homeuser.getSayhi()==1,getActivity(),user);
        }
        ll_bt_like.setLikeChatViewListener(mlikeChatViewListener);

        HomePeopleBean homeUser=DataCreate.homeuser;
        if(homeUser==null){
            return;
        }
        tv_about.setText(homeUser.getAbout());

        // At most three tags are shown, in list order, in the three fixed labels; the i>=3 branch
        // ends the loop. With fewer tags, the unused labels keep their layout visibility.
        for(int i=0;i<homeUser.getTags().size();i++){
            if(i==0){
                tv_tags_1.setVisibility(View.VISIBLE);
                tv_tags_1.setText(homeUser.getTags().get(i).getContent());
            }else if(i==1){
                tv_tags_2.setVisibility(View.VISIBLE);
                tv_tags_2.setText(homeUser.getTags().get(i).getContent());
            }else if(i==2){
                tv_tags_3.setVisibility(View.VISIBLE);
                tv_tags_3.setText(homeUser.getTags().get(i).getContent());
            }else if(i>=3){
                break;
            }
        }
        // The gallery count shows only when news is above 1, so a count of 1 stays hidden.
        if(homeUser.getNews()>1) {
            iv_gallery.setVisibility(View.VISIBLE);
            tv_news.setText(String.valueOf(homeUser.getNews()));
        }
        // Hidden first, then shown when the person favourited this user or said hi.
        tv_likeyou.setVisibility(View.GONE);
        if(homeUser.getIsfavu()==1||homeUser.getSayhi()==1){
            tv_likeyou.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Requests the "home" profile for uid on the io scheduler and handles the reply on the main
     * thread.
     */
    private void momentProfile(String uid) {

        BaseModel.getInstance().momentProfile(uid,"home")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<BaseBean<ProfileUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        profileDisposable = d;
                    }
                    @Override
                    public void onNext(BaseBean<ProfileUserBean> bean) {
                        // Code 203 opens the purchase flow and trims the pages to the avatar
                        // alone, then refreshes the adapter and arrows. Any other code besides 200
                        // is ignored.
                        if(bean.getCode()==203){
                            chatUtils.go_buy_chat(getActivity(),DataCreate.user, "home_dailog",chatUtils.PAY_SOURCE_POPULAR);
                            SnapBean snapBean=arrayList.get(0);
                            arrayList.clear();
                            arrayList.add(snapBean);
                            HomeSnapAdapter.notifyDataSetChanged();
                            selectUpDown(0);
                            return;
                        }else if(bean.getCode()!=200){
                            return;
                        }
                        else if(bean.getCode()==200){
                            // These setters update the object that init took from DataCreate.user,
                            // so the shared user changes too. The name and badge views are not
                            // refreshed here; only the like view is re-initialised.
                            ProfileUserBean data = bean.getData();
                            user.setAge(data.getAge());
                            user.setAbout(data.getAbout());
                            user.setLocal(data.getLocal());
                            user.setGender(data.getGender());
                            user.setAvatar(data.getAvatar());
                            user.setName(data.getName());
                            user.setViped(data.getVip());
                            user.setFollowers(data.getFollowers());
                            user.setFriends(data.getFriends());
                            user.setOnline(data.getOnline());
                            user.setVerify(data.getVerify());
                            data.getSnaplist();
                            ll_bt_like.init(data.getFollowed() == 1, data.getSayhi() == 1, data.getSayhi() == 1, getActivity(),user);
                            // A match flag of 1 opens the match dialog for this user.
                            if(data.getMatch() == 1) {
                                MatchDialog.show(getActivity(), user);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    @Override
    public void onDestroyView() {
        // The request is cancelled before the view is torn down, so its callbacks do not reach
        // views that are going away.
        if (profileDisposable != null) {
            profileDisposable.dispose();
        }
        super.onDestroyView();
    }
}
