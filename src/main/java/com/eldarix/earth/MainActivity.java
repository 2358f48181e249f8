/*
 * Main screen that hosts three tab fragments in one FrameLayout and switches between them with a
 * RadioGroup by hiding the visible fragment and showing the chosen one. BaseActivity's onCreate
 * sets the layout, binds the views and only then calls initData, so mMenuRg is set before the
 * listener is attached. currentFragment holds the fragment the last switch showed, which the next
 * switch hides. A DestoryEvent posted on the default EventBus finishes the activity.
 */
package com.eldarix.earth;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldarix.earth.base.BaseActivity;
import com.eldarix.earth.event.DestoryEvent;
import com.eldarix.earth.ui.fragment.MapFragment;
import com.eldarix.earth.ui.fragment.MapboxFragment;
import com.eldarix.earth.ui.fragment.MineFragment;
import com.eldarix.earth.ui.fragment.street.StreetHomeFragment;
import com.eldarix.earth.ui.viewmodel.EmptyViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<EmptyViewModel> {
    @BindView(R.id.rg_main_menu)
    RadioGroup mMenuRg;
    final FragmentManager fm = getSupportFragmentManager();
    private MapFragment baiduMapFragment=new MapFragment();
    private MapboxFragment mapboxFragment=new MapboxFragment();
    private MineFragment mineFragment=new MineFragment();
    private StreetHomeFragment streetHomeFragment=new StreetHomeFragment();
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Starts as the map fragment because on a first start initData shows that one and hides the
     * other two.
     */
    Fragment currentFragment=baiduMapFragment;
    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {
       // All three fragments stay added and only their visibility changes, so each keeps its state
       // across tab switches. The tags allow lookup through findFragmentByTag; a recreated activity
       // takes back the fragments the manager restored instead of adding new ones.
       if (fm.findFragmentByTag("baidu") != null) {
           // The restored instances must go into these fields because the listener below hides and
           // shows through the fields; currentFragment is reset to the map fragment here.
           currentFragment = baiduMapFragment = (MapFragment) fm.findFragmentByTag("baidu");
           mineFragment = (MineFragment) fm.findFragmentByTag("mine");
           streetHomeFragment = (StreetHomeFragment) fm.findFragmentByTag("travel");
       } else {
           fm.beginTransaction().add(R.id.content, baiduMapFragment,"baidu").show(baiduMapFragment).commit();
           fm.beginTransaction().add(R.id.content, mineFragment,"mine").hide(mineFragment).commit();
           fm.beginTransaction().add(R.id.content, streetHomeFragment,"travel").hide(streetHomeFragment).commit();
       }
       mMenuRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(RadioGroup group, int checkedId) {
               // Reads the checked id from the group, which matches checkedId; an id outside the
               // three cases leaves the screen unchanged.
               switch (group.getCheckedRadioButtonId()) {

                   case R.id.rb_main_location:
                       // The hide and the show go in one transaction so both take effect together;
                       // for example, moving from the map to the street tab hides the map and
                       // shows street.
                       fm.beginTransaction().hide(currentFragment).show(baiduMapFragment).commit();
                       currentFragment= baiduMapFragment;
                       break;
                   case R.id.rb_main_ar:
                       fm.beginTransaction().hide(currentFragment).show(streetHomeFragment).commit();
                       currentFragment=streetHomeFragment;
                       break;
                   case R.id.rb_main_wo:
                       fm.beginTransaction().hide(currentFragment).show(mineFragment).commit();
                       currentFragment= mineFragment;
                       break;


               }

           }

       });
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread through the registration BaseActivity makes in onCreate; any
     * posted DestoryEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DestoryEvent event) {
        finish();
    }
}
