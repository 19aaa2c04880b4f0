/*
 * Lets the user edit their profile and saves it to the server. init loads the user from
 * DataCreate.getMe, and initData fills the name, bio, gender, age, location and intent controls
 * from it and wires their listeners. Tapping the avatar opens a one-photo picker whose result goes
 * to upload, which can run a face check and saves the new avatar locally once the request
 * completes. The save button copies the controls back into the user, checks required fields with
 * isIntact, and then calls userUpdateNew; isloading blocks repeat saves while a request runs.
 */
package com.ralteto.hub.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.UserUpdateBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.easyphotos.GlideEngine;
import com.ralteto.hub.utils.CountryUtils;
import com.ralteto.hub.utils.DeviceUtils;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.FaceUtils;
import com.ralteto.hub.utils.ImgUtils;
import com.ralteto.hub.utils.ToolProperties;
import com.ralteto.hub.view.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edit_profile_text_name)
    TextView nametextView;
    @BindView(R.id.edit_profile_text_about)
    TextView abouttextView;

    @BindView(R.id.edit_profile_text_about_l)
    TextView aboutltextView;

    @BindView(R.id.edit_profile_spinner_gender)
    Spinner genderspinner;

    @BindView(R.id.edit_profile_spinner_location)
    Spinner locationspinner;

    @BindView(R.id.edit_profile_sb_age)
    SeekBar ageseekBar;

    @BindView(R.id.edit_profile_radio_wanna_open)
    RadioButton edit_profile_radio_wanna_open;

    @BindView(R.id.edit_profile_radio_wanna_serious)
    RadioButton edit_profile_radio_wanna_serious;

    @BindView(R.id.edit_profile_image)
    CircleImageView circleImageView;

    @BindView(R.id.edit_profile_text_age_i)
    TextView agetextView;

    @BindView(R.id.edit_profile_bt_save)
    Button saveButton;

    @BindView(R.id.edit_profile_bt_back)
    ImageView backButton;

    private UserBean user;

    private String TAG = "EditProfileActivity";
    /**
     * Maps a country's display name to its code; it is filled in initData and read on save to turn
     * the spinner's chosen name back into a code.
     */
    private HashMap<String, String> countryhashMap = new HashMap<>();
    /**
     * Set just before userUpdateNew and reset in its onError or onComplete; profile_bt_save
     * returns at once while it is true.
     */
    public Boolean isloading = false;
    /**
     * Set on each save when the name field is non-empty and differs from the stored name.
     */
    private boolean isInvitation = false;
    /**
     * True when initData found a non-empty avatar string on the user.
     */
    public Boolean isHadAvatar = false;
    /**
     * Set when upload starts and cleared when its request errors or completes.
     */
    public Boolean isHeaduping = false;
    public static ArrayList<Photo> selectedPhotoList = new ArrayList<>();
    /**
     * Loading dialog created on save and closed by the update callbacks.
     */
    public Dialog mdialog;
    @Override
    protected void init() {
        user = DataCreate.getMe(getApplicationContext());
        initData();
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_profile_bt_save:
                profile_bt_save();
                break;
            case R.id.edit_profile_bt_back:
                finish();
                break;
        }
    }

    private void profile_bt_save() {
        if (isloading){
            return;
        }
        String nametext = nametextView.getText().toString();
        String abouttext = abouttextView.getText().toString();
        String gender = genderspinner.getSelectedItem().toString();
        int ageint = ageseekBar.getProgress();
        // The spinner shows country names, and the map turns the chosen name back into its code; a
        // name that is not a key gives null.
        String locationstring = countryhashMap.get(locationspinner.getSelectedItem().toString());


        // Example: stored name "Ann" and field "Anna" set the flag; an empty field or an unchanged
        // name clears it.
        if (!user.getName().equals(nametext) && !nametext.equals("")) {
            isInvitation = true;
        } else {
            isInvitation = false;
        }
        // If neither radio is checked, wanna keeps its previous value.
        if (edit_profile_radio_wanna_open.isChecked()) {
            user.setWanna(1);
        } else if (edit_profile_radio_wanna_serious.isChecked()) {
            user.setWanna(2);
        }

        // The user object is changed before validation, so a save stopped by isIntact still leaves
        // these edits in memory.
        user.setName(nametext);
        user.setAge(ageint);
        user.setLocal(locationstring);
        user.setAbout(abouttext);
        int genderint = gender == "Male" ? 3 : 2;
        user.setGender(genderint);
        // When a required field is missing, isIntact shows a toast listing it and returns false,
        // and no request is sent.
        Boolean ismustsave = isIntact();
        if(!ismustsave){
            return;
        }

        // The flag is set before the request, so taps during the save return early; the dialog
        // made here is closed by the callbacks.
        isloading = true;
        mdialog = DialogUtil.createLoadingDialog(this, "Saving...");
        userUpdateNew();

    }


    private void initData() {
        // Fallback order: the value from getMe, then DataCreate.user, then a new empty UserBean.
        if (user == null) {
            user = DataCreate.user;
            if (user == null) {
                user = new UserBean();
            }
        }
        isHadAvatar = (!user.getAvatar().equals(""));
        ImgUtils.img(getApplicationContext(), user.getAvatar(), circleImageView, R.mipmap.ic_profile_2x);


        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker allows one photo and no videos, and its file provider authority is
                // the package name plus ".fileprovider".
                int max_count = 1;
                EasyPhotos.createAlbum(EditProfileActivity.this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority(v.getContext().getPackageName() + ".fileprovider")
                        .setCount(max_count)
                        .setVideo(false)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                upload(photos);
                                // The preview is set from the picked photo's uri right after
                                // upload is called, whatever that call goes on to do.
                                ImgUtils.img(v.getContext(), photos.get(0).uri, circleImageView, R.mipmap.ic_profile_2x);

                            }
                        });
            }
        });

        // 性别
        List<String> list_genders = new ArrayList<>();
        // List order matters: Female is index 0 and Male is index 1. Only gender 3 selects index
        // 1, and any other value keeps the default index 0.
        list_genders.add("Female");
        list_genders.add("Male");

        ArrayAdapter<String> sbAdapter = new ArrayAdapter<>(this, R.layout.input_tipsprice_spinner, list_genders);
        sbAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderspinner.setAdapter(sbAdapter);
        if (user.getGender()==3){
            genderspinner.setSelection(1);
        }


        // Both the thumb and the progress track are tinted white.
        ageseekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        ageseekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // Progress and label start from the stored age, and the listener keeps the label in step;
        // for example, dragging to 25 shows "Age 25".
        ageseekBar.setProgress(user.getAge());
        agetextView.setText("Age " + String.valueOf(user.getAge()));
        ageseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                agetextView.setText("Age " + String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        // location
        String countrystr = ToolProperties.getbyname("country", "world");
        // The country string is a "|"-separated list of code:name pairs; an entry that does not
        // split into exactly two parts is skipped.
        String[] countryitem = countrystr.split("\\|");
        ArrayList<String> countrylist = new ArrayList<>();
        String country_code = CountryUtils.getCountryZipCode(this);
        int user_index = -1;
        // d_index stays 0, the first entry, when the device code matches no entry.
        int d_index = 0;
        for (int i = 0; i < countryitem.length; i++) {
            String[] items = countryitem[i].split(":");
            if (items.length == 2) {
                countrylist.add(items[1]);
                countryhashMap.put(items[1], items[0]);
                // If several entries share a code, the later one sets the index, for both the
                // stored location and the device code.
                if (user.getLocal().equals(items[0])) {
                    user_index = i;

                }
                if (country_code.equals(items[0])) {
                    d_index = i;
                }
            }
        }
        // -1 stands for no match. An unmatched location falls back to the entry for the
        // device country code.
        if (user_index == -1) {
            user_index = d_index;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.input_tipsprice_spinner, countrylist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        locationspinner.setAdapter(adapter);
        locationspinner.setSelection(user_index);

        // Any wanna value other than 2 checks the open option.
        if (user.getWanna() == 2) {
            edit_profile_radio_wanna_serious.setChecked(true);
        } else {
            edit_profile_radio_wanna_open.setChecked(true);
        }

        // Called here only for its toast listing the missing fields when the screen opens; the
        // result is ignored.
        isIntact();

        nametextView.setText(user.getName());
        abouttextView.setText(user.getAbout());
        // The counter shows the bio length against 200, for example "37|200".
        aboutltextView.setText(user.getAbout().length() + "|200");
        abouttextView.addTextChangedListener(new TextWatcher() {
            // Holds the text from the latest onTextChanged, which runs before afterTextChanged for
            // the same edit.
            private CharSequence temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                aboutltextView.setText(temp.length() + "|200");

                // keep only the first 200 characters
                if (temp.length() > 200) {
                    // Example: pasting up to 205 characters deletes positions 200 to 205, leaving
                    // 200.
                    s.delete(200, s.length());
                    abouttextView.setText(s);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

    }

    /**
     * Builds one message naming every missing field and returns false if any field is missing;
     * gender 0 counts as missing. Example: an empty avatar and bio give the tips string followed
     * by "Avatar(click avatar) Bio ".
     */
    public Boolean isIntact() {
        String tips = "Please improve your personal information:";
        boolean flag = true;
        if (user.getAvatar().equals("")) {
            tips += "Avatar(click avatar) ";
            flag = false;
        }

        if (user.getName().equals("")) {
            tips += "Name ";
            flag = false;
        }
        if (user.getGender() == 0) {
            tips += "Gender ";
            flag = false;
        }
        if (user.getAbout().equals("")) {
            tips += "Bio ";
            flag = false;
        }

        if (!flag) {
            Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
        }

        return flag;

    }

    /**
     * On code 200 it stores the returned token, saves the user locally and leaves the screen.
     * Other codes show a failure toast and end the loading state in onComplete.
     */
    public void userUpdateNew() {
        // The request runs on the io scheduler and results arrive on the main thread; the last
        // argument is passed as an empty string.
        BaseModel.getInstance()
                .userUpdateNew(user.getName(), user.getGender(), user.getAge(), user.getWanna(),
                        user.getLocal(), user.getAbout(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserUpdateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe: ", "getOpPackageName()");

                    }

                    @Override
                    public void onNext(UserUpdateBean userUpdateBean) {
                        Log.e("onNext: ", userUpdateBean.getMsg());
                        if (userUpdateBean != null) {
                            if (userUpdateBean.getCode() == 200) {
                                // The returned token replaces the user's token before the user is
                                // saved, and DeviceUtils.InitToken runs after saveMe.
                                user.setToken(userUpdateBean.gettoken());

                                // 成功
                                DataCreate.saveMe(getApplicationContext(), user);
                                DeviceUtils.InitToken(getApplicationContext());
                                //邀请页面
                                if (userUpdateBean.isshowsayhi()) {
                                    Intent invitation = new Intent(EditProfileActivity.this, InvitationActivity.class);
                                    startActivity(invitation);
                                    DialogUtil.closeDialog(mdialog);
                                    finish();
                                } else {

                                    Intent intent = new Intent(EditProfileActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }

                            } else {
                                Toast.makeText(getBaseContext(), "save fail!have retry", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("onError: ", t.toString());
                        Toast.makeText(getBaseContext(), "save fail!have retry", Toast.LENGTH_LONG).show();
                        isloading = false;
                        // The dialog is closed only while the activity is not finishing.
                        if (!isFinishing()) {
                            DialogUtil.closeDialog(mdialog);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete: ", "ok");
                        isloading = false;
                        if (!isFinishing()) {
                            DialogUtil.closeDialog(mdialog);
                        }

                    }
                });
    }


    /**
     * Takes the first picked photo. When the app config's face-detect value is non-zero, it
     * decodes the file and requires FaceUtils to find a face; otherwise it shows a toast and
     * returns before any request is made.
     */
    public void upload(ArrayList<Photo> photos) {
        isHeaduping = true;
        Photo photo = photos.get(0);
        if (DataCreate.getAppconf(getBaseContext()).getFaceDetect() != 0){
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(photo.path, options);
            boolean is_face = FaceUtils.checkFace(bitmap);
            if (!is_face) {
                Toast.makeText(this,"please upload profile image",Toast.LENGTH_LONG).show();
                return;
            }
        }

        // The photo is sent with the name "my_head_icon", the value 1 and the cache directory, on
        // the io scheduler, with callbacks on the main thread.
        BaseModel.getInstance()
                .upload(photo, "my_head_icon", 1, getCacheDir())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", getPackageName());//打印当前包名

                    }

                    @Override
                    public void onNext(defaultBean defaultBean) {
                        Log.e("onNext", defaultBean.toString());

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        isHeaduping = false;
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", getPackageName());
                        // The avatar is stored only on completion: the local user gets the picked
                        // photo's uri string and is saved, while onError just clears isHeaduping.
                        user.setAvatar(photo.uri.toString());
                        DataCreate.saveMe(getApplicationContext(), user);
                        isHeaduping = false;
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_profile;
    }

}
