/*
 * Attaches sixteen views of the edit-profile layout to the matching fields of an
 * EditProfileFragment and detaches them again. The constructor finds each view by id under source
 * and stores it in the fragment. unbind drops its own fragment reference first and then nulls the
 * same sixteen fields, so the fragment holds no views once the binding is released. A second
 * unbind finds the reference already gone and throws.
 */
package com.ralteto.hub.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class EditProfileFragment_ViewBinding implements Unbinder {
    private EditProfileFragment target;

    public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
        this.target = target;

        // Each lookup fails when the id is absent under source or the view is not of the given
        // class. The quoted field name is what that failure reports.
        target.nametextView = Utils.findRequiredViewAsType(source, R.id.edit_profile_text_name, "field 'nametextView'", TextView.class);
        target.abouttextView = Utils.findRequiredViewAsType(source, R.id.edit_profile_text_about, "field 'abouttextView'", TextView.class);
        target.aboutltextView = Utils.findRequiredViewAsType(source, R.id.edit_profile_text_about_l, "field 'aboutltextView'", TextView.class);
        target.locationspinner = Utils.findRequiredViewAsType(source, R.id.edit_profile_spinner_location, "field 'locationspinner'", Spinner.class);
        target.ageseekBar = Utils.findRequiredViewAsType(source, R.id.edit_profile_sb_age, "field 'ageseekBar'", SeekBar.class);
        target.edit_profile_radio_gender_female = Utils.findRequiredViewAsType(source, R.id.edit_profile_radio_gender_female, "field 'edit_profile_radio_gender_female'", RadioButton.class);
        target.edit_profile_radio_gender_male = Utils.findRequiredViewAsType(source, R.id.edit_profile_radio_gender_male, "field 'edit_profile_radio_gender_male'", RadioButton.class);
        // The avatar is looked up as the app's CircleImageView class, so the layout must use that
        // view type at this id.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.edit_profile_image, "field 'circleImageView'", CircleImageView.class);
        target.agetextView = Utils.findRequiredViewAsType(source, R.id.edit_profile_text_age_i, "field 'agetextView'", TextView.class);
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_isvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'iv_isvip'", ImageView.class);
        // The layout id is iv_verified but the field is iv_verify; the quoted text names the
        // field.
        target.iv_verify = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'iv_verify'", ImageView.class);
        target.nv_main = Utils.findRequiredViewAsType(source, R.id.nv_main, "field 'nv_main'", ScrollView.class);
        target.rv_snap = Utils.findRequiredViewAsType(source, R.id.rv_snap, "field 'rv_snap'", RecyclerView.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.edit_profile_bt_save, "field 'saveButton'", Button.class);
    }

    @Override
    public void unbind() {
        EditProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes any later unbind throw at the null check.
        this.target = null;

        // The nulled fields match the constructor's list one for one; a field added there needs a
        // matching line here.
        target.nametextView = null;
        target.abouttextView = null;
        target.aboutltextView = null;
        target.locationspinner = null;
        target.ageseekBar = null;
        target.edit_profile_radio_gender_female = null;
        target.edit_profile_radio_gender_male = null;
        target.circleImageView = null;
        target.agetextView = null;
        target.rl_main = null;
        target.tv_name = null;
        target.iv_isvip = null;
        target.iv_verify = null;
        target.nv_main = null;
        target.rv_snap = null;
        target.saveButton = null;
    }
}
