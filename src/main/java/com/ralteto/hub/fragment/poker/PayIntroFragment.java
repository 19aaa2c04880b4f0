package com.ralteto.hub.fragment.poker;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseFragment;

public class PayIntroFragment extends BaseFragment {
    private Intro intro;

    /**
     * Picks the layout for the intro given to the constructor, kept in the arguments so that a
     * fragment rebuilt with the no-arg constructor finds it. A null intro and any unmatched value
     * fall back to the redo layout.
     */
    @Override
    protected int setLayoutId() {
        if (getArguments() != null) {
            intro = (Intro) getArguments().getSerializable("intro");
        }
        if(intro == Intro.superplan) {
            return R.layout.fragment_payintrov6_superplan;
        }else if(intro == Intro.crown) {
            return R.layout.fragment_payintrov6_crown;
        }else if(intro == Intro.multipick) {
            return R.layout.fragment_payintrov6_multipick;
        }else if(intro == Intro.redo) {
            return R.layout.fragment_payintrov6_redo;
        }else if(intro == Intro.flipall) {
            return R.layout.fragment_payintrov6_flipall;
        }else if(intro == Intro.emoji) {
            return R.layout.fragment_payintrov6_emoji;
        }else if(intro == Intro.ranking) {
            return R.layout.fragment_payintrov6_ranking;
        }else {
            return R.layout.fragment_payintrov6_redo;
        }
    }
    public enum Intro {superplan,crown,multipick,redo,flipall,emoji,ranking}
    public PayIntroFragment( )
    {

    }
    /**
     * intro is also kept in the fragment arguments, which survive the activity being recreated.
     */
    public PayIntroFragment( Intro introin )
    {
        intro = introin;
        Bundle args = new Bundle();
        args.putSerializable("intro", introin);
        setArguments(args);
    }
    @Override
    protected void init() {
        // Only the emoji layout is searched for iv_emoji, so other intros never look it up.
        if(intro == Intro.emoji) {
            //loading emoji
            ImageView iv_emoji=rootView.findViewById(R.id.iv_emoji);
            Glide.with(iv_emoji.getContext()).load(R.mipmap.emojilove).into(iv_emoji);
        }
    }
}
