/*
 * Shows a full-screen, page-by-page feed of videos and plays the one on screen through a single
 * shared video view. init reads the launch arguments, fills the list from cached home data or
 * DataCreate.videos, and sets up the pager. When the pager settles on a page, playCurVideo moves
 * that one view into the page, starts it, and hides the cover once it is prepared. A bus
 * subscription, the lifecycle callbacks and the controller's head, message, like and share buttons
 * also drive it. Only the Home source writes newly loaded data back to the cache.
 */
package com.ralteto.hub.fragment;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.activity.PersonalHomeActivity;
import com.ralteto.hub.adapter.VideoAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.RefreshFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.ContentBean;
import com.ralteto.hub.bean.CurUserBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.MainPageChangeEvent;
import com.ralteto.hub.bean.PauseVideoEvent;
import com.ralteto.hub.bean.VideoBean;
import com.ralteto.hub.utils.OnVideoControllerListener;
import com.ralteto.hub.utils.RxBus;
import com.ralteto.hub.utils.chatUtils;
import com.ralteto.hub.view.ControllerView;
import com.ralteto.hub.view.FullScreenVideoView;
import com.ralteto.hub.view.LikeView;
import com.ralteto.hub.view.viewpagerlayoutmanager.OnViewPagerListener;
import com.ralteto.hub.view.viewpagerlayoutmanager.ViewPagerLayoutManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendFragment extends RefreshFragment<VideoBean> {

    /**
     * Index of the page that is playing; -1 until an argument or a selected page sets it, and the
     * controller callbacks read it to find the current item.
     */
    private int curPlayPos = -1;
    /**
     * Static, so every instance shares it; false from the start of a load until the player reports
     * it is prepared.
     */
    private static boolean prepared;
    private ViewPagerLayoutManager viewPagerLayoutManager;

    //跳转过来的限定条件
    private String curDataSource;
    private String uid;
    /**
     * Cover of the last page whose video finished preparing; shown again when a page is released.
     */
    private ImageView ivCurCover;
    /**
     * The only player in this fragment; it is moved from page to page rather than one being built
     * per item.
     */
    private FullScreenVideoView videoView;
    private Disposable pauseVideoDisposable;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void init() {
        // The arguments bundle is read without a null check, so the fragment must be created with
        // arguments.
        Bundle bundle=getArguments();
        curDataSource=bundle.getString("dataSource");
        if(curDataSource==null) curDataSource="Home";
        if(bundle.containsKey("curPage"))
            curPage=bundle.getInt("curPage");
        if(bundle.containsKey("curPlayPos"))
            curPlayPos=bundle.getInt("curPlayPos");
        if(bundle.containsKey("uid"))
            uid=bundle.getString("uid");

        videoView=new FullScreenVideoView(getContext().getApplicationContext());
        // The list is filled only if none is set yet: cached home data for the Home source,
        // DataCreate.videos for any other.
        if(list==null) {
            if ("Home".equals(curDataSource)) {
                list = DataCreate.getHomeData(getContext());
            } else {
                list = DataCreate.videos;
            }
        }
        super.init();
        // The pager is built only for a non-empty list.
        if(list!=null&&list.size()>0) initRecyclerView(list);

        // Bus events start or pause the shared player: isPlayOrPause true starts it and false
        // pauses it. The subscription is disposed in onDestroyView.
        pauseVideoDisposable=RxBus.getDefault().toObservable(PauseVideoEvent.class)
                .subscribe(event->{
                    if(event.isPlayOrPause()){
                        videoView.start();
                    }
                    else{
                        videoView.pause();
                    }
                });
    }

    @Override
    public void initRecyclerView(ArrayList<VideoBean> list) {
        this.list=list;
        adapter=new VideoAdapter(getActivity(),list);
        recyclerView.setAdapter(adapter);
        // The layout manager is set up after the adapter so the first-page callback can find an
        // item view.
        setViewPagerLayoutManager();
    }

    @Override
    protected void load(boolean loadMore) {
        BaseModel model=BaseModel.getInstance();
        HashMap<String,String> params=new HashMap<>();
        // A profile uid is sent as a query parameter only when one was passed in.
        if(uid!=null) params.put("uid",uid);
        // A fresh load asks for page 1; loading more asks for curPage.
        int page=1;
        if(loadMore){
            page=curPage;
        }
        model.getList(curDataSource,page,params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshObserver1(loadMore));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when MainActivity.curMainPage is 0 and MainFragment.curPage is 1,
        // not on every resume.
        if(videoView!=null && MainActivity.curMainPage==0 && MainFragment.curPage==1) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // stopPlayback releases the current stream; playCurVideo sets the URI again for the next
        // play.
        videoView.stopPlayback();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(pauseVideoDisposable!=null) pauseVideoDisposable.dispose();
    }

    @Override
    protected ArrayList<VideoBean> _after_onNext(ArrayList<VideoBean> data) {
        // Saving here lets the next launch of the Home source start from cached data in init.
        if("Home".equals(curDataSource)) DataCreate.saveHomeData(getContext(),data);
        return data;
    }

    private void setViewPagerLayoutManager() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity());
        recyclerView.setLayoutManager(viewPagerLayoutManager);

        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //刚进入
                playCurVideo(curPlayPos);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                //释放
                if(ivCurCover!=null){
                    ivCurCover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                //选中
                playCurVideo(position);
            }
        });

        // Jumps straight to the requested start page; onInitComplete then plays curPlayPos.
        recyclerView.scrollToPosition(curPlayPos);
    }

    /**
     * 只在滑动到新的位置之后播放新的视频
     * @param position
     */
    private void playCurVideo(final int position) {
        // Nothing to play with an empty list, and a page with no laid-out view is skipped.
        if(list==null||list.size()==0)  return ;

        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        if (itemView == null) return;
        final ViewGroup rlContainer = itemView.findViewById(R.id.rl_container);

        final LikeView likeView=rlContainer.findViewById(R.id.likeview);
        final ControllerView controllerView=rlContainer.findViewById(R.id.controller);
        final ImageView ivPlay = rlContainer.findViewById(R.id.iv_play);
        final ImageView ivCover = rlContainer.findViewById(R.id.iv_cover);
        final SpinKitView spinKit = rlContainer.findViewById(R.id.spin_kit);
        // The play icon is dimmed for every page, whatever its kind.
        ivPlay.setAlpha(0.4f);

        likeShareEvent(controllerView);

        // Tells bus listeners whose video is now on screen, for every kind of item.
        RxBus.getDefault().post(new CurUserBean(list.get(position).getUserBean()));

        curPlayPos=position;

        // Only kind 3 items are played; other kinds get the controller and the user event but no
        // player.
        if(list.get(position).getKind()==3) {
            ivPlay.setVisibility(View.VISIBLE);

            // A tap toggles playback; the spinner appears on resume if the player has not reported
            // prepared yet.
            likeView.setOnPlayPauseListener(()->{
                if(videoView.isPlaying()) {
                    videoView.pause();
                    ivPlay.setVisibility(View.VISIBLE);
                }else{
                    videoView.start();
                    ivPlay.setVisibility(View.GONE);
                    if(!prepared) spinKit.setVisibility(View.VISIBLE);
                }
            });
            // The player must be in this page's container before its source is set and it starts.
            dettachParentView(rlContainer);
            autoPlayVideo(curPlayPos,ivCover,ivPlay,spinKit);
        }
    }

    /**
     * 只让videoview 粘人看一个父控件里面
     * @param videoContainer
     */
    private void dettachParentView(ViewGroup videoContainer){
        ViewGroup oldParent=(ViewGroup)videoView.getParent();
        if(oldParent!=null)
            oldParent.removeView(videoView);
        // Index 0 puts the player under the container's other children, so the cover and play icon
        // draw above it until they are hidden.
        videoContainer.addView(videoView,0);
    }

    /**
     * videoview 自动播放的准备工作
     * @param position
     */
    private void autoPlayVideo(int position,final ImageView ivCover,final ImageView ivPlay,final SpinKitView spinKit) {
        Uri uri=Uri.parse(list.get(position).getM3u8());
        videoView.setVideoURI(uri);
        videoView.start();
        // Cleared after each new URI; only the prepared listener sets it back to true.
        prepared=false;
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true tells VideoView the error is handled, so it skips its default
                // error handling.
                return true;
            }
        });
        videoView.setOnPreparedListener(mp -> {
            // Videos loop, so a short clip keeps playing while its page stays selected.
            mp.setLooping(true);
            prepared=true;
            // One 200 ms tick, then the player is sized to the cover as it is drawn on screen.
            new CountDownTimer(200,200){

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams)videoView.getLayoutParams();
                    Matrix matrix=ivCover.getImageMatrix();
                    // Matrix.getValues needs at least nine slots; only the two scale entries are
                    // read.
                    float[] matrixValues=new float[10];
                    matrix.getValues(matrixValues);

                    Drawable drawable=ivCover.getDrawable();
                    float ivwidth=drawable.getIntrinsicWidth();
                    float ivheight=drawable.getIntrinsicHeight();

                    // Displayed size is intrinsic size times the matrix scale, e.g. a 720×1280
                    // drawable at scale 1.5 gives a 1080×1920 player.
                    int width=(int)(ivwidth*matrixValues[Matrix.MSCALE_X]);
                    int height=(int)(ivheight*matrixValues[Matrix.MSCALE_Y]);
                    layoutParams.width=width;
                    layoutParams.height=height;
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    videoView.setLayoutParams(layoutParams);

                    ivPlay.setVisibility(View.GONE);
                    ivCover.setVisibility(View.GONE);
                    spinKit.setVisibility(View.GONE);
                    // Remembered so onPageRelease can show this cover again.
                    ivCurCover=ivCover;
                }
            }.start();
        });
    }

    private void likeShareEvent(ControllerView controllerView){
        controllerView.setListener(new OnVideoControllerListener() {
            @Override
            public void onHeadClick() {
                // Posts page 1 on the bus and sets DataCreate.user to this video's user before
                // opening the profile screen.
                RxBus.getDefault().post(new MainPageChangeEvent(1));
                DataCreate.user=list.get(curPlayPos).getUserBean();

                Intent intent = new Intent(getContext(),PersonalHomeActivity.class);
                startActivity(intent);
            }

            @Override
            public void onMessage() {
                // Message, like and share do nothing unless isLogined passes.
                if(!isLogined()) return ;
                chatUtils.get_room_to_chat(getActivity(),list.get(curPlayPos).getUserBean());
            }

            @Override
            public void onLikeClick() {
                if(!isLogined()) return ;

                VideoBean videobean=list.get(curPlayPos);
                // The value sent is the current favorite flag plus one, e.g. 0 sends 1.
                BaseModel.getInstance().favorite(videobean.getId(), videobean.getUid(), 2, videobean.getFavorite()+1)
                        //真正事件在哪个线程发生
                        .subscribeOn(Schedulers.io())
                        //事件的订阅在哪个线程
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseBean<ContentBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.e("onSubscribe: ","getOpPackageName()");
                            }

                            @Override
                            public void onNext(BaseBean<ContentBean> commentBeans) {
                                // On code 200 the count is replaced by the server's fnumber, and
                                // the local flag flips between 0 and 1 as 1 minus its value.
                                if (commentBeans.getCode() == 200) {
                                    ContentBean contentBean = commentBeans.getData();
                                    Log.e("onNext: ",commentBeans.getCode()+"");
                                    int currentNum =Integer.valueOf(controllerView.tvLikecount.getText().toString()).intValue();
                                    int changedNum = contentBean.getFnumber();
                                    controllerView.tvLikecount.setText(String.valueOf(changedNum));
                                    list.get(curPlayPos).setFavorite(1-list.get(curPlayPos).getFavorite());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("onError: ",e.toString() );
                            }

                            @Override
                            public void onComplete() {
                                Log.e("onComplete: ","ok");

                            }
                        });
            }

            @Override
            public void onCommentClick() {
            }

            @Override
            public void onShareClick() {
                if(!isLogined()) return ;

                Intent sendIntent =new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/*");
                sendIntent.putExtra(Intent.EXTRA_TEXT,"http://baidu.com");

                startActivity(Intent.createChooser(sendIntent,"Share"));
            }
        });
    }

}
