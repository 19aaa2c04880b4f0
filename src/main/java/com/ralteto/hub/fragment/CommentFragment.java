/*
 * Shows the comments for one content item and lets the user post a new comment or reply to an
 * existing one. init reads the mode and ids from the fragment arguments, builds the adapter, then
 * wires the title bar and the send button. The send button routes to a publish or a reply request,
 * depending on reply state set when a comment is tapped. Both requests share an uploading flag
 * that blocks repeat sends, insert the new comment into the adapter, and update the shown total.
 * In "details" mode two placeholder rows sit at the top, and new comments go below them.
 */
package com.ralteto.hub.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.CommentAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.RefreshFragment;
import com.ralteto.hub.bean.CommentBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.OnCommentCallBackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentFragment extends RefreshFragment<CommentBean> {

    private static String TAG = "CommentFragment";

    /**
     * Set through setListener; it receives the cancel click and the new total after each post. The
     * adapter gets a separate local listener instead.
     */
    private OnCommentCallBackListener onCommentCallBackListener;

    @BindView(R.id.refreshlayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_datas)
    RelativeLayout rlNoDatas;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.bt_OK)
    Button btOk;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_top)
    RelativeLayout ll_top;

    /**
     * Shown total: the "count" argument, raised to the number of comment rows (the details mode's
     * placeholder rows left out) when that is larger, and raised by one per posted comment.
     */
    private int count = 0;

    /**
     * Mode taken from the arguments. "details" adds two placeholder rows and keeps the shared
     * current content in step, "comment_list" shows the title bar with the total, and any other
     * value gets neither.
     */
    private String curDataSource = "details";
    private String uid;
    private String cid;
    private int kind;

    //回复评论相关
    private int re_ctype = 0;
    /**
     * Reply target filled in by a comment click. re_ctype 1 makes the next send a reply, and 0
     * makes it a new comment.
     */
    private String re_cid;
    private String re_tuid;
    private String re_tname;
    private String re_oid;

    /**
     * Set while a request runs so that a second tap on send is ignored; cleared on error, on
     * completion and after a successful insert.
     */
    private boolean uploading = false;

    /**
     * Arguments must be present. kind and count arrive as strings and are parsed, so a non-numeric
     * value throws NumberFormatException. The adapter has to exist before initpage runs, because
     * initpage reads its item count.
     */
    @Override
    protected void init() {
        Bundle arguments = getArguments();
        if (arguments.containsKey("dataSource")) {
            curDataSource = arguments.getString("dataSource");
        }
        if (arguments.containsKey("curPage")) {
            curPage = arguments.getInt("curPage");
        }
        if (arguments.containsKey("uid")) {
            uid = arguments.getString("uid");
        }
        if (arguments.containsKey("cid")) {
            cid = arguments.getString("cid");
        }
        if (arguments.containsKey("kind")) {
            kind = Integer.parseInt(arguments.getString("kind"));
        }
        if (arguments.containsKey("count")) {
            count = Integer.parseInt(arguments.getString("count"));
        }
        super.init();
        initRecyclerView(list);
        initpage();
    }

    public void setListener(OnCommentCallBackListener listener) {
        onCommentCallBackListener = listener;
    }

    @Override
    public void initRecyclerView(ArrayList<CommentBean> list) {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        if (list == null) {
            list = new ArrayList<>();
        }
        // In details mode two placeholder rows go to the head of the list, taking positions 0 and
        // 1.
        if (curDataSource.equals("details")) {
            //多两个，占位用的。
            list.add(0, new CommentBean("1", 0, "", "", "", "", 0, "", 0, 0, "", "", "", "", new UserBean()));
            list.add(0, new CommentBean("1", 0, "", "", "", "", 0, "", 0, 0, "", "", "", "", new UserBean()));


        }
        // This local listener shadows the field. Clicking a comment in the list puts the input box
        // into reply mode with an "@name:" hint and opens the keyboard.
        OnCommentCallBackListener onCommentCallBackListener = new OnCommentCallBackListener() {
            @Override
            public void on_comment_click(String cid, String replyCid, String toUid, String toName) {
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                etContent.setHint("@" + toName + ":");
                re_ctype = 1;
                re_cid = replyCid;
                re_tuid = toUid;
                re_tname = toName;
                ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).showSoftInput(etContent, 0);
            }

            @Override
            public void on_cancel_click() {

            }

            @Override
            public void callback(int count) {

            }
        };
        // The adapter receives the list with any placeholders already at its head, which is why
        // the post handlers insert at position 2 in details mode.
        adapter = new CommentAdapter(getContext(), list, onCommentCallBackListener, curDataSource);
        recyclerView.setAdapter(adapter);

        //评论没输入完，点击收起键盘
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            // Tapping the list drops the box's focus and hides the keyboard. Returning false lets
            // the list still handle the touch, for example to scroll.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etContent.clearFocus();
                ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                return false;
            }
        });


    }


    private void initpage() {
        if (curDataSource.equals("comment_list")) {
            ll_top.setVisibility(View.VISIBLE);
            // This mode has no placeholders, so the item count is the number of loaded comments.
            // Example: count 3 with 5 loaded rows shows All Comments(5).
            if (adapter.getItemCount() > count) {
                count = adapter.getItemCount();
            }
            tv_title.setText("All Comments(" + String.valueOf(count) + ")");
            ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the field listener, so setListener must have been called before the
                    // cancel view is tapped.
                    onCommentCallBackListener.on_cancel_click();
                }
            });
        }
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                if ("".equals(content)) {
                    Toast.makeText(getContext(), "Content cannot be empty!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only an exactly empty box is rejected; whitespace-only text is sent. re_ctype
                // picks the request: 0 publishes a new comment, and any other value replies to the
                // stored target.
                if (re_ctype == 0) {
                    comment_pub(content);
                } else {
                    comment_reply(content);
                }
            }
        });

    }

    public void comment_reply(String content) {
        // Returns at once while another send is running. The loading dialog is shown before the
        // request starts.
        if (uploading) {
            return;
        }
        uploading = true;
        final Dialog mdialog;
        BaseModel mServiceManager = BaseModel.getInstance();
        mdialog = DialogUtil.createLoadingDialog(getContext(), "Publishing...");
        mdialog.show();
        // The request carries the content id, the clicked comment id, the target user id and the
        // text.
        Observable<defaultBean> observable = mServiceManager.comment_reply(cid, re_cid, re_tuid, content);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(defaultBean commentList) {
                        Log.e("onNext", commentList.toString());
                        DialogUtil.closeDialog(mdialog);
                        // In details mode the new row goes to position 2, just under the two
                        // placeholders, and the list scrolls there.
                        int pos = 0;
                        UserBean me = DataCreate.me;
                        if (curDataSource.equals("details")) {
                            pos = 2;
                        }
                        adapter.addDataToPostion(new CommentBean(commentList.getData(), 0, cid, me.getUid(), me.getName(),
                                me.getAvatar(), 0, content, 0, 1, re_cid, re_tuid, re_tname, "", DataCreate.me), pos);
                        recyclerView.scrollToPosition(pos);
                        // The comment rows (the placeholders left out) raise the count; example:
                        // count 5 with 8 comment rows gives 8. Count 10 with 4 rows gives 11.
                        if (adapter.getItemCount() - pos > count) {
                            count = adapter.getItemCount() - pos;
                        } else {
                            count += 1;
                        }
                        uploading = false;
                        // Details mode also writes the new total into the shared current content
                        // and redraws row 0 of the content adapter held by the comment adapter.
                        if (curDataSource.equals("details")) {
                            DataCreate.curcontent.setComment(count);
                            CommentAdapter commentAdapter = (CommentAdapter) adapter;
                            commentAdapter.contentAdapter.updata(0, DataCreate.curcontent);
                        }
                        tv_title.setText("All Comments(" + String.valueOf(count) + ")");
                        onCommentCallBackListener.callback(count);
                        etContent.setText("");
                        // Returns to new-comment mode, so the next send publishes unless another
                        // comment is clicked first.
                        re_ctype = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        // On failure the text and the reply state are kept, so the user can send
                        // again.
                        DialogUtil.closeDialog(mdialog);
                        Toast.makeText(getContext(), "Upload failed!", Toast.LENGTH_SHORT).show();
                        uploading = false;

                    }


                    // Runs when the stream completes, after onNext, and repeats the dialog close
                    // and the flag reset.
                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                        DialogUtil.closeDialog(mdialog);
                        uploading = false;
                    }

                });

    }

    /**
     * Same flow as comment_reply, but sends the content id, the uid argument and the text, and
     * builds the row with empty reply fields.
     */
    public void comment_pub(String content) {
        if (uploading) {
            return;
        }
        uploading = true;
        final Dialog mdialog;
        BaseModel mServiceManager = BaseModel.getInstance();
        mdialog = DialogUtil.createLoadingDialog(getContext(), "Publishing...");
        mdialog.show();
        Observable<defaultBean> observable = mServiceManager.comment_pub(cid, uid, content);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(defaultBean commentList) {
                        Log.e("onNext", commentList.toString());
                        DialogUtil.closeDialog(mdialog);
                        // A refused post is shown as failed and keeps its text, as after an error.
                        if (commentList.getCode() != 200) {
                            Toast.makeText(getContext(), "Upload failed!", Toast.LENGTH_SHORT).show();
                            // uploading stays set here until onComplete or onError clears it.
                            return;
                        }

                        int pos = 0;
                        if (curDataSource.equals("details")) {
                            pos = 2;
                        }
                        UserBean me = DataCreate.me;
                        adapter.addDataToPostion(new CommentBean(commentList.getData(), 0, cid, me.getUid(), me.getName(),
                                me.getAvatar(), 0, content, 0, 0, "", "", "", "", DataCreate.me), pos);
                        recyclerView.scrollToPosition(pos);

                        if (adapter.getItemCount() - pos > count) {
                            count = adapter.getItemCount() - pos;
                        } else {
                            count += 1;
                        }
                        uploading = false;
                        if (curDataSource.equals("details")) {
                            DataCreate.curcontent.setComment(count);
                            CommentAdapter commentAdapter = (CommentAdapter) adapter;
                            commentAdapter.contentAdapter.updata(0, DataCreate.curcontent);
                        }
                        tv_title.setText("All Comments(" + String.valueOf(count) + ")");
                        onCommentCallBackListener.callback(count);
                        etContent.setText("");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        DialogUtil.closeDialog(mdialog);
                        Toast.makeText(getContext(), "Upload failed!", Toast.LENGTH_SHORT).show();
                        uploading = false;
                    }


                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                        DialogUtil.closeDialog(mdialog);

                        uploading = false;
                    }

                });
    }


    /**
     * Only the content id and the page go into the request. loadMore picks the page, and a
     * RefreshObserver created with that flag receives the result.
     */
    @Override
    protected void load(final boolean loadMore) {


        BaseModel mServiceManager = BaseModel.getInstance();
        Map<String, String> info = new HashMap<>();
        if (uid != null) {
            info.put("uid", uid);
        }
        RefreshObserver observer = new RefreshObserver(loadMore);
        int requestPage;

        // Loading more requests curPage. A refresh requests page 1.
        if (loadMore) {
            requestPage = curPage;
        } else {
            requestPage = 1;
        }
        mServiceManager.comment_list(cid, requestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Passes the loaded page through unchanged.
     */
    @Override
    protected ArrayList<CommentBean> _after_onNext(ArrayList<CommentBean> list) {

        return list;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_comment;
    }

}
