package com.ralteto.hub.activity;

import androidx.fragment.app.Fragment;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.fragment.MainFragment;
import com.ralteto.hub.fragment.poker.PokerMainFragment;
import com.ralteto.hub.fragment.rollhome.RollHomeFragment;
import com.ralteto.hub.utils.WebSocketHandler;
import com.ralteto.hub.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 * Home after sign-in: page 0 MainFragment (bottom tabs), page 1 PokerMainFragment, page 2
 * RollHomeFragment, switched only through setCurrent. It opens on page 1 when "menuindex" is 1, else
 * on page 0; the pages read "menuindex" from this activity's intent themselves.
 */
public class MainActivity extends BaseActivity {

    /**
     * The page shown, 0-2. RecommendFragment plays only while it is 0.
     */
    public static int curMainPage = 0;

    private NoScrollViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        viewPager = findViewById(R.id.vp_main);
        fragments.add(new MainFragment());
        fragments.add(new PokerMainFragment());
        fragments.add(new RollHomeFragment());
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"0", "1", "2"});
        viewPager.setAdapter(pagerAdapter);
        // A notification's tap ("menuindex" 1) opens on PokerMainFragment's Messages page.
        setCurrent(getIntent().getIntExtra("menuindex", 0) == 1 ? 1 : 0);
        // The chat socket (WebSocketService) runs for the signed-in user.
        if (DataCreate.getMe(this) != null) {
            WebSocketHandler.Builder().startWebSocketService(this);
        }
    }

    public void setCurrent(int i) {
        curMainPage = i;
        viewPager.setCurrentItem(i);
    }
}
