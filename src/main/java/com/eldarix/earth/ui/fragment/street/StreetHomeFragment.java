/*
 * Hosts two child fragments in one container and shows one at a time. initData either adds both
 * under the tags china and earth, China shown and world hidden, or takes back the instances the
 * child manager already holds after recreation. The radio group listener then hides the current
 * one and shows the chosen one.
 */
package com.eldarix.earth.ui.fragment.street;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.eldarix.earth.R;
import com.eldarix.earth.base.BaseFragment;
import com.eldarix.earth.ui.viewmodel.EmptyViewModel;

/**
 * The street tab: the China and the world lists, both kept added and switched by visibility the
 * way MainActivity switches its tabs.
 */
public class StreetHomeFragment extends BaseFragment<EmptyViewModel> {
    @BindView(R.id.rg_street_menu)
    RadioGroup mMenuRg;

    private ChinaStreetFragment chinaStreetFragment = new ChinaStreetFragment();
    private EarthStreetFragment earthStreetFragment = new EarthStreetFragment();
    Fragment currentFragment = chinaStreetFragment;

    @Override
    protected int layoutId() {
        return R.layout.fragment_street_home;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {
        FragmentManager fm = getChildFragmentManager();
        // After recreation the manager restores its children itself, so adding again would stack
        // duplicates in the container; the restored instances replace the fresh fields.
        if (fm.findFragmentByTag("china") != null) {
            currentFragment = chinaStreetFragment = (ChinaStreetFragment) fm.findFragmentByTag("china");
            earthStreetFragment = (EarthStreetFragment) fm.findFragmentByTag("earth");
        } else {
            fm.beginTransaction().add(R.id.fl_street_content, chinaStreetFragment, "china").show(chinaStreetFragment).commit();
            fm.beginTransaction().add(R.id.fl_street_content, earthStreetFragment, "earth").hide(earthStreetFragment).commit();
        }
        mMenuRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the world button selects the China list.
                Fragment next = checkedId == R.id.rb_street_earth ? earthStreetFragment : chinaStreetFragment;
                // Hiding rather than replacing keeps each list's views and state while the other
                // is shown.
                fm.beginTransaction().hide(currentFragment).show(next).commit();
                currentFragment = next;
            }
        });
    }
}
