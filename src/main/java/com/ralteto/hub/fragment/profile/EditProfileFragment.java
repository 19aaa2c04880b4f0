/*
 * Shows the signed-in user's profile for editing and sends the edited values to the server. init
 * loads the stored user, and initData fills the badges, avatar, snap grid, gender, age, country
 * spinner and about text and wires their listeners. The save button runs profile_bt_save, which
 * copies the form back into the shared user object, checks the required fields with isIntact, then
 * calls userUpdateNew, whose result stores a new token and moves on to the next screen. The
 * isloading flag is set on save and cleared by the request's error or completion, and it blocks a
 * second save while one is pending.
 */
package com.ralteto.hub.fragment.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.Interface.ImgUploadCallBack;
import com.ralteto.hub.Interface.PayDialogInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.InvitationActivity;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.activity.VerifyActivity;
import com.ralteto.hub.adapter.SnapAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.CurVerifyBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.UserUpdateBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.fragment.MyFragment;
import com.ralteto.hub.fragment.poker.PayIntroFragment;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.CountryUtils;
import com.ralteto.hub.utils.DeviceUtils;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.FaceUtils;
import com.ralteto.hub.utils.ImgUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.ToolProperties;
import com.ralteto.hub.view.CircleImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditProfileFragment extends BaseFragment {

    @BindView(R.id.edit_profile_text_name) TextView nametextView;
    @BindView(R.id.edit_profile_text_about) TextView abouttextView;
    @BindView(R.id.edit_profile_text_about_l) TextView aboutltextView;
    @BindView(R.id.edit_profile_spinner_location) Spinner locationspinner;
    @BindView(R.id.edit_profile_sb_age) SeekBar ageseekBar;
    @BindView(R.id.edit_profile_radio_gender_female) RadioButton edit_profile_radio_gender_female;
    @BindView(R.id.edit_profile_radio_gender_male) RadioButton edit_profile_radio_gender_male;
    @BindView(R.id.edit_profile_image) CircleImageView circleImageView;
    @BindView(R.id.edit_profile_text_age_i) TextView agetextView;
    @BindView(R.id.edit_profile_bt_save) Button saveButton;
    @BindView(R.id.rl_main) RelativeLayout rl_main;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.iv_isvip) ImageView iv_isvip;
    @BindView(R.id.iv_verified) ImageView iv_verify;
    @BindView(R.id.nv_main) ScrollView nv_main;
    @BindView(R.id.rv_snap) RecyclerView rv_snap;

    /**
     * Maps each country display name shown in the spinner to its code. initData fills it and save
     * reads it, so save relies on initData having run.
     */
    private HashMap<String, String> countryhashMap = new HashMap();
    public Dialog mdialog;
    /**
     * True from the start of a save until the update request errors or completes.
     */
    public Boolean isloading = false;
    /**
     * Set on each save: true only when the typed name is non-empty and differs from the stored
     * name.
     */
    private boolean isInvitation = false;
    public Boolean isHadAvatar = false;
    /**
     * True while upload is checking or sending a new avatar image.
     */
    public Boolean isHeaduping = false;

    /**
     * The profile being edited; the form writes into this object and it is saved back through
     * DataCreate.
     */
    private UserBean user;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    protected void init() {
        // May be null here; initData supplies the fallbacks.
        user = DataCreate.getMe(getContext());
        initData();

        saveButton.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                profile_bt_save();
            }
        });
    }

    private void profile_bt_save() {
        // A save already in flight ends this one before the form is read.
        if (isloading) return;

        String strNameText = nametextView.getText().toString();
        String strAboutText = abouttextView.getText().toString();

        // Gender is coded 3 for male, 2 for female and 0 when neither button is checked; initData
        // uses the same codes to restore the buttons.
        int intGender = 0;
        if (edit_profile_radio_gender_male.isChecked()) intGender = 3;
        else if (edit_profile_radio_gender_female.isChecked()) intGender = 2;

        // The seek bar's progress is taken directly as the age.
        int intAge = ageseekBar.getProgress();
        // Turns the selected display name back into its country code; a name missing from the map
        // gives null.
        String local = countryhashMap.get(locationspinner.getSelectedItem().toString());

        // For example, stored "Ann" and typed "Anna" sets the flag. Typing the same name, or
        // leaving the field empty, clears it.
        if (!user.getName().equals(strNameText) && !strNameText.equals("")) {
            isInvitation = true;
        } else {
            isInvitation = false;
        }

        // The form values go into user before validation, so a failed check still leaves them in
        // the object while nothing is sent.
        user.setName(strNameText);
        user.setAge(intAge);
        user.setLocal(local);
        user.setAbout(strAboutText);
        user.setGender(intGender);

        // isIntact toasts what is missing and returns false, which stops the save before the
        // dialog opens.
        if (!isIntact()) return;

        // The flag and the dialog are set up before the request starts; userUpdateNew's callbacks
        // undo both.
        isloading = true;
        mdialog = DialogUtil.createLoadingDialog(getContext(), "Saving...");

        userUpdateNew();

        if (isHeaduping) {
            // no-op
        }
    }

    private void initData() {
        // Fallback order is the stored profile from init, then DataCreate.user, then an empty
        // UserBean, so the rest of the method always has a user.
        if (user == null) {
            user = DataCreate.user;
            if (user == null) {
                user = new UserBean();
            }
        }

        tv_name.setText(user.getName());

        // VIP users get the colored crown with no click action. Others get the gray crown, which
        // opens the crown pay dialog tagged editpro.
        if (user.isViped()) {
            iv_isvip.setBackgroundResource(R.mipmap.spin_crown);
        } else {
            iv_isvip.setBackgroundResource(R.mipmap.spin_crown_gray);
            iv_isvip.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    CardHomeUtils.showPay(getActivity(), new PayDialogInterface() {
                        @Override
                        public void OnSuccess() {
                            // On payment success only the icon switches to the colored crown; the
                            // rest of the page is not redrawn.
                            super.OnSuccess();
                            iv_isvip.setBackgroundResource(R.mipmap.spin_crown);
                        }
                    }, PayIntroFragment.Intro.crown, "editpro", null, null);
                }
            });
        }

        // A verify value of 1 shows the colored badge. Any other value shows the gray one and
        // makes it open VerifyActivity.
        if (user.getVerify() == 1) {
            iv_verify.setBackgroundResource(R.mipmap.spin_verify);
        } else {
            iv_verify.setBackgroundResource(R.mipmap.spin_verify_gray);
            iv_verify.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // A new CurVerifyBean replaces any earlier one in DataCreate before the
                    // activity starts.
                    DataCreate.curVerifyBean = new CurVerifyBean();
                    Intent intent = new Intent(getContext(), VerifyActivity.class);
                    // The start page is chosen from DataCreate.me rather than from user: the
                    // reviewing page when its verify value equals VERIFY_REVIEWING, otherwise the
                    // introduction page. The page is passed as the enum ordinal under mindex.
                    if (DataCreate.me.getVerify() == MyFragment.VERIFY_REVIEWING) {
                        intent.putExtra("mindex", VerifyActivity.FmIndex.Reviewing.ordinal());
                    } else {
                        intent.putExtra("mindex", VerifyActivity.FmIndex.Introduce.ordinal());
                    }
                    getContext().startActivity(intent);
                }
            });
        }

        // A null or empty avatar keeps the view's own image. Otherwise Picasso shows a spinning
        // Circle while loading, crops to fit, and falls back to the default profile icon on error.
        if (user.getAvatar() != null && !user.getAvatar().equals("")) {
            Picasso.get()
                    .load(user.getAvatar())
                    .placeholder(new Circle())
                    .fit()
                    .centerCrop()
                    .error(R.mipmap.ic_profile_2x)
                    .into(circleImageView);
        }

        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected shows the picked image at once and saves its path as the avatar. sucess
                // then replaces that path with the returned string and saves again. fail changes
                // nothing.
                ImgUtils.upload(getActivity(), 1, 1, true, new ImgUploadCallBack() {
                    public void selected(String image) {
                        ImgUtils.img(v.getContext(), image, circleImageView, R.mipmap.ic_profile_2x);
                        user.setAvatar(image);
                        DataCreate.saveMe(getContext(), user);
                    }

                    @Override
                    public void sucess(String msg) {
                        user.setAvatar(msg);
                        DataCreate.saveMe(getContext(), user);
                    }

                    @Override
                    public void fail(String msg) {
                        // no-op
                    }
                });
            }
        });

        // Snaps are laid out in a vertical staggered grid of three columns.
        rv_snap.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        SnapAdapter snapAdapter = new SnapAdapter(getActivity(), user.getSnaplist());
        rv_snap.setAdapter(snapAdapter);

        // Only codes 2 and 3 check a button; any other value leaves both unchecked, which reads
        // back as 0 on save.
        if (user.getGender() == 2) {
            edit_profile_radio_gender_female.setChecked(true);
        } else if (user.getGender() == 3) {
            edit_profile_radio_gender_male.setChecked(true);
        }

        ageseekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        ageseekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // Progress is set before the listener is attached, so the label is written here by hand.
        ageseekBar.setProgress(user.getAge());
        agetextView.setText("Age " + user.getAge());

        // Keeps the label in step with the slider; for example, moving to 27 shows "Age 27".
        ageseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                agetextView.setText("Age " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The list is one string of entries split on "|", each "code:name". For "AA:Alpha|BB:Beta"
        // the spinner shows Alpha and Beta, and the map sends Alpha back to AA.
        String countryList = ToolProperties.getbyname("country", "world");
        String[] conarr = countryList.split("\\|");

        int index = -1;
        int defaultindex = 0;
        int curindex = 0;
        List<String> items = new ArrayList<String>();
        String currLanguage = CountryUtils.getCountryZipCode(getContext());

        for (String con : conarr) {
            String[] arr = con.split(":");
            // Entries without exactly one ":" are skipped. curindex counts only the kept entries,
            // so it stays equal to the item's position in items.
            if (arr.length == 2) {
                items.add(arr[1]);
                countryhashMap.put(arr[1], arr[0]);

                // If a code occurs twice, the later position wins for both index and defaultindex.
                // A repeated name keeps the later code in the map.
                if (user.getLocal().equals(arr[0])) {
                    index = curindex;
                }
                if (currLanguage.equals(arr[0])) {
                    defaultindex = curindex;
                }
                curindex++;
            }
        }

        // When no stored country matched, index is still -1 and the device's country entry is
        // selected instead.
        if (index == -1) {
            index = defaultindex;
        }

        // The closed spinner uses the app's own row layout; the open list uses the platform's
        // default dropdown row.
        ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(getActivity(), R.layout.input_tipsprice_spinner, items);
        spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        locationspinner.setAdapter(spinneradapter);
        locationspinner.setSelection(index);

        // This call is made only for its toast, so an incomplete profile is told what is missing
        // as soon as the page opens; the return value is ignored.
        isIntact();
        nametextView.setText(user.getName());
        abouttextView.setText(user.getAbout());
        // The counter reads length|200; for example, "12|200" for a twelve-character about text.
        aboutltextView.setText(user.getAbout().length() + "|" + 200);

        // Any touch on the scroll view hides the keyboard. Returning false lets the scroll view
        // still handle the touch.
        nv_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p1, MotionEvent p2) {
                {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(aboutltextView.getWindowToken(), 0);
                }
                return false;
            }
        });

        abouttextView.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void onTextChanged(CharSequence s, int p2, int p3, int p4) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable p1) {
                aboutltextView.setText(temp.length() + "|" + 200);
                int max = 200;
                // Text past 200 characters is cut; for example, a paste reaching 230 deletes
                // positions 200 to 230. setText then runs the watcher again, which sees 200 and
                // stops.
                if (temp.length() > max) {
                    p1.delete(max, p1.length());
                    abouttextView.setText(p1);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    /**
     * Builds one message naming each missing field among avatar, name and gender. It toasts that
     * message when any is missing and returns whether all three are present; the about text is not
     * required.
     */
    public Boolean isIntact() {
        boolean flag = true;
        String strText = "Please improve your personal information:";

        if (user.getAvatar() == null || user.getAvatar().equals("")) {
            strText += "Avatar(click avatar) ";
            flag = false;
        }
        if (user.getName().equals("")) {
            strText += "Name ";
            flag = false;
        }
        if (user.getGender() == 0) {
            strText += "Gender ";
            flag = false;
        }
        if (user.getAbout().equals("")) {
        }

        if (!flag) {
            Toast.makeText(getContext(), strText, Toast.LENGTH_LONG).show();
        }
        return flag;
    }

    public void userUpdateNew() {
        // The request runs on an IO thread and its callbacks run on the main thread, so the
        // callbacks may touch views.
        BaseModel.getInstance()
                .userUpdateNew(
                        user.getName(),
                        user.getGender(),
                        user.getAge(),
                        user.getWanna(),
                        user.getLocal(),
                        user.getAbout(),
                        "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<UserUpdateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe: ", "getOpPackageName()");
                    }

                    @Override
                    public void onNext(UserUpdateBean userUpdateBean) {
                        Log.e("onNext: ", userUpdateBean.getMsg());
                        // A missing or non-200 response ends here with nothing stored; the dialog
                        // still closes in onComplete.
                        if (userUpdateBean == null || userUpdateBean.getCode() != 200) return;

                        user.setToken(userUpdateBean.gettoken());
                        DataCreate.saveMe(getContext(), user);
                        DeviceUtils.InitToken(getContext());

                        // When the server asks for say-hi, InvitationActivity opens and the host
                        // activity finishes. Otherwise MainActivity starts as a new task that
                        // clears every earlier activity.
                        if (userUpdateBean.isshowsayhi()) {
                            startActivity(new Intent(getContext(), InvitationActivity.class));
                            getActivity().finish();
                        } else {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError: ", e.toString());
                        // If the fragment is detached, no toast is shown and isloading stays true.
                        if (!EditProfileFragment.this.isAdded()) return;
                        Toast.makeText(getContext(), "save fail!have retry", Toast.LENGTH_LONG).show();
                        isloading = false;

                        if (!getActivity().isFinishing()) {
                            DialogUtil.closeDialog(mdialog);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete: ", "ok");
                        isloading = false;
                        // isloading is cleared before the activity check, so it resets even when
                        // the page is leaving.
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        DialogUtil.closeDialog(mdialog);
                    }
                });
    }

    /**
     * Uses the first picked item, so media must hold at least one. With face detection switched on
     * in the app config, the image must pass FaceUtils.checkFace or nothing is sent.
     */
    public void upload(ArrayList<LocalMedia> media) {
        isHeaduping = true;
        LocalMedia lm = media.get(0);

        if (DataCreate.getAppconf(getContext()).getFaceDetect() != 0) {
            BitmapFactory.Options facter = new BitmapFactory.Options();
            // Setting inJustDecodeBounds to false decodes the full pixels, which the face check
            // works on.
            facter.inJustDecodeBounds = false;
            Bitmap bp = BitmapFactory.decodeFile(lm.getRealPath().toString(), facter);
            if (!FaceUtils.checkFace(bp)) {
                Toast.makeText(getContext(), "please upload profile image", Toast.LENGTH_LONG).show();
                isHeaduping = false;
                return;
            }
        }

        BaseModel.getInstance()
                .uploadV13(lm, "my_head_icon", 2, 1, getActivity().getCacheDir())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", getActivity().getPackageName());
                    }

                    @Override
                    public void onNext(defaultBean bean) {
                        Log.e("onNext", bean.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        isHeaduping = false;
                        isloading.booleanValue();
                    }

                    @Override
                    public void onComplete() {
                        // Only a completed upload sets the avatar to the local file path and saves
                        // it; an error leaves the avatar unchanged.
                        user.setAvatar(lm.getRealPath().toString());
                        DataCreate.saveMe(getContext(), user);
                        isHeaduping = false;
                        isloading.booleanValue();
                    }
                });
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before the fragment pauses, so it does not stay open over the
        // next screen.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(aboutltextView.getWindowToken(), 0);
        super.onPause();
    }
}
