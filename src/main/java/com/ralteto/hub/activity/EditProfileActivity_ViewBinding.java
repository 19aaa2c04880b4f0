/*
 * Assigns the twelve view fields of EditProfileActivity from views found by id under a root view,
 * and clears them in unbind. The activity's init and initData read these fields, so they need this
 * binding in place before they run. unbind nulls every field and drops the held activity, so
 * calling it a second time throws instead of clearing anything.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
    private EditProfileActivity target;

    public EditProfileActivity_ViewBinding(EditProfileActivity target) {
        // Without an explicit root, the lookups search the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
        this.target = target;

        // Each lookup throws, with a message naming the field, if the id is missing from the
        // layout or the view found there is not of the given class.
        target.nametextView = Utils.findRequiredViewAsType(source, R.id.edit_profile_text_name, "field 'nametextView'", TextView.class);
        target.abouttextView = Utils.findRequiredViewAsType(source, R.id.edit_profile_text_about, "field 'abouttextView'", TextView.class);
        target.aboutltextView = Utils.findRequiredViewAsType(source, R.id.edit_profile_text_about_l, "field 'aboutltextView'", TextView.class);
        target.genderspinner = Utils.findRequiredViewAsType(source, R.id.edit_profile_spinner_gender, "field 'genderspinner'", Spinner.class);
        target.locationspinner = Utils.findRequiredViewAsType(source, R.id.edit_profile_spinner_location, "field 'locationspinner'", Spinner.class);
        target.ageseekBar = Utils.findRequiredViewAsType(source, R.id.edit_profile_sb_age, "field 'ageseekBar'", SeekBar.class);
        target.edit_profile_radio_wanna_open = Utils.findRequiredViewAsType(source, R.id.edit_profile_radio_wanna_open, "field 'edit_profile_radio_wanna_open'", RadioButton.class);
        target.edit_profile_radio_wanna_serious = Utils.findRequiredViewAsType(source, R.id.edit_profile_radio_wanna_serious, "field 'edit_profile_radio_wanna_serious'", RadioButton.class);
        // The avatar field is typed as the app's CircleImageView, so the view at this id must be
        // of that class for the lookup to succeed.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.edit_profile_image, "field 'circleImageView'", CircleImageView.class);
        target.agetextView = Utils.findRequiredViewAsType(source, R.id.edit_profile_text_age_i, "field 'agetextView'", TextView.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.edit_profile_bt_save, "field 'saveButton'", Button.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.edit_profile_bt_back, "field 'backButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        EditProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the null check instead of running
        // the field clearing again.
        this.target = null;

        // Nulling each field removes the activity's references to its views once they are no
        // longer bound.
        target.nametextView = null;
        target.abouttextView = null;
        target.aboutltextView = null;
        target.genderspinner = null;
        target.locationspinner = null;
        target.ageseekBar = null;
        target.edit_profile_radio_wanna_open = null;
        target.edit_profile_radio_wanna_serious = null;
        target.circleImageView = null;
        target.agetextView = null;
        target.saveButton = null;
        target.backButton = null;
    }
}
