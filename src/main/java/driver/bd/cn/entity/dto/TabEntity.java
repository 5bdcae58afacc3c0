/*
 * Implements the FlycoTabLayout tab interface, which lets the tab bar read a title and the two
 * icon ids. It also keeps the fragment for that tab, which is the only getter that is not an
 * interface override. All four values are fixed at construction.
 */
package driver.bd.cn.entity.dto;

import com.flyco.tablayout.listener.CustomTabEntity;

import driver.bd.cn.BaseFragment;

/**
 * A bottom tab of the main screen and the fragment it shows.
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;
    private BaseFragment baseFragment;

    /**
     * The icons are resource ids for the selected and unselected states.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon, BaseFragment baseFragment) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.baseFragment = baseFragment;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }
}
