/*
 * A bottom-sheet dialog that lists the comments for one cid and lets the user post a new one.
 * onCreateView inflates the layout, binds the views and runs init, which wires the refresh layout.
 * Its autoLoadMore starts the first load, and each load fetches page curPage from BaseModel on an
 * io thread and delivers it on the main thread. A post goes through comment_pub, is prepended to
 * the adapter and reports the new total to the caller's listener. The adapter is built lazily on
 * the first successful result, and the keyboard listener added by initInput is removed again in
 * onDestroyView.
 */
package com.ralteto.hub.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import butterknife.ButterKnife;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.CommentDailogAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.CommentBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.OnCommentCallBackListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CommentDialog extends BaseBottomSheetDialog {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView, so none of these views can be
     * used before that call.
     */
    @BindView(R.id.refreshlayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Stays null until initRecyclerView runs on the first successful list or post result, which is
     * why both of those paths check it first.
     */
    private CommentDailogAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_OK)
    Button btOk;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_cancel)
    IconFontTextView btCancel;
    @BindView(R.id.rl_no_datas)
    RelativeLayout rlNoDatas;
    @BindView(R.id.ll_bottom)
    RelativeLayout ll_bottom;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @BindView(R.id.ll_dialog_main)
    RelativeLayout ll_dialog_main;

    /**
     * Wraps the caller's listener and is handed to the adapter, so a reply tap on a row reaches
     * on_comment_click.
     */
    private OnCommentCallBackListener onCallBackListener;
    private View view;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Page number sent with the next comment_list request; it starts at 1 and advances only after
     * a page with at least one comment arrives.
     */
    private int curPage = 1;
    private String cid;
    private int kind;
    /**
     * Comment total shown in the title and reported back to the caller; it grows by one per
     * accepted post and is not re-read from the server here.
     */
    private int count;
    /**
     * Set while a post is in flight, so another tap on the send button is refused with a toast.
     */
    private boolean uploading = false;

    public CommentDialog(String cid, int kind, int count, OnCommentCallBackListener listener) {
        this.cid = cid;
        this.kind = kind;
        this.count = count;
        // Count changes are forwarded unchanged, and a reply tap turns into a prefilled, focused
        // input with the keyboard shown.
        onCallBackListener = new OnCommentCallBackListener() {
            @Override
            public void callback(int count) {
                listener.callback(count);
            }

            @Override
            public void on_comment_click(String cid, String uid, String reply_uid, String name

            ) {

                // The field is made focusable and given focus first, so showSoftInput has a
                // focused view to open the keyboard for.
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                // Any draft the user had typed is replaced by the @name: prefix.
                etContent.setText("@" + name + ":");

                // getActivity must be non-null here, which holds only while the dialog is
                // attached.
                InputMethodManager inputManager = (InputMethodManager) getActivity()

                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etContent, 0);


            }

            // Cancel taps coming from rows are ignored.
            @Override
            public void on_cancel_click() {

            }
        };

    }

    /**
     * Must run after onCreateView, because it reads the bound ll_bottom. It registers on the
     * activity's decor view, so the listener stays active until onDestroyView removes it.
     */
    public void initInput() {

        final View decorView = getActivity().getWindow().getDecorView();
        globalLayoutListener = getGlobalLayoutListener(decorView, ll_bottom);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onDestroyView() {
        // Both checks are needed: without a listener there is nothing to remove, and without an
        // attached activity there is no window to reach. Clearing the field stops a second call
        // from removing it twice.
        if (globalLayoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Keeps the input bar above the soft keyboard: on every layout pass it measures how much of
     * the screen bottom is hidden and uses that as the bar's bottom margin.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // Example: a 2000 px screen whose visible frame ends at 1200 px with the keyboard
                // open gives a margin of 800 px; with the keyboard closed and the frame reaching
                // 2000 px, the margin is 0.
                int rootInvisibleHeight = screenHeight - rect.bottom;

                // The cast requires ll_bottom to sit in a RelativeLayout; any other parent type
                // throws ClassCastException.
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, screenHeight);
                layout.bottomMargin = rootInvisibleHeight;
                contentView.setLayoutParams(layout);

            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated into container, and init must follow bind because it uses the
        // bound views.
        view = inflater.inflate(R.layout.dialog_comment, container);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    protected int getHeight() {
        //重写设置宽高方法，如果不想调用该方法去掉即可
        return DensityUtils.dip2px(getContext(), 485);
    }

    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The adapter starts with no data; rows arrive later through setDatas or addDataToPostion.
        adapter = new CommentDailogAdapter(this.getContext(), null, onCallBackListener);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off, so the list does not pass its scroll events up to its
        // parents.
        recyclerView.setNestedScrollingEnabled(false);
    }


    private void init() {
        // For a count of 12 the title reads "All Comments(12)".
        tvTitle.setText(String.valueOf("All Comments" + "(" + count + ")"));
        setRefreshEvent();
        // Pull-to-refresh is switched off after the listeners are set, so pages are fetched only
        // by load-more, including the automatic one started in setRefreshEvent.
        refreshLayout.setEnableRefresh(false);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list drops focus and hides the keyboard. Returning false lets
                // the RecyclerView still handle the touch as a scroll or tap.
                etContent.clearFocus();

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                return false;
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // The in-flight check comes before the empty check, so a repeated tap during a
                // post always gets the waiting message.
                if (uploading) {
                    Toast.makeText(getContext(), "Waiting for the last upload operation to complete!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only an exactly empty string is refused; text made only of spaces is sent.
                if ("".equals(content)) {
                    Toast.makeText(getContext(), "Content cannot be empty!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Set before the request starts, and cleared in onError, in onComplete or at the
                // end of a successful onNext.
                uploading = true;
                BaseModel _this = BaseModel.getInstance();
                // The loading dialog is closed in both onNext and onError.
                Dialog loadingDialog = DialogUtil.createLoadingDialog(getContext(), "Publishing...");
                _this.comment_pub(cid, "", content).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", getContext().getPackageName());
                    }

                    @Override
                    public void onNext(defaultBean bean) {
                        Log.e("onNext", bean.toString());
                        DialogUtil.closeDialog(loadingDialog);
                        // A refused post is shown as failed and keeps its text, as after an error.
                        if (bean.getCode() != 200) {
                            Toast.makeText(getContext(), "Upload failed!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The new row is built locally from the signed-in user and the id in
                        // bean.getData(), then put at position 0, so the list shows it without
                        // another fetch.
                        UserBean userBean = DataCreate.me;
                        if (adapter == null) {
                            initRecyclerView();
                        }
                        adapter.addDataToPostion(new CommentBean(bean.getData(), kind, cid, userBean.getUid(), userBean.getName(), userBean.getAvatar(), 0, content, 0, 0, "", "", "", "", userBean), 0);
                        adapter.notifyDataSetChanged();
                        // count, the caller's listener and the title are updated together, so all
                        // three show the same total.
                        count += 1;
                        onCallBackListener.callback(count);
                        tvTitle.setText(String.valueOf("All Comments" + "(" + count + ")"));
                        uploading = false;
                        etContent.setText("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        DialogUtil.closeDialog(loadingDialog);
                        Toast.makeText(getContext(), "Upload failed!", Toast.LENGTH_SHORT).show();
                        uploading = false;
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", getContext().getPackageName());
                        // If the request completes, this also clears the flag after a refused
                        // post, where onNext returned before resetting it.
                        uploading = false;
                    }
                });

            }
        });
    }

    /**
     * Installs the classic header and footer. Both refresh and load-more call load, and each
     * indicator is closed after a fixed 1800 ms rather than when the response arrives.
     */
    private void setRefreshEvent() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(false);
                refreshLayout.finishRefresh(1800);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load(true);
                refreshLayout.finishLoadMore(1800);
            }
        });
        // Starts the first page load as soon as the dialog is built.
        refreshLayout.autoLoadMore();
    }

    /**
     * Fetches page curPage for cid. Failures are only logged, so the list and the page number stay
     * as they were.
     */
    private void load(boolean isLoadMore) {
        BaseModel _this = BaseModel.getInstance();
        _this.comment_list(cid, curPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<ArrayList<CommentBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.e("onSubscribe: ", "getOpPackageName()");
            }

            @Override
            public void onNext(BaseBean<ArrayList<CommentBean>> bean) {
                // A non-200 code or an empty list leaves the view unchanged. Because curPage
                // advances only when items arrive, an empty page is asked for again on the next
                // load-more.
                if (bean.getCode() == 200) {
                    ArrayList<CommentBean> list = bean.getData();
                    if (adapter == null) {
                        initRecyclerView();
                    }
                    if (list.size() > 0) {
                        // The empty-state view is hidden only once some comments have arrived.
                        rlNoDatas.setVisibility(View.GONE);
                        adapter.setDatas(list);
                        adapter.notifyDataSetChanged();
                        curPage++;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError: ", e.toString());
            }

            @Override
            public void onComplete() {
                Log.e("onComplete: ", "ok");
            }
        });
    }
}
